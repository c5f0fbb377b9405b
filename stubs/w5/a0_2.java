// Stand-in (not the app's code): an R8 bag of static members merged from several libraries. The Compose
// runtime's members are here: d0/c0 make composable lambdas (see q0.b_2), w1 = Updater.set,
// Z0 = invalidApplier, A0 = currentCompositeKeyHash. Its Kotlin standard-library part hands on to
// kotlin.io: Y = closeFinally, J1 = File.writeText, I1 = File.writeBytes.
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
}
