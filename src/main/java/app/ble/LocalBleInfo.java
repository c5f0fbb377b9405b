package app.ble;

import androidx.datastore.preferences.protobuf.a_2;
import hashing.HashMix;
import util.Equality;

/**
 * Snapshot of the local adapter's state and capabilities.
 */
public final class LocalBleInfo {
    public final String address;
    public final boolean enabled;
    public final boolean multiAdvSupported;
    public final String name;
    public final int scanMode;
    public final boolean supported;

    /**
     * The parameter order (scanMode first, supported last) differs from the field order, so
     * callers must match this signature.
     */
    public LocalBleInfo(int scanMode, String name, String address, boolean enabled, boolean multiAdvSupported, boolean supported) {
        this.name = name;
        this.address = address;
        this.enabled = enabled;
        this.scanMode = scanMode;
        this.multiAdvSupported = multiAdvSupported;
        this.supported = supported;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalBleInfo)) {
            return false;
        }
        LocalBleInfo localBleInfo = (LocalBleInfo) obj;
        return Equality.areEqual(this.name, localBleInfo.name) && Equality.areEqual(this.address, localBleInfo.address) && this.enabled == localBleInfo.enabled && this.scanMode == localBleInfo.scanMode && this.multiAdvSupported == localBleInfo.multiAdvSupported && this.supported == localBleInfo.supported;
    }

    @Override
    public final int hashCode() {
        // Folds name, address, enabled, scanMode, multiAdvSupported and supported with multiplier
        // 31. name must be non-null.
        return Boolean.hashCode(this.supported) + HashMix.mixBoolean(this.multiAdvSupported, a_2.a(this.scanMode, HashMix.mixBoolean(this.enabled, HashMix.mixString(this.address, this.name.hashCode() * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "LocalBleInfo(name=" + this.name + ", address=" + this.address + ", enabled=" + this.enabled + ", scanMode=" + this.scanMode + ", multiAdvSupported=" + this.multiAdvSupported + ", supported=" + this.supported + ")";
    }
}
