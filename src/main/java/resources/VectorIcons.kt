/*
 * Returns Material filled icons under the app's own names, reading them from Icons.Filled on each
 * access.
 */
package resources

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/** The edit, refresh, save and settings icons of the app's icon set. */
object VectorIcons {
    val Edit: ImageVector get() = Icons.Filled.Edit
    @JvmStatic fun refresh(): ImageVector = Icons.Filled.Refresh
    @JvmStatic fun save(): ImageVector = Icons.Filled.Save
    @JvmStatic fun settings(): ImageVector = Icons.Filled.Settings
}
