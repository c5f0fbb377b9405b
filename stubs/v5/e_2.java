// Stand-in (not the app's code): kotlin.Lazy under the obfuscated name v5.e_2 (see f0.a_2.A1).
package v5;

public interface e_2<T> extends kotlin.Lazy<T> {
}
