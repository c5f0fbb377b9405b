package app.sensor

import android.media.Image
import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A camera frame (YUV_420_888) becomes the NV21 bytes the decoder and the pictures read. */
@RunWith(RobolectricTestRunner::class)
class CameraFrameTest {
    private class Plane(val bytes: ByteArray, val row: Int, val pixel: Int) : Image.Plane() {
        override fun getRowStride() = row
        override fun getPixelStride() = pixel
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }

    private class Frame(val w: Int, val h: Int, val layers: Array<Image.Plane>) : Image() {
        override fun getFormat() = 35
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes() = layers
        override fun close() {}
    }

    @Test
    fun paddedRowsAreDroppedAndInterleavedChromaIsReadThroughItsStrides() {
        // 4x2: luminance rows padded to 6 bytes; U and V share one semi-planar buffer (pixel stride 2).
        val y = byteArrayOf(1, 2, 3, 4, 0, 0, 5, 6, 7, 8, 0, 0)
        val uv = byteArrayOf(10, 20, 11, 21)
        val frame = Frame(4, 2, arrayOf(Plane(y, 6, 1), Plane(uv, 4, 2), Plane(uv.copyOfRange(1, 4), 4, 2)))

        val nv21 = CameraController.imageToNv21(frame)

        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 20, 10, 21, 11), nv21)
    }
}
