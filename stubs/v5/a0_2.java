// Stand-in (not the app's code): kotlin.Unit under the obfuscated name v5.a0_2; a is the real Unit.
package v5;

public final class a0_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private a0_2() {
    }
}
