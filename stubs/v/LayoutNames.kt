// Stand-in (not the app's code): Compose foundation's layout API (Arrangement, Row/Column/Box/FlowRow
// policies, scopes, PaddingValues, WindowInsets) under the obfuscated names the decompiled code uses.
// The arrangements are real-name Arrangement stand-ins that also place children as the decompiled
// arrange calls ask (b_2.b, zaltavel.ui.g_2.c); the policies are the real-name LinearPolicy ones.
@file:Suppress("UNUSED_PARAMETER")
package v

import android.view.Gravity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LinearPolicy
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import host.Lowered

typealias a0_2 = ColumnScope
typealias l1_2 = RowScope
typealias u_2 = BoxScope
typealias d1_2 = PaddingValues

/** Arrangement.Horizontal, placing [size]d children in [totalSize] into [outPosition]. */
interface b_2 : Arrangement.Horizontal {
    fun b(totalSize: Int, density: Density, layoutDirection: LayoutDirection, size: IntArray, outPosition: IntArray)
}

/** The arrangements of Arrangement (a = Start, b = End, c = Top, g = SpaceBetween, i = spacedBy). */
object j_2 {
    private class Arr(override val gravity: Int, override val spacing: Dp, private val mode: Int) : zaltavel.ui.d_2 {
        override fun b(totalSize: Int, density: Density, layoutDirection: LayoutDirection, size: IntArray, outPosition: IntArray) {
            place(totalSize, density, size, outPosition)
            if (layoutDirection == LayoutDirection.Rtl) {
                for (i in size.indices) outPosition[i] = totalSize - outPosition[i] - size[i]
            }
        }

        override fun c(density: Density, totalSize: Int, size: IntArray, outPosition: IntArray) =
            place(totalSize, density, size, outPosition)

        private fun place(totalSize: Int, density: Density, size: IntArray, out: IntArray) {
            val gap = Math.round(spacing.value * density.density)
            val used = size.sum() + gap * maxOf(0, size.size - 1)
            val start = if (mode == END) totalSize - used else 0
            val between = if (mode == BETWEEN && size.size > 1) (totalSize - size.sum()).toFloat() / (size.size - 1) else gap.toFloat()
            var pos = start.toFloat()
            for (i in size.indices) {
                out[i] = Math.round(pos)
                pos += size[i] + between
            }
        }
    }

    private const val START = 0
    private const val END = 1
    private const val BETWEEN = 2

    @JvmField val a: b_2 = Arr(Gravity.START, Dp(0f), START)
    @JvmField val b: b_2 = Arr(Gravity.END, Dp(0f), END)
    @JvmField val c: zaltavel.ui.g_2 = Arr(Gravity.TOP, Dp(0f), START)
    @JvmField val g: zaltavel.ui.d_2 = Arr(0, Dp(0f), BETWEEN)

    /** spacedBy(space) */
    @JvmStatic fun i(space: Float): zaltavel.ui.d_2 = Arr(0, Dp(space), START)
}

/** ColumnKt: a = columnMeasurePolicy */
object z_2 {
    @JvmStatic fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)
}

/** RowKt: a = rowMeasurePolicy */
object k1_2 {
    @JvmStatic fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer)
}

/** BoxKt: c = rememberBoxMeasurePolicy, a = Box(modifier) */
object t_2 {
    @JvmStatic fun c(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer)

    @JvmStatic fun a(modifier: Modifier, composer: Composer, changed: Int) =
        Lowered.compose(composer) { androidx.compose.foundation.layout.Box(modifier) }
}

/** FlowLayoutKt: c = the FlowRow measure policy (a horizontal LinearLayout) */
object l0_2 {
    @JvmStatic fun c(horizontalArrangement: Arrangement.Horizontal, verticalArrangement: Arrangement.Vertical, composer: Composer): MeasurePolicy =
        LinearPolicy(android.widget.LinearLayout.HORIZONTAL, horizontalArrangement.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK, horizontalArrangement.spacing)
}

/** ColumnScopeInstance */
object b0_2 {
    @JvmField val a: ColumnScope = ColumnScopeInstance
}

/** RowScopeInstance */
object m1_2 {
    @JvmField val a: RowScope = RowScopeInstance
}

/** WindowInsets (no insets here: every side is 0). */
interface s1_2

/** The insets padding element (insets, inspector info); it pads by nothing. */
class q0_2(@JvmField val a: s1_2?, @JvmField val b: Any?) : Modifier.Element

/** WindowInsetsHolder's companion value read before the insets padding. */
object v1_2 {
    @JvmField val a: Any = Any()
}

/** The composed factory of the insets padding: no insets, so the modifier as it is. */
class h0_2(@JvmField val kind: Int) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = modifier
}
