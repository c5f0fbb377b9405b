/*
 * Receives platform location updates for a GnssSensor, throttles them to the configured rate and
 * publishes each accepted one as a GnssSample on owner.fixFlow. When the protocol is enabled and
 * owner.job is set, the sample is also rendered by GnssJson, wrapped in braces and passed to job
 * through a0_2.Q with 99. Disabling the provider republishes the last sample with its final flag
 * cleared.
 */
package app.engine;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import app.data.GnssSample;

import com.torsavo.zaltavel.data.model.GnssParams;

import app.ui.gateway.a_2;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import w5.a0_2;
import kotlin.jvm.internal.Intrinsics;

public final class LocationUpdater implements LocationListener
{

  public final GnssSensor owner;

  public LocationUpdater(GnssSensor owner)
  {
    super();
    this.owner = owner;
  }

  public void onLocationChanged(Location location)
  {
    Intrinsics.checkNotNullParameter(location, "location");
    // A fix closer than minInterval ms to the last accepted one is dropped. With lastUpdate at
    // 10000 and a rate of 1000, a fix at 10400 is ignored and one at 11000 is accepted and becomes
    // the new reference.
    long minInterval = a_2.P0(((GnssParams) owner.paramsFlow.getValue()).rateMs, 1L);
    long currentTimeMillis = System.currentTimeMillis();
    if (currentTimeMillis - owner.lastUpdate < minInterval) return;
    owner.lastUpdate = currentTimeMillis;
    GnssSample gnssSample;
    double latitude;
    double longitude;
    double altitude;
    float speed;
    float bearing;
    float accuracy;
    latitude = location.getLatitude();
    longitude = location.getLongitude();
    // A reading the location lacks is stored as 0.
    altitude = location.hasAltitude() ? location.getAltitude() : 0.0;
    speed = location.hasSpeed() ? location.getSpeed() : 0.0f;
    bearing = location.hasBearing() ? location.getBearing() : 0.0f;
    accuracy = location.hasAccuracy() ? location.getAccuracy() : 0.0f;
    // The satellite count is whatever GnssStatusCallback stored most recently, and the final flag
    // is true for every fix delivered here.
    gnssSample = new GnssSample(currentTimeMillis, latitude,
                                longitude,
                                altitude,
                                speed,
                                bearing,
                                accuracy,
                                owner.status,
                                true);
    owner.fixFlow.setValue(gnssSample);
    if (((GnssParams) owner.paramsFlow.getValue()).protocolEnabled)
    {
      Function1 job = owner.job;
      if (job != null)
      {
        // fixFlow is already updated at this point, so a formatting or delivery failure is
        // swallowed without losing the sample.
        try
        {
          GnssSensor.Companion.getClass();
          String gnssJson = GnssJson.toGnssJson(gnssSample);
          if (gnssJson.length() > 0)
          {
            job.invoke(a0_2.Q(99, "{" + gnssJson + "}"));
          }
        }
        catch (Exception ignored)
        {
          // ignore
        }
      }
    }
  }

  public void onProviderDisabled(String provider)
  {
    Intrinsics.checkNotNullParameter(provider, "provider");
    MutableStateFlow fixFlow = owner.fixFlow;
    GnssSample current = (GnssSample) fixFlow.getValue();
    // Keeps time, position and satellite count, changing only the final flag to false.
    GnssSample updatedGnssSample = new GnssSample(
        current.timeMs,
      current.latitude,
      current.longitude,
      current.altitude,
      current.speed,
      current.bearing,
      current.accuracy,
      current.satellites,
      false);
    fixFlow.setValue(updatedGnssSample);
  }

  public void onProviderEnabled(String provider)
  {
    Intrinsics.checkNotNullParameter(provider, "provider");
  }

  public void onStatusChanged(String provider, int status, Bundle extras)
  {

  }
}
