package app.sensor

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.Sensor

/** The environment sensor a settings card is for (rotation vector's card). */
typealias SensorType = Sensor

val Sensor.labelRes: Int get() = nameRes

/** The sensor's unit as a small label (SensorUnitTextLambda). */
@Composable
fun SensorUnitText(sensor: Sensor) {
    SensorUnitTextLambda(sensor, 0).invoke(j0.b0_2.wrap(currentComposer), 0)
}

/** The mark of an active sensor in its card's header. */
@Composable
fun SensorTypeIcon(sensorType: SensorType, modifier: Modifier = Modifier) {
    Icon(GatewayScreens.getShowChartIcon(), null, modifier.size(16.dp), tint = AboutColors.accent())
}
