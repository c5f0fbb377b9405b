package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.components.SegmentedSelector
import app.theme.textSecondaryColor
import app.sensor.toggleButton
import com.torsavo.zaltavel.data.model.IoComponentConfig

// The sensor IO panel's pieces in the shapes ConfigSectionContent calls (app.sensor.SensorIoScreen's
// selector, slider and button).

/** A selector of [options] with [index] selected and [title] under it; a tap reports the option's index. */
@Composable
fun app.ui.gateway.GatewayScreens.Companion.gatewayStatus(title: String, options: List<String>, index: Int, onSelect: (Int) -> Unit, modifier: Modifier) =
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        SegmentedSelector(options.mapIndexed { i, label -> i to label }, index, onSelect, compact = true)
        Text(title, color = textSecondaryColor(), maxLines = 1, style = MaterialTheme.typography.labelMedium)
    }

/** A press-and-hold button titled [title]: [onConfirm] on press, [onDismiss] on release. */
@Composable
fun app.ui.gateway.GatewayScreens.Companion.actionButton(index: Int, title: String, modifier: Modifier, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    toggleButton(title, false, false, onConfirm, onDismiss, modifier)

object SensorIoScreen {
    /** The vertical slider over [config]: each move reports the config with its new value to [onUpdate], the end to [onToggle]. */
    @Composable
    fun verticalSlider(
        config: IoComponentConfig,
        index: Int,
        onUpdate: (IoComponentConfig) -> Unit,
        onToggle: (IoComponentConfig) -> Unit,
        modifier: Modifier,
    ) = app.sensor.verticalSlider(config, index, { onUpdate(config.withValue(it)) }, { onToggle(config.withValue(it)) }, modifier)

    private fun IoComponentConfig.withValue(value: Float) = IoComponentConfig(0x3f, label, min, max, value, decimals, type)
}
