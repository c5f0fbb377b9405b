// Stand-in for the Material icon Filled.PlayArrow (not the real library): a placeholder vector.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.PlayArrow: ImageVector get() = materialIcon("Filled.PlayArrow")
