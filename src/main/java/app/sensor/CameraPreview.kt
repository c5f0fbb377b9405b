package app.sensor

import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.viewinterop.AndroidView

/** The preview sizes offered, by label; CameraController.sizeIndex picks one (1280×720 by default). */
@JvmField
val SUPPORTED_RESOLUTIONS: List<v5.h_2<String, Size>> = listOf(
    v5.h_2("480P", Size(640, 480)),
    v5.h_2("720P", Size(1280, 720)),
    v5.h_2("1080P", Size(1920, 1080)),
)

/**
 * The camera's live picture. While it is shown the controller has its background thread and reads
 * frames (loading); the texture's surface opens the camera (PreviewSurfaceListener), and leaving
 * releases the camera, the thread and the decoder.
 */
@Composable
fun CameraPreview(camera: CameraController, modifier: Modifier) {
    DisposableEffect(camera) {
        val thread = HandlerThread("camera").also { it.start() }
        camera.backgroundThread = thread
        camera.backgroundHandler = Handler(thread.looper)
        camera.loading.value = true
        onDispose { camera.release() }
    }
    AndroidView(
        factory = { context ->
            TextureView(context).also {
                it.surfaceTextureListener = camera.sessionCallback
                camera.textureView = it
            }
        },
        // A tap focuses there (SizeChangedLambda hands the tap, as a fraction of the view, to focusAt).
        modifier = modifier.pointerInput(camera, SuspendingCollector(camera)),
    )
}

/** The newest frame the camera buffered, as a picture, or null before the first one. */
fun CameraController.latestPicture(): android.graphics.Bitmap? {
    val frame = synchronized(lock) { frameBuffer?.let { Triple(it, frameWidth, frameHeight) } } ?: return null
    return convertToBitmap(frame.second, frame.third, frame.first)
}
