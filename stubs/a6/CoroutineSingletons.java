// Stand-in (not the app's code): kotlin.coroutines.intrinsics.CoroutineSingletons under the name
// a6.CoroutineSingletons; COROUTINE_SUSPENDED is the real marker that Kotlin's coroutine machinery compares with.
package a6;

public final class CoroutineSingletons {
    public static final kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED =
            kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

    private CoroutineSingletons() {
    }
}
