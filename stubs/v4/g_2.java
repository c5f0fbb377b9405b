// Stand-in (not the app's code): zxing's NotFoundException under the obfuscated name v4.g_2; a() is
// getNotFoundInstance. zxing's own class can't be extended (its constructors are private), so this one
// carries it as the cause.
package v4;

public final class g_2 extends Exception {
    private static final g_2 INSTANCE = new g_2();

    private g_2() {
        super(com.google.zxing.NotFoundException.getNotFoundInstance());
    }

    public static g_2 a() {
        return INSTANCE;
    }
}
