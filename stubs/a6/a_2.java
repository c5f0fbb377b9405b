// Stand-in (not the app's code): kotlin.coroutines.intrinsics.CoroutineSingletons under the name
// a6.a_2; COROUTINE_SUSPENDED is the real marker that Kotlin's coroutine machinery compares with.
package a6;

public final class a_2 {
    public static final kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED =
            kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

    private a_2() {
    }
}
