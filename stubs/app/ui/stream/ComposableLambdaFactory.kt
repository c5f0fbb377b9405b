// Stand-in (not the app's code): the runtime's composableLambda(composer, key, tracked, block) under a
// project-style name: a composable lambda remembered in the composition (see q0.b_2).
package app.ui.stream

import androidx.compose.runtime.Composer

fun ComposableLambda(composer: Composer, key: Int, block: Any): q0.b_2 = q0.b_2.remembered(composer, key, true, block)
