// Stand-in (not the app's code): ProvidedValue under its obfuscated name (the app makes arrays of it for
// CompositionLocalProvider). The real ProvidedValue is final, so this holds one; provide() runs the
// real CompositionLocalProvider with the values.
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class b2_2 {
    public final ProvidedValue<?> value;

    public b2_2(ProvidedValue<?> value) {
        this.value = value;
    }

    /** The real ProvidedValue of one of these, or of a real one. */
    public static ProvidedValue<?> real(Object provided) {
        return provided instanceof b2_2 ? ((b2_2) provided).value : (ProvidedValue<?>) provided;
    }

    /** CompositionLocalProvider(*values, content); the app's content gets the wrapped composer. */
    @SuppressWarnings("unchecked")
    public static void provide(Object[] values, Function2<?, ?, ?> content, Composer composer, int changed) {
        ProvidedValue<?>[] provided = new ProvidedValue<?>[values.length];
        for (int i = 0; i < values.length; i++) provided[i] = real(values[i]);
        CompositionLocalKt.CompositionLocalProvider(provided,
                (Function2<? super Composer, ? super Integer, Unit>) q0.b_2.wrapBlock(content), composer, changed);
    }
}
