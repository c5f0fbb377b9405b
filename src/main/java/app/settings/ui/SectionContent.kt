/*
 * Builds composable content lambdas for a settings screen: a gateway connection status item for a
 * lazy list, a row of top-bar icon actions, and an MQTT test-publish section for a column. Each
 * builder takes plain values and state holders and returns a lambda that the caller places in its
 * own list, top bar or column, so nothing is drawn until that lambda runs. The gateway item reads
 * connectionState while composing, so a change to it recomposes the banner and buttons. The MQTT
 * section writes edits back through configState and sends through the view model.
 */
package app.settings.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.CameraParams
import com.torsavo.zaltavel.data.model.MqttTestConfig
import com.torsavo.zaltavel.data.model.NfcConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import common.DropdownSelector
import common.HintText
import common.LabeledDropdown
import common.LabeledTextField
import common.OptionSelector
import common.ResolutionSelector
import app.ble.ConnectionState
import connection.ServerProfile
import engine.EngineStatus
import gateway.ConnectButtonLabel
import gateway.GatewayActions
import gateway.GatewayPalette
import gateway.GatewayStatusContent
import gateway.ToggleActionIcon
import gateway.TopBarContent
import mqtt.MqttCardContent
import mqtt.MqttTestOptions
import mqtt.MultilineInput
import nfc.NfcSettings
import app.sensor.CameraController
import sensors.NfcCardContent
import sensors.ScannerCardContent
import theme.AppColors
import kotlin.math.roundToInt

/**
 * Returns the content for one lazy-list item: a status banner above a single full-width action
 * button.
 */
internal fun gatewayStatusItem(
    profile: ServerProfile?,
    host: String,
    key: String,
    connectionState: State<ConnectionState>,
    controlsVisible: Boolean,
): @Composable LazyItemScope.() -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The banner is chosen by the ordinal of the current connection state: 1 shows the
        // connecting banner, 2 the connected one and 3 the error one. Any other ordinal, such as
        // 0, shows no banner, but the button below still renders.
        when (connectionState.value.ordinal) {
            1 -> Surface(
                shape = MaterialTheme.shapes.small,
                color = GatewayPalette.Connecting.copy(alpha = 0.1f),
                content = GatewayStatusContent.Connecting,
            )
            2 -> Surface(
                shape = MaterialTheme.shapes.small,
                color = AppColors.success().copy(alpha = 0.1f),
                content = GatewayStatusContent.Connected,
            )
            3 -> Surface(
                shape = MaterialTheme.shapes.small,
                color = AppColors.error().copy(alpha = 0.1f),
                content = GatewayStatusContent.Error,
            )
        }
        // Disconnect and Cancel appear only when controlsVisible is true. With controls hidden, a
        // connected or connecting state falls through to the connect button in the else branch.
        if (connectionState.value == ConnectionState.CONNECTED && controlsVisible) {
            Button(
                onClick = GatewayActions.Disconnect,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.error()),
                content = GatewayStatusContent.DisconnectLabel,
            )
        } else if (connectionState.value == ConnectionState.CONNECTING && controlsVisible) {
            Button(
                onClick = GatewayActions.Cancel,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.warning()),
                content = GatewayStatusContent.CancelLabel,
            )
        } else {
            // A known profile that is not valid disables the button and tints it as a warning
            val invalid = profile != null && !profile.isValid
            // A null profile counts as valid here, so the button stays enabled with the primary
            // color. The click connects with the host and key captured when this lambda was built.
            Button(
                onClick = { GatewayActions.connect(host, key) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !invalid,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (invalid) AppColors.warning() else MaterialTheme.colorScheme.primary,
                ),
            ) {
                ConnectButtonLabel(profile)
            }
        }
    }
}

/**
 * Icons appear in a fixed order: primary, secondary, toggle, then any extra actions. Each null
 * callback leaves its icon out, so passing all nulls gives an empty row. toggled only changes the
 * toggle icon's look and has no effect when onToggleAction is null.
 */
internal fun topBarActions(
    onPrimaryAction: (() -> Unit)?,
    onSecondaryAction: (() -> Unit)?,
    onToggleAction: (() -> Unit)?,
    toggled: Boolean,
    extraActions: (@Composable () -> Unit)?,
): @Composable RowScope.() -> Unit = {
    if (onPrimaryAction != null) {
        IconButton(onClick = onPrimaryAction, content = TopBarContent.PrimaryActionIcon)
    }
    if (onSecondaryAction != null) {
        IconButton(onClick = onSecondaryAction, content = TopBarContent.SecondaryActionIcon)
    }
    if (onToggleAction != null) {
        IconButton(onClick = onToggleAction) {
            ToggleActionIcon(active = toggled)
        }
    }
    extraActions?.invoke()
}

/**
 * Every edit callback copies the config passed to this builder, not configState.value. The caller
 * therefore has to rebuild the section with the updated config after each change so that
 * successive edits keep each other's fields.
 */
internal fun mqttTestSection(
    config: MqttTestConfig,
    qosOptions: List<String>,
    configState: MutableState<MqttTestConfig>,
    enabled: Boolean,
    viewModel: GatewayViewModel,
): @Composable ColumnScope.() -> Unit = {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        LabeledTextField(
            stringResource(R.string.net_mqtt_topic),
            config.topic,
            { configState.value = config.copy(topic = it) },
            Modifier.weight(1f),
            placeholder = stringResource(R.string.net_mqtt_topic),
        )
        // The selected index is clamped to 0..2, so a stored qos of 5 shows option 2 and a stored
        // qos of -1 shows option 0. The stored value changes only when the user picks an option.
        LabeledDropdown(
            stringResource(R.string.net_mqtt_qos),
            qosOptions,
            config.qos.coerceIn(0, 2),
            { configState.value = config.copy(qos = it) },
            Modifier.width(88.dp),
        )
    }
    MultilineInput(
        stringResource(R.string.net_mqtt_payload),
        config.payload,
        { configState.value = config.copy(payload = it) },
        maxHeight = 216.dp,
    )
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Send publishes the captured config as is, including an unclamped qos, and is disabled
        // only through enabled.
        Button(
            onClick = { viewModel.publishMqttTest(config) },
            modifier = Modifier.weight(1f).height(44.dp),
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.success()),
            content = MqttCardContent.SendLabel,
        )
        // The options control edits options through configState like the fields above. Its third
        // callback passes the captured config to applyMqttTestOptions, so it applies the config as
        // it stood when this section was built.
        MqttTestOptions(
            config.options,
            { configState.value = config.copy(options = it) },
            { viewModel.applyMqttTestOptions(config) },
        )
    }
}
