// Stand-in (not the app's code): the solid brush and the Color companion's fixed colours under the
// project-style names of package state (colours packed in a Long).
package state

import androidx.compose.ui.graphics.Color

/** SolidColor(packed colour) */
fun SolidBrush(color: Long): androidx.compose.ui.graphics.Brush = z0.m0_2(color)

object ColorCompanion {
    /** Black: the fill of a built icon (tinted when drawn). */
    @JvmField val baseColor: Long = Color.Black.value.toLong()
    /** White: text on a coloured badge. */
    @JvmField val contrastColor: Long = Color.White.value.toLong()
}
