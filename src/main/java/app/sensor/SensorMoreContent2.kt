/*
 * Builds a padded panel for an orientation sensor. It has a header with the sensor label, a status
 * badge and a three-way mode selector, then a refresh-rate row, a row of current azimuth, pitch
 * and roll, and a closing note. All values arrive through the constructor, and user choices leave
 * only through onModeChange and onRateChange. The caller owns the state and must build a new
 * instance to show new readings or selections.
 */
package app.sensor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.EnvSensorParams
import app.data.FixRate

/**
 * Mode should be one of the companion's OPTION keys, because the selector matches it against those
 * keys. Active changes only how the badge looks, not which controls appear.
 */
class SensorMoreContent2(
    private val azimuth: Float,
    private val pitch: Float,
    private val roll: Float,
    private val mode: Int,
    private val params: EnvSensorParams,
    private val sensorType: SensorType,
    private val onModeChange: (Int) -> Unit,
    private val onRateChange: (FixRate) -> Unit,
    private val active: Boolean,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The scope is entered, but the content sits in its own Column, so the children lay out
        // inside that new column.
        with(scope) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.s,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.q,
                ) {
                    Text(
                        stringResource(sensorType.labelRes),
                        style = MaterialTheme.typography.i,
                        color = AboutColors.primaryText(),
                    )

                    // An active sensor gets an accent-tinted badge that holds its icon. An
                    // inactive one gets a muted badge with no content.
                    if (active) {
                        Surface(
                            shape = RoundedCornerShape(4.dp),
                            color = AboutColors.accent().copy(alpha = 0.15f),
                        ) { SensorTypeIcon(sensorType, modifier = Modifier.padding(16.dp)) }
                    } else {
                        Surface(
                            shape = RoundedCornerShape(4.dp),
                            color = AboutColors.muted().copy(alpha = 0.18f),
                        ) { }
                    }

                    // The weighted spacer takes all leftover width, which pushes the 176 dp
                    // selector to the end of the row.
                    Spacer(Modifier.weight(1f))

                    // Each option pairs a mode key with its label. Choosing one hands the key (0,
                    // 1 or 2) to onModeChange without changing mode here, so the highlight moves
                    // only when the caller passes a new mode.
                    ResultUtils.SegmentedControl(
                        selected = mode,
                        options = listOf(
                            OPTION_OFF to stringResource(R.string.sensor_more_mode_off),
                            OPTION_SAMPLE to stringResource(R.string.sensor_more_mode_sample),
                            OPTION_OUTPUT to stringResource(R.string.sensor_more_mode_output),
                        ),
                        onSelect = onModeChange,
                        modifier = Modifier.width(176.dp),
                        compact = true,
                    )
                }

                // 无论开没开都显示刷新率配置
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.q,
                ) {
                    Text(stringResource(R.string.sensor_more_refresh_rate), style = MaterialTheme.typography.l, color = AboutColors.secondaryText())
                    // The highlighted rate is not stored here; it is derived from params.rateMs
                    // through FixRate.fromRate, so it follows whatever rate the params carry.
                    ResultUtils.RateSelector(
                        selected = params.rateMs.let { FixRate.fromRate(it) },
                        onSelect = onRateChange,
                        modifier = Modifier.weight(1f),
                    )
                }

                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.g, verticalAlignment = Alignment.q) {
                    Text(stringResource(R.string.sensor_more_current_value), style = MaterialTheme.typography.k, color = AboutColors.secondaryText())

                    // The three angles are shown side by side exactly as passed in, with no
                    // conversion here.
                    Row(modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.p) {
                        ResultUtils.AngleValue(label = stringResource(R.string.sensor_more_azimuth), value = azimuth)
                        ResultUtils.AngleValue(label = stringResource(R.string.sensor_more_pitch), value = pitch)
                        ResultUtils.AngleValue(label = stringResource(R.string.sensor_more_roll), value = roll)
                    }
                }

                Text(
                    stringResource(R.string.sensor_more_orientation_note),
                    style = MaterialTheme.typography.o,
                    color = AboutColors.secondaryText(),
                )
            }
        }
    }

    /**
     * These keys must stay in step with the option list above and with the mode values the caller
     * stores and passes back.
     */
    companion object {
        internal const val OPTION_OFF = 0
        const val OPTION_SAMPLE = 1
        const val OPTION_OUTPUT = 2
    }
}
