// Stand-in (not the app's code): Compose foundation's layout policies and scopes under the project-style
// package layouts (the policies as the lowered Row, Column and FlowRow ask for them).
package layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

typealias ColumnScope = androidx.compose.foundation.layout.ColumnScope
typealias RowScope = androidx.compose.foundation.layout.RowScope

object ColumnKt {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        androidx.compose.foundation.layout.columnMeasurePolicy(arrangement, alignment, composer)
}

object RowKt {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, alignment, composer)
}

object FlowLayoutKt {
    /** A FlowRow's policy: the row's spacing and start alignment (the views do not wrap). */
    @JvmStatic
    fun flowRowMeasurePolicy(horizontal: Arrangement.Horizontal, vertical: Arrangement.Vertical, composer: Composer): MeasurePolicy =
        androidx.compose.foundation.layout.rowMeasurePolicy(horizontal, Alignment.Top, composer)
}
