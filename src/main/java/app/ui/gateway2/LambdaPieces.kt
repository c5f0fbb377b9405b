package app.ui.gateway2

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.sensor.CameraController
import com.torsavo.zaltavel.data.model.CameraParams
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

// Pieces the merged lambdas of this package call for other pages: the bodies of the notify page's
// two switch cards (ScreenContentLambda kind 2) and the camera page's controls (GatewayContentLambda).

/** Without the notification permission, the request for it (asked once more on each tap); with it, a test notification. */
@Composable
fun NotifySwitchContent(permissionState: MutableState<Boolean>, launcher: ActivityResultLauncher<String>, model: GatewayViewModel, hasPermission: Boolean) {
    if (!hasPermission) {
        Text(stringResource(R.string.sensor_notify_no_perm), color = AboutColors.textSecondary())
        TextButton(onClick = {
            permissionState.value = true
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }) { Text(stringResource(R.string.ble_perm_grant)) }
    } else {
        val notifier = model.phoneNotifyManager
        // Each test notification gets its own id.
        TextButton(onClick = { notifier.showNotification("测试通知", notifier.nextId.getAndIncrement(), "这是一条来自示例应用的测试通知", 1) }) {
            Text(stringResource(R.string.sensor_notify_test))
        }
    }
}

/** The speech engine's state ([voiceState]), and while speech is on a test phrase and stop. */
@Composable
fun TtsSwitchContent(ttsEnabled: MutableState<Boolean>, voiceState: State<*>, model: GatewayViewModel, context: Context, rateState: State<*>) {
    voiceState.value?.let { Text(it.toString(), color = AboutColors.textSecondary()) }
    if (ttsEnabled.value) {
        val tts = model.ttsManager
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { tts.speak("语音播报测试，示例应用") }) { Text(stringResource(R.string.sensor_tts_test)) }
            TextButton(onClick = {
                synchronized(tts.queueLock) { tts.queue.clear() }
                tts.textToSpeech?.stop()
            }) { Text(stringResource(R.string.sensor_tts_stop)) }
        }
    }
}

/**
 * The camera page's controls: the camera output's switch (which keeps the setting), and the mode
 * the output sends in. The capture and forward states are the page's own and are not shown here.
 */
@Composable
fun CameraControls(
    camera: CameraController, cameraEnabled: MutableState<Boolean>, hasPermission: MutableState<Boolean>,
    cameraParams: MutableState<CameraParams>, captureState: MutableState<*>, forwardState: MutableState<*>, model: GatewayViewModel,
) {
    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.sensor_camera_title), color = AboutColors.textPrimary(), modifier = Modifier.weight(1f))
        Switch(checked = cameraEnabled.value, onCheckedChange = {
            cameraEnabled.value = it
            model.setCameraEnabled(it)
        }, enabled = hasPermission.value)
    }
    Text(
        stringResource(R.string.sensor_camera_mode) + ": " +
            stringResource(if (cameraParams.value.streamMode) R.string.sensor_camera_mode_stream else R.string.sensor_camera_mode_single),
        color = AboutColors.textSecondary(), modifier = Modifier.padding(horizontal = 12.dp),
    )
}
