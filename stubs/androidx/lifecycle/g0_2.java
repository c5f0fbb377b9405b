// Stand-in (not the library's code): the shrinker's API 29 outline of Service.startForeground with
// a service type, under the obfuscated name androidx.lifecycle.g0_2. The types are the ones the
// manifest declares for the two services.
package androidx.lifecycle;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public final class g0_2 {
    private g0_2() {
    }

    /** BleKeepAliveService in the foreground. */
    public static void n(Service service, Notification notification) {
        service.startForeground(1002, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
    }

    /** ForwardService in the foreground. */
    public static void o(Service service, Notification notification) {
        service.startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
