package app.ble;

/**
 * One line of the BLE data log: bytes read from or notified by a characteristic, which is
 * identified by its instance id. operation is "READ", "NOTIFY", "INDICATE" or a characteristic's
 * name.
 */
public final class LogEntry {
    public final int instanceId;
    public final long id;
    public final long timestamp;
    public final String operation;
    public final byte[] bytes;

    public LogEntry(int instanceId, long id, long timestamp, String operation, byte[] bytes) {
        this.instanceId = instanceId;
        this.id = id;
        this.timestamp = timestamp;
        this.operation = operation;
        this.bytes = bytes;
    }

    /** The line as the log is saved and copied: time, operation, the bytes as text and as hex, a line break. */
    public String getText() {
        return new java.text.SimpleDateFormat("HH:mm:ss.SSS", java.util.Locale.getDefault()).format(new java.util.Date(timestamp))
                + " " + operation + " " + new String(bytes, java.nio.charset.StandardCharsets.UTF_8)
                + " [" + app.ui.util.ConfigUtils.toHexString(bytes) + "]\n";
    }
}
