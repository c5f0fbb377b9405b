/*
 * Renders a GNSS fix as a single JSON member "gnss" whose array holds position, motion, accuracy
 * and satellite count, or returns an empty string when there is no usable fix.
 */
package app.engine;

import app.data.GnssSample;
import w5.a0_2;

public final class GnssJson
{
  public static String toGnssJson(GnssSample s)
  {
    // Only hasFix and finite latitude and longitude are checked; altitude, speed, bearing and
    // accuracy are written as they are.
    if (s.hasFix && !Double.valueOf(s.latitude).isInfinite() && !Double.valueOf(s.latitude).isNaN() && !Double.valueOf(s.longitude).isInfinite() && !Double.valueOf(s.longitude).isNaN())
    {
      String lat;
      String lon;
      String alt;
      String speed;
      String bearing;
      lat = a0_2.u0(6, s.latitude);
      lon = a0_2.u0(6, s.longitude);
      alt = a0_2.u0(1, s.altitude);
      speed = a0_2.v0(2, s.speed);
      bearing = a0_2.v0(1, s.bearing);
      String accuracy;
      accuracy = a0_2.v0(1, s.accuracy);
      return "\"gnss\":[" + lat + "," + lon + "," + alt + "," + speed + "," + bearing + "," + accuracy + "," + s.satellites + "]";
    } else
    {
      return "";
    }
  }
}
