// Stand-in (not the app's code): the shrinker's bag class f0.a_2. The members here are its Kotlin
// standard-library part (listOf, ranges, coerce, to, lazy), handing on to the real stdlib, its Compose
// members (tween, an icon) and the readers of delegated states (state.value with its cast); the app's
// own composables in it belong elsewhere.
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

    // ---- Compose (animation core, an icon) and the readers of delegated states ----

    /** tween(durationMillis, delayMillis, easing) with the defaults mask (bit 2: easing takes FastOutSlowInEasing) */
    public static <T> androidx.compose.animation.core.TweenSpec<T> R1(int durationMillis, int delayMillis,
                                                                       androidx.compose.animation.core.Easing easing, int defaults) {
        androidx.compose.animation.core.Easing e = (defaults & 4) != 0 || easing == null
                ? androidx.compose.animation.core.AnimationSpecKt.getFastOutSlowInEasing() : easing;
        return new androidx.compose.animation.core.TweenSpec<>((defaults & 1) != 0 ? 300 : durationMillis, (defaults & 2) != 0 ? 0 : delayMillis, e);
    }

    /** Icons.Filled.Save */
    public static androidx.compose.ui.graphics.vector.ImageVector s1() {
        return androidx.compose.material.icons.IconsKt.materialIcon("Filled.Save");
    }

    // ---- the app's composables in the bag (app.ble.ui.ComposableRenderLambda kinds 3, 2 and 1) ----

    /** The BLE page's permission request: its text and the grant button running [onGrant] */
    public static void s0(kotlin.jvm.functions.Function0<?> onGrant, androidx.compose.runtime.Composer composer, int changed) {
        app.ble.ui.ComposableRenderLambdaKt.ComposableRenderLambda(3, unit(onGrant), j0.b0_2.unwrap(composer), 0);
    }

    /** The BLE page while Bluetooth is off: its text and the button running [onOpen] */
    public static void b0(kotlin.jvm.functions.Function0<?> onOpen, androidx.compose.runtime.Composer composer, int changed) {
        app.ble.ui.ComposableRenderLambdaKt.ComposableRenderLambda(2, unit(onOpen), j0.b0_2.unwrap(composer), 0);
    }

    /** The BLE page in peripheral mode: the peripheral's settings, start/stop, and [onOpenData] to its data page */
    public static void g(kotlin.jvm.functions.Function0<?> onOpenData, androidx.compose.runtime.Composer composer, int changed) {
        app.ble.ui.ComposableRenderLambdaKt.ComposableRenderLambda(1, unit(onOpenData), j0.b0_2.unwrap(composer), 0);
    }

    /** A filter chip: [label], checked or not, [onToggle] on a tap (defaults bit 2: no modifier) */
    public static void w(String label, boolean checked, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0<?> onToggle,
                         androidx.compose.runtime.Composer composer, int changed, int defaults) {
        app.ble.ui.BleScanPiecesKt.FilterToggle(label, checked, (defaults & 4) != 0 || modifier == null ? androidx.compose.ui.Modifier.Companion : modifier,
                unit(onToggle), j0.b0_2.unwrap(composer), 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static kotlin.jvm.functions.Function0<kotlin.Unit> unit(kotlin.jvm.functions.Function0<?> action) {
        return (kotlin.jvm.functions.Function0) action;
    }

    /** A State<Boolean> read as a delegated property */
    public static boolean Z(androidx.compose.runtime.State<?> state) { return (Boolean) state.getValue(); }
    public static boolean X(androidx.compose.runtime.State<?> state) { return (Boolean) state.getValue(); }
    public static boolean a0(androidx.compose.runtime.State<?> state) { return (Boolean) state.getValue(); }
    public static boolean Y(androidx.compose.runtime.State<?> state) { return (Boolean) state.getValue(); }
    public static boolean f0(androidx.compose.runtime.State<?> state) { return (Boolean) state.getValue(); }
    public static boolean h0(androidx.compose.runtime.State<?> state) { return (Boolean) state.getValue(); }
    public static boolean P(androidx.compose.runtime.State<?> state) { return (Boolean) state.getValue(); }

    /** A State<Int> read as a delegated property */
    public static int R(androidx.compose.runtime.State<?> state) { return ((Number) state.getValue()).intValue(); }
    public static int U(androidx.compose.runtime.State<?> state) { return ((Number) state.getValue()).intValue(); }

    /** A State<Int?> read as a delegated property */
    public static Integer T(androidx.compose.runtime.State<?> state) { return (Integer) state.getValue(); }

    /** A State<List> read as a delegated property */
    public static java.util.List<?> Q(androidx.compose.runtime.State<?> state) { return (java.util.List<?>) state.getValue(); }
    public static java.util.List<?> W(androidx.compose.runtime.State<?> state) { return (java.util.List<?>) state.getValue(); }

    /** A State<TextFieldValue> read as a delegated property */
    public static b2.f0_2 S(androidx.compose.runtime.State<?> state) { return (b2.f0_2) state.getValue(); }

    /** A State of an enum read as a delegated property */
    public static Enum<?> V(androidx.compose.runtime.State<?> state) { return (Enum<?>) state.getValue(); }

    /** The app's report of an IR button sent (app.sensor.reportTransmit): message and status states. */
    @SuppressWarnings("unchecked")
    public static void t(android.content.Context context, androidx.compose.runtime.MutableState<?> message,
            androidx.compose.runtime.MutableState<?> status, app.engine.TransmitResult result) {
        app.sensor.IrEditFieldsKt.reportTransmit(context, (androidx.compose.runtime.MutableState<Object>) message,
                (androidx.compose.runtime.MutableState<Object>) status, result);
    }

    /** The app's size text (app.ui.util.formatByteSize) */
    public static String z0(long size) {
        return app.ui.util.ConfigUtils.formatByteSize(size);
    }

    /** The app's screen image (app.sensor.RemoteScreenImage), as f0.UiCalls.screenImage */
    public static void J(com.torsavo.zaltavel.data.model.ScreenParams params, android.graphics.Bitmap bitmap, Object pixels, long frameTime,
                         boolean dimmed, Object onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
                         androidx.compose.runtime.Composer composer, int changed, int defaults) {
        UiCalls.screenImage(params, bitmap, pixels, frameTime, dimmed, onClick, modifier, enabled, composer);
    }
}
