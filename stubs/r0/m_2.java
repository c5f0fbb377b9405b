// Stand-in (not the app's code): runtime-saveable's SaveableStateRegistry under its obfuscated name;
// a(value) = canBeSaved.
package r0;

public interface m_2 extends androidx.compose.runtime.saveable.SaveableStateRegistry {
    default boolean a(Object value) {
        return canBeSaved(value);
    }
}
