/*
 * Counts the satellites used in the latest fix and stores that count in owner.status, which
 * LocationUpdater copies into each GNSS sample.
 */
package app.engine;

import android.location.GnssStatus;
import kotlin.jvm.internal.Intrinsics;

public final class GnssStatusCallback extends GnssStatus.Callback
{

  public final GnssSensor owner;

  public GnssStatusCallback(GnssSensor owner)
  {
    super();
    this.owner = owner;
  }

  public void onSatelliteStatusChanged(GnssStatus status)
  {
    Intrinsics.checkNotNullParameter(status, "status");
    int count;
    count = status.getSatelliteCount();
    int used = 0;
    for (int i = 0; i < count; i++)
    {
      if (status.usedInFix(i)) used++;
    }

    owner.status = used;
  }

}
