// Stand-in (not the app's code): the runtime's ComposerKt under its obfuscated name: b = composeRuntimeError.
package j0;

public final class c0_2 {
    private c0_2() {
    }

    public static Void b(String message) {
        throw new IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API (" + message + ").");
    }
}
