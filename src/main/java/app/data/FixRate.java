package app.data;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

/** Update rates offered for the motion and GNSS sensors; rate is the period in milliseconds. */
public enum FixRate {
    R1HZ(1000L, "1 Hz"),
    R2HZ(500L, "2 Hz"),
    R5HZ(200L, "5 Hz"),
    R10HZ(100L, "10 Hz"),
    R20HZ(50L, "20 Hz"),
    R50HZ(20L, "50 Hz");

    public static final FixRateLookup Companion = new FixRateLookup();
    /** Read-only, like Kotlin's enum entries; its iterator is the o.n_2 that FixRateLookup walks. */
    public static final List<FixRate> entries = new AbstractList<FixRate>() {
        private final FixRate[] all = values();

        @Override
        public FixRate get(int index) {
            return all[index];
        }

        @Override
        public int size() {
            return all.length;
        }

        @Override
        public Iterator<FixRate> iterator() {
            return new o.n_2<>(this);
        }
    };

    public final long rate;
    public final String label;

    FixRate(long rate, String label) {
        this.rate = rate;
        this.label = label;
    }

    public static FixRate fromRate(long rate) {
        return FixRateLookup.fromRate(rate);
    }
}
