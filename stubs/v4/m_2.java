// Stand-in (not the app's code): zxing's ResultPoint under the obfuscated name v4.m_2, with its x and y
// as the fields a and b.
package v4;

public class m_2 extends com.google.zxing.ResultPoint {
    public final float a;
    public final float b;

    public m_2(float x, float y) {
        super(x, y);
        this.a = x;
        this.b = y;
    }
}
