// Stand-in (not the library's code): the API-29 outlines of Service.startForeground with a
// foreground-service type that the app's two services call.
package androidx.lifecycle;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public final class g0_2 {
    private g0_2() {
    }

    /** BleKeepAliveService: notification 1002, a connected device. */
    public static void n(Service service, Notification notification) {
        service.startForeground(1002, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
    }

    /** ForwardService: notification 1001, data sync. */
    public static void o(Service service, Notification notification) {
        service.startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
