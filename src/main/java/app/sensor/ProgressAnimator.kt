package app.sensor

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

/** The drag step of the sensor pages' sliders: the pointer's place along the track picks the value. */
object ProgressAnimator {
    /**
     * Maps [x] onto [range] along [scope]'s width, the thumb's [radius] kept clear at both ends, keeps
     * the value in [holder] and hands it to [onChange].
     */
    @JvmStatic
    fun animateStep(
        scope: PointerInputScope,
        radius: Float,
        range: ClosedFloatingPointRange<Float>,
        onChange: (Float) -> Any?,
        holder: MutableFloatState,
        x: Float,
    ) {
        val track = scope.size.width - 2 * radius
        val fraction = if (track > 0f) ((x - radius) / track).coerceIn(0f, 1f) else 0f
        val value = range.start + fraction * (range.endInclusive - range.start)
        holder.floatValue = value
        onChange(value)
    }
}
