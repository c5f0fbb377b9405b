// Stand-in for the Material icon Outlined.Settings (not the real library): a placeholder vector.
package androidx.compose.material.icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Outlined.Settings: ImageVector get() = materialIcon("Outlined.Settings")
