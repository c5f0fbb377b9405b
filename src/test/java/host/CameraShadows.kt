package host

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.view.TextureView
import app.sensor.CameraController
import app.sensor.PreviewSurfaceListener
import java.nio.ByteBuffer
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader

/**
 * The camera's hardware for the tests: Robolectric's camera shadows open a device and a session but
 * make no pictures, and its image reader gives frames without pixels. Here a back camera is added,
 * the preview's texture is made available (as the display would), and each frame the camera writes
 * to the reader carries the luminance of [scene] (grey where none is set).
 */
internal object CameraShadows {
    @Volatile var scene: ByteArray? = null

    fun addBackCamera() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", characteristics)
    }

    /** Gives the page's preview its texture and waits until the camera's session runs; the page's controller. */
    fun startPreview(screen: AppStart.Screen): CameraController {
        val view = AppStart.Screen.shown(screen.root(), ArrayList()).filterIsInstance<TextureView>().single()
        val texture = SurfaceTexture(0)
        view.setSurfaceTexture(texture)
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, 640, 480)
        val controller = (view.surfaceTextureListener as PreviewSurfaceListener).controller
        for (i in 0 until 100) {
            if (controller.busy.value == true && controller.imageReader != null) break
            Thread.sleep(20)
            screen.settle()
        }
        assertTrue("the camera's session runs", controller.busy.value == true)
        return controller
    }

    /** The camera writes one frame to its reader. */
    fun shoot(controller: CameraController) {
        val surface = controller.imageReader!!.surface
        surface.unlockCanvasAndPost(surface.lockCanvas(null))
    }
}

/** A frame of the camera's reader: its YUV planes, the luminance from [CameraShadows.scene]. */
@Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
class ShadowCameraFrame : ShadowImageReader.ShadowSurfaceImage() {
    @Implementation
    protected fun getPlanes(): Array<Image.Plane> {
        val width = getWidth()
        val height = getHeight()
        val luminance = CameraShadows.scene ?: ByteArray(width * height) { 0x80.toByte() }
        val chroma = ByteArray(width / 2 * (height / 2)) { 0x80.toByte() }
        return arrayOf(plane(luminance, width), plane(chroma, width / 2), plane(chroma, width / 2))
    }

    private fun plane(bytes: ByteArray, rowStride: Int) = object : Image.Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }
}
