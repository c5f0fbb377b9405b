// Stand-in (not the app's code): Compose UI's DrawScope under obfuscated names, for the draw lambdas of
// the app's decompiled code: geometry comes packed in Longs (see y0), colours packed, Dp as Float.
// Nothing is drawn here (the real-name draw modifiers never call their lambdas), so these are the
// shapes those lambdas compile against.
@file:Suppress("UNUSED_PARAMETER")
package b1

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.LayoutDirection

/** DrawScope: h = size, R = center (packed), u = Dp.toPx, w = drawPoints; the statics draw shapes. */
interface g_2 {
    val layoutDirection: LayoutDirection
    val density: Float

    fun h(): Long
    fun R(): Long {
        val w = Float.fromBits((h() shr 32).toInt()) / 2f
        val ht = Float.fromBits(h().toInt()) / 2f
        return (w.toRawBits().toLong() shl 32) or (ht.toRawBits().toLong() and 0xFFFF_FFFFL)
    }
    fun u(dp: Float): Float = dp * density
    fun u(dp: Int): Float = dp * density
    fun w(points: List<*>, color: Long, strokeWidth: Float, cap: Int, alpha: Float, colorFilter: Any?, blendMode: Int) {}

    companion object {
        /** drawLine(color, start, end, strokeWidth, cap) with defaults */
        @JvmStatic fun D(scope: g_2, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int) {}

        /** drawRect(brush, topLeft, size, alpha, style) with defaults */
        @JvmStatic fun N(scope: g_2, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: h_2?, mask: Int) {}

        /** drawRoundRect(color, topLeft, size, cornerRadius) */
        @JvmStatic fun q(scope: g_2, color: Long, topLeft: Long, size: Long, cornerRadius: Long) {}

        /** drawCircle(color, radius, center, style) with defaults */
        @JvmStatic fun F(scope: g_2, color: Long, radius: Float, center: Long, style: h_2?, mask: Int) {}
    }
}

/** ContentDrawScope: a = drawContent */
interface f_2 : g_2 {
    fun a()
}

/** DrawStyle (Fill or Stroke) */
open class h_2
