package app.sensor

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.torsavo.zaltavel.R

/** The labels of the chart's clear dialog: clear all, confirm and cancel. */
class SensorButtonLambda(
	val label: Int
) : @Composable () -> Unit {
	@Composable
	override operator fun invoke() {
		Text(text = ResultUtils.localizedString(label))
	}

	companion object {
		@JvmField val CLEAR_ALL = SensorButtonLambda(R.string.sensor_chart_clear)

		@JvmField val CONFIRM = SensorButtonLambda(R.string.common_confirm)

		@JvmField val CANCEL = SensorButtonLambda(R.string.common_cancel)
	}
}
