/*
 * Maps each of the app's icon roles to a Material icon, and wraps the three Material button kinds
 * so that a screen passes only a click action, an optional modifier and a RowScope label. The icon
 * getters and functions build nothing of their own. Each returns the library's shared vector, so
 * several roles share one icon, such as FilterList for both BleFilter and filter().
 */
package app.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's icon set, and the small buttons that carry its labels. */
object AppIcons {
    /** The delete icon once a screen has built it (the screens cache it here). */
    @JvmStatic
    var deleteOutline: ImageVector? = null

    /**
     * These are getters, not stored values, so each read fetches the icon again; clear and
     * getClearIcon() both give Clear.
     */
    val BleFilter: ImageVector get() = Icons.Filled.FilterList
    val Delete: ImageVector get() = Icons.Filled.Delete
    val clear: ImageVector get() = Icons.Filled.Clear

    /**
     * The auto-mirrored arrow flips in right-to-left layouts, so back still points toward the
     * start.
     */
    @JvmStatic fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmStatic fun editIcon(): ImageVector = Icons.Filled.Edit
    @JvmStatic fun copyIcon(): ImageVector = Icons.Filled.ContentCopy
    @JvmStatic fun downloadIcon(): ImageVector = Icons.Filled.Download
    @JvmStatic fun favDevicesIcon(): ImageVector = Icons.Filled.Favorite
    @JvmStatic fun bondedDevicesIcon(): ImageVector = Icons.Filled.Link
    @JvmStatic fun warning(): ImageVector = Icons.Filled.Warning
    @JvmStatic fun wifiIcon(): ImageVector = Icons.Filled.Wifi
    @JvmStatic fun filter(): ImageVector = Icons.Filled.FilterList
    @JvmStatic fun arrowDropDown(): ImageVector = Icons.Filled.ArrowDropDown
    @JvmStatic fun getClearIcon(): ImageVector = Icons.Filled.Clear

    /** A text button whose label is [content]. */
    @Composable
    fun labeledRow(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
        // The label lambda runs in the button's RowScope, so several children sit side by side.
        TextButton(onClick = onClick, content = content)
    }

    /**
     * This is the filled button for the main action; SecondaryButton below draws the outlined one
     * with the same parameters.
     */
    @Composable
    fun PrimaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
        Button(onClick = onClick, modifier = modifier, content = content)
    }

    @Composable
    fun SecondaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
        OutlinedButton(onClick = onClick, modifier = modifier, content = content)
    }
}
