// Stand-in (not the app's code) for the R8 outline class m3.u_2: here its data-class hashCode
// steps, each folding one field into the running hash as (acc + hash(value)) * multiplier.
package m3;

import java.util.Objects;

public final class u_2 {
    private u_2() {
    }

    public static int m(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    public static int n(String value, int acc, int multiplier) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }

    public static int o(boolean value, int acc, int multiplier) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
