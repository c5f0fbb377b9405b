// Stand-in (not the app's code): runtime functions under a project-style name: updateChangedFlags,
// mutableStateOf, rememberUpdatedState, LaunchedEffect. The states are real ones (see j0.s1_2).
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotMutationPolicy;

import kotlin.jvm.functions.Function2;

public class ComposeEffects {
    protected ComposeEffects() {
    }

    public static int updateChangedFlags(int flags) {
        return c0.k1_2.V(flags);
    }

    @SuppressWarnings("rawtypes")
    public static j0.s1_2 mutableStateOf(Object value, SnapshotMutationPolicy policy) {
        return c0.k1_2.J(value, policy);
    }

    public static j0.s1_2 rememberUpdatedState(Object value, Composer composer) {
        return c0.k1_2.R(value, composer);
    }

    @SuppressWarnings("rawtypes")
    public static void launchedEffect(Object key1, Function2 block, Composer composer) {
        Effects.launchedEffect(key1, block, composer);
    }
}
