// Stand-in (not the app's code): kotlin.jvm.functions.Function4 under the obfuscated name h6.g_2,
// whose method the app calls and implements as f0; invoke (called by Kotlin code such as
// kotlinx.coroutines' combine) hands on to f0.
package h6;

public interface g_2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    Object f0(Object p1, Object p2, Object p3, Object p4);

    @Override
    default Object invoke(Object p1, Object p2, Object p3, Object p4) {
        return f0(p1, p2, p3, p4);
    }
}
