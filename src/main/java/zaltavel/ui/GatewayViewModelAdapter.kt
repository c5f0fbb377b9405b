/*
 * Routes one five-argument callback to two targets chosen by kind, casting captured to match.
 * Kinds 0 and 1 read the arguments as total size, child sizes, layout direction, density and an
 * output array, and forward them through arrange to captured as g_2. Any other kind reads five
 * numbers, converts each with toInt and passes them in order to
 * GatewayViewModel.updateGamepadState. A wrongly typed captured object or argument throws
 * ClassCastException.
 */
package zaltavel.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import zaltavel.ui.g_2

public class GatewayViewModelAdapter(
    @JvmField public val captured: Any?,
    @JvmField public val kind: Int
) : (Any?, Any?, Any?, Any?, Any?) -> Unit {
    public override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?) {
        when (this.kind) {
            1, 0 -> {
                val totalSize = (first as Number).toInt()
                val size = second as IntArray
                val layoutDirection = third as LayoutDirection
                // density is the fourth callback argument but the second parameter of arrange.
                arrange(totalSize, fourth as Density, layoutDirection, size, fifth as IntArray)
            }
            else -> {
                (this.captured as GatewayViewModel).updateGamepadState(
                    (first as Number).toInt(),
                    (second as Number).toInt(),
                    (third as Number).toInt(),
                    (fourth as Number).toInt(),
                    (fifth as Number).toInt()
                )
            }
        }
    }

    public fun arrange(
        totalSize: Int,
        density: Density,
        layoutDirection: LayoutDirection,
        size: IntArray,
        outPosition: IntArray
    ) {
        (this.captured as g_2).c(density, totalSize, size, outPosition)
    }
}
