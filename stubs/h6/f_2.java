// Stand-in (not the app's code): kotlin.jvm.functions.Function3 under the obfuscated name h6.f_2.
package h6;

public interface f_2<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
