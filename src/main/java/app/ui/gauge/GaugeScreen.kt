package app.ui.gauge

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.gateway.SensorAvScreen
import com.torsavo.zaltavel.R

/** The microphone and speaker page (route sensor/av). */
@Composable
fun GaugeScreen(onShowGauge: () -> Unit) = SensorAvScreen(onShowGauge)
