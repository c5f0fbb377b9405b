// Stand-in (not the app's code): the steps of the inlined Layout (key hash, materialized modifier, ends)
// under the project-style holder app.ui.compose.ComposeLayoutKt (the same sequences as outlined.ComposeOutlines).
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import outlined.ComposeOutlines;

public final class ComposeLayoutKt {
    private ComposeLayoutKt() {
    }

    public static void updateCompositeKey(int hash, Composer composer, int hash2, Function2<?, ?, ?> setter) {
        ComposeOutlines.updateKeyHash(hash, composer, hash2, setter);
    }

    /** The modifier materialized on the node just made (its updater), then the content group ([key]) opened. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void invokeNode(int changed, Object materializer, Object updater, Composer composer, int key) {
        ((Function3) materializer).invoke(updater, composer, changed);
        composer.startReplaceableGroup(key);
    }

    public static void endNode(Composer composer, boolean b1, boolean b2, boolean b3, boolean b4) {
        ComposeOutlines.endGroups(composer, b1, b2, b3, b4);
    }
}
