/*
 * Builds the members of a JSON object from an environment sample, adding one fragment per reading,
 * with p choosing which readings may appear. A reading is added only when its flag is true and its
 * value is finite. The fragments go to q_2.I2 with a comma separator, and SensorListener wraps the
 * result in braces.
 */
package app.engine;

import app.data.EnvSample;
import java.util.ArrayList;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import w5.a0_2;
import w5.q_2;

public final class EnvJson
{
  /**
   * Index i of p gates one field, in order: 0 temp, 1 humi, 2 press, 3 prox, 4 light, 5 level.
   * getOrNull turns an index past the end of p into null, which omits that field.
   */
  public static String toEnvJson(EnvSample s, boolean[] p)
  {
    ArrayList parts;
    parts = new ArrayList();
    if (Intrinsics.areEqual(ArraysKt.getOrNull(p, 0), (Object) true) && !Float.valueOf(s.temperature).isInfinite() && !Float.valueOf(s.temperature).isNaN()) parts.add("\"temp\":" + a0_2.v0(2, s.temperature));
    if (Intrinsics.areEqual(ArraysKt.getOrNull(p, 1), (Object) true) && !Float.valueOf(s.humidity).isInfinite() && !Float.valueOf(s.humidity).isNaN()) parts.add("\"humi\":" + a0_2.v0(2, s.humidity));
    if (Intrinsics.areEqual(ArraysKt.getOrNull(p, 2), (Object) true) && !Float.valueOf(s.pressure).isInfinite() && !Float.valueOf(s.pressure).isNaN()) parts.add("\"press\":" + a0_2.v0(2, s.pressure));
    if (Intrinsics.areEqual(ArraysKt.getOrNull(p, 3), (Object) true) && !Float.valueOf(s.proximity).isInfinite() && !Float.valueOf(s.proximity).isNaN()) parts.add("\"prox\":" + a0_2.v0(1, s.proximity));
    if (Intrinsics.areEqual(ArraysKt.getOrNull(p, 4), (Object) true) && !Float.valueOf(s.light).isInfinite() && !Float.valueOf(s.light).isNaN()) parts.add("\"light\":" + a0_2.v0(0, s.light));
    // level is all or nothing: azimuth, pitch and roll must all be finite, and they are written as
    // a three-element array in that order.
    if (Intrinsics.areEqual(ArraysKt.getOrNull(p, 5), (Object) true) && !Float.valueOf(s.azimuth).isInfinite() && !Float.valueOf(s.azimuth).isNaN() && !Float.valueOf(s.pitch).isInfinite() && !Float.valueOf(s.pitch).isNaN() && !Float.valueOf(s.roll).isInfinite() && !Float.valueOf(s.roll).isNaN())
    {
      String azimuth;
      String pitch;
      String roll;
      azimuth = a0_2.v0(1, s.azimuth);
      pitch = a0_2.v0(1, s.pitch);
      roll = a0_2.v0(1, s.roll);
      parts.add("\"level\":[" + azimuth + "," + pitch + "," + roll + "]");
    }
    String json;
    // With every field excluded the list is empty, and SensorListener sends nothing for an empty
    // result.
    json = q_2.I2(parts, ",", null, null, null, 62);
    return json;
  }
}
