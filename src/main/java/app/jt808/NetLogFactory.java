/*
 * Creates NetLog entries stamped with the current wall-clock time as HH:mm:ss text, such as
 * 14:05:09.
 */
package app.jt808;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/** Builds a [NetLog] stamped with the current time. */
public final class NetLogFactory {
    public static NetLog createLog(LogLevel direction, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        String time;
        // SimpleDateFormat is not thread-safe, so formatting locks the shared NetLog.TIME_FORMAT;
        // other code that formats with it is only covered if it locks the same object.
        synchronized (NetLog.TIME_FORMAT) {
            time = NetLog.TIME_FORMAT.format(new Date());
        }
        Intrinsics.checkNotNullExpressionValue(time, "format(...)");
        return new NetLog(time, direction, text);
    }
}
