// Stand-in (not the app's code): kotlin.coroutines.Continuation under the obfuscated name z5.e_2, as
// declared by Java code that overrides nothing (the app's Java coroutine bodies take the real
// kotlin.coroutines.Continuation).
package z5;

public interface e_2 extends kotlin.coroutines.Continuation<Object> {
}
