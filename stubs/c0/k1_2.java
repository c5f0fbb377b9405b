// Stand-in (not the app's code): an R8 bag of static members merged from several libraries (= the same
// bag as app.settings.ui.k1_2). The Compose runtime's members are here: J = mutableStateOf,
// G = mutableFloatStateOf, V = updateChangedFlags, R = rememberUpdatedState, x = derivedStateOf,
// N = produceState. The states they return are real snapshot states under the app's alias names
// (j0.s1_2, j0.p1_2).
package c0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class k1_2 {
    protected k1_2() {
    }

    /** mutableStateOf(value, policy) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static j0.s1_2 J(Object value, SnapshotMutationPolicy policy) {
        return j0.s1_2.create(value, policy);
    }

    /** mutableFloatStateOf(value) */
    public static j0.p1_2 G(float value) {
        return new j0.p1_2(value);
    }

    /** updateChangedFlags(flags) */
    public static int V(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** rememberUpdatedState(value) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static j0.s1_2 R(Object value, Composer composer) {
        return j0.s1_2.of(SnapshotStateKt.rememberUpdatedState(value, composer, 0));
    }

    /** derivedStateOf(calculation) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static j0.s1_2 x(Function0 calculation) {
        return j0.s1_2.of(SnapshotStateKt.derivedStateOf(calculation));
    }

    /** produceState(initialValue, producer): the producer is a suspend ProduceStateScope.() -> Unit */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static j0.s1_2 N(Object initialValue, Object producer, Composer composer) {
        return j0.s1_2.of(SnapshotStateKt.produceState(initialValue, (Function2) producer, composer, 0));
    }
}
