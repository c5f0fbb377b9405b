package j3;

import z5.f_2;

public final class a_2 extends c_2 {
    public static final a_2 b = new a_2();

    @Override
    public final Object a(b_2 key) {
        f_2.p(key, "key");
        return null;
    }
}
