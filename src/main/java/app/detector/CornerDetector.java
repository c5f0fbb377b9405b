/*
 * Finds the corners of a region in an image, where a point belongs to the region when image.b(x,
 * y) returns true. A small square is placed around a start point. findCorners then pushes each
 * side of that square outward with hasBlackRun until every side lies on a line with no hits, and
 * it fails if a side reaches the image edge. Inside the final rectangle, findBlackPointOnLine
 * walks diagonal lines near each corner to find the first hit. The four points found are then
 * shifted by one pixel before being returned.
 */
package app.detector;

import v4.g_2;
import v4.m_2;
import z4.b_2;

public final class CornerDetector {
    public final int top, bottom, left, right, height, width;
    public final b_2 image;

    public CornerDetector(b_2 image) throws g_2 {
        // Defaults to a 10-pixel square centred at (image.b / 2, image.e / 2), which by the
        // assignments below is half the width and half the height.
        this(image, 10, image.b / 2, image.e / 2);
    }

    public CornerDetector(b_2 image, int initSize, int x, int y) throws g_2 {
        this.image = image;
        height = image.e;
        width = image.b;
        int halfsize = initSize / 2;
        left = x - halfsize;
        right = x + halfsize;
        top = y - halfsize;
        bottom = y + halfsize;
        // Example: initSize 10 at (50, 40) gives left 45, right 55, top 35 and bottom 45. The
        // square must lie fully inside the image, or construction throws.
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw g_2.a();
        }
    }

    /**
     * Returns true at the first hit from start to end inclusive, along row xOrY when horizontal is
     * true or down column xOrY otherwise.
     */
    public final boolean hasBlackRun(int start, int end, int xOrY, boolean horizontal) {
        if (horizontal) {
            for (int x = start; x <= end; x++) {
                if (image.b(x, xOrY)) {
                    return true;
                }
            }
        } else {
            for (int y = start; y <= end; y++) {
                if (image.b(xOrY, y)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final m_2[] findCorners() throws g_2 {
        int ltop = top;
        int lbottom = bottom;
        int lleft = left;
        int lright = right;

        boolean nextStep = true;
        boolean deltaRight = false;
        boolean deltaBottom = false;
        boolean deltaLeft = false;
        boolean deltaTop = false;
        boolean sizeExceeded = false;
        boolean result;

        // Grow the rectangle outwards until all four borders are white
        while (nextStep) {
            nextStep = false;

            result = true;

            // Until this side has crossed a hit once, it keeps stepping outward even over empty
            // columns. After that it stops at the first empty column, so it comes to rest just
            // past the content.
            while ((result || !deltaRight) && lright < width) {
                result = hasBlackRun(ltop, lbottom, lright, false);

                if (result) {
                    lright++;
                    deltaRight = true;
                    nextStep = true;
                } else if (!deltaRight) {
                    lright++;
                }
            }

            // If a side reaches the edge, the region touches the image border and has no closed
            // empty frame, so the search fails.
            if (lright >= width) {
                sizeExceeded = true;
                break;
            }

            result = true;

            while ((result || !deltaBottom) && lbottom < height) {
                result = hasBlackRun(lleft, lright, lbottom, true);

                if (result) {
                    lbottom++;
                    deltaBottom = true;
                    nextStep = true;
                } else if (!deltaBottom) {
                    lbottom++;
                }
            }

            if (lbottom >= height) {
                sizeExceeded = true;
                break;
            }

            result = true;

            while ((result || !deltaLeft) && lleft >= 0) {
                result = hasBlackRun(ltop, lbottom, lleft, false);

                if (result) {
                    lleft--;
                    deltaLeft = true;
                    nextStep = true;
                } else if (!deltaLeft) {
                    lleft--;
                }
            }

            if (lleft < 0) {
                sizeExceeded = true;
                break;
            }

            result = true;

            while ((result || !deltaTop) && ltop >= 0) {
                result = hasBlackRun(lleft, lright, ltop, true);

                if (result) {
                    ltop--;
                    nextStep = true;
                    deltaTop = true;
                } else if (!deltaTop) {
                    ltop--;
                }
            }

            if (ltop < 0) {
                sizeExceeded = true;
                break;
            }
        }

        if (sizeExceeded) {
            throw g_2.a();
        }

        int maxSize = lright - lleft;

        m_2 bottomLeft = null;
        for (int i = 1; bottomLeft == null && i < maxSize; i++) {
            // Each i tests a 45-degree segment across the corner, e.g. i = 1 runs from (lleft,
            // lbottom - 1) to (lleft + 1, lbottom). The segment moves inward as i grows, so the
            // first hit found is the one nearest that corner.
            bottomLeft = findBlackPointOnLine(lleft, lbottom - i, lleft + i, lbottom);
        }
        if (bottomLeft == null) {
            throw g_2.a();
        }

        m_2 topLeft = null;
        for (int i = 1; topLeft == null && i < maxSize; i++) {
            topLeft = findBlackPointOnLine(lleft, ltop + i, lleft + i, ltop);
        }
        if (topLeft == null) {
            throw g_2.a();
        }

        m_2 topRight = null;
        for (int i = 1; topRight == null && i < maxSize; i++) {
            topRight = findBlackPointOnLine(lright, ltop + i, lright - i, ltop);
        }
        if (topRight == null) {
            throw g_2.a();
        }

        m_2 bottomRight = null;
        for (int i = 1; bottomRight == null && i < maxSize; i++) {
            bottomRight = findBlackPointOnLine(lright, lbottom - i, lright - i, lbottom);
        }
        if (bottomRight == null) {
            throw g_2.a();
        }

        // Move each corner one pixel inwards; the direction depends on which half the bottom-right point lies in
        return bottomRight.a < width / 2.0F
                ? new m_2[]{new m_2(topLeft.a - 1.0F, topLeft.b + 1.0F), new m_2(bottomLeft.a + 1.0F, bottomLeft.b + 1.0F),
                new m_2(topRight.a - 1.0F, topRight.b - 1.0F), new m_2(bottomRight.a + 1.0F, bottomRight.b - 1.0F)}
                : new m_2[]{new m_2(topLeft.a + 1.0F, topLeft.b + 1.0F), new m_2(bottomLeft.a + 1.0F, bottomLeft.b - 1.0F),
                new m_2(topRight.a - 1.0F, topRight.b + 1.0F), new m_2(bottomRight.a - 1.0F, bottomRight.b - 1.0F)};
    }

    public final m_2 findBlackPointOnLine(float startX, float startY, float endX, float endY) {
        // steps comes from f0.b_2 helpers applied to the endpoints. The loop samples from the
        // start point but never reaches the end point, and it returns null when steps is zero or
        // less.
        final int steps = f0.b_2.f3(f0.b_2.W1(startX, startY, endX, endY));

        final float deltaX = (endX - startX) / (float)steps;
        final float deltaY = (endY - startY) / (float)steps;

        for (int i = 0; i < steps; i++) {
            final int x = f0.b_2.f3(startX + (deltaX * i));
            final int y = f0.b_2.f3(startY + (deltaY * i));

            if (image.b(x, y)) {
                return new m_2(x, y);
            }
        }

        return null;
    }
}
