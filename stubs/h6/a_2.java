// Stand-in (not the app's code): kotlin.jvm.functions.Function0 under the obfuscated name h6.a_2.
package h6;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
