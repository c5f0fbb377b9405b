/*
 * Adapts an arrangement choice to a five-argument callback that writes its results into
 * outPosition instead of returning them: invoke only reorders its arguments for arrange, which
 * dispatches on kind. VERTICAL and HORIZONTAL are shared instances holding kinds 0 and 1.
 */
package zaltavel.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import zaltavel.ui.j_2

public class ArrangementFunction(
    @JvmField public val kind: Int
) : Function5<Int, IntArray, LayoutDirection, Density, IntArray, Unit> {
    public override fun invoke(
        totalSize: Int,
        size: IntArray,
        layoutDirection: LayoutDirection,
        density: Density,
        outPosition: IntArray
    ) {
        arrange(totalSize, density, layoutDirection, size, outPosition)
    }

    public fun arrange(
        totalSize: Int,
        density: Density,
        layoutDirection: LayoutDirection,
        size: IntArray,
        outPosition: IntArray
    ) {
        // Kind 0 calls j_2.c.c without the layout direction; any other kind, not only 1, calls
        // j_2.a.b with it.
        when (this.kind) {
            // Ignores the layout direction
            0 -> j_2.c.c(density, totalSize, size, outPosition)
            else -> j_2.a.b(totalSize, density, layoutDirection, size, outPosition)
        }
    }

    public companion object {
        @JvmField
        public val VERTICAL: ArrangementFunction = ArrangementFunction(0)

        @JvmField
        public val HORIZONTAL: ArrangementFunction = ArrangementFunction(1)
    }
}
