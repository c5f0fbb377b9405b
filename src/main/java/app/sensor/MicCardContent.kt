/*
 * Builds the microphone card body as a stack: a speaker switch row, an audio level meter, a volume
 * slider with a numeric readout, and a status hint at the end. micEnabled gates the whole card: it
 * disables the switch and slider, forces the meter inactive and selects the disabled hint. While
 * the user drags, the slider writes straight into volumeState, and onVolumeChange is called only
 * when the gesture ends, so the caller gets one final value per drag rather than every
 * intermediate one.
 */
package app.sensor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import app.ui.gateway.AboutColors
import kotlin.math.roundToInt

/**
 * Microphone card content: speaker toggle, level meter and volume slider.
 */
@Composable
internal fun ColumnScope.MicCardContent(
    scale: Float,
    micEnabled: Boolean,
    speakerOn: Boolean,
    onSpeakerToggle: (Boolean) -> Unit,
    volumeState: androidx.compose.runtime.MutableFloatState,
    onVolumeChange: (Float) -> Unit,
) {
    val accent = AboutColors.accent()
    val onVariant = AboutColors.secondary()
    val onSurface = AboutColors.primary()

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Speaker on/off row
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Filled.VolumeUp,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = accent
            )
            Text(
                text = R.string.sensor_mic_speaker.resStr(),
                modifier = Modifier,
                color = onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            // The weighted spacer takes the free width, so the switch sits at the far right of the
            // row.
            Spacer(Modifier.weight(1f))
            // The switch is disabled while micEnabled is false, but speakerOn can still arrive as
            // true then; the meter and the hint below both handle that case.
            Switch(
                checked = speakerOn,
                onCheckedChange = onSpeakerToggle,
                enabled = micEnabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AboutColors.onAccent(),
                    checkedTrackColor = accent
                )
            )
        }

        // Level meter, active only while the speaker plays
        AudioLevelBars(scale, micEnabled && speakerOn, Modifier.fillMaxWidth().height(48.dp))

        // Volume label, slider and value display
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = R.string.sensor_mic_volume.resStr(),
                modifier = Modifier,
                color = onVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            // Writing to volumeState on each change recomposes the slider and the readout at once,
            // without waiting for the caller; onValueChangeFinished then passes the settled value,
            // within 0 to 100, to onVolumeChange.
            Slider(
                value = volumeState.floatValue,
                onValueChange = { volumeState.floatValue = it },
                modifier = Modifier.weight(1f),
                enabled = micEnabled,
                valueRange = 0f..100f,
                onValueChangeFinished = { onVolumeChange(volumeState.floatValue) }
            )
            // The readout rounds to the nearest whole number, so 42.6 shows as 43 and 42.4 as 42;
            // the fixed 36dp width, end alignment and monospace digits keep the slider's width
            // steady as the text grows from "0" to "100".
            Text(
                text = volumeState.floatValue.roundToInt().toString(),
                modifier = Modifier.width(36.dp),
                color = onSurface,
                fontFamily = FontFamily.Monospace,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        Text(
            text = when {
                // The disabled check comes first, so the disabled hint wins even when speakerOn is
                // true.
                !micEnabled -> R.string.sensor_mic_disabled_hint.resStr()
                speakerOn -> R.string.sensor_mic_speaker_on.resStr()
                else -> R.string.sensor_mic_speaker_idle.resStr()
            },
            modifier = Modifier,
            color = onVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
