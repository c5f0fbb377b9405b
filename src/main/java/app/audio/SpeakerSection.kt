package app.audio

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import app.sensor.MicCardContent

/**
 * The speaker's card on the audio page (MicCardContent): its switch, usable while [forwarding], toggles it; the
 * volume slider hands the new volume on; the meter shows the [level] of what plays.
 */
@Composable
fun SpeakerSection(forwarding: Boolean, speakerOn: Boolean, onToggle: () -> Unit, volume: Int, onVolumeChange: (Int) -> Unit, level: Float) {
    val volumeState = remember(volume) { mutableFloatStateOf(volume.toFloat()) }
    Column {
        MicCardContent(level, forwarding, speakerOn, { onToggle() }, volumeState) { onVolumeChange(it.toInt()) }
    }
}
