// Stand-in for the Material icon Filled.Warning (not the real library): a placeholder vector.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.Warning: ImageVector get() = materialIcon("Filled.Warning")
