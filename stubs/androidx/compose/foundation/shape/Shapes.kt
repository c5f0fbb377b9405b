// Stand-in for Compose foundation's shapes (not the real library): the corner radius is what the
// emitted view's GradientDrawable background uses.
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class RoundedCornerShape private constructor(private val size: Dp?, private val percent: Int) : Shape {
    constructor(size: Dp) : this(size, 0)
    constructor(percent: Int) : this(null, percent)

    /** The radius in pixels (a percentage is taken of a 48dp box: no view is measured here). */
    fun radiusPx(density: Float): Float = if (size != null) size.value * density else 48f * density * percent / 100f

    override fun equals(other: Any?) = other is RoundedCornerShape && other.size == size && other.percent == percent
    override fun hashCode() = size.hashCode() * 31 + percent
}

val CircleShape = RoundedCornerShape(50)
