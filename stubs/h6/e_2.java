// Stand-in (not the app's code): kotlin.jvm.functions.Function2 under the obfuscated name h6.e_2.
package h6;

public interface e_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
