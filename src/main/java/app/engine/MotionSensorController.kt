package app.engine

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.data.MotionSample
import com.torsavo.zaltavel.data.model.MotionParams
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The motion sensors (accelerometer, gyroscope, magnetometer) as one device. Its [SensorListener]
 * keeps each sensor's last values, publishes a sample (g, °/s, µT) once per interval and, when the
 * protocol output is on, sends it through [callback] as a 'c' frame.
 */
class MotionSensorController(context: Context) {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    @JvmField val lock = Any()
    @JvmField val accelerometer: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    @JvmField val gyroscope: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    @JvmField val magnetometer: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    @JvmField val paramsFlow = MutableStateFlow(MotionParams())
    @JvmField val enabledState = MutableStateFlow(false)

    /** Set while the motion page is open. */
    @JvmField @Volatile var active = false

    @JvmField @Volatile var callback: ((ByteArray) -> Unit)? = null

    @JvmField @Volatile var accelValues: FloatArray? = null
    @JvmField @Volatile var gyroValues: FloatArray? = null
    @JvmField @Volatile var magnetValues: FloatArray? = null
    @JvmField val lastEventTime = AtomicLong()
    @JvmField val snapshotFlow = MutableStateFlow(MotionSample(0L, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f))

    private val listener = SensorListener(this, 1)

    /** The rate the sensors are registered with, null while they are not. */
    private var registeredRate: Long? = null

    fun setParams(params: MotionParams) {
        synchronized(lock) {
            paramsFlow.value = params
            refresh()
        }
    }

    /**
     * Registers the phone's motion sensors at the set rate while the controller is enabled and
     * either its page is open or the protocol output is on; unregisters them otherwise.
     */
    fun refresh() {
        val manager = sensorManager ?: return
        val params = paramsFlow.value
        val rate = if (enabledState.value && (active || params.protocolEnabled)) maxOf(params.rateMs, 1L) else null
        if (rate == registeredRate) return
        if (registeredRate != null) manager.unregisterListener(listener)
        registeredRate = null
        if (rate == null) return
        for (sensor in listOfNotNull(accelerometer, gyroscope, magnetometer)) {
            if (manager.registerListener(listener, sensor, (rate * 1000).toInt())) registeredRate = rate
        }
    }

    companion object : SensorJsonFormatter()
}
