// Stand-in for the Material icons (not the real library): the icon sets are objects and each icon an
// extension property giving a placeholder ImageVector under the icon's name (made once, on first use).
package androidx.compose.material.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.namedVector

object Icons {
    object Filled
    object Outlined
    object AutoMirrored {
        object Filled
        object Outlined
    }

    val Default: Filled get() = Filled
}

private val made = HashMap<String, ImageVector>()

/** The placeholder vector of an icon, e.g. "Filled.Add". */
fun materialIcon(name: String): ImageVector = synchronized(made) { made.getOrPut(name) { namedVector(name) } }
