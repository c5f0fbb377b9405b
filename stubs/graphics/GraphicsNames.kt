// Stand-in (not the app's code): Compose graphics colours and the solid brush under the project-style
// package graphics (colours packed in a Long as the lowered code passes them).
package graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object Colors {
    @JvmField val black: Long = Color.Black.value.toLong()
    @JvmField val gray: Long = Color.Gray.value.toLong()
    /** The fill of a built icon (black, tinted when drawn). */
    @JvmField val defaultFill: Long = Color.Black.value.toLong()
}

/** SolidColor(color) as a Brush */
fun SolidColor(color: Long): Brush = z0.m0_2(color)
