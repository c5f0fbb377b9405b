// Stand-in (not the app's code): Material3's TopAppBar and its colours under the names of package
// app.gnss that app.sensor.GatewayScreenContent calls; they hand on to h0.a0_2.b and h0.z1_2.j.
package app.gnss

import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** TopAppBar(title, modifier, navigationIcon, actions, windowInsets, colors) */
object ScaffoldComposables {
    @JvmStatic fun Scaffold(title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, windowInsets: Any?, colors: TopAppBarColors?,
                            composer: Composer, changed: Int, default: Int) =
        h0.a0_2.b(title, modifier, navigationIcon, actions, windowInsets, colors, composer, changed, default)
}

/** TopAppBarDefaults.topAppBarColors(containerColor) */
object ContentHelpersKt {
    @JvmStatic fun contentColors(containerColor: Long, composer: Composer, default: Int): TopAppBarColors =
        h0.z1_2.j(containerColor, composer, default)
}
