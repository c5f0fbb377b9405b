// Stand-in (not the app's code): the lowered Row's helpers under the project-style name widgets.WidgetSupport:
// the invalid-applier error, Updater.set, and the Download and ArrowDropDown icons.
package widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Download
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

object WidgetSupport {
    @JvmStatic
    fun invalidApplier(): Nothing = helpers.ComposeHelpers.invalidApplier()

    @JvmStatic
    fun updateNode(c: Composer, value: Any?, setter: Function2<*, *, *>) = helpers.ComposeHelpers.setNodeValue(c, value, setter)

    @JvmStatic
    fun downloadIcon(): ImageVector = Icons.Filled.Download

    @JvmStatic
    fun dropDownIcon(): ImageVector = Icons.Filled.ArrowDropDown
}
