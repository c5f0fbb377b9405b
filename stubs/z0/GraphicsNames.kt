// Stand-in (not the app's code): Compose UI's graphics types under obfuscated names. q_2 is the
// real-name Color (q_2(packed) makes one; its companion has the obfuscated packed helpers), m_2/m0_2
// Brush/SolidColor, j0_2 Shape; y_2 a linear gradient, q0_2 a TransformOrigin box; the graphics-layer
// scopes are compile-level types (nothing is drawn here).
@file:Suppress("UNUSED_PARAMETER")
package z0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

typealias q_2 = Color
typealias m_2 = Brush
typealias j0_2 = androidx.compose.ui.graphics.Shape

/** Color(packed) */
fun q_2(packed: Long): Color = Color(packed.toULong())

/** SolidColor(packed colour) */
fun m0_2(color: Long): Brush = SolidColor(Color(color.toULong()))

/** SolidColor(colour) */
@JvmName("m0_2Color")
fun m0_2(color: Color): Brush = SolidColor(color)

/** LinearGradient(colors, stops, start, end, tileMode): the first colour stands for it here. */
class y_2(@JvmField val colors: List<Color>, @JvmField val stops: List<Float>?, @JvmField val start: Long, @JvmField val end: Long, @JvmField val tileMode: Int) : Brush()

/** TransformOrigin: a = the packed pivot fractions; b = Center */
class q0_2(@JvmField val a: Long) {
    companion object {
        @JvmField val b: Long = (0.5f.toRawBits().toLong() shl 32) or (0.5f.toRawBits().toLong() and 0xFFFF_FFFFL)
    }
}

/** GraphicsLayerScope */
open class g0_2 {
    @JvmField var i: Float = 1f
}

/** ReusableGraphicsLayerScope */
open class o_2 : g0_2()
