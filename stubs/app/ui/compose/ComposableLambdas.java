// Stand-in (not the app's code): the runtime's composableLambda(composer, key, tracked, block) under a
// project-style name: a composable lambda remembered in the composition (see q0.b_2).
package app.ui.compose;

import androidx.compose.runtime.Composer;

public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static q0.b_2 composableLambda(Composer composer, int key, Object block) {
        return q0.b_2.remembered(composer, key, true, block);
    }
}
