// Stand-in for Compose UI's layout values (not the real library): ContentScale (mapped onto
// ImageView scale types) and the layout interfaces that copied library code names as types.
package androidx.compose.ui.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

class ContentScale private constructor(private val name: String) {
    override fun toString() = "ContentScale.$name"

    companion object {
        val Fit = ContentScale("Fit")
        val Crop = ContentScale("Crop")
        val FillBounds = ContentScale("FillBounds")
        val FillWidth = ContentScale("FillWidth")
        val Inside = ContentScale("Inside")
        val None = ContentScale("None")
    }
}

interface LayoutCoordinates {
    val size: IntSize
    val isAttached: Boolean
    fun localBoundingBoxOf(sourceCoordinates: LayoutCoordinates, clipBounds: Boolean = true): Rect
    fun localToRoot(relativeToLocal: Offset): Offset
}
