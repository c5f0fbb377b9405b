/*
 * Divides the two parts of a packed position by the two halves of a layout's packed size and hands
 * the results to CameraController.focusAt; both branches compute the same thing.
 */
package app.sensor

import kotlin.jvm.internal.Lambda

class SizeChangedLambda(
    val applySizeChangeToLayout: CameraController,
    val refreshLayoutWithSizeChange: j1.e0_2,
    val updateControllerToSize: Int
) : Lambda<Unit>(1), Function1<y0.c_2, Unit> {
    override fun invoke(`$refreshLayoutWithSizeChange`: y0.c_2) {
        when (this.updateControllerToSize) {
            0 -> this.applySizeChange(`$refreshLayoutWithSizeChange`.a)
            else -> this.syncControllerWithSize(`$refreshLayoutWithSizeChange`.a)
        }
    }

    // Scales the position by the packed width (high bits) and height (low bits)
    fun applySizeChange(sensor: Long) {
        val x = y0.c_2.d(sensor)
        // The cast throws for any other coordinate class; z shifted right 32 gives its high half
        // and the 0xffffffffL mask its low half, so for z = (1080 shl 32) or 1920 the divisors are
        // 1080 and 1920.
        val coordinator = this.refreshLayoutWithSizeChange as j1.t0_2
        this.applySizeChangeToLayout.focusAt(
            x / (coordinator.z shr 32).toInt(),
            y0.c_2.e(sensor) / (0xffffffffL and coordinator.z).toInt()
        )
    }

    fun syncControllerWithSize(sensor: Long) {
        val x = y0.c_2.d(sensor)
        val coordinator = this.refreshLayoutWithSizeChange as j1.t0_2
        this.applySizeChangeToLayout.focusAt(
            x / (coordinator.z shr 32).toInt(),
            y0.c_2.e(sensor) / (0xffffffffL and coordinator.z).toInt()
        )
    }
}
