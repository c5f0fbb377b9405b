// Stand-in (not the app's code): the state object that mutableStateOf returns, under its obfuscated
// name (SnapshotMutableStateImpl is internal to the runtime). It is a real MutableState handing every
// read and write on to a real snapshot state, so that reads through it are recorded by the snapshot
// system and recompose for real; it is also every alias name of State and MutableState that the
// decompiled code uses. Two of them over the same real state are equal.
package j0;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class s1_2<T> implements m1_2<T>, app.compose.m1_2<T>, app.compose.MutableState<T>,
        app.compose.MutableState3<T> {
    private final State<T> real;

    public s1_2(State<T> real) {
        this.real = real;
    }

    /** A new real snapshot state. */
    public static <T> s1_2<T> create(T value, SnapshotMutationPolicy<T> policy) {
        return new s1_2<>(SnapshotStateKt.mutableStateOf(value, policy != null ? policy : SnapshotStateKt.structuralEqualityPolicy()));
    }

    /** The state itself when it already is one of these, else one over it. */
    @SuppressWarnings("unchecked")
    public static <T> s1_2<T> of(State<T> state) {
        if (state == null || state instanceof s1_2) return (s1_2<T>) state;
        return new s1_2<>(state);
    }

    /** The real state behind it. */
    public final State<T> real() {
        return real;
    }

    @Override
    public T getValue() {
        return real.getValue();
    }

    @Override
    public void setValue(T value) {
        if (!(real instanceof MutableState)) throw new UnsupportedOperationException("read-only state");
        ((MutableState<T>) real).setValue(value);
    }

    @Override
    public T component1() {
        return getValue();
    }

    @Override
    public Function1<T, Unit> component2() {
        return value -> {
            setValue(value);
            return Unit.INSTANCE;
        };
    }

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof s1_2 && ((s1_2<?>) other).real == real;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(real);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
