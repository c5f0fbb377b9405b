// Stand-in (not the app's code): androidx.startup's Initializer under the app's name: a component that
// AppInitializer creates once, after the components it depends on.
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {
    T create(Context context);

    List<Class<?>> dependencies();
}
