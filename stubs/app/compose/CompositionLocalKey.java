// Stand-in (not the app's code): a static CompositionLocal under a project-style name, made from its
// default factory (staticCompositionLocalOf). provides() gives the value for CompositionLocalProvider.
package app.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;

public final class CompositionLocalKey {
    public final ProvidableCompositionLocal<Object> local;

    @SuppressWarnings("unchecked")
    public CompositionLocalKey(Function0<?> defaultFactory) {
        this.local = CompositionLocalKt.staticCompositionLocalOf((Function0<Object>) defaultFactory);
    }

    public b2_2 provides(Object value) {
        return new b2_2(local.provides(value));
    }
}
