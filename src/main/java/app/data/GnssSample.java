/*
 * An immutable value holding one satellite position reading: time, coordinates, altitude, speed,
 * bearing, accuracy, satellite count and fix flag. It has field-by-field equality, a hash code and
 * a text form.
 */
package app.data;

public final class GnssSample {
    public final long timeMs;

    public final double latitude;

    public final double longitude;

    public final double altitude;

    public final float speed;

    public final float bearing;

    public final float accuracy;

    public final int satellites;

    public final boolean hasFix;

    public GnssSample(final long timeMs, final double latitude, final double longitude, final double altitude, final float speed, final float bearing, final float accuracy, final int satellites, final boolean hasFix) {
        this.timeMs = timeMs;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = speed;
        this.bearing = bearing;
        this.accuracy = accuracy;
        this.satellites = satellites;
        this.hasFix = hasFix;
    }

    /**
     * Floating fields go through Double.compare and Float.compare rather than ==. This makes NaN
     * equal to NaN and tells 0.0 apart from -0.0, so two samples that both carry NaN, such as an
     * unknown bearing, still compare equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GnssSample)) return false;
        final GnssSample other = (GnssSample) obj;
        if (timeMs != other.timeMs) return false;
        if (Double.compare(latitude, other.latitude) != 0) return false;
        if (Double.compare(longitude, other.longitude) != 0) return false;
        if (Double.compare(altitude, other.altitude) != 0) return false;
        if (Float.compare(speed, other.speed) != 0) return false;
        if (Float.compare(bearing, other.bearing) != 0) return false;
        if (Float.compare(accuracy, other.accuracy) != 0) return false;
        if (satellites != other.satellites) return false;
        return hasFix == other.hasFix;
    }

    /**
     * Mixes each field in the same order as equals, multiplying by 31 at each step.
     * Double.hashCode and Float.hashCode work from the bit patterns, so they agree with the
     * compare-based equality for NaN and signed zero.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(timeMs);
        result = 31 * result + Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        result = 31 * result + Double.hashCode(altitude);
        result = 31 * result + Float.hashCode(speed);
        result = 31 * result + Float.hashCode(bearing);
        result = 31 * result + Float.hashCode(accuracy);
        result = 31 * result + Integer.hashCode(satellites);
        result = 31 * result + Boolean.hashCode(hasFix);
        return result;
    }

    /**
     * Lists every field in declaration order.
     */
    @Override
    public String toString() {
        return "GnssSample(timeMs=" + timeMs + ", latitude=" + latitude + ", longitude=" + longitude + ", altitude=" + altitude + ", speed=" + speed + ", bearing=" + bearing + ", accuracy=" + accuracy + ", satellites=" + satellites + ", hasFix=" + hasFix + ")";
    }
}
