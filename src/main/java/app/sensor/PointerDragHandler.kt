/*
 * Pointer drag callback that passes each change's x position, with the stored radius, range,
 * onDrag and float state, to ProgressAnimator.animateStep.
 */
package app.sensor

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Lambda

class PointerDragHandler(
    val state: PointerInputScope,
    val radius: Float,
    val scope: ClosedFloatingPointRange<Float>,
    val onDrag: (Float) -> Unit,
    val holder: MutableFloatState,
) : Lambda<Unit>(2), (PointerInputChange, Offset) -> Unit {

    override fun invoke(change: PointerInputChange, offset: Offset) {
        ProgressAnimator.animateStep(
            state, radius, scope, onDrag, holder,
            change.position.x
        )
        // Consumed after the step, so later handlers see this change as already handled.
        change.consume()
    }
}
