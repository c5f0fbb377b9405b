/*
 * Maps a numeric rate to the first FixRate entry whose rate field equals it, by a linear scan,
 * falling back to R10HZ when none matches.
 */
package app.data;

import java.util.Iterator;

public final class FixRateLookup {

    public static FixRate fromRate(final long rate) {
        final Iterator iterator = FixRate.entries.iterator();
        Object e;
        do {
            if (!iterator.hasNext()) {
                e = null;
                break;
            }
            e = iterator.next();
        } while (((FixRate) e).rate != rate);
        final FixRate next = (FixRate) e;
        if (next == null) {
            return FixRate.R10HZ;
        }
        return next;
    }
}
