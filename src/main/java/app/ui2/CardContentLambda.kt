/*
 * Packs several unrelated Compose pieces into one three-argument function object, and the kind
 * number picks what it draws or returns. Each constructor stores the same five fields. data, extra
 * and handler are untyped and are cast back according to kind when invoke runs the body lambda.
 * Kind 0 yields a clickable Modifier and kind 3 emits a start/stop button label. Every other kind
 * calls renderContent with the first argument treated as a ColumnScope, which draws a scan row, a
 * connection settings form, a notification permission prompt or a sensor row. Callers must pass
 * payloads whose types match the chosen kind, because a mismatch only fails at the cast.
 */
package app.ui2

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ble.BleScanItem
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import input.inputFieldColors
import kotlin.jvm.internal.Lambda
import app.sensor.SensorCardState
import app.gateway2.GatewayUiState
import app.gateway2.LicenseState
import theme.accentColor
import theme.disabledTextColor
import theme.errorColor
import theme.onAccentColor
import theme.primaryTextColor
import theme.secondaryTextColor
import theme.successColor
import theme.thumbColor
import theme.titleColor
import theme.warningColor
import widgets.FieldLabel

/**
 * Implements both Lambda and Function3 so an instance can be passed where a three-argument
 * function is expected; every constructor passes arity 3 to super to match.
 */
@Suppress("UNCHECKED_CAST")
class CardContentLambda : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {

    /**
     * Selects the branch in body and renderContent: 0 is the modifier, 3 the button label, 1 the
     * scan row, 2 the settings form, 4 the permission prompt, and any other value the sensor row.
     */
    val kind: Int
    /**
     * Meaning depends on kind: click enabled state for 0, a gate on label colour for 3, a badge
     * toggle for 1, a lock for 2 where true makes the form read-only, the prompt gate for 4, and
     * the switch's checked value for the sensor row.
     */
    val enabled: Boolean
    /**
     * Untyped payload that each branch casts to the type its kind expects, so a wrong type throws
     * ClassCastException during composition rather than at construction.
     */
    val data: Any?
    val extra: Any?
    val handler: Any?

    constructor(kind: Int, data: Any?, extra: Any?, handler: Any?, enabled: Boolean) : super(3) {
        this.kind = kind
        this.enabled = enabled
        this.data = data
        this.extra = extra
        this.handler = handler
    }

    /**
     * Builds a scan-result row of kind 1: handler runs when the row is clicked, and extra is a
     * composable slot drawn before the trailing arrow.
     */
    constructor(handler: () -> Unit, data: BleScanItem, extra: @Composable () -> Unit, enabled: Boolean) : super(3) {
        this.kind = 1
        this.handler = handler
        this.data = data
        this.extra = extra
        this.enabled = enabled
    }

    /**
     * Builds a sensor row of kind 5, which falls into the else branch of renderContent; extra
     * receives the new switch value and handler runs the settings action.
     */
    constructor(data: SensorCardState, handler: () -> Unit, enabled: Boolean, extra: (Boolean) -> Unit) : super(3) {
        this.kind = 5
        this.data = data
        this.handler = handler
        this.enabled = enabled
        this.extra = extra
    }

