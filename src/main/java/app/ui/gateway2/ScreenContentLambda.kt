/*
 * Bundles three Compose screen sections behind one callable object: a serial-port settings card, a
 * JT808 connection settings card, and a phone notification and text-to-speech screen. Each public
 * constructor tags the instance with a kind number (0 serial, 1 JT808, 2 notifications). It then
 * packs its arguments into the same eleven untyped slots of the private constructor, so what a
 * slot holds depends on the kind. invoke is the single entry point: kinds 0 and 1 expect a
 * ColumnScope and go through renderContent, while kind 2 expects PaddingValues and draws a full
 * scrolling screen. Each branch casts the slots back to the types its constructor stored, so the
 * slot order in the constructors and the casts must stay in step. User edits go into the
 * MutableState objects the caller passed in, and save, test and toggle actions go to
 * GatewayViewModel.
 */
package app.ui.gateway2

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.sensor.NotifyRecord
import app.serial.SerialDevice
import app.jt808.ConnectionState as ConnectionStatus
import app.ui.common.LabeledTextField
import app.ui.common.NotifyHistoryItem
import app.ui.common.OptionSelector
import app.ui.common.SectionLabel
import app.ui.common.SwitchCard
import app.ui.common.notifyIcon
import app.ui.net.ConnectionStatusRow
import app.ui.net.NetSectionType
import app.screens.labeledCheckbox as SwitchRow
import app.ui.theme.accentColor
import app.ui.theme.cardColor
import app.ui.theme.fieldColor
import app.ui.theme.hintColor
import app.ui.theme.outlineColor
import app.ui.theme.titleColor
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.Jt808Config
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds one renderer's inputs in generic slots keyed by kind. UNCHECKED_CAST is suppressed because
 * the branches cast slots to generic types such as MutableState<Int>. Type arguments are erased at
 * run time, so a slot filled with the wrong element type passes the cast and only fails where the
 * value is used.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda private constructor(
    private val kind: Int,
    private val state: State<*>,
    private val holder: Any?,
    private val editable: Boolean,
    private val callback: Any?,
    private val selection: MutableState<*>,
    private val items: Any?,
    private val counter: State<*>,
    private val context: Any?,
    private val scope: Any?,
    private val target: Any?,
) {
    /**
     * Kind 2 constructor. notifyEnabled goes to state, model to holder, the launcher to callback,
     * permissionState to selection, ttsEnabled to items, voiceState to counter, context to
     * context, rateState to scope and notifyHistory to target. invoke reads editable as whether
     * notification permission is already held.
     */
    constructor(
        notifyEnabled: MutableState<Boolean>,
        model: GatewayViewModel,
        editable: Boolean,
        permissionLauncher: ActivityResultLauncher<String>,
        permissionState: MutableState<Boolean>,
        ttsEnabled: MutableState<Boolean>,
        voiceState: MutableState<*>,
        context: Context,
        rateState: MutableState<*>,
        notifyHistory: MutableState<List<NotifyRecord>>,
    ) : this(
        2, notifyEnabled, model, editable, permissionLauncher, permissionState,
        ttsEnabled, voiceState, context, rateState, notifyHistory,
    )

    /**
     * Kind 1 constructor. savedState goes to state, section to holder, config to callback,
     * configState to selection, versionOptions to items, status to counter, authCode to context,
     * ackedCount to scope and model to target. Here editable chooses whether the main button stops
     * or starts a test.
     */
    constructor(
        section: NetSectionType,
        config: Jt808Config,
        configState: MutableState<Jt808Config>,
        versionOptions: List<String>,
        status: State<ConnectionStatus>,
        authCode: State<String>,
        ackedCount: State<Int>,
        editable: Boolean,
        model: GatewayViewModel,
        savedState: MutableState<Boolean>,
    ) : this(
        1, savedState, section, editable, config, configState,
        versionOptions, status, authCode, ackedCount, model,
    )

    /**
     * Kind 0 constructor. scanning goes to state, devices to holder, baudRate to callback,
     * selectedDevice to selection, dataBits to items, stopBits to counter, parity to context,
     * scope to scope and onScan to target. When editable is true, every serial control is
     * disabled.
     */
    constructor(
        editable: Boolean,
        selectedDevice: MutableState<String>,
        scope: CoroutineScope,
        onScan: suspend () -> Unit,
        scanning: MutableState<Boolean>,
        devices: MutableState<List<SerialDevice>>,
        baudRate: MutableState<Int>,
        dataBits: MutableState<Int>,
        stopBits: MutableState<Int>,
        parity: MutableState<Int>,
    ) : this(
        0, scanning, devices, editable, baudRate, selectedDevice,
        dataBits, stopBits, parity, scope, onScan,
    )

    /**
     * Draws the card body for kinds 0 and 1. Any kind other than 0 takes the JT808 branch, and
     * invoke only calls this for kinds 0 and 1. The card scope is accepted but not read: kind 0
     * wraps its content in its own padded Column, and kind 1 emits its rows straight into the
     * caller's layout.
     */
    @Composable
    private fun renderContent(card: ColumnScope) {
        when (kind) {
            0 -> {
                // Each cast restores the type the kind 0 constructor stored in that slot. The
                // counter and state slots are declared as read-only State but hold MutableState
                // objects here, so the downcasts to MutableState succeed.
                val coroutineScope = scope as CoroutineScope
                val onScan = target as suspend () -> Unit
                val scanning = state as MutableState<Boolean>
                val devices = holder as MutableState<List<SerialDevice>>
                val baudRate = callback as MutableState<Int>
                val dataBits = items as MutableState<Int>
                val stopBits = counter as MutableState<Int>
                val parity = context as MutableState<Int>
                val selectedDevice = selection as MutableState<String>
                // While locked, the serial settings can't be edited.
                val locked = editable
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    SectionLabel(stringResource(R.string.input_config_serial_params))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        SectionLabel(stringResource(R.string.input_config_serial_device))
                        // Launches the suspend onScan in the caller's scope, because a suspend
                        // function cannot be called directly from a click handler. The button is
                        // disabled while scanning is true, so it cannot start a second scan during
                        // one.
                        TextButton(
                            onClick = { coroutineScope.launch { onScan() } },
                            enabled = !scanning.value,
                        ) {
                            // While scanning is true, a small spinner replaces the refresh icon
                            // inside the same button.
                            if (scanning.value) {
                                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                            } else {
                                Icon(Icons.Filled.Refresh, contentDescription = null)
                            }
                        }
                    }
                    // An empty device list only shows a hint. The manual path field below is still
                    // drawn, so a device can be entered by path.
                    if (devices.value.isEmpty()) {
                        Text(
                            text = stringResource(R.string.input_config_serial_no_device),
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = hintColor(),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    } else {
                        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            for (device in devices.value) {
                                // A row counts as selected only when its path equals
                                // selectedDevice exactly. A typed path that matches no listed
                                // device therefore highlights no row.
                                val selected = device.path == selectedDevice.value
                                // Tapping a row writes its path into selectedDevice, which also
                                // fills the text field below; taps are ignored while locked. The
                                // selected row gets a 10 percent accent fill and an accent border.
                                Surface(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable(enabled = !locked) { selectedDevice.value = device.path },
                                    shape = RoundedCornerShape(6.dp),
                                    color = if (selected) accentColor().copy(alpha = 0.1f) else cardColor(),
                                    border = BorderStroke(1.dp, if (selected) accentColor() else outlineColor()),
                                ) {
                                    Text(
                                        text = device.path,
                                        modifier = Modifier.padding(12.dp),
                                        color = if (selected) accentColor() else titleColor(),
                                    )
                                }
                            }
                        }
                    }
                    // Free-form path entry bound to the same state as the device list, so typing
                    // here and tapping a row overwrite each other. The placeholder shows only
                    // while the value is empty.
                    OutlinedTextField(
                        value = selectedDevice.value,
                        onValueChange = { selectedDevice.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !locked,
                        placeholder = { Text("/dev/ttyS0") },
                        colors = textFieldColors(),
                    )
                    SectionLabel(stringResource(R.string.input_config_serial_baud_rate))
                    // Open flag of the baud-rate menu. It is remembered at this spot in the
                    // composition so it survives recomposition, and it starts closed.
                    var expanded by remember { mutableStateOf(false) }
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The surface anchors the menu. While locked, its click is disabled, so
                        // the menu cannot open; the menu items are also disabled when locked.
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(enabled = !locked) { expanded = true },
                            shape = RoundedCornerShape(6.dp),
                            color = fieldColor(),
                            border = BorderStroke(1.dp, outlineColor()),
                        ) {
                            // Shows the stored rate as a plain number, even when that rate is not
                            // one of baudRateOptions.
                            Text(text = baudRate.value.toString(), modifier = Modifier.padding(12.dp))
                        }
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false },
                        ) {
                            // Picking a rate stores it and closes the menu in the same click. A
                            // dismiss only closes the menu and leaves the rate unchanged.
                            for (rate in baudRateOptions) {
                                DropdownMenuItem(
                                    text = { Text(rate.toString()) },
                                    onClick = {
                                        baudRate.value = rate
                                        expanded = false
                                    },
                                    enabled = !locked,
                                )
                            }
                        }
                    }
                    SectionLabel(stringResource(R.string.input_config_serial_data_bits))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The chips act as a single-choice group: a chip is selected when its
                        // value equals dataBits. onClick also checks locked, so a click cannot
                        // write even if a disabled chip received one.
                        for (bits in dataBitsOptions) {
                            val selected = bits == dataBits.value
                            FilterChip(
                                selected = selected,
                                onClick = { if (!locked) dataBits.value = bits },
                                label = { Text(bits.toString()) },
                                enabled = !locked,
                                colors = FilterChipDefaults.filterChipColors(
                                    containerColor = fieldColor(),
                                    labelColor = hintColor(),
                                    selectedContainerColor = accentColor().copy(alpha = 0.15f),
                                    selectedLabelColor = accentColor(),
                                ),
                                border = FilterChipDefaults.filterChipBorder(
                                    borderColor = outlineColor(),
                                    selectedBorderColor = accentColor(),
                                ),
                            )
                        }
                    }
                    SectionLabel(stringResource(R.string.input_config_serial_stop_bits))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Same single-choice pattern as data bits, writing to stopBits and guarded
                        // by the same lock check.
                        for (bits in stopBitsOptions) {
                            val selected = bits == stopBits.value
                            FilterChip(
                                selected = selected,
                                onClick = { if (!locked) stopBits.value = bits },
                                label = { Text(bits.toString()) },
                                enabled = !locked,
                                colors = FilterChipDefaults.filterChipColors(
                                    containerColor = fieldColor(),
                                    labelColor = hintColor(),
                                    selectedContainerColor = accentColor().copy(alpha = 0.15f),
                                    selectedLabelColor = accentColor(),
                                ),
                                border = FilterChipDefaults.filterChipBorder(
                                    borderColor = outlineColor(),
                                    selectedBorderColor = accentColor(),
                                ),
                            )
                        }
                    }
                    SectionLabel(stringResource(R.string.input_config_serial_parity))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each parity option is a pair of the stored integer and the string
                        // resource for its label. Only the integer is compared with and written to
                        // parity.
                        for ((value, labelRes) in parityOptions) {
                            val selected = value == parity.value
                            FilterChip(
                                selected = selected,
                                onClick = { if (!locked) parity.value = value },
                                label = { Text(stringResource(labelRes)) },
                                enabled = !locked,
                                colors = FilterChipDefaults.filterChipColors(
                                    containerColor = fieldColor(),
                                    labelColor = hintColor(),
                                    selectedContainerColor = accentColor().copy(alpha = 0.15f),
                                    selectedLabelColor = accentColor(),
                                ),
                                border = FilterChipDefaults.filterChipBorder(
                                    borderColor = outlineColor(),
                                    selectedBorderColor = accentColor(),
                                ),
                            )
                        }
                    }
                }
            }
            else -> {
                // Each cast restores the type the kind 1 constructor stored in that slot. config
                // is the snapshot passed at construction, and configState is where edited copies
                // are written.
                val section = holder as NetSectionType
                val config = callback as Jt808Config
                val configState = selection as MutableState<Jt808Config>
                // Only index 1 writes 2013; any other index writes 2019. Any stored
                // protocolVersion other than 2013 is shown as index 0.
                val versionOptions = items as List<String>
                val status = counter as State<ConnectionStatus>
                val authCode = context as State<String>
                val ackedCount = scope as State<Int>
                val model = target as GatewayViewModel
                val savedState = state as MutableState<Boolean>
                // For this kind, editable set to true means a test is running. The main button
                // then shows the stop icon and calls stopJt808Test.
                val locked = editable
                // The status detail shows AUTH= followed by the auth code once the code is
                // non-empty, and the acked count otherwise. For example, an empty authCode with
                // ackedCount 3 formats net_jt808_acked with 3.
                ConnectionStatusRow(
                    status.value,
                    section,
                    if (authCode.value.length > 0) {
                        "AUTH=" + authCode.value
                    } else {
                        stringResource(R.string.net_jt808_acked, ackedCount.value)
                    },
                )
                // Host and port share one row, with widths in a 2:1 ratio.
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Each field writes a copy of config with one property changed into
                    // configState. Copies start from the config captured at construction, so
                    // successive edits only build on each other once the caller recreates this
                    // object with the new config.
                    LabeledTextField(
                        stringResource(R.string.net_jt808_server),
                        config.host,
                        { configState.value = config.copy(host = it) },
                        Modifier.weight(2f),
                        placeholder = stringResource(R.string.net_host_placeholder),
                    )
                    // Input that is not a number keeps the previous port. Typing 80a or clearing
                    // the field leaves config.port unchanged, so the field still shows the old
                    // number.
                    LabeledTextField(
                        stringResource(R.string.net_port),
                        config.port.toString(),
                        { configState.value = config.copy(port = it.toIntOrNull() ?: config.port) },
                        Modifier.weight(1f),
                        keyboardType = KeyboardType.Number,
                    )
                }
                // The phone number is stored as a string, so leading zeros are kept. The number
                // keyboard is only an input hint.
                LabeledTextField(
                    stringResource(R.string.net_jt808_phone),
                    config.phoneNumber,
                    { configState.value = config.copy(phoneNumber = it) },
                    keyboardType = KeyboardType.Number,
                    placeholder = "01380000000000000000",
                )
                // Index 1 of the version selector stands for JT/T 808-2013.
                OptionSelector(
                    stringResource(R.string.net_jt808_version),
                    versionOptions,
                    if (config.protocolVersion == 2013) 1 else 0,
                    { index -> configState.value = config.copy(protocolVersion = if (index == 1) 2013 else 2019) },
                )
                // Toggles whether automatic registration is on in the copied config. Like the
                // other rows, it starts from the captured config.
                SwitchRow(
                    stringResource(R.string.net_jt808_auto_register),
                    config.autoRegister,
                    { configState.value = config.copy(autoRegister = it) },
                )
                SwitchRow(
                    stringResource(R.string.net_jt808_heartbeat),
                    config.heartbeatEnabled,
                    { configState.value = config.copy(heartbeatEnabled = it) },
                )
                // The interval field appears only while heartbeat is on. Turning heartbeat off
                // hides the field but keeps heartbeatSec in the config.
                if (config.heartbeatEnabled) {
                    LabeledTextField(
                        stringResource(R.string.net_jt808_heartbeat_sec),
                        config.heartbeatSec.toString(),
                        {
                            // Same fallback as the port: an empty or non-numeric entry keeps the
                            // old interval.
                            configState.value =
                                config.copy(heartbeatSec = it.toIntOrNull() ?: config.heartbeatSec)
                        },
                        keyboardType = KeyboardType.Number,
                    )
                }
                // The fourth argument adds a description line under the control-test switch.
                SwitchRow(
                    stringResource(R.string.net_test_control),
                    config.controlEnabled,
                    { configState.value = config.copy(controlEnabled = it) },
                    stringResource(R.string.net_test_control_desc),
                )
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Starting sends the config captured at construction to the model, not
                    // configState.value. Stopping needs no config.
                    Button(
                        onClick = { if (locked) model.stopJt808Test() else model.startJt808Test(config) },
                        modifier = Modifier.weight(1f),
                    ) {
                        Icon(if (locked) Icons.Filled.Stop else Icons.Filled.PlayArrow, contentDescription = null)
                    }
                    // Saving passes config to the model and sets savedState so the confirmation
                    // text below appears. Nothing in this class clears savedState again.
                    OutlinedButton(
                        onClick = {
                            model.saveJt808Config(config)
                            savedState.value = true
                        },
                        modifier = Modifier.weight(1f),
                    ) {
                        Icon(Icons.Filled.Save, contentDescription = null)
                    }
                }
                // The confirmation text stays on screen for as long as savedState remains true.
                if (savedState.value) {
                    Text(
                        text = stringResource(R.string.net_test_saved),
                        color = hintColor(),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }

    /**
     * Single entry point for every kind. Kinds 0 and 1 need a ColumnScope argument and kind 2
     * needs PaddingValues; a mismatched argument throws ClassCastException at the cast.
     */
    @Composable
    operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> renderContent(card = p1 as ColumnScope)
            1 -> renderContent(card = p1 as ColumnScope)
            else -> {
                val padding = p1 as PaddingValues
                val model = holder as GatewayViewModel
                // For kind 2, editable carries whether notification permission is already held. It
                // decides whether enabling the switch requests permission first.
                val hasPermission = editable
                val launcher = callback as ActivityResultLauncher<String>
                val permissionState = selection as MutableState<Boolean>
                val ttsEnabled = items as MutableState<Boolean>
                // voiceState and rateState stay loosely typed because their constructor parameters
                // are MutableState<*>. They are passed on to TtsSwitchContent without a narrower
                // cast.
                val voiceState = counter
                val appContext = context as Context
                val rateState = scope as State<*>
                val history = target as State<List<NotifyRecord>>
                // The outer padding is applied before verticalScroll, so it stays outside the
                // scrolling area. The 16 by 8 dp inner padding then scrolls with the content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The switch reflects the notifyEnabled slot. Turning it on without permission
                    // only launches the permission request and enables nothing. Turning it off, or
                    // on with permission held, calls setPhoneNotifyEnabled.
                    SwitchCard(
                        notifyIcon(),
                        R.string.sensor_notify_switch,
                        state.value as Boolean,
                        { enabled ->
                            if (enabled && !hasPermission) {
                                // POST_NOTIFICATIONS is the runtime notification permission on
                                // Android 13 and later. The result is delivered to the launcher's
                                // own callback, not to this click.
                                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                model.setPhoneNotifyEnabled(enabled)
                            }
                        },
                    ) {
                        // The card body receives the permission state and launcher, so it can ask
                        // for permission from inside the card as well.
                        NotifySwitchContent(permissionState, launcher, model, hasPermission)
                    }
                    // Toggling TTS calls the model only. ttsEnabled is read for the checked value
                    // but is not written here.
                    SwitchCard(
                        Icons.Filled.RecordVoiceOver,
                        R.string.sensor_tts_switch,
                        ttsEnabled.value,
                        { model.setTtsEnabled(it) },
                    ) {
                        TtsSwitchContent(ttsEnabled, voiceState, model, appContext, rateState)
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.sensor_notify_history),
                            modifier = Modifier.weight(1f),
                            color = titleColor(),
                            style = MaterialTheme.typography.titleSmall,
                        )
                        // The clear button is shown only while history has records. It clears by
                        // writing an empty list to phoneNotifyManager.historyState, not to the
                        // history state read here.
                        if (!history.value.isEmpty()) {
                            TextButton(onClick = { model.phoneNotifyManager.historyState.value = emptyList() }) {
                                Icon(Icons.Filled.Delete, contentDescription = null)
                            }
                        }
                    }
                    if (history.value.isEmpty()) {
                        Text(
                            text = stringResource(R.string.sensor_notify_history_empty),
                            color = hintColor(),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    } else {
                        // Records are drawn in list order with a plain loop. All of them are
                        // composed at once inside the scrolling column rather than in a lazy list.
                        for (record in history.value) {
                            NotifyHistoryItem(record)
                        }
                    }
                }
            }
        }
    }
}
