/*
 * Renders a sensor chart by passing the sensor id, chart parameters, display range, both
 * navigation callbacks, the click callback and the modifier unchanged to
 * GatewayScreens.SensorChart.
 */
package app.sensor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsavo.zaltavel.data.model.ChartParams
import app.ui.gateway.GatewayScreens

@Composable
fun ChartComposable(
    sensorId: Int,
    chartParams: ChartParams,
    displayRange: Long,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    onChartClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    GatewayScreens.SensorChart(sensorId, chartParams, displayRange, onPrev, onNext, onChartClick, modifier)
}
