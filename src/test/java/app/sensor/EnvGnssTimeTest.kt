package app.sensor

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.torsavo.zaltavel.data.model.EnvSensorParams
import com.torsavo.zaltavel.data.model.EnvSensorsParams
import com.torsavo.zaltavel.data.model.GnssParams
import com.torsavo.zaltavel.data.model.TimeParams
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** J41: environment readings, a GNSS fix and the time tick, each shown and sent as a 'c' frame. */
@RunWith(RobolectricTestRunner::class)
class EnvGnssTimeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun lightReadingIsShownAndSent() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
        shadowOf(sensors).addSensor(light)
        val vm = loadedViewModel()
        val sent = Collections.synchronizedList(ArrayList<String>())
        val env = vm.envSensorManager
        env.callback = h6.c_2 { sent.add(String(it, Charsets.UTF_8)) }
        // Slot 4 is the light sensor.
        env.setParams(EnvSensorsParams(List(6) { EnvSensorParams(it == 4, 100L, it == 4) }))
        synchronized(env.lock) {
            env.enabledState.value = true
            env.refresh()
        }

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, floatArrayOf(300f)).build())

        assertEquals(300f, env.readingsState.value.light)
        assertEquals(1, sent.size)
        assertTrue(sent[0], sent[0].startsWith("Bc") && sent[0].contains("{\"light\":300}"))
    }

    @Test
    fun locationFixIsShownAndSent() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val vm = loadedViewModel()
        val sent = Collections.synchronizedList(ArrayList<String>())
        vm.gnssManager.job = h6.c_2 { sent.add(String(it, Charsets.UTF_8)) }
        vm.gnssManager.setParams(GnssParams(true, 1000L, true))

        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.230416
            longitude = 121.473701
            altitude = 12.5
            accuracy = 4f
        })
        awaitUntil { vm.gnssManager.fix.value.hasFix && sent.isNotEmpty() }

        assertEquals(31.230416, vm.gnssManager.fix.value.latitude, 1e-9)
        assertTrue(sent[0], sent[0].contains("{\"gnss\":[31.230416,121.473701,12.5,0.00,0.0,4.0,0]}"))
    }

    @Test
    fun timeTickShowsAndSendsThePhoneTime() {
        val vm = loadedViewModel()
        val sent = ArrayList<String>()
        val time = vm.timeManager
        time.timeSource = timing.TimeSourceHandle { sent.add(String(it, Charsets.UTF_8)) }
        synchronized(time.stateLock) {
            time._timeParams.value = TimeParams(true, 1000L, true)
            time.refreshSchedule()
        }
        shadowOf(Looper.getMainLooper()).idle()

        val text = time.textFlow.value as String
        assertTrue(text, text.matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")))
        assertTrue(sent.single(), sent.single().contains("{\"time\":\"$text\"}"))
    }
}
