/*
 * Wraps an edit field as a composable function value: invoking it passes the stored label, bounds,
 * step and callbacks to GatewayScreens.ChartEditField.
 */
package app.sensor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.settings.ui.ChangedFlags
import app.ui.gateway.GatewayScreens

class FloatInputContent(
    private val label: String,
    private val minValue: Float?,
    private val maxValue: Float?,
    private val step: Float,
    private val onClick: () -> Unit,
    private val onChange: @Composable (Float) -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is ignored; the stored flags are forwarded with the lowest
        // bit always set.
        GatewayScreens.ChartEditField(label, minValue, maxValue, step, onClick, onChange, composer, ChangedFlags.updateChangedFlags(flags or 1))
    }
}
