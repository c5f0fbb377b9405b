/*
 * Provides one shared instance b whose lookup rejects a null key and otherwise returns null.
 */
package j3;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 extends c_2 {
    public static final a_2 b = new a_2();

    @Override
    public final Object a(b_2 key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }
}