    // Compiled with the composer and change flags as extra parameters, so it is called as a Function3
    private val body: @Composable (Any?) -> Any? = { arg ->
        when (kind) {
            // Returns a Modifier instead of emitting UI, and the remembered interaction source
            // keeps the same instance across recompositions of this call. data supplies the click
            // label and extra the accessibility role, and both may be null.
            0 -> Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = LocalIndication.current,
                enabled = enabled,
                onClickLabel = data as String?,
                role = extra as Role?,
                onClick = handler as () -> Unit
            )
            3 -> {
                // All three inputs are State objects read through value, so a change to any of
                // them recomposes the label.
                val gatewayState = data as State<GatewayUiState>
                val serviceStopped = extra as State<Boolean>
                val license = handler as State<LicenseState>
                // Checks run in priority order: running wins over a stopped service, which wins
                // over a ban. For example, running false, service stopped false and banned true
                // shows the banned label.
                val label = if (gatewayState.value.running) {
                    stringResource(R.string.home_btn_stop)
                } else if (serviceStopped.value) {
                    stringResource(R.string.home_btn_service_stopped)
                } else if (license.value.banned) {
                    stringResource(R.string.home_btn_banned)
                } else {
                    stringResource(R.string.home_btn_start)
                }
                // Colour follows a separate rule: while running it is white whatever enabled says.
                // Otherwise it is the on-accent colour only when enabled, not banned and the
                // service is not stopped, so the banned example above is drawn in the disabled
                // colour.
                val labelColor = if (gatewayState.value.running) {
                    Color.White
                } else if (enabled && !license.value.banned && !serviceStopped.value) {
                    onAccentColor()
                } else {
                    disabledTextColor()
                }
                Text(text = label, color = labelColor, style = MaterialTheme.typography.titleMedium)
                Unit
            }
            else -> {
                // Every kind other than 0 and 3 lands here, and the argument must then be a
                // ColumnScope or the cast throws.
                renderContent(arg as ColumnScope)
                Unit
            }
        }
    }

    @Composable
    fun renderContent(scope: ColumnScope) {
        when (kind) {
            1 -> {
                val data2 = this.data as BleScanItem
                val handler2 = this.handler as () -> Unit
                val extra2 = this.extra as @Composable () -> Unit
                // For this kind, enabled only decides whether the accent badge is drawn next to
                // the name.
                val layout = this.enabled
                Row(
                    modifier = Modifier.fillMaxWidth(1.0f).clickable(onClick = handler2).padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1.0f, true)) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                            // Falls back to the MAC when the name is empty or only whitespace, so
                            // the first line is never blank; the MAC is still repeated underneath
                            // in monospace.
                            var n = data2.name
                            if (data2.name.isBlank()) {
                                n = data2.mac
                            }
                            // Weight with fill false lets the name shrink and ellipsize, leaving
                            // room for the badges instead of pushing them out.
                            Text(
                                text = n,
                                modifier = Modifier.weight(1.0f, false),
                                color = primaryTextColor(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodyLarge
                            )
                            if (layout) {
                                Surface(shape = MaterialTheme.shapes.small, color = accentColor()) {
                                    Text(text = "")
                                }
                            }
                            if (data2.connectable) {
                                // Connectable devices get a second badge with its own tint,
                                // independent of the enabled badge.
                                Surface(shape = MaterialTheme.shapes.small, color = Color(0xFF2196F3).copy(alpha = 0.12f)) {
                                    Text(text = "")
                                }
                            }
                        }
                        Text(
                            text = data2.mac,
                            color = secondaryTextColor(),
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // Only negative readings are shown; a value of zero or above hides the signal
                    // text entirely.
                    if (data2.rssi < 0) {
                        Text(
                            text = "${data2.rssi}dBm",
                            color = if (data2.rssi >= -60) {
                                successColor()
                            } else if (data2.rssi >= -80) {
                                Color(0xFFFFC107)
                            } else {
                                errorColor()
                            },
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // The caller's slot sits between the signal text and the arrow, inside the
                    // clickable row.
                    extra2()
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp).padding(start = 4.dp),
                        tint = secondaryTextColor()
                    )
                }
            }
            2 -> {
                // Host and port are both held as text; the port is not parsed or checked here.
                val handler2 = this.data as MutableState<String>
                val extra2 = this.extra as MutableState<String>
                val handler3 = this.handler as MutableState<Boolean>
                val p = 16
                Column(modifier = Modifier.padding(p.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    FieldLabel(stringResource(R.string.input_config_telnet_params))

                    FieldLabel(stringResource(R.string.input_config_tcp_client_host))
                    // Editing is allowed only while enabled is false, so the flag acts as a lock
                    // for this form.
                    TextField(value = handler2.value,
                        onValueChange = { handler2.value = it },
                        enabled = !enabled,
                        modifier = Modifier.fillMaxWidth(1.0f),
                        placeholder = { Text(text = "") },
                        colors = inputFieldColors()
                    )

                    FieldLabel(stringResource(R.string.input_config_telnet_port))
                    TextField(value = extra2.value,
                        onValueChange = { extra2.value = it },
                        enabled = !enabled,
                        modifier = Modifier.fillMaxWidth(1.0f),
                        placeholder = { Text(text = "") },
                        colors = inputFieldColors()
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(1.0f),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.input_config_tcp_client_auto_reconnect),
                            color = primaryTextColor(),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // The switch still shows the stored value while locked, but toggles are
                        // ignored while enabled is true, matching the disabled text fields.
                        Switch(checked = handler3.value, onCheckedChange = { if (!enabled) handler3.value = it })
                    }
                }
            }
            4 -> {
                val data2 = this.data as MutableState<Boolean>
                // The warning row appears only when enabled is true and the permission state is
                // false; once the state becomes true, the row disappears.
                if (enabled && !data2.value) {
                    val launcher = this.extra as ManagedActivityResultLauncher<String, Boolean>
                    Row(
                        modifier = Modifier.fillMaxWidth(1.0f),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(modifier = Modifier.size(7.dp).clip(CircleShape).background(warningColor()))
                        Text(
                            text = stringResource(R.string.sensor_notify_no_perm),
                            modifier = Modifier.weight(1.0f, true),
                            color = warningColor(),
                            style = MaterialTheme.typography.labelSmall
                        )
                        // Requests the notification permission through the launcher; the result
                        // goes to the callback the launcher was created with and is not handled
                        // here.
                        TextButton(onClick = { launcher.launch(Manifest.permission.POST_NOTIFICATIONS) }) {
                            Text(text = "")
                        }
                    }
                }
                val extra2 = this.handler as GatewayViewModel
                // The view model's checkPermission can only be clicked while the permission state
                // is true, the opposite condition to the warning row above.
                TextButton(onClick = { extra2.checkPermission() }, enabled = data2.value) {
                    Text(text = "")
                }
            }
            else -> {
                val data2 = this.data as SensorCardState
                // handler runs the settings action and enabled is the switch's checked value;
                // unlike the scan row, this row has no click handler of its own.
                val handler2 = this.handler as () -> Unit
                val layout = this.enabled
                val extra2 = this.extra as (Boolean) -> Unit
                Row(
                    modifier = Modifier.fillMaxWidth(1.0f).padding(start = 16.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = data2.icon,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = successColor()
                    )
                    // Weight with fill true makes the title column take all leftover width,
                    // pushing the controls and arrow to the end.
                    Column(modifier = Modifier.weight(1.0f, true)) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = stringResource(data2.title),
                                color = titleColor(),
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                    }

                    // The settings button and the switch are each optional, set by flags on the
                    // sensor state, so a row can show either, both or neither before the arrow.
                    if (data2.showAction) {
                        IconButton(onClick = handler2) {
                            Icon(imageVector = Icons.Outlined.Settings, contentDescription = null)
                        }
                    }

                    if (data2.showSwitch) {
                        // checked comes from the enabled field, so the switch only moves when the
                        // caller rebuilds this object with the new value after extra is called.
                        Switch(
                            checked = layout,
                            onCheckedChange = extra2,
                            enabled = true,
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = thumbColor(),
                                checkedTrackColor = accentColor()
                            )
                        )
                    }

                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = secondaryTextColor()
                    )
                }
            }
        }
    }

    /**
     * Forwards all three arguments unchanged to body. p1 is the value body reads as arg, which is
     * the ColumnScope for the render kinds.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return (body as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
    }

}
