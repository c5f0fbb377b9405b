/*
 * Draws one of several small pieces of screen UI, picked by an integer index, from a Compose State
 * whose value type depends on that index. invoke is the entry point. Index 0 shows a services
 * count and index 4 a log list. Indices 1, 2, 3, 9 and 10 go to buttonContent as row content, and
 * every other index goes to cardContent as a column card. The caller must pair each index with a
 * matching state value and scope, because every access is an unchecked cast that throws
 * ClassCastException on a mismatch. Reading state.value during composition subscribes the piece to
 * that State, so it recomposes when the value changes.
 */
package app.ble.ui

import app.ui.util.StatusIndicator
import app.ui.util.formatByteSize
import app.ui.util.getInputSummary
import app.ui.util.getInputTypeLabel
import app.ui.util.getOutputSummary
import app.ui.util.getOutputTypeLabel
import app.ui.util.getStatusText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import app.engine.TtsState
import app.data.ConnectionState
import app.gateway2.LicenseState
import app.gateway2.GatewayUiState
import app.ui.gateway.ResultUtils
import app.ui.theme.accent
import app.ui.theme.errorColor
import app.ui.theme.outline
import app.ui.theme.successColor
import app.ui.theme.textPrimary
import app.ui.theme.textSecondary

/**
 * Composable content used by several screens: index selects which piece is drawn.
 */
