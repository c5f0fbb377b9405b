/*
 * Builds the expanded panel for one environment sensor as a centred column of three rows: a header
 * with the name, a badge and a three-way mode picker, then a refresh-rate row, then the current
 * reading. It holds no state of its own. The mode and rate come in as parameters, and user choices
 * go back out through onModeChange and onRateClick, so the caller must recompose with new values
 * for the picker to move.
 */
package app.sensor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.data.FixRate
import app.data.FixRateLookup
import app.data.Sensor
import app.settings.ui.AboutColors
import app.ui.gateway.ResultUtils
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.EnvSensorParams
import java.util.Locale

@Composable
fun SensorMoreContent(
    sensor: Sensor,
    value: Float,
    format: String,
    params: EnvSensorParams,
    isFree: Boolean,
    onRateClick: (FixRate) -> Unit,
    onModeChange: (Int) -> Unit,
    mode: Int
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header: name, unit tag and mode toggle
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(sensor.nameRes),
                style = MaterialTheme.typography.titleSmall,
                color = AboutColors.textColor()
            )
            // Non-free sensors get an empty tinted badge, while free ones get a badge in the tint
            // colour that holds SensorUnitText for the sensor.
            if (!isFree) {
                Surface(
                    shape = RoundedCornerShape(4.dp),
                    color = AboutColors.secondaryColor().copy(alpha = 0.18f)
                ) {}
            } else {
                Surface(
                    shape = RoundedCornerShape(4.dp),
                    color = AboutColors.tintColor().copy(alpha = 0.15f)
                ) { SensorUnitText(sensor) }
            }
            // The weighted spacer takes all leftover width and pushes the fixed 176dp mode picker
            // to the row's end; the picker's keys 0, 1 and 2 map to off, sample and output, and
            // the chosen key is passed to onModeChange.
            Spacer(Modifier.weight(1f))

            // Mode toggle
            ResultUtils.pickOption(
                options = listOf(
                    0 to stringResource(R.string.sensor_more_mode_off),
                    1 to stringResource(R.string.sensor_more_mode_sample),
                    2 to stringResource(R.string.sensor_more_mode_output)
                ),
                currentKey = mode,
                onSelected = onModeChange,
                modifier = Modifier.width(176.dp),
                enabled = true
            )
        }

        // Frequency
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.sensor_more_refresh_rate),
                style = MaterialTheme.typography.bodySmall,
                color = AboutColors.hintColor()
            )
            // FixRateLookup maps the stored rate in milliseconds back to a FixRate so the current
            // frequency is shown, and the item's weight lets it fill the width left after the
            // label.
            ResultUtils.frequencyItem(FixRateLookup.fromRate(params.rateMs), onRateClick, Modifier.weight(1f))
        }

        // Current result
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.sensor_more_current_value),
                style = MaterialTheme.typography.bodyMedium,
                color = AboutColors.hintColor()
            )
            // Locale.US keeps a dot as the decimal separator on any device; format must take one
            // floating-point argument, so %.1f with 21.46 reads 21.5, followed by a space and the
            // unit.
            Text(
                "${String.format(Locale.US, format, value)} ${sensor.unit}",
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.titleMedium,
                color = AboutColors.textColor()
            )
        }
    }
}
