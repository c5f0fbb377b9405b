// Stand-in for Hilt's @AndroidEntryPoint (not the app's code): a marker only; no code is generated from it (the
// app's own Hilt bases in app.ui.privacy do what the generated ones would).
package dagger.hilt.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AndroidEntryPoint {
}
