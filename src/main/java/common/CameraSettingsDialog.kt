package common

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.sensor.CameraController
import app.settings.ui.cameraSettingsSheet
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.CameraParams

/**
 * The camera output's settings (the camera sheet: lens, size, mode, quality, frame rate, chunk size).
 * Each pick goes to [onChange] at once; while [enabled] is false the quality and the rate are locked.
 */
@Composable
fun CameraSettingsDialog(camera: CameraController, params: CameraParams, enabled: Boolean, onChange: (CameraParams) -> Unit, onDismiss: () -> Unit) {
    val quality = remember(params.jpegQuality) { mutableFloatStateOf(params.jpegQuality.toFloat()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_confirm)) } },
        title = { Text(stringResource(R.string.sensor_camera_title)) },
        text = { Column { cameraSettingsSheet(camera, params, onChange, quality, enabled)(this) } },
    )
}
