// Stand-in (not the app's code): kotlin.Result.Failure under the obfuscated name v5.i_2: the failed
// outcome that f0.b_2.R1 makes and that the app tests with instanceof. The real Result.Failure is
// final, so this is its own class; f0.b_2.m3 and v5.j_2.a accept both.
package v5;

import java.io.Serializable;

public final class i_2 implements Serializable {
    public final Throwable exception;

    public i_2(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof i_2 && exception.equals(((i_2) other).exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
