package app.data;

import java.util.Arrays;
import java.util.Collections;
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
    public static final List<FixRate> entries = Collections.unmodifiableList(Arrays.asList(values()));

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
