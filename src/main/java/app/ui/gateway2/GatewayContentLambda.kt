/*
 * Renders two Compose settings panels for a gateway screen: one picks a serial port and its line
 * parameters, the other shows a camera preview with its controls. The class stores no data of its
 * own; every value it shows or edits is a MutableState passed in by the caller, so each tap writes
 * straight into shared state and Compose recomposes whatever reads it. A port refresh runs as a
 * suspend callback on the supplied scope, while the isRefreshing flag, which is set elsewhere,
 * locks the button and shows a spinner. The camera panel shows the live preview only when the
 * permission flag is set and sends parameter changes to the view model through a dialog.
 */
package app.ui.gateway2

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sensor.CameraController as CameraSession
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.CameraParams
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import app.sensor.CameraPreview
import common.CameraSettingsDialog
import common.SectionTitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.serial.SerialDevice
import theme.accentColor
import theme.cardBackgroundColor
import theme.itemBackgroundColor
import theme.outlineColor
import theme.secondaryTextColor

/**
 * The states are shared with the caller, so any write here is seen by every other holder of the
 * same MutableState; the caller sets their initial values and keeps them alive.
 */
class GatewayContentLambda (
    private val selectedPort: MutableState<String>,
    private val scope: CoroutineScope,
    private val onRefresh: suspend () -> Unit,
    private val isRefreshing: MutableState<Boolean>,
    private val devicesState: MutableState<List<SerialDevice>>,
    private val baudRateState: MutableState<Int>,
    private val dataBitsState: MutableState<Int>,
    private val stopBitsState: MutableState<Int>,
    private val parityState: MutableState<Int>
) {
    /**
     * Opts in to ExperimentalMaterial3Api for Material 3 components in this panel that carry that
     * marker.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun drawSerialSettings() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // 串口参数
            SectionTitle(stringResource(R.string.input_config_serial_params))
            Text(
                stringResource(R.string.output_edit_serial_desc),
                color = secondaryTextColor(),
                style = MaterialTheme.typography.bodySmall
            )

            // 串口设备选择
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                SectionTitle(stringResource(R.string.input_config_serial_device))
                // The suspend refresh is launched on the given scope rather than run during
                // composition. This method never sets isRefreshing itself, so the
                // disable-while-busy behaviour only works if onRefresh or its caller toggles that
                // flag.
                Button(
                    onClick = { scope.launch { onRefresh() } },
                    enabled = !isRefreshing.value
                ) {
                    if (isRefreshing.value) {
                        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                    } else {
                        Icon(Icons.Default.Refresh, contentDescription = null)
                    }
                }
            }
            // With no devices found only a hint is shown, but the text field below still lets a
            // path be typed by hand.
            if (devicesState.value.isEmpty()) {
                Text(
                    stringResource(R.string.input_config_serial_no_device),
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = secondaryTextColor(),
                    style = MaterialTheme.typography.bodySmall
                )
            } else {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // A device is highlighted by path equality, so a selectedPort value that
                    // matches no listed device highlights nothing, and two devices with the same
                    // path would both be highlighted.
                    devicesState.value.forEach { device ->
                        val selected = device.path == selectedPort.value
                        // Tapping a row writes its path into selectedPort, which also changes the
                        // text field below, since both read the same state.
                        Surface(
                            modifier = Modifier.fillMaxWidth().clickable { selectedPort.value = device.path },
                            shape = RoundedCornerShape(6.dp),
                            color = if (selected) accentColor().copy(alpha = 0.1f) else itemBackgroundColor(),
                            border = BorderStroke(1.dp, if (selected) accentColor() else outlineColor())
                        ) {
                            Text(device.path, modifier = Modifier.padding(12.dp))
                        }
                    }
                }
            }
            // Bound to the same state as the device rows. Typed text is not checked against the
            // device list, and the placeholder only appears while the value is empty.
            OutlinedTextField(
                value = selectedPort.value,
                onValueChange = { selectedPort.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("/dev/ttyS0") },
                colors = buildFieldColors()
            )

            // 波特率
            SectionTitle(stringResource(R.string.input_config_serial_baud_rate))
            // The menu's open flag is remembered locally, so it survives recomposition but is not
            // shared with the caller.
            val expanded = remember { mutableStateOf(false) }
            // The Box gives the DropdownMenu an anchor, so the menu opens at the surface that
            // shows the current rate.
            Box(modifier = Modifier.fillMaxWidth()) {
                Surface(
                    modifier = Modifier.fillMaxWidth().clickable { expanded.value = true },
                    shape = RoundedCornerShape(6.dp),
                    color = cardBackgroundColor(),
                    border = BorderStroke(1.dp, outlineColor())
                ) {
                    // Shows the stored rate as it stands, so a value set elsewhere that is not in
                    // baudRates still appears, just with no matching menu item.
                    Text("${baudRateState.value}", modifier = Modifier.padding(12.dp))
                }
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false }
                ) {
                    // Each item stores its rate and then closes the menu. Without the second step
                    // the menu would stay open after a choice.
                    baudRates.forEach { rate ->
                        DropdownMenuItem(
                            text = { Text("$rate") },
                            onClick = {
                                baudRateState.value = rate
                                expanded.value = false
                            }
                        )
                    }
                }
            }

            // 数据位
            SectionTitle(stringResource(R.string.input_config_serial_data_bits))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each chip is marked selected by plain equality with dataBitsState, and a tap
                // overwrites it. If the state holds a value not among the options, no chip is
                // selected.
                dataBitsOptions.forEach { bits ->
                    val selected = bits == dataBitsState.value
                    FilterChip(
                        selected = selected,
                        onClick = { dataBitsState.value = bits },
                        label = { Text("$bits") },
                        colors = FilterChipDefaults.filterChipColors(
                            containerColor = cardBackgroundColor(),
                            labelColor = secondaryTextColor(),
                            selectedContainerColor = accentColor().copy(alpha = 0.15f),
                            selectedLabelColor = accentColor()
                        ),
                        border = FilterChipDefaults.filterChipBorder(
                            borderColor = outlineColor(),
                            selectedBorderColor = accentColor()
                        )
                    )
                }
            }

            // 停止位
            SectionTitle(stringResource(R.string.input_config_serial_stop_bits))
            // Same single-choice chip pattern as the data bits, writing into stopBitsState.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                stopBitsOptions.forEach { bits ->
                    val selected = bits == stopBitsState.value
                    FilterChip(
                        selected = selected,
                        onClick = { stopBitsState.value = bits },
                        label = { Text("$bits") },
                        colors = FilterChipDefaults.filterChipColors(
                            containerColor = cardBackgroundColor(),
                            labelColor = secondaryTextColor(),
                            selectedContainerColor = accentColor().copy(alpha = 0.15f),
                            selectedLabelColor = accentColor()
                        ),
                        border = FilterChipDefaults.filterChipBorder(
                            borderColor = outlineColor(),
                            selectedBorderColor = accentColor()
                        )
                    )
                }
            }

            // 校验位
            SectionTitle(stringResource(R.string.input_config_serial_parity))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each entry is destructured into a parity value and a string resource id. The
                // state keeps only the value, and the label is resolved at draw time.
                parityOptions.forEach { (parity, labelRes) ->
                    val selected = parity == parityState.value
                    FilterChip(
                        selected = selected,
                        onClick = { parityState.value = parity },
                        label = { Text(stringResource(labelRes)) },
                        colors = FilterChipDefaults.filterChipColors(
                            containerColor = cardBackgroundColor(),
                            labelColor = secondaryTextColor(),
                            selectedContainerColor = accentColor().copy(alpha = 0.15f),
                            selectedLabelColor = accentColor()
                        ),
                        border = FilterChipDefaults.filterChipBorder(
                            borderColor = outlineColor(),
                            selectedBorderColor = accentColor()
                        )
                    )
                }
            }
        }
    }

    /**
     * The outer padding from the parent is applied before the inner margins. captureState and
     * forwardState have star-projected types and are only passed on to CameraControls here.
     */
    @Composable
    fun drawCameraSettings(
        padding: PaddingValues,
        camera: CameraSession,
        showSettings: MutableState<Boolean>,
        cameraEnabled: MutableState<Boolean>,
        hasPermission: MutableState<Boolean>,
        permissionLauncher: ActivityResultLauncher<String>,
        cameraParams: MutableState<CameraParams>,
        captureState: MutableState<*>,
        forwardState: MutableState<*>,
        model: GatewayViewModel
    ) {
        // 摄像头设置
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // When the camera is disabled, a tinted banner holding only an info icon is shown
            // above the preview area; it does not stop the preview below from drawing.
            if (!cameraEnabled.value) {
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = accentColor().copy(alpha = 0.12f)
                ) {
                    Icon(Icons.Default.Info, contentDescription = null, modifier = Modifier.padding(12.dp))
                }
            }
            if (hasPermission.value) {
                // weight(1f) lets the preview take whatever height the column has left after the
                // banner and the controls card.
                CameraPreview(camera, Modifier.fillMaxWidth().weight(1f))
            } else {
                // 没有相机权限时显示说明文字和授权按钮
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f).clip(RoundedCornerShape(8.dp))
                        .background(Color.Black, RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            stringResource(R.string.sensor_camera_no_perm),
                            color = secondaryTextColor(),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // Starts the system request for the CAMERA permission. hasPermission is
                        // not changed here; that depends on the result callback registered with
                        // the launcher.
                        Button(onClick = { permissionLauncher.launch(Manifest.permission.CAMERA) }) {
                            Icon(Icons.Default.Lock, contentDescription = null)
                        }
                    }
                }
            }
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = cardBackgroundColor())
            ) {
                // The controls card gets the same state objects, so changes it makes show up in
                // the banner and preview above.
                CameraControls(camera, cameraEnabled, hasPermission, cameraParams, captureState, forwardState, model)
            }
        }
        // The dialog sits outside the Column, so it takes no place in the column layout and shows
        // only while showSettings is true. Its enabled flag needs both states; for example, camera
        // enabled but no permission passes false. Applied parameters go to
        // model.applyCameraParams, and dismissing clears showSettings.
        if (showSettings.value) {
            CameraSettingsDialog(
                camera,
                cameraParams.value,
                cameraEnabled.value && hasPermission.value,
                model::applyCameraParams,
                { showSettings.value = false }
            )
        }
    }
}
