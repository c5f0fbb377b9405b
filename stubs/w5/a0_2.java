// Stand-in (not the app's code): an R8 bag of static members merged from several libraries. The Compose
// runtime's members are here: d0/c0 make composable lambdas (see q0.b_2), w1 = Updater.set,
// Z0 = invalidApplier, A0 = currentCompositeKeyHash. Its Kotlin standard-library part hands on to
// kotlin.io: Y = closeFinally, J1 = File.writeText, I1 = File.writeBytes. Its Compose UI members (the
// Button family p/o, text-field and sheet internals i/n, icons y0/z0/B0/m_3, lerp d1) hand on to the
// real-name stand-ins.
package w5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposablesKt;

import java.io.Closeable;
import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class a0_2 {
    private a0_2() {
    }

    /** composableLambdaInstance(key, tracked, block) */
    public static q0.b_2 d0(boolean tracked, int key, Object block) {
        return q0.b_2.instance(key, tracked, block);
    }

    /** composableLambda(composer, key, true, block): remembered in the composition */
    public static q0.b_2 c0(Composer composer, int key, Object block) {
        return q0.b_2.remembered(composer, key, true, block);
    }

    /** Updater.set(composer, value, block): applies the value to the node when inserting or when it changed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void w1(Composer composer, Object value, Function2 block) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, (Function2<Object, Object, Unit>) block);
        }
    }

    /** the coroutine context's MonotonicFrameClock (monotonicFrameClock) */
    public static host.FrameClock M0(kotlin.coroutines.CoroutineContext context) {
        return host.FrameClock.of(context);
    }

    /** invalidApplier(): throws */
    public static void Z0() {
        ComposablesKt.invalidApplier();
    }

    /** currentCompositeKeyHash */
    public static int A0(Composer composer) {
        return composer.getCompoundKeyHash();
    }

    /** closeFinally */
    public static void Y(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    /** File.writeText (UTF-8) */
    public static void J1(File file, String text) {
        kotlin.io.FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
    }

    /** File.writeBytes */
    public static void I1(File file, byte[] bytes) {
        kotlin.io.FilesKt.writeBytes(file, bytes);
    }

    // ---- Compose UI (material3 buttons, text-field and sheet internals, icons), handed on to the real-name stand-ins ----

    /** TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content) */
    public static void p(kotlin.jvm.functions.Function0<?> onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
                         androidx.compose.ui.graphics.Shape shape, androidx.compose.material3.ButtonColors colors, Object elevation,
                         androidx.compose.foundation.BorderStroke border, androidx.compose.foundation.layout.PaddingValues contentPadding,
                         Object interactionSource, Object content, Composer composer, int changed, int defaults) {
        host.BagCalls.button(false, onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content,
                composer, changed, defaults);
    }

    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content) */
    public static void o(kotlin.jvm.functions.Function0<?> onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
                         androidx.compose.ui.graphics.Shape shape, androidx.compose.material3.ButtonColors colors, Object elevation,
                         androidx.compose.foundation.BorderStroke border, androidx.compose.foundation.layout.PaddingValues contentPadding,
                         Object interactionSource, Object content, Composer composer, int changed, int defaults) {
        host.BagCalls.button(true, onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content,
                composer, changed, defaults);
    }

    /** The text field's root box (modifier, selection manager, content) */
    public static void i(androidx.compose.ui.Modifier modifier, e0.y0_2 manager, Function2<?, ?, ?> content, Composer composer, int changed) {
        host.BagCalls.box(modifier, content, composer);
    }

    /** ModalBottomSheet's popup (onDismissRequest, windowInsets, content): the content shown inline */
    public static void n(kotlin.jvm.functions.Function0<?> onDismissRequest, v.s1_2 windowInsets, Function2<?, ?, ?> content, Composer composer, int changed) {
        host.BagCalls.inline(content, composer);
    }

    /** Icons.AutoMirrored.Filled.KeyboardArrowRight */
    public static androidx.compose.ui.graphics.vector.ImageVector y0() {
        return androidx.compose.material.icons.IconsKt.materialIcon("AutoMirrored.Filled.KeyboardArrowRight");
    }

    /** Icons.Filled.ContentCopy */
    public static androidx.compose.ui.graphics.vector.ImageVector z0() {
        return androidx.compose.material.icons.IconsKt.materialIcon("Filled.ContentCopy");
    }

    /** Icons.Filled.Clear */
    public static androidx.compose.ui.graphics.vector.ImageVector B0() {
        return androidx.compose.material.icons.IconsKt.materialIcon("Filled.Clear");
    }

    /** The cached Icons.Filled.DeleteSweep (built by its first user) */
    public static androidx.compose.ui.graphics.vector.ImageVector m_3;

    /** lerp(start, stop, fraction) */
    public static float d1(float start, float stop, float fraction) {
        return start + (stop - start) * fraction;
    }

    /** The app's own: a sensor reading with the given number of decimals and '.' as the decimal point, as JSON wants it. */
    public static String v0(int decimals, float value) {
        return String.format(java.util.Locale.US, "%." + decimals + "f", value);
    }

    /** The app's own: as {@link #v0} for a double (GNSS coordinates and altitude). */
    public static String u0(int decimals, double value) {
        return String.format(java.util.Locale.US, "%." + decimals + "f", value);
    }

    /** The app's own: a text frame of the sensor protocol (app.engine.textFrame). */
    public static byte[] Q(int type, String payload) {
        return app.engine.TextFrameKt.textFrame(type, payload);
    }
}
