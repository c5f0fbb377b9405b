// Stand-in (not the app's code): Compose UI's LayoutNodeDrawScope under its obfuscated name, as the
// copied cursor draw code reads it: a() = drawContent, u = Dp.toPx, b = the canvas draw scope (b.h() =
// size), c(...) = drawLine with a brush. Nothing is drawn here.
@file:Suppress("UNUSED_PARAMETER")
package o1

import androidx.compose.ui.graphics.Brush

abstract class i0_2 : b1.f_2 {
    @JvmField var b: b1.g_2 = this

    /** drawLine(brush, start, end, strokeWidth, cap, alpha, colorFilter) with the defaults mask */
    fun c(brush: Brush, start: Long, end: Long, strokeWidth: Float, cap: Int, alpha: Float, colorFilter: Any?, mask: Int) {}
}
