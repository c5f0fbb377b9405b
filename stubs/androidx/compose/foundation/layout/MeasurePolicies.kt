// Stand-in for the layout policies of Compose foundation's Row, Column and Box (not the real
// library): what lowered code asks for by hand; each carries the LinearLayout settings.
@file:JvmName("RowColumnMeasurePolicyKt")
package androidx.compose.foundation.layout

import android.view.Gravity
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * Each policy carries only the orientation, gravity and gap of a LinearLayout. Compose's policies
 * measure and place the children, but measure here always throws, so nothing may call it.
 */
class LinearPolicy(val orientation: Int, val gravity: Int, val space: Dp) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        throw UnsupportedOperationException("the views measure themselves")

    override fun equals(other: Any?) = other is LinearPolicy && other.orientation == orientation && other.gravity == gravity && other.space == space
    override fun hashCode() = (orientation * 31 + gravity) * 31 + space.hashCode()
}

fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
    LinearPolicy(LinearLayout.VERTICAL, (verticalArrangement.gravity and Gravity.VERTICAL_GRAVITY_MASK) or horizontalAlignment.gravity, verticalArrangement.spacing)

fun rowMeasurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
    LinearPolicy(LinearLayout.HORIZONTAL, (horizontalArrangement.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) or verticalAlignment.gravity, horizontalArrangement.spacing)

fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
    LinearPolicy(LinearLayout.VERTICAL, alignment.gravity, Dp(0f))
