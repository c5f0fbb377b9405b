// Stand-in (not the app's code): kotlin.Pair under the obfuscated name v5.h_2 (fields b = first,
// e = second). kotlin.Pair is final and keeps its fields private, so this is its own class.
package v5;

import java.io.Serializable;
import java.util.Objects;

public final class h_2<A, B> implements Serializable {
    public final A b;
    public final B e;

    public h_2(A first, B second) {
        this.b = first;
        this.e = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof h_2)) return false;
        h_2<?, ?> pair = (h_2<?, ?>) other;
        return Objects.equals(b, pair.b) && Objects.equals(e, pair.e);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(b) * 31 + Objects.hashCode(e);
    }

    @Override
    public String toString() {
        return "(" + b + ", " + e + ")";
    }
}
