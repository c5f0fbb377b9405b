// Stand-in (not the app's code): a lambda group of the copied NavHost and DialogHost (selector first):
// 11 = a dialog entry's content (the destination's content for the entry), 12 = a screen entry's content
// (the destination's content in the AnimatedContent scope). The app's own selectors (j0.z_2's menus): 16 an
// output channel's option, bold while its choice waits; 20 a screen setting, bold for the current one.
@file:Suppress("UNCHECKED_CAST")
package s

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

class c0_2(@JvmField val selector: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        val c = composer as Composer
        when (selector) {
            11 -> (first as DialogNavigator.Destination).q.invoke(second as NavBackStackEntry, c, 8)
            12 -> {
                val entry = first as NavBackStackEntry
                (entry.destination as ComposeNavigator.Destination).p.invoke(second, entry, c, 72)
            }
            16 -> menuText((first as output.OutputOption).label, ((second as androidx.compose.runtime.State<*>).value as Pair<*, *>?)?.second == first, c)
            20 -> menuText((first as screen.ScreenSetting).label, first == second, c)
        }
    }

    private fun menuText(label: Int, bold: Boolean, c: Composer) = host.Lowered.compose(c) {
        androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(label),
            fontWeight = if (bold) androidx.compose.ui.text.font.FontWeight.Bold else androidx.compose.ui.text.font.FontWeight.Normal)
    }
}
