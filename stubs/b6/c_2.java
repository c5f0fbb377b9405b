// Stand-in (not the app's code): kotlin.coroutines.jvm.internal.ContinuationImpl under the obfuscated
// name b6.c_2: the real ContinuationImpl. The type parameter is never used (see b6.i_2).
package b6;

public abstract class c_2<T> extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
