// Stand-in (not the app's code): the Compose runtime's Composer.Empty sentinel under its obfuscated holder (Composer.Companion).
// b is the real sentinel, so a rememberedValue() === b test works.
package j0;

public final class l_2 {
    public static final Object b = androidx.compose.runtime.Composer.Companion.getEmpty();

    private l_2() {
    }
}
