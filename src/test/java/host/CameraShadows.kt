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
 * Plain stand-in (not the app's code; Robolectric's shadows are the host): the camera's hardware, for the
 * start (AppStart's -Ddevices=camera) and the tests. Robolectric's camera shadows open a device and a
 * session but make no pictures, and its image reader gives frames without pixels. Here a back camera is
 * added, the preview's texture is made available (as the display would), and each frame the camera writes
 * to the reader carries the luminance of [scene] (grey where none is set).
 */
internal object CameraShadows {
    @Volatile var scene: ByteArray? = null

    fun addBackCamera(grant: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        if (grant) shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        Shadow.extract<ShadowCameraCharacteristics>(characteristics).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, android.graphics.Rect(0, 0, 4000, 3000))
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", characteristics)
    }

    /** Gives a shown preview that has no texture yet its texture, as the display does; the preview's controller. */
    fun display(screen: AppStart.Screen): CameraController? {
        val view = AppStart.Screen.shown(screen.root(), ArrayList()).filterIsInstance<TextureView>().singleOrNull() ?: return null
        val listener = view.surfaceTextureListener as? PreviewSurfaceListener ?: return null
        if (view.surfaceTexture == null) {
            val texture = SurfaceTexture(0)
            view.setSurfaceTexture(texture)
            listener.onSurfaceTextureAvailable(texture, 640, 480)
        }
        return listener.controller
    }

    /** The start's camera: the preview shown, a picture each 200 ms while the camera's session runs, of a QR code "ZV camera". */
    fun standIn(screen: AppStart.Screen): (Long) -> Unit {
        addBackCamera(grant = false)
        var passed = 0L
        return { ms ->
            passed += ms
            val controller = display(screen)
            val reader = controller?.imageReader
            if (passed >= 200 && reader != null && controller.busy.value == true) {
                passed = 0
                if (scene?.size != reader.width * reader.height) scene = qrCode("ZV camera", reader.width, reader.height)
                shoot(controller)
            }
        }
    }

    /** The luminance of a [width] x [height] picture with a QR code of [text] in its middle. */
    fun qrCode(text: String, width: Int, height: Int): ByteArray {
        val code = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 400, 400)
        return ByteArray(width * height) { i ->
            val x = i % width - (width - 400) / 2
            val y = i / width - (height - 400) / 2
            if (x in 0 until 400 && y in 0 until 400 && code.get(x, y)) 0 else 0xFF.toByte()
        }
    }

    /** Gives the page's preview its texture and waits until the camera's session runs; the page's controller. */
    fun startPreview(screen: AppStart.Screen): CameraController {
        val controller = display(screen)!!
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
