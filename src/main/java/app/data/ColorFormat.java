/*
 * Lists the simulator's pixel formats with their byte size per pixel (two for both 565 formats,
 * three for RGB888), plus a read-only entries list in declaration order.
 */
package app.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Pixel formats the screen simulator reads. */
public enum ColorFormat {
    RGB565(2),
    BGR565(2),
    RGB888(3);

    public static final Companion Companion = new Companion();
    public static final List<ColorFormat> entries = Collections.unmodifiableList(Arrays.asList(values()));

    public final int bytesPerPixel;

    ColorFormat(int bytesPerPixel) {
        this.bytesPerPixel = bytesPerPixel;
    }

    public static final class Companion {
    }
}
