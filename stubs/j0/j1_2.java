// Stand-in (not the app's code): the runtime's FloatState under its obfuscated name; e() = floatValue.
package j0;

public interface j1_2 extends androidx.compose.runtime.FloatState {
    default float e() {
        return getFloatValue();
    }
}
