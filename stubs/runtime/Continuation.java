// Stand-in (not the app's code): kotlin.coroutines.Continuation under the obfuscated name runtime.Continuation.
// Java coroutine code declares this type; every value of it is a real Kotlin Continuation
// (a coroutine base from b6 or the completion wrapper b6.i_2.Completion).
package runtime;

public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
