// Plain stand-ins (not the app's code; Robolectric's shadows are the host): the phone's sensors, GNSS
// receiver, NFC reader, microphone, speaker and IR emitter, put in reach for the start (AppStart's -Ddevices) and the tests.
// The start's host loop calls tick() while it waits, so that the readings change as on a phone.
package host

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.IConsumerIrService
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.media.AudioTrack
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.cos
import kotlin.math.sin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

object Devices {
    private val app get() = RuntimeEnvironment.getApplication()
    private val sensors get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val ticks = CopyOnWriteArrayList<(Long) -> Unit>()

    /** Lets [ms] pass for the stand-ins: each sends what it has to send by then. */
    @JvmStatic
    fun tick(ms: Long) = ticks.forEach { it(ms) }

    /** Adds a stand-in's [tick], which gets the time passed since the last one. */
    fun add(tick: (Long) -> Unit) {
        ticks += tick
    }

    /** Runs [send] with the time passed about every [periodMs] (at the first tick too). */
    private fun every(periodMs: Long, send: (Long) -> Unit) {
        var passed = 0L
        var due = 0L
        add { ms -> passed += ms; if (passed >= due) { due = passed + periodMs; send(passed) } }
    }

    /** A sensor of [type] that the phone has. */
    @JvmStatic
    fun sensor(type: Int): Sensor = ShadowSensor.newInstance(type).also { shadowOf(sensors).addSensor(it) }

    /** A reading of [sensor] for the app's listeners. */
    @JvmStatic
    fun send(sensor: Sensor, vararg values: Float) =
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build())

    /** Accelerometer, gyroscope and magnetometer, the phone tilting slowly (a reading each 100 ms). */
    fun motion() {
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        val gyroscope = sensor(Sensor.TYPE_GYROSCOPE)
        val magnetometer = sensor(Sensor.TYPE_MAGNETIC_FIELD)
        every(100) { ms ->
            val a = ms / 1000.0
            send(accelerometer, (9.81 * sin(a)).toFloat(), 0.5f, (9.81 * cos(a)).toFloat())
            send(gyroscope, cos(a).toFloat(), 0f, 0.1f)
            send(magnetometer, (30 * cos(a)).toFloat(), (30 * sin(a)).toFloat(), -40f)
        }
    }

    /** Temperature, humidity, pressure, proximity, light and rotation, each drifting (a reading each 200 ms). */
    fun environment() {
        val types = intArrayOf(Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_RELATIVE_HUMIDITY, Sensor.TYPE_PRESSURE,
            Sensor.TYPE_PROXIMITY, Sensor.TYPE_LIGHT, Sensor.TYPE_ROTATION_VECTOR)
        val all = types.map { sensor(it) }
        every(200) { ms ->
            val s = sin(ms / 2000.0).toFloat()
            send(all[0], 21.5f + s)
            send(all[1], 45f + 5 * s)
            send(all[2], 1013.2f + s)
            send(all[3], if (s > 0) 5f else 0f)
            send(all[4], 300f + 100 * s)
            send(all[5], 0.1f * s, 0.2f, 0.3f, 0.9f)
        }
    }

    /** A GPS receiver, its provider on. */
    fun gps(): LocationManager {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true)
        return (app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).also {
            shadowOf(it).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        }
    }

    /** A GPS fix for the app's location listeners. */
    fun fix(locations: LocationManager, latitude: Double, longitude: Double, altitude: Double, accuracy: Float) =
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude; it.longitude = longitude; it.altitude = altitude; it.accuracy = accuracy
            it.time = System.currentTimeMillis()
        })

    /** A GPS receiver whose fix moves north a little each second. */
    fun gnss() {
        val locations = gps()
        every(1000) { ms -> fix(locations, 31.230416 + ms / 1000 * 0.00001, 121.473701, 12.5, 4f) }
    }

    /** An NFC reader, turned on. */
    fun nfc() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
    }

    /** A tag with [uid] (NfcA) held to the reader; false when the app isn't reading tags. */
    @JvmStatic
    fun tag(context: Context, uid: ByteArray): Boolean {
        val adapter = NfcAdapter.getDefaultAdapter(context) ?: return false
        if (!shadowOf(adapter).isInReaderMode) return false
        val tag = ReflectionHelpers.callStaticMethod<Tag>(
            Tag::class.java, "createMockTag",
            ClassParameter.from(ByteArray::class.java, uid),
            ClassParameter.from(IntArray::class.java, intArrayOf(1)),
            ClassParameter.from(Array<Bundle>::class.java, arrayOf(Bundle())),
            ClassParameter.from(Long::class.javaPrimitiveType, 0L),
        )
        shadowOf(adapter).dispatchTagDiscovered(tag)
        return true
    }

    /** The bytes that the app has played on the speaker since audio() put it in reach. */
    @Volatile @JvmStatic var played = 0L

    /** The speaker, what the app plays counted in [played]; the microphone, hearing a square wave (16-bit samples). */
    fun audio() {
        ShadowAudioTrack.addAudioDataListener { _: AudioTrack, data: ByteArray, _ -> played += data.size }
        microphone { i -> if (i % 2 == 0) 0 else if (i / 20 % 2 == 0) 0x20 else 0xE0.toByte() }
    }

    /** What the app has sent through the IR emitter since ir() put it in reach: carrier frequency and pattern, oldest first. */
    @JvmStatic val infrared = CopyOnWriteArrayList<Pair<Int, IntArray>>()

    /**
     * An IR emitter (carriers of 30 to 60 kHz) behind the platform's ConsumerIrManager, in reach of this run's
     * application only (the service stays registered after it); what it sends goes to [infrared].
     */
    @JvmStatic
    fun ir() {
        val phone = app
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService::class.java, object : IConsumerIrService {
            override fun hasIrEmitter() = app === phone
            override fun getCarrierFrequencies() = intArrayOf(30000, 60000)
            override fun transmit(packageName: String?, carrierFrequency: Int, pattern: IntArray) { infrared += carrierFrequency to pattern }
            override fun asBinder() = null
        })
    }

    /** The microphone: each read gets a chunk of the bytes [heard] gives for its positions, one chunk each 10 ms. */
    @JvmStatic
    fun microphone(heard: (Int) -> Byte) = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
            Thread.sleep(10)
            for (i in 0 until size) data[offset + i] = heard(i)
            return size
        }
    })
}
