/*
 * Renders the home screen's input or output channel card from one shared gateway UI state, and the
 * mode given at construction picks the layout. The caller supplies a MutableState that the card
 * only reads, so each recomposition pulls the current running flag, configs and connection
 * statuses from it. Both layouts have a header with a button that calls onClick and is disabled
 * while the gateway runs. Connection statuses are shown only while running; when stopped, every
 * status dot falls back to the idle color.
 */
package app.home.ui

import app.ui.util.getInputSummary
import app.ui.util.getInputTypeLabel
import app.ui.util.getOutputSummary
import app.ui.util.getOutputTypeLabel
import app.ui.util.getStatusColor
import app.ui.util.getStatusText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import app.gateway2.GatewayUiState
import app.data.ConnectionState
import app.ui.content.AboutColors

/**
 * Content is a ColumnScope extension, so it can only be invoked inside a Column's content lambda,
 * such as a card body.
 */
class ChannelCard(
    private val onClick: () -> Unit,
    channelState: MutableState<GatewayUiState>,
    private val mode: Int
) {
    /**
     * Narrows the constructor's MutableState to a read-only State so the card cannot write it;
     * reading value inside Content makes Compose recompose the card when the caller replaces the
     * state.
     */
    private val channelState: State<GatewayUiState> = channelState

    // Mode 0 renders the input channel card, any other mode the output channel card.
    @Composable
    fun ColumnScope.Content() {
        when (mode) {
            0 -> {
                val state = channelState.value
                // While the gateway is stopped, the stored inputStatus is ignored and IDLE is
                // used, so the dot shows the idle color.
                val connection = if (state.running) state.inputStatus else ConnectionState.IDLE
                Column(
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 14.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = stringResource(R.string.home_input_channel),
                            color = AboutColors.secondaryTextColor(),
                            style = MaterialTheme.typography.labelMedium
                        )

                        // onClick cannot fire while the gateway is running; ButtonContent receives
                        // the shared state and mode 2.
                        TextButton(onClick = onClick, enabled = !state.running) {
                            ButtonContent(channelState, 2)
                        }
                    }

                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Status indicator dot
                        Box(
                            modifier = Modifier
                                .size(10.dp)
                                .background(getStatusColor(connection), MaterialTheme.shapes.extraLarge)
                        )
                        Text(
                            text = stringResource(getInputTypeLabel(state.inputConfig)),
                            color = AboutColors.bodyColor(),
                            style = MaterialTheme.typography.titleMedium
                        )
                        // The status text appears only while running; when stopped, the row holds
                        // just the dot and the type label.
                        if (state.running) {
                            Text(
                                text = getStatusText(connection),
                                color = getStatusColor(connection),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                    // getInputSummary returns a string resource id with its format arguments, and
                    // the arguments are spread into stringResource as varargs.
                    val (summaryRes, summaryArgs) = getInputSummary(state.inputConfig)
                    Text(
                        text = stringResource(summaryRes, *summaryArgs),
                        color = AboutColors.secondaryTextColor(),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            else -> {
                val state = channelState.value
                Column(
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 14.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The count covers every configured output, whether enabled or disabled.
                        Text(
                            text = stringResource(R.string.home_output_channel_count, state.outputs.size),
                            color = AboutColors.secondaryTextColor(),
                            style = MaterialTheme.typography.labelMedium
                        )

                        // Same rule as the input card: the button is disabled while running, and
                        // ButtonContent receives mode 3.
                        TextButton(onClick = onClick, enabled = !state.running) {
                            ButtonContent(channelState, 3)
                        }
                    }

                    // With no outputs configured, a single placeholder line replaces the list.
                    if (state.outputs.isEmpty()) {
                        Text(
                            text = stringResource(R.string.home_output_empty),
                            color = AboutColors.secondaryTextColor(),
                            style = MaterialTheme.typography.bodySmall
                        )
                    } else {
                        // outputStatuses is matched to outputs by position and may be shorter than
                        // outputs; the bounds check falls back to IDLE, so with three outputs and
                        // two statuses the third output shows idle even while running.
                        state.outputs.forEachIndexed { index, output ->
                            val outputState = if (state.running && index < state.outputStatuses.size) state.outputStatuses[index] else ConnectionState.IDLE
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // Disabled outputs get a neutral dot instead of a status color
                                val dotColor = if (output.isEnabled) {
                                    // Enabled outputs take their color from the connection state,
                                    // which is IDLE whenever the gateway is stopped.
                                    getStatusColor(if (state.running) outputState else ConnectionState.IDLE)
                                } else {
                                    AboutColors.secondaryTextColor()
                                }
                                Box(
                                    modifier = Modifier
                                        .size(8.dp)
                                        .background(dotColor, MaterialTheme.shapes.extraLarge)
                                )
                                // Disabled outputs never show status text, even while running.
                                if (state.running && output.isEnabled) {
                                    Text(
                                        text = getStatusText(outputState),
                                        color = getStatusColor(outputState),
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }
                                // weight(1f) gives the text column the row width left after the
                                // dot and status text, and maxLines = 1 keeps each line from
                                // wrapping.
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = "${output.name} · ${stringResource(getOutputTypeLabel(output))}",
                                        color = if (output.isEnabled) AboutColors.titleColor() else AboutColors.secondaryTextColor(),
                                        maxLines = 1,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                    // Same resource-plus-arguments pair as the input summary,
                                    // spread the same way.
                                    val (countRes, countArgs) = getOutputSummary(output)
                                    // The suffix is resolved for every output but appended only to
                                    // disabled ones.
                                    val disabledSuffix = stringResource(R.string.home_output_disabled_suffix)
                                    val summary = stringResource(countRes, *countArgs)
                                    // The if expression is the right-hand operand, so an enabled
                                    // output shows the bare summary and a disabled one shows the
                                    // summary followed by the suffix.
                                    Text(
                                        text = summary + if (output.isEnabled) "" else disabledSuffix,
                                        color = AboutColors.secondaryTextColor(),
                                        maxLines = 1,
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
