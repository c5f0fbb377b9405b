package app.engine

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.GnssStatus
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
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
    @Volatile var job: kotlin.jvm.functions.Function1<*, *>? = null

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Location and status callbacks run on this dedicated thread, not the main thread.
     */
    private val handlerThread = HandlerThread("gnss-sensor").apply { start() }
    private val handler = Handler(handlerThread.looper)
    @Volatile private var activeRequest = false
    private val lock = Any()

    private val _params = MutableStateFlow(GnssParams())
    val params: StateFlow<GnssParams> = _params.asStateFlow()

    private val _fix = MutableStateFlow(GnssSample(0L, 0.0, 0.0, 0.0, 0f, 0f, 0f, 0, false))
    val fix: StateFlow<GnssSample> = _fix.asStateFlow()

    val gpsSupported: StateFlow<Boolean> = MutableStateFlow(
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
    ).asStateFlow()

    @Volatile private var registered = false
    /**
     * Written from the status callback thread and read in onLocationChanged, hence volatile.
     */
    @Volatile private var status: Int = GnssStatus.CONSTELLATION_UNKNOWN
    private var lastUpdate = 0L

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            // The timestamp is the wall-clock time of receipt, not the fix time reported by the
            // location.
            val fixSample = GnssSample(
                fixTimeMs = System.currentTimeMillis(),
                latitude = location.latitude,
                longitude = location.longitude,
                altitude = location.altitude,
                accuracy = location.accuracy,
                speed = location.speed,
                bearing = location.bearing,
                constellation = status,
                hasFix = true
            )
            lastUpdate = fixSample.fixTimeMs
            _fix.value = fixSample
        }

        override fun onProviderDisabled(provider: String) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }

    private val gnssCallback = object : GnssStatus.Callback() {
        override fun onSatelliteStatusChanged(status: GnssStatus) {
            this@GnssSensor.status = status.satelliteCount
        }
    }

    fun setParams(newParams: GnssParams) {
        synchronized(lock) {
            // Only enabled or rate changes re-register, so the new interval takes effect;
            // updateListening may unregister again straight after.
            val needsRestart = newParams.enabled != _params.value.enabled ||
                newParams.rateMs != _params.value.rateMs
            _params.value = newParams
            if (needsRestart && registered) {
                locationManager.removeUpdates(locationListener)
                // Failures here are ignored so that registered is still cleared.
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
        // Listening needs params enabled, an active request or the protocol flag, and fine
        // location permission, which is rechecked on each call.
        val enabled = _params.value.enabled && (activeRequest || _params.value.protocolEnabled) &&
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

    private fun start() {
        try {
            // The interval is at least 1 ms; minimum distance 0 delivers updates even without
            // movement.
            val intervalMs = GatewayScreens.maxLong(_params.value.rateMs, 1L)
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
