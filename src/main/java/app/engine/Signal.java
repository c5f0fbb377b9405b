/*
 * Holds a carrier frequency and an int pattern as a value whose equality, hash and text form use
 * the array's contents rather than its identity.
 */
package app.engine;

import java.util.Arrays;

public final class Signal {
    public final int carrierHz;
    public final int[] pattern;

    public Signal(int[] pattern, int carrierHz) {
        this.carrierHz = carrierHz;
        // The array is kept as passed in, so changing it afterwards changes what equals, hashCode
        // and toString report for this object.
        this.pattern = pattern;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Signal)) return false;
        Signal other = (Signal) o;
        return this.carrierHz == other.carrierHz && Arrays.equals(this.pattern, other.pattern);
    }

    @Override
    public final int hashCode() {
        return (Integer.hashCode(this.carrierHz) * 31) + Arrays.hashCode(this.pattern);
    }

    @Override
    public final String toString() {
        return "Signal(carrierHz=" + this.carrierHz + ", pattern=" + Arrays.toString(this.pattern) + ')';
    }
}
