package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.CameraParams
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.data.model.quality
import com.torsavo.zaltavel.data.model.streaming
import common.DropdownSelector
import common.OptionSelector
import common.ResolutionSelector
import app.sensor.CameraController
import theme.AppColors
import kotlin.math.roundToInt

// The camera sheet (moved here from SectionContent.kt, whose other sections still lack pieces).

/** A front camera was seen (CameraController.hasFrontCamera), so the lens is a choice. */
@Suppress("UNCHECKED_CAST")
internal val CameraController.lensSwitchAvailable: State<Boolean> get() = hasFrontCamera as State<Boolean>

/** The lens that openCamera uses: 0 front, 1 back. */
internal fun CameraController.lensFacing(): Int = getFacing()

/** Picks the lens and opens the camera again with it while the preview is shown. */
internal fun CameraController.selectLens(lens: Int) {
    facing.value = lens
    reopen()
}

/** The preview's size as the camera gives it, e.g. "1280×720". */
internal fun CameraController.previewInfo(): String = "${previewWidth.value}×${previewHeight.value}"

/** Closes the camera and opens it again (a new lens or size), when its preview is on screen. */
fun CameraController.reopen() {
    if (textureView == null) return
    closeCamera()
    openCamera()
}

internal fun cameraSettingsSheet(
    controller: CameraController,
    params: CameraParams,
    onParamsChange: (CameraParams) -> Unit,
    quality: MutableFloatState,
    enabled: Boolean,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text(
            stringResource(R.string.common_settings),
            color = AppColors.textPrimary(),
            style = MaterialTheme.typography.titleMedium,
        )
        if (controller.lensSwitchAvailable.value) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.sensor_camera_lens),
                    color = AppColors.textSecondary(),
                    style = MaterialTheme.typography.bodySmall,
                )
                // Values 1 for back and 0 for front are what selectLens receives, and lensFacing()
                // is matched against them to mark the current choice.
                OptionSelector(
                    listOf(
                        1 to stringResource(R.string.sensor_camera_lens_back),
                        0 to stringResource(R.string.sensor_camera_lens_front),
                    ),
                    controller.lensFacing(),
                    { controller.selectLens(it) },
                    Modifier.weight(1f),
                    equalWidth = true,
                )
            }
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.sensor_camera_resolution),
                color = AppColors.textSecondary(),
                style = MaterialTheme.typography.bodySmall,
            )
            ResolutionSelector(controller, Modifier.weight(1f))
        }
        Text(
            stringResource(R.string.sensor_camera_preview, controller.previewInfo()),
            color = AppColors.textSecondary(),
            style = MaterialTheme.typography.labelSmall,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.sensor_camera_mode),
                color = AppColors.textSecondary(),
                style = MaterialTheme.typography.bodySmall,
            )
            // Switching to stream mode also reveals the frame-rate row further down.
            OptionSelector(
                listOf(
                    false to stringResource(R.string.sensor_camera_mode_single),
                    true to stringResource(R.string.sensor_camera_mode_stream),
                ),
                params.streaming,
                { onParamsChange(params.copy(streaming = it)) },
                Modifier.weight(1f),
                equalWidth = true,
            )
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.sensor_camera_quality),
                color = AppColors.textSecondary(),
                style = MaterialTheme.typography.bodySmall,
            )
            // Dragging updates only the local quality state. params changes once, on release, with
            // the value rounded and kept inside 1..100, e.g. 42.6 is committed as 43.
            Slider(
                value = quality.floatValue,
                onValueChange = { quality.floatValue = it },
                modifier = Modifier.weight(1f),
                enabled = enabled,
                valueRange = 1f..100f,
                onValueChangeFinished = {
                    onParamsChange(params.copy(quality = quality.floatValue.roundToInt()))
                },
            )
            // Shows the live rounded value during a drag, before it reaches params. The fixed
            // width and monospace font keep the slider from shifting as digits change.
            Text(
                quality.floatValue.roundToInt().toString(),
                Modifier.width(36.dp),
                color = AppColors.textPrimary(),
                fontFamily = FontFamily.Monospace,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Frame rate only applies to stream mode
        if (params.streaming) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.sensor_camera_fps),
                    color = AppColors.textSecondary(),
                    style = MaterialTheme.typography.bodySmall,
                )
                // Only 1, 2, 5, 10 and 15 fps can be chosen here. Each label is built from the
                // number, e.g. 5 becomes "5 fps".
                DropdownSelector(
                    listOf(1, 2, 5, 10, 15).map { it to "$it fps" },
                    params.fps,
                    { onParamsChange(params.copy(fps = it)) },
                    Modifier.weight(1f),
                    enabled,
                )
            }
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.sensor_camera_chunk),
                color = AppColors.textSecondary(),
                style = MaterialTheme.typography.bodySmall,
            )
            // Chunk size is limited to 512 or 1024 bytes.
            OptionSelector(
                listOf(512 to "512 B", 1024 to "1024 B"),
                params.chunkSize,
                { onParamsChange(params.copy(chunkSize = it)) },
                Modifier.weight(1f),
                equalWidth = true,
            )
        }
    }
}
