/*
 * Shows one environment sensor item by passing the sensor, its parameters, the free flag, the
 * current value, the format string and both callbacks straight to ResultUtils.envSensorItem.
 */
package app.sensor

import androidx.compose.runtime.Composable
import com.torsavo.zaltavel.data.model.EnvSensorParams
import app.data.FixRate
import app.data.Sensor
import app.ui.gateway.ResultUtils

@Composable
fun EnvSensorComposable(
    sensor: Sensor,
    params: EnvSensorParams,
    isFree: Boolean,
    value: Float,
    format: String,
    onModeChange: (Int) -> Unit,
    onRateClick: (FixRate) -> Unit
) {
    ResultUtils.envSensorItem(sensor, params, isFree, value, format, onModeChange, onRateClick)
}
