package app.serial;

/**
 * A file the web page asks to send to the phone: registered PENDING by /incoming/new, accepted or
 * rejected on the phone, then uploaded to /upload and saved to Download/ZaltaVel.
 */
public final class DownloadTask {
    public final String id;
    public final String name;
    public final long size;
    public final long created;
    /** The only mutable field; volatile, as the server's threads and the UI both change it. */
    public volatile RequestStatus state;

    public DownloadTask(String id, String name, long size, long created) {
        this.id = id;
        this.name = name;
        this.size = size;
        this.created = created;
        this.state = RequestStatus.PENDING;
    }

    /** When the browser offered it (ms), as the incoming card reads it. */
    public final long getTime() {
        return this.created;
    }

    @Override
    public final String toString() {
        return "DownloadTask(id=" + this.id + ", name=" + this.name + ", size=" + this.size + ", created=" + this.created
                + ", state=" + this.state + ")";
    }
}
