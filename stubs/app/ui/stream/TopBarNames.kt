// Stand-in (not the app's code): material3's TopAppBar and TopAppBarDefaults.topAppBarColors under the
// project-style names the stream package's top bar calls (Scaffold, BarDefaults), lowered; they hand on to
// h0.a0_2 and h0.z1_2. And the runtime's composableLambda for a content class whose composable invoke
// takes the slot's scope (app.ble.ui.NetConfigLambda).
package app.ui.stream

import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import host.Lowered

/** TopAppBar(title, modifier, navigationIcon, actions, windowInsets, colors), lowered */
fun Scaffold(
    title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, windowInsets: Any?, colors: TopAppBarColors?,
    composer: Composer, changed: Int, default: Int,
) = h0.a0_2.b(title, modifier, navigationIcon, actions, windowInsets, colors, composer, changed, default)

object BarDefaults {
    /** TopAppBarDefaults.topAppBarColors(containerColor), lowered */
    @JvmStatic
    fun colors(containerColor: Long, composer: Composer, changed: Int): TopAppBarColors = h0.z1_2.j(containerColor, composer, 0)
}

/** composableLambda(composer, key, true, block) over NetConfigLambda's invoke(scope) */
fun ComposableLambda(composer: Composer, key: Int, block: app.ble.ui.NetConfigLambda): q0.b_2 =
    ComposableLambda(composer, key, { scope: Any?, c: Any?, _: Any? -> Lowered.compose(c as Composer) { block(scope!!) } })
