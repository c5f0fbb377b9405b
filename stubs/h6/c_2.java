// Stand-in (not the app's code): kotlin.jvm.functions.Function1 under the obfuscated name h6.c_2.
package h6;

public interface c_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
