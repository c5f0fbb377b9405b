/*
 * An immutable value holding one motion reading at timeMs: three-axis acc, gyro and mag values. It
 * has field-by-field equality, a hash code and a text form.
 */
package app.data;

public final class MotionSample {

    public final long timeMs;

    public final float accX;

    public final float accY;

    public final float accZ;

    public final float gyroX;

    public final float gyroY;

    public final float gyroZ;

    public final float magX;

    public final float magY;

    public final float magZ;

    public MotionSample(final long timeMs, final float accX, final float accY, final float accZ, final float gyroX, final float gyroY, final float gyroZ, final float magX, final float magY, final float magZ) {
        this.timeMs = timeMs;
        this.accX = accX;
        this.accY = accY;
        this.accZ = accZ;
        this.gyroX = gyroX;
        this.gyroY = gyroY;
        this.gyroZ = gyroZ;
        this.magX = magX;
        this.magY = magY;
        this.magZ = magZ;
    }

    /**
     * Each float goes through Float.compare rather than ==. Two readings that both hold NaN on an
     * axis still compare equal, while 0.0f and -0.0f count as different.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MotionSample)) return false;
        final MotionSample other = (MotionSample) obj;
        if (timeMs != other.timeMs) return false;
        if (Float.compare(accX, other.accX) != 0) return false;
        if (Float.compare(accY, other.accY) != 0) return false;
        if (Float.compare(accZ, other.accZ) != 0) return false;
        if (Float.compare(gyroX, other.gyroX) != 0) return false;
        if (Float.compare(gyroY, other.gyroY) != 0) return false;
        if (Float.compare(gyroZ, other.gyroZ) != 0) return false;
        if (Float.compare(magX, other.magX) != 0) return false;
        if (Float.compare(magY, other.magY) != 0) return false;
        return Float.compare(magZ, other.magZ) == 0;
    }

    /**
     * Combines the timestamp and all nine axes in equals' order with the usual multiply-by-31
     * step. Float.hashCode uses the bit pattern, which keeps it consistent with the compare-based
     * equality.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(timeMs);
        result = 31 * result + Float.hashCode(accX);
        result = 31 * result + Float.hashCode(accY);
        result = 31 * result + Float.hashCode(accZ);
        result = 31 * result + Float.hashCode(gyroX);
        result = 31 * result + Float.hashCode(gyroY);
        result = 31 * result + Float.hashCode(gyroZ);
        result = 31 * result + Float.hashCode(magX);
        result = 31 * result + Float.hashCode(magY);
        result = 31 * result + Float.hashCode(magZ);
        return result;
    }

    /**
     * Prints every field in declaration order.
     */
    @Override
    public String toString() {
        return "MotionSample(timeMs=" + timeMs + ", accX=" + accX + ", accY=" + accY + ", accZ=" + accZ + ", gyroX=" + gyroX + ", gyroY=" + gyroY + ", gyroZ=" + gyroZ + ", magX=" + magX + ", magY=" + magY + ", magZ=" + magZ + ")";
    }
}
