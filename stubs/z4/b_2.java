// Stand-in (not the app's code): zxing's BitMatrix under the obfuscated name z4.b_2 (zxing's class is
// final, so this one wraps it): b and e are its width and height, b(x, y) is get(x, y).
package z4;

public final class b_2 {
    public final com.google.zxing.common.BitMatrix matrix;
    public final int b;
    public final int e;

    public b_2(com.google.zxing.common.BitMatrix matrix) {
        this.matrix = matrix;
        this.b = matrix.getWidth();
        this.e = matrix.getHeight();
    }

    public boolean b(int x, int y) {
        return matrix.get(x, y);
    }
}
