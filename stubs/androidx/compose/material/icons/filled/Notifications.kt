// Stand-in for the Material icon Filled.Notifications (not the real library): a placeholder vector.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.Notifications: ImageVector get() = materialIcon("Filled.Notifications")
