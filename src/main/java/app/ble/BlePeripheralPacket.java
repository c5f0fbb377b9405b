package app.ble;

import java.util.Arrays;

/**
 * Received bytes with their timestamp.
 */
public final class BlePeripheralPacket {
    public final byte[] bytes;
    public final long timestamp;

    public BlePeripheralPacket(byte[] bytes, long timestamp) {
        this.timestamp = timestamp;
        // The array is kept by reference. Changing it later changes equals, hashCode and toString.
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlePeripheralPacket)) {
            return false;
        }
        BlePeripheralPacket blePeripheralPacket = (BlePeripheralPacket) obj;
        return this.timestamp == blePeripheralPacket.timestamp && Arrays.equals(this.bytes, blePeripheralPacket.bytes);
    }

    @Override
    public final int hashCode() {
        // Hashes array contents, not identity.
        return Arrays.hashCode(this.bytes) + (Long.hashCode(this.timestamp) * 31);
    }

    @Override
    public final String toString() {
        // Prints signed decimals, e.g. byte 0xFF shows as -1.
        String string = Arrays.toString(this.bytes);
        StringBuilder sb = new StringBuilder("BlePeripheralPacket(time=");
        sb.append(this.timestamp);
        sb.append(", bytes=");
        sb.append(string);
        sb.append(")");
        return sb.toString();
    }
}
