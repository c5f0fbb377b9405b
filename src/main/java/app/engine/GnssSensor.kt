/*
 * Controls GPS location updates and GNSS status callbacks, delivered on its own "gnss-sensor"
 * HandlerThread to locationListener and gnssCallback. setParams and setActiveRequest change state
 * under lock and then call updateListening. That method keeps the registrations only while params
 * are enabled, an active request or protocolEnabled is set, and fine location permission is
 * granted; otherwise it removes them. registered records whether start last succeeded.
 */
package app.engine

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.GnssStatus
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import app.data.GnssSample
import app.ui.gateway.GatewayScreens
import app.util.PermissionUtils
import com.torsavo.zaltavel.data.model.GnssParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GnssSensor(
    private val context: Context
) {
    @JvmField @Volatile var job: ((ByteArray) -> Unit)? = null

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val handlerThread = HandlerThread("gnss-sensor").apply { start() }
    private val handler = Handler(handlerThread.looper)
    @Volatile private var activeRequest = false
    private val lock = Any()

    @JvmField val paramsFlow = MutableStateFlow(GnssParams())
    val params: StateFlow<GnssParams> = paramsFlow.asStateFlow()

    @JvmField val fixFlow = MutableStateFlow(GnssSample(0L, 0.0, 0.0, 0.0, 0f, 0f, 0f, 0, false))
    val fix: StateFlow<GnssSample> = fixFlow.asStateFlow()

    /**
     * Read once at construction and never changed afterwards.
     */
    val gpsSupported: StateFlow<Boolean> = MutableStateFlow(
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
    ).asStateFlow()

    @Volatile private var registered = false
    @JvmField @Volatile var status: Int = GnssStatus.CONSTELLATION_UNKNOWN
    @JvmField var lastUpdate = 0L

    private val locationListener = LocationUpdater(this)

    private val gnssCallback = GnssStatusCallback(this)

    /**
     * A change of enabled or rateMs re-registers with the new interval when already registered.
     * updateListening afterwards removes the registration again if the new params no longer allow
     * listening.
     */
    fun setParams(newParams: GnssParams) {
        synchronized(lock) {
            val needsRestart = newParams.enabled != paramsFlow.value.enabled ||
                newParams.rateMs != paramsFlow.value.rateMs
            paramsFlow.value = newParams
            if (needsRestart && registered) {
                locationManager.removeUpdates(locationListener)
                // Any exception while unregistering the status callback is swallowed, so teardown
                // still reaches registered = false.
                try {
                    locationManager.unregisterGnssStatusCallback(gnssCallback)
                } catch (_: Exception) {}
                registered = false
                start()
            }
            updateListening()
        }
    }

    fun setActiveRequest(active: Boolean) {
        synchronized(lock) {
            activeRequest = active
            updateListening()
        }
    }

    private fun updateListening() {
        // Permission is checked on every call, so a permission granted later takes effect on the
        // next setParams or setActiveRequest.
        val enabled = paramsFlow.value.enabled && (activeRequest || paramsFlow.value.protocolEnabled) &&
            PermissionUtils.check(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

        if (enabled && !registered) {
            start()
        } else if (!enabled && registered) {
            locationManager.removeUpdates(locationListener)
            try {
                locationManager.unregisterGnssStatusCallback(gnssCallback)
            } catch (_: Exception) {}
            registered = false
        }
    }

    /**
     * The interval is at least 1 ms and the minimum distance is 0. Before Android R, the callback
     * is unregistered first so it is not registered twice. A SecurityException or
     * IllegalArgumentException leaves registered false, so a later updateListening tries again.
     */
    private fun start() {
        try {
            val intervalMs = GatewayScreens.maxLong(paramsFlow.value.rateMs, 1L)
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                intervalMs,
                0f,
                locationListener,
                handlerThread.looper
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                locationManager.registerGnssStatusCallback(gnssCallback, handler)
            } else {
                locationManager.unregisterGnssStatusCallback(gnssCallback)
                locationManager.registerGnssStatusCallback(gnssCallback)
            }
            registered = true
        } catch (_: SecurityException) {
            registered = false
        } catch (_: IllegalArgumentException) {
            registered = false
        }
    }

    companion object
}
