// Stand-in (not the app's code): kotlin.Result.exceptionOrNull under the obfuscated name v5.j_2.a,
// for a result value that is either a plain value or a failure (v5.i_2 or kotlin's Result.Failure).
package v5;

public final class j_2 {
    private j_2() {
    }

    public static Throwable a(Object result) {
        if (result instanceof i_2) {
            return ((i_2) result).exception;
        }
        if (result instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) result).exception;
        }
        return null;
    }
}
