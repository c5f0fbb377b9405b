package app.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Order in which the screen simulator fills its pixels: horizontally from the top left or top
 * right, vertically from the top left or bottom left. The frame protocol's scan byte is the index.
 */
public enum Orientation {
    TL_H,
    TR_H,
    BL_H,
    BR_V;

    /** The stored default: horizontal, left to right from the top left. */
    public static final Orientation H_LEFT_RIGHT = TL_H;
    public static final Companion Companion = new Companion();
    public static final List<Orientation> entries = Collections.unmodifiableList(Arrays.asList(values()));

    public static final class Companion {
    }
}
