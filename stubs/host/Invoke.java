// Stand-in helper (not the app's code): a block as a FunctionN of a given arity by a plain JVM cast.
// Kotlin's cast to a function type also checks the arity the object reports, which a composable lambda
// (it implements every FunctionN) reports as 2; the adapters that call a composable lambda of more
// parameters take it through these.
package host;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

@SuppressWarnings("rawtypes")
public final class Invoke {
    private Invoke() {
    }

    public static Function2 f2(Object block) {
        return (Function2) block;
    }

    public static Function3 f3(Object block) {
        return (Function3) block;
    }

    public static Function4 f4(Object block) {
        return (Function4) block;
    }

    /** A block as whatever FunctionN type the caller needs (a Kotlin function type of any arity), unchecked. */
    @SuppressWarnings("unchecked")
    public static <T> T as(Object block) {
        return (T) block;
    }
}