internal class ScreenContent(
    private val index: Int,
    private val state: State<*>,
) {

    /**
     * scope is typed Any? so one class can fill row, column and padded slots. Index 0 never reads
     * scope. Indices 1, 2, 3, 9 and 10 cast it to RowScope, index 4 casts it to PaddingValues, and
     * any other index casts it to ColumnScope. A null or wrongly typed scope fails at that cast.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        when (index) {
            // Index 0 expects state.value to be a List. Only its size is used, as the format
            // argument of the services string, so a list of 3 entries formats that string with 3.
            0 -> {
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        text = stringResource(R.string.ble_detail_services, (state.value as List<*>).size),
                        color = textSecondary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // The hint line uses textSecondary at 80% alpha, so it sits visually below the
                    // count line above it.
                    Text(
                        text = stringResource(R.string.ble_detail_services_hint),
                        color = textSecondary.copy(alpha = 0.8f),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            // These indices are button labels placed inside a row. Each one reads a different
            // state type, chosen in buttonContent.
            1, 2, 3, 9, 10 -> buttonContent(scope as RowScope)
            4 -> {
                // The padding passed in is applied to both the empty-state box and the list, so
                // neither draws into space the caller has reserved.
                val padding = scope as PaddingValues
                val instance = state.value as GatewayUiState
                // An empty log list shows a centered placeholder that fills the area, rather than
                // a blank lazy list.
                if (instance.logs.isEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.logs_empty),
                            color = textSecondary,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                } else {
                    // On top of the caller's padding, an extra 16dp of horizontal inset keeps log
                    // rows off the screen edges. Rows are spaced 4dp apart.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding)
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // Each log entry is shown as the copy gives it: "time [LEVEL] message".
                        val logs = (state.value as GatewayUiState).logs
                        // The lambda parameter named index shadows the class field index. Inside
                        // this block it is the log row's position, not the selector. Each row
                        // builds a ListItemContent and hands it the whole list plus that position.
                        items(logs.size) { index ->
                            ListItemContent().renderItem(logs, index, 1)
                        }
                    }
                }
            }
            else -> cardContent(scope as ColumnScope)
        }
    }

    /**
     * Indices 5 to 8 read state.value as GatewayUiState. Every other index that reaches this
     * method is read as LicenseState. Each card pads its content 16dp on all sides.
     */
    @Composable
    private fun cardContent(scope: ColumnScope) {
        when (index) {
            // The running flag drives both the text and its color: running shows the running
            // string in successColor, stopped shows the stopped string in errorColor.
            5 -> {
                val instance = state.value as GatewayUiState
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        text = stringResource(R.string.monitor_status),
                        color = textSecondary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(
                                if (instance.running) R.string.monitor_status_running
                                else R.string.monitor_status_stopped
                            ),
                            color = if (instance.running) successColor else errorColor,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                }
            }
            // Input channel card. A type label and a summary line, both derived from inputConfig,
            // sit on the left, and a status indicator sits on the right.
            6 -> {
                val instance = state.value as GatewayUiState
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        text = stringResource(R.string.monitor_input_channel),
                        color = textSecondary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column {
                            Text(
                                text = stringResource(getInputTypeLabel(instance.inputConfig)),
                                color = textPrimary,
                                style = MaterialTheme.typography.titleMedium,
                            )
                            // getInputSummary returns a pair of a string resource id and an array
                            // of format arguments. The array is spread into stringResource's
                            // varargs, so the argument count must match the placeholders in that
                            // resource.
                            val (formatId, formatArgs) = getInputSummary(instance.inputConfig)
                            Text(
                                text = stringResource(formatId, *formatArgs),
                                color = textSecondary,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // While stopped, the indicator is forced to IDLE and its text to a dash.
                        // Whatever inputStatus holds is therefore shown only while running.
                        val status = if (instance.running) {
                            instance.inputStatus
                        } else {
                            ConnectionState.IDLE
                        }
                        val statusText = if (instance.running) {
                            getStatusText(instance.inputStatus)
                        } else {
                            "—"
                        }
                        StatusIndicator(
                            status = status,
                            text = statusText,
                        )
                    }
                }
            }
            // Output channel card. It lists every configured output with its own status, or shows
            // a placeholder text when there are none.
            7 -> {
                val instance = state.value as GatewayUiState
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Text(
                        text = stringResource(R.string.monitor_output_channel),
                        color = textSecondary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    if (instance.outputs.isEmpty()) {
                        Text(
                            text = stringResource(R.string.monitor_no_output),
                            color = textSecondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    } else {
                        instance.outputs.forEachIndexed { outputIndex, output ->
                            val status = if (instance.running && outputIndex < instance.outputStatuses.size) {
                                instance.outputStatuses[outputIndex]
                            } else {
                                ConnectionState.IDLE
                            }
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // weight(1f) gives the text column all width left over after the
                                // indicator. Long names then wrap or shrink inside that column
                                // instead of pushing the indicator off the row.
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = output.name,
                                        color = textPrimary,
                                        style = MaterialTheme.typography.bodyMedium,
                                    )
                                    // The secondary line joins the output's type label and its
                                    // formatted summary with a middle dot. The summary uses the
                                    // same id-plus-arguments pair pattern as the input card.
                                    val (formatId, formatArgs) = getOutputSummary(output)
                                    Text(
                                        text = "${stringResource(getOutputTypeLabel(output))} · ${stringResource(formatId, *formatArgs)}",
                                        color = textSecondary,
                                        style = MaterialTheme.typography.bodySmall,
                                    )
                                }
                                // As with the input card, a stopped gateway shows a dash, and the
                                // status computed above is IDLE in that case.
                                val statusText = if (instance.running) {
                                    getStatusText(status)
                                } else {
                                    "—"
                                }
                                StatusIndicator(
                                    status = status,
                                    text = statusText,
                                )
                            }
                            // A divider is drawn only between rows. With 3 outputs, one follows
                            // rows 0 and 1 but none follows row 2.
                            if (outputIndex < instance.outputs.size - 1) {
                                HorizontalDivider(color = outline.copy(alpha = 0.3f))
                            }
                        }
                    }
                }
            }
            // Stats card. Three byte counters from the state are each passed through
            // formatByteSize and handed, with their label, to ResultUtils.statRow.
            8 -> {
                val instance = state.value as GatewayUiState
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Text(
                        text = stringResource(R.string.monitor_stats),
                        color = textSecondary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    ResultUtils.statRow(
                        label = stringResource(R.string.monitor_stats_received),
                        value = formatByteSize(instance.receivedBytes),
                    )
                    ResultUtils.statRow(
                        label = stringResource(R.string.monitor_stats_sent_input),
                        value = formatByteSize(instance.sentInputBytes),
                    )
                    ResultUtils.statRow(
                        label = stringResource(R.string.monitor_stats_echo),
                        value = formatByteSize(instance.echoBytes),
                    )
                }
            }
            else -> {
                // License card. This branch catches every index that reaches cardContent and is
                // not 5 to 8, so its state must hold a LicenseState.
                val instance = state.value as LicenseState
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.license_machine_code),
                            color = textPrimary,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // The copy hint serves as the icon's content description for
                        // accessibility. This composable attaches no click handler to the icon
                        // itself.
                        val copyHint = stringResource(R.string.license_machine_code_copy)
                        Icon(
                            imageVector = Icons.Default.ContentCopy,
                            contentDescription = copyHint,
                            modifier = Modifier.size(18.dp),
                            tint = accent,
                        )
                    }
                    // A blank machine code, whether empty or whitespace only, shows the loading
                    // string instead. Otherwise the code is shown as given.
                    val codeDisplay = if (!instance.machineCode.isBlank()) {
                        instance.machineCode
                    } else {
                        stringResource(R.string.license_machine_code_loading)
                    }
                    // Monospace keeps each character of the code at equal width, which makes it
                    // easier to read and compare.
                    Text(
                        text = codeDisplay,
                        color = accent,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Text(
                        text = stringResource(R.string.license_machine_code_hint),
                        color = textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }

    /**
     * Button labels by index. Index 1 reads a Boolean, 2 and 3 read GatewayUiState, and 9 and the
     * else branch read TtsState. Through invoke's dispatch, the else branch is reached only by
     * index 10.
     */
    @Composable
    private fun buttonContent(scope: RowScope) {
        when (index) {
            1 -> {
                // True selects the stop label and false the start label, so the text names the
                // action the button would take.
                val isAdvertising = state.value as Boolean
                Text(
                    text = if (isAdvertising) {
                        stringResource(R.string.ble_periph_stop)
                    } else {
                        stringResource(R.string.ble_periph_start)
                    },
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // While the gateway runs, the config and manage labels are drawn in textSecondary.
            // When it is stopped they use accent.
            2 -> {
                val instance = state.value as GatewayUiState
                Text(
                    text = stringResource(R.string.home_config),
                    color = if (instance.running) textSecondary else accent,
                )
            }
            3 -> {
                val instance = state.value as GatewayUiState
                Text(
                    text = stringResource(R.string.home_manage),
                    color = if (instance.running) textSecondary else accent,
                )
            }
            // The test label uses accent only when the TTS state equals READY. Every other state
            // shows it in textSecondary.
            9 -> {
                val ttsState = state.value as TtsState
                Text(
                    text = stringResource(R.string.sensor_tts_test),
                    color = if (ttsState == TtsState.READY) accent else textSecondary,
                )
            }
            else -> {
                // The stop label applies the same color rule as the test label: accent only when
                // the state is READY.
                val ttsState = state.value as TtsState
                Text(
                    text = stringResource(R.string.sensor_tts_stop),
                    color = if (ttsState == TtsState.READY) accent else textSecondary,
                )
            }
        }
    }
}
