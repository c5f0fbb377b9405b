/*
 * Draws one piece of a settings screen chosen by index: either a card body row inside a column or
 * a top bar action inside a row. invoke is the entry point. It casts the given scope to
 * ColumnScope or RowScope and calls CardContent or ActionsContent, which branch on the same index.
 * Each branch casts the shared state's value to the type it expects (NotifyConfig, MotionParams,
 * NfcConfig, List, Boolean or Loading), so each index must be paired with a state of the matching
 * type. Controls keep no local copy of what the user picked. They pass each new value to
 * GatewayViewModel, and the UI shows the change only once state updates.
 */
package app.ui.gateway2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.FixRate as RefreshRate
import app.ui.gateway.ResultUtils.frequencyItem
import app.ui.net.NetSectionActionContent
import app.ui.state.Loading
import app.ui.theme.SettingsColors
import app.ui.toolbar.ToolbarActionContent
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.MotionParams
import com.torsavo.zaltavel.data.model.NfcConfig
import com.torsavo.zaltavel.data.model.NotifyConfig
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * Card bodies and top bar actions of the settings screens; [index] selects which one is drawn.
 * Indices 0, 1, 2, 6 and 7 draw card content, all others draw row actions.
 */
class SettingsContentLambda(
    val index: Int,
    val state: State<*>,
    val viewModel: GatewayViewModel
) {
    /**
     * Card body rows. It relies on ColumnScope as receiver, so it can only be reached through
     * invoke or another column.
     */
    @Composable
    fun ColumnScope.CardContent() {
        // The else branch serves index 7 and any other index routed here. A state that is not
        // MotionParams there fails the cast with ClassCastException.
        when (index) {
            0 -> {
                Row(
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.notify_input_title),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium,
                        color = SettingsColors.title()
                    )
                    // The callback re-reads state.value when it is tapped instead of using the
                    // value from this composition, so copy flips only inputEnabled on the newest
                    // config and keeps the other fields as they are.
                    Switch(
                        checked = (state.value as NotifyConfig).inputEnabled,
                        onCheckedChange = {
                            viewModel.applyNotifyConfig((state.value as NotifyConfig).copy(inputEnabled = it))
                        }
                    )
                }
            }
            1 -> {
                Row(
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.notify_engine_title),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium,
                        color = SettingsColors.title()
                    )
                    // Same pattern as the input row: only engineEnabled changes, and the rest of
                    // the NotifyConfig is taken from the current state.
                    Switch(
                        checked = (state.value as NotifyConfig).engineEnabled,
                        onCheckedChange = {
                            viewModel.applyNotifyConfig((state.value as NotifyConfig).copy(engineEnabled = it))
                        }
                    )
                }
            }
            2 -> {
                Row(
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.notify_output_title),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium,
                        color = SettingsColors.title()
                    )
                    // Only outputEnabled changes; the other NotifyConfig fields come from
                    // state.value at click time.
                    Switch(
                        checked = (state.value as NotifyConfig).outputEnabled,
                        onCheckedChange = {
                            viewModel.applyNotifyConfig((state.value as NotifyConfig).copy(outputEnabled = it))
                        }
                    )
                }
            }
            // This row uses subtitle color and spacedBy spacing, unlike the notify rows, which use
            // title color and SpaceBetween.
            6 -> {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.sensor_motion_refresh_rate),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium,
                        color = SettingsColors.subtitle()
                    )
                    // The stored rateMs is mapped to a RefreshRate for display. The picked item's
                    // rate is written back into rateMs through copy on the current MotionParams.
                    frequencyItem(
                        RefreshRate.fromRate((state.value as MotionParams).rateMs),
                        {
                            viewModel.applyMotionParams((state.value as MotionParams).copy(rateMs = it.rate))
                        },
                        Modifier.width(150.dp)
                    )
                }
            }
            else -> {
                // Motion output channel row, drawn for index 7.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.sensor_motion_output_channel),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium,
                        color = SettingsColors.title()
                    )
                    // The switch gets the accent track and thumb colors. The callback copies the
                    // current MotionParams with only protocolEnabled changed.
                    Switch(
                        checked = (state.value as MotionParams).protocolEnabled,
                        onCheckedChange = {
                            viewModel.applyMotionParams((state.value as MotionParams).copy(protocolEnabled = it))
                        },
                        colors = SwitchDefaults.colors(
                            checkedTrackColor = SettingsColors.accent(),
                            checkedThumbColor = SettingsColors.switchThumb()
                        )
                    )
                }
            }
        }
    }

    /**
     * Top bar actions. It relies on RowScope as receiver; each branch draws at most a small group
     * of controls.
     */
    @Composable
    fun RowScope.ActionsContent() {
        when (index) {
            3 -> {
                // With an empty list nothing is drawn, so the send action shows only when there
                // are points. Any non-List state throws here.
                if ((state.value as List<*>).isNotEmpty()) {
                    TextButton(
                        onClick = { viewModel.sendPoints() },
                        content = NetSectionActionContent
                    )
                }
            }
            4 -> {
                Row(
                    modifier = Modifier.padding(end = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Here the state value is a bare Boolean, and the new value goes straight to
                    // applyFlag.
                    Switch(
                        checked = state.value as Boolean,
                        onCheckedChange = { viewModel.applyFlag(it) },
                        colors = SwitchDefaults.colors(
                            checkedTrackColor = SettingsColors.accent(),
                            checkedThumbColor = SettingsColors.switchThumb()
                        )
                    )
                }
            }
            5 -> {
                Row(
                    modifier = Modifier.padding(end = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Same layout as index 4, but the new value goes to applyToggle.
                    Switch(
                        checked = state.value as Boolean,
                        onCheckedChange = { viewModel.applyToggle(it) },
                        colors = SwitchDefaults.colors(
                            checkedTrackColor = SettingsColors.accent(),
                            checkedThumbColor = SettingsColors.switchThumb()
                        )
                    )
                }
            }
            8 -> {
                Row(
                    modifier = Modifier.padding(end = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.sensor_nfc_report_switch),
                        style = MaterialTheme.typography.labelMedium,
                        color = SettingsColors.subtitle()
                    )
                    // Unlike the card rows, this sends only the new Boolean to setNfcReportEnabled
                    // rather than a copied NfcConfig.
                    Switch(
                        checked = (state.value as NfcConfig).reportEnabled,
                        onCheckedChange = { viewModel.setNfcReportEnabled(it) },
                        colors = SwitchDefaults.colors(
                            checkedTrackColor = SettingsColors.accent(),
                            checkedThumbColor = SettingsColors.switchThumb()
                        )
                    )
                }
            }
            9 -> {
                // A spinner replaces the action button while loading.
                if (state.value is Loading) {
                    // The spinner sits in a fixed 48dp box, centered, with a 22dp indicator
                    // inside.
                    Box(
                        modifier = Modifier.size(48.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = SettingsColors.accent(),
                            strokeWidth = 2.dp
                        )
                    }
                } else {
                    // Any state other than Loading shows the refresh button, including null and
                    // error values.
                    IconButton(
                        onClick = { viewModel.refresh() },
                        content = ToolbarActionContent
                    )
                }
            }
            else -> {
                // Each pair holds a fixed key and its localized label. Selection is matched on the
                // key, so the labels can change with locale without affecting which option is
                // selected.
                val modes = listOf(
                    "ENTRY" to stringResource(id = R.string.stream_receive_mode_log),
                    "RAW" to stringResource(id = R.string.stream_receive_mode_raw)
                )
                // The Boolean state picks the key: true selects ENTRY and false selects RAW. The
                // option ToggleButtons hands back is passed to setReceiveMode.
                ToggleButtons(
                    options = modes,
                    selected = if (state.value as Boolean) "ENTRY" else "RAW",
                    onSelected = { viewModel.setReceiveMode(it) },
                    spacing = 8.dp
                )
            }
        }
    }

    @Composable
    operator fun invoke(scope: Any) {
        when (index) {
            0, 1, 2, 6, 7 -> (scope as ColumnScope).CardContent()
            else -> (scope as RowScope).ActionsContent()
        }
    }
}
