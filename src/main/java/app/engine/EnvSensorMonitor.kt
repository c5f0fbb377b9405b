package app.engine

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.data.EnvSample
import com.torsavo.zaltavel.data.model.EnvSensorsParams
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The environment sensors (temperature, humidity, pressure, proximity, light, rotation vector) as
 * one device. Its [SensorListener] (kind 0) caches each slot's value, publishes a sample per
 * slot's interval and sends the readings whose protocol output is on through [callback] as 'c'
 * frames.
 */
class EnvSensorMonitor(context: Context) {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    @JvmField val lock = Any()

    /** The phone's sensor for each slot, null where it has none. */
    @JvmField val sensors: Array<Sensor?> = Array(SENSOR_TYPES.size) { sensorManager?.getDefaultSensor(SENSOR_TYPES[it]) }

    @JvmField val paramsState = MutableStateFlow(EnvSensorsParams())
    @JvmField val enabledState = MutableStateFlow(false)

    /** Set while the sensors' page is open. */
    @JvmField @Volatile var active = false

    @JvmField @Volatile var callback: ((ByteArray) -> Unit)? = null

    /** The last value of each slot but the rotation vector, null until its sensor reports. */
    @JvmField val cachedValues = arrayOfNulls<Float>(SENSOR_TYPES.size)

    /** Azimuth, pitch and roll from the rotation vector. */
    @JvmField val vector = FloatArray(3)
    @JvmField val timestamps = Array(SENSOR_TYPES.size) { AtomicLong() }
    @JvmField val readingsState = MutableStateFlow(EnvSample(0L, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f))

    private val listener = SensorListener(this, 0)

    /** The rate each slot is registered with, null while it is not. */
    private val registeredRates = arrayOfNulls<Long>(SENSOR_TYPES.size)

    /** = setParams (the env cards' updates call it so). */
    fun save(params: EnvSensorsParams) = setParams(params)

    fun setParams(params: EnvSensorsParams) {
        synchronized(lock) {
            paramsState.value = params
            refresh()
        }
    }

    /**
     * Registers each present sensor whose slot is enabled, at its slot's rate, while the monitor
     * is enabled and either its page is open or a slot's protocol output is on; unregisters the
     * others.
     */
    fun refresh() {
        val manager = sensorManager ?: return
        val params = paramsState.value.sensors
        val listening = enabledState.value && (active || params.any { it.enabled && it.protocolEnabled })
        for (i in sensors.indices) {
            val sensor = sensors[i]
            val slot = params.getOrNull(i)
            val rate = if (listening && sensor != null && slot != null && slot.enabled) maxOf(slot.rateMs, 1L) else null
            if (rate == registeredRates[i]) continue
            if (registeredRates[i] != null) manager.unregisterListener(listener, sensor)
            registeredRates[i] = null
            if (rate != null && manager.registerListener(listener, sensor, (rate * 1000).toInt())) registeredRates[i] = rate
        }
    }

    companion object {
        /** Android sensor types by slot, in the order of EnvJson's flags. */
        private val SENSOR_TYPES = intArrayOf(
            Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_RELATIVE_HUMIDITY, Sensor.TYPE_PRESSURE,
            Sensor.TYPE_PROXIMITY, Sensor.TYPE_LIGHT, Sensor.TYPE_ROTATION_VECTOR
        )
    }
}
