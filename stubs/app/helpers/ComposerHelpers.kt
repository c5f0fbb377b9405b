// Stand-in (not the app's code): Compose outlines and library members merged by the shrinker under the
// project-style holder app.helpers.ComposerHelpers: Updater.set, the invalid-applier error, two icons and
// the lowered icon button.
package app.helpers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import helpers.ComposeHelpers
import host.Lowered

object ComposerHelpers {
    @JvmStatic
    fun setNodeValue(c: Composer, value: Any?, setter: Function2<*, *, *>) = ComposeHelpers.setNodeValue(c, value, setter)

    @JvmStatic
    fun invalidApplier(): Nothing = ComposeHelpers.invalidApplier()

    @JvmStatic
    fun dropDownIcon(): ImageVector = Icons.Filled.ArrowDropDown

    @JvmStatic
    fun filterIcon(): ImageVector = Icons.Filled.FilterList

    /** IconButton(onClick, modifier, enabled, …, content) as the shrinker left it: the button family's arguments. */
    @JvmStatic
    fun iconButton(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
                   contentPadding: Any?, interactionSource: Any?, content: Any, composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            IconButton({ onClick(); Unit }, if (Lowered.dflt(default, 1)) Modifier else Lowered.mod(modifier), Lowered.dflt(default, 2) || enabled) {
                Lowered.content(content)
            }
        }
}
