// Stand-in (not the app's code): the Compose runtime's Composer.Empty sentinel under its obfuscated holder (Composer.Companion),
// merged with two of Color.Companion's colours (b(), e()).
// b is the real sentinel, so a rememberedValue() === b test works.
package j0;

public final class l_2 {
    public static final Object b = androidx.compose.runtime.Composer.Companion.getEmpty();

    /** Color.Gray, packed (the dot of a link that is down) */
    public static long b() {
        return androidx.compose.ui.graphics.a_2.c(0xFF888888L);
    }

    /** Color.Yellow, packed (the dot and text of a link being set up) */
    public static long e() {
        return androidx.compose.ui.graphics.a_2.c(0xFFFFFF00L);
    }

    private l_2() {
    }
}
