/*
 * An immutable log record made of an optional id, a timestamp, a level and a message, with value
 * equality and a text form.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class LogEntry {

    public final String id;

    public final long time;

    public final LogLevel level;

    public final String message;

    public LogEntry(final String id, final long time, final LogLevel level, final String message) {
        // level and message are rejected when null at construction, which lets hashCode call their
        // hashCode without checks. id alone may be null.
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(message, "message");
        this.id = id;
        this.time = time;
        this.level = level;
        this.message = message;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LogEntry)) return false;
        final LogEntry other = (LogEntry) obj;
        if (!Intrinsics.areEqual(id, other.id)) return false;
        if (time != other.time) return false;
        if (level != other.level) return false;
        return Intrinsics.areEqual(message, other.message);
    }

    @Override
    public int hashCode() {
        // A null id contributes 0, matching equals, which treats two null ids as equal.
        int result = id == null ? 0 : id.hashCode();
        result = 31 * result + Long.hashCode(time);
        result = 31 * result + level.hashCode();
        result = 31 * result + message.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LogEntry(" + "id=" + id + ", time=" + time + ", level=" + level + ", message=" + message + ")";
    }
}
