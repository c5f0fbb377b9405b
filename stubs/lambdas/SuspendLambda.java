// Stand-in (not the app's code): another alias of b6.i_2 (kotlin SuspendLambda).
package lambdas;

public abstract class SuspendLambda<T> extends b6.i_2<T> {
    public SuspendLambda(int arity, kotlin.coroutines.Continuation<Object> completion) {
        super(arity, completion);
    }

    public SuspendLambda(int arity) {
        super(arity);
    }
}
