// Stand-in (not the app's code): the shrinker's bag class f0.a_2. The members here are its Kotlin
// standard-library part (listOf, ranges, coerce, to, lazy), handing on to the real stdlib; its
// Compose members and the app's own members belong elsewhere.
package f0;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public class a_2 {
    /** listOf(vararg elements) */
    @SafeVarargs
    public static <T> List<T> D1(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    /** listOf(element) */
    public static <T> List<T> C1(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** lastIndex */
    public static int o1(List<?> list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }

    /** from until to */
    public static n6.e_2 S1(int from, int to) {
        return new n6.e_2(RangesKt.until(from, to));
    }

    /** from..to */
    public static ClosedFloatingPointRange<Float> J1(float from, float to) {
        return RangesKt.rangeTo(from, to);
    }

    /** first to second */
    public static <A, B> v5.h_2<A, B> Q1(A first, B second) {
        return new v5.h_2<>(first, second);
    }

    /** lazy(mode, initializer) */
    public static <T> v5.e_2<T> A1(v5.f_2 mode, Function0<? extends T> initializer) {
        kotlin.Lazy<T> lazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.valueOf(mode.name()), initializer);
        return new v5.e_2<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }

    /** coerceIn(float) */
    public static float R0(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** coerceIn(int) */
    public static int S0(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** coerceAtLeast(float) */
    public static float O0(float value, float min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    /** coerceAtLeast(long) */
    public static long P0(long value, long min) {
        return RangesKt.coerceAtLeast(value, min);
    }
}
