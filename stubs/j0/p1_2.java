// Stand-in (not the app's code): the state that mutableFloatStateOf returns, under its obfuscated name:
// e() = floatValue, f(v) sets it. Every read and write goes to a real snapshot float state.
package j0;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class p1_2 implements MutableFloatState, j1_2, app.compose.FloatStateHolder {
    private final MutableFloatState real;

    public p1_2(float value) {
        this.real = PrimitiveSnapshotStateKt.mutableFloatStateOf(value);
    }

    public final void f(float value) {
        real.setFloatValue(value);
    }

    @Override public float getFloatValue() { return real.getFloatValue(); }
    @Override public void setFloatValue(float value) { real.setFloatValue(value); }
    @Override public Float getValue() { return real.getFloatValue(); }
    @Override public void setValue(Float value) { real.setFloatValue(value); }
    @Override public Float component1() { return real.getFloatValue(); }
    @Override public Function1<Float, Unit> component2() { return real.component2(); }
}
