// Stand-in (not the app's code): kotlin.Unit under the name v5.Unit; INSTANCE is the real Unit.
package v5;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
