// Stand-in (not the app's code): kotlin.coroutines.jvm.internal.SuspendLambda under the obfuscated
// name b6.i_2. It is the real SuspendLambda, so a Java coroutine body written as its subclass runs as
// a real suspend lambda when Kotlin starts it (create, invokeSuspend and invoke are the subclass's).
// The type parameter is never used: a subclass that extends this class raw and implements a raw
// function interface (as the app's classes do) then sees every inherited type raw, as javac requires.
package b6;

public abstract class i_2<T> extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public i_2(int arity, kotlin.coroutines.Continuation<Object> completion) {
        super(arity, completion);
    }

    public i_2(int arity) {
        super(arity);
    }
}
