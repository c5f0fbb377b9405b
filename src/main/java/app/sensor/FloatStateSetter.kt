package app.sensor

import androidx.compose.runtime.MutableFloatState
import kotlin.jvm.internal.Lambda

/**
 * The value is stored unchanged in both branches; kind only decides whether SensorPresets.items is
 * read first.
 */
class FloatStateSetter(
    val state: MutableFloatState,
    val kind: Int,
) : Lambda<Unit>(1), (Float) -> Unit {

    override fun invoke(value: Float) {
        when (kind) {
            0 -> state.floatValue = value
            else -> {
                // The preset list is read (and thereby initialised) before the state changes
                val presets = SensorPresets.items
                state.floatValue = value
            }
        }
    }
}
