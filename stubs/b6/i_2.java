// Stand-in (not the app's code): kotlin.coroutines.jvm.internal.SuspendLambda under the obfuscated
// name b6.i_2. It is the real SuspendLambda, so a Java coroutine body written as its subclass runs as
// a real suspend lambda when Kotlin starts it. The app's subclasses override create(Object, X) with X
// one of the Continuation aliases (z5.e_2, z5.Continuation, continuations.Continuation,
// runtime.Continuation); the real create(Object, Continuation) hands the real completion, wrapped as
// all of those aliases at once, to whichever of them the subclass overrides.
// The type parameter is never used: a subclass that extends this class raw and implements a raw
// function interface (as the app's classes do) then sees every inherited type raw, as javac requires.
package b6;

import kotlin.coroutines.CoroutineContext;

public abstract class i_2<T> extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements z5.e_2, z5.Continuation, continuations.Continuation,
        runtime.Continuation {

    public i_2(int arity, kotlin.coroutines.Continuation<Object> completion) {
        super(arity, completion);
    }

    public i_2(int arity) {
        super(arity);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation) create(value, (z5.e_2) Completion.of(completion));
    }

    public kotlin.coroutines.Continuation<Object> create(Object value, z5.e_2 completion) {
        return create(value, (z5.Continuation) completion);
    }

    public kotlin.coroutines.Continuation<Object> create(Object value, z5.Continuation completion) {
        return create(value, (continuations.Continuation) completion);
    }

    public kotlin.coroutines.Continuation<Object> create(Object value, continuations.Continuation completion) {
        return create(value, (runtime.Continuation) completion);
    }

    public kotlin.coroutines.Continuation<Object> create(Object value, runtime.Continuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /**
     * A real Continuation seen under every Continuation alias: it hands each call on to the
     * continuation it wraps.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final class Completion implements z5.e_2, z5.Continuation,
            continuations.Continuation, runtime.Continuation {
        public final kotlin.coroutines.Continuation<Object> delegate;

        private Completion(kotlin.coroutines.Continuation<Object> delegate) {
            this.delegate = delegate;
        }

        /** The continuation itself when it already has the alias types, else a wrapper. */
        public static Object of(kotlin.coroutines.Continuation<?> continuation) {
            if (continuation == null || continuation instanceof z5.e_2) {
                return continuation;
            }
            return new Completion((kotlin.coroutines.Continuation) continuation);
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }

        @Override
        public String toString() {
            return delegate.toString();
        }
    }
}
