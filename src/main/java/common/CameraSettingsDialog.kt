package common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sensor.CameraController
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.CameraParams

/**
 * The camera output's settings: single shots or a stream, and the stream's frame rate. Each pick
 * goes to [onChange] at once; while [enabled] is false the choices are locked.
 */
@Composable
fun CameraSettingsDialog(camera: CameraController, params: CameraParams, enabled: Boolean, onChange: (CameraParams) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_confirm)) } },
        title = { Text(stringResource(R.string.sensor_camera_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                FieldLabel(stringResource(R.string.sensor_camera_mode))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for ((stream, label) in listOf(false to R.string.sensor_camera_mode_single, true to R.string.sensor_camera_mode_stream)) {
                        FilterChip(selected = params.streamMode == stream, enabled = enabled,
                            onClick = { onChange(CameraParams(params.jpegQuality, params.fps, params.chunkSize, stream)) },
                            label = { Text(stringResource(label)) })
                    }
                }
                FieldLabel(stringResource(R.string.sensor_camera_fps))
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    for (fps in listOf(1, 2, 5, 10, 15)) {
                        FilterChip(selected = params.fps == fps, enabled = enabled,
                            onClick = { onChange(CameraParams(params.jpegQuality, fps, params.chunkSize, params.streamMode)) },
                            label = { Text(fps.toString()) })
                    }
                }
                InfoRow(stringResource(R.string.sensor_camera_quality), params.jpegQuality.toString())
                InfoRow(stringResource(R.string.sensor_camera_chunk), params.chunkSize.toString())
            }
        },
    )
}
