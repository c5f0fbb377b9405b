/*
 * Maps the app's icon names straight to Material icons, with nothing cached. backIcon, back and
 * MoreIcons.back all return the same auto-mirrored arrow.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.ui.graphics.vector.ImageVector

/** The navigation icons of the app's icon set. */
object NavIcons {
    /**
     * AutoMirrored flips the arrow in right-to-left layouts, so it points back in either
     * direction.
     */
    @JvmStatic fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmStatic fun back(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmStatic fun editIcon(): ImageVector = Icons.Filled.Edit
    @JvmStatic fun docIcon(): ImageVector = Icons.Filled.Description
    /**
     * The Clear cross icon.
     */
    @JvmStatic fun searchClear(): ImageVector = Icons.Filled.Clear
}

/** The back and unsubscribe icons of the network tools. */
object MoreIcons {
    @JvmStatic fun back(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    /**
     * The bell-off icon from the Filled set.
     */
    @JvmStatic fun unsubscribe(): ImageVector = Icons.Filled.NotificationsOff
}
