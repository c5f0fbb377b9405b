/*
 * Immutable entry of the communication log: time-of-day text, a LogLevel direction such as TX, RX,
 * INFO or ERROR, and the message text. NetLogFactory stamps new entries using TIME_FORMAT while
 * holding a lock on that formatter. Equality compares all three fields, comparing the level by
 * reference.
 */
package app.jt808;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/** A communication log entry. */
public final class NetLog {
    public final String time;
    public final LogLevel dir;
    public final String text;
    public static final NetLogFactory Companion = new NetLogFactory();
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public NetLog(String time, LogLevel dir, String text) {
        // Only text is null-checked, but hashCode also calls hashCode on time and dir, so those
        // must be non-null to be hashed.
        Intrinsics.checkNotNullParameter(text, "text");
        this.time = time;
        this.dir = dir;
        this.text = text;
    }

    public boolean equals(Object other) {
        boolean equal;
        label32:
        {
            if (this != other) {
                if (other instanceof NetLog) {
                    NetLog log = (NetLog) other;
                    if (Intrinsics.areEqual(this.time, log.time) && this.dir == log.dir && Intrinsics.areEqual(this.text, log.text)) {
                        break label32;
                    }
                }
                equal = false;
                return equal;
            }
        }
        equal = true;
        return equal;
    }

    public int hashCode() {
        // Combines time, dir and text in that order with multiplier 31, over the same fields
        // equals compares.
        return (this.time.hashCode() * 31 + this.dir.hashCode()) * 31 + this.text.hashCode();
    }

    public String toString() {
        return androidx.datastore.preferences.protobuf.a_2.o(new StringBuilder("NetLog(time=").append(this.time)
                .append(", dir=").append(this.dir).append(", text="), this.text, ")");
    }
}
