/*
 * Holds entries in the inherited a. Construction copies them from another c_2, by default a_2.b;
 * after that, a reads values by key and b stores them.
 */
package j3;

import kotlin.jvm.internal.Intrinsics;

public final class d_2 extends c_2 {
    public d_2() {
        this(a_2.b);
    }

    public d_2(c_2 initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        a.putAll(initialExtras.a);
    }

    @Override
    public final Object a(b_2 key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return a.get(key);
    }

    public final void b(b_2 key, Object value) {
        a.put(key, value);
    }
}
