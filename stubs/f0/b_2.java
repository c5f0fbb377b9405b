// Stand-in (not the app's code): the shrinker's bag class f0.b_2. The members here are its Kotlin
// Result helpers (throwOnFailure, createFailure) and zxing's MathUtils (round, distance), handing on
// to the real libraries; its Compose members and the app's own members belong elsewhere.
package f0;

public class b_2 {
    /** Result.throwOnFailure: rethrows a failed outcome (v5.i_2 or kotlin's Result.Failure). */
    public static void m3(Object result) {
        if (result instanceof v5.i_2) {
            throw sneaky(((v5.i_2) result).exception);
        }
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** createFailure: the failed outcome of a runCatching */
    public static Object R1(Throwable exception) {
        return new v5.i_2(exception);
    }

    /** zxing MathUtils.round */
    public static int f3(float value) {
        return com.google.zxing.common.detector.MathUtils.round(value);
    }

    /** zxing MathUtils.distance */
    public static float W1(float aX, float aY, float bX, float bY) {
        return com.google.zxing.common.detector.MathUtils.distance(aX, aY, bX, bY);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneaky(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
