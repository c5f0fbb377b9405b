/*
 * Immutable pair of a signal strength and a time, compared by value. Two samples are equal only
 * when both time and rssi match, and hashCode adds the rssi hash to 31 times the time hash, which
 * is consistent with equals.
 */
package app.ble.ui;

public final class RssiSample {
    public final long time;
    public final int rssi;

    /**
     * The arguments come in the order rssi then time, the reverse of the field order and of
     * toString.
     */
    public RssiSample(int rssi, long time) {
        this.time = time;
        this.rssi = rssi;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RssiSample)) {
            return false;
        }
        RssiSample rssiSample = (RssiSample) obj;
        if (this.time != rssiSample.time) {
            return false;
        }
        return this.rssi == rssiSample.rssi;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.rssi) + (Long.hashCode(this.time) * 31);
    }

    @Override
    public final String toString() {
        return "RssiSample(time=" + this.time + ", rssi=" + this.rssi + ")";
    }
}
