// Stand-in (not the app's code): an R8 bag of static members merged from several libraries (= the same
// bag as app.settings.ui.k1_2). The Compose runtime's members are here: J = mutableStateOf,
// G = mutableFloatStateOf, V = updateChangedFlags, R = rememberUpdatedState, x = derivedStateOf,
// N = produceState. The states they return are real snapshot states under the app's alias names
// (j0.s1_2, j0.p1_2). Its Compose UI members (IconButton i, DropdownMenuItem h, DropdownMenu g, Card d,
// LazyColumn j, LazyRow k, BackHandler c, CornerRadius f) hand on to the real-name stand-ins.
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

    // ---- Compose UI (material3, foundation.lazy, activity-compose), handed on to the real-name stand-ins ----

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content) */
    public static void i(Function0<?> onClick, androidx.compose.ui.Modifier modifier, boolean enabled, Object colors, Object interactionSource,
                         Object content, Composer composer, int changed, int defaults) {
        host.BagCalls.iconButton(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults);
    }

    /** DropdownMenuItem(text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors, contentPadding, interactionSource) */
    public static void h(Object text, Function0<?> onClick, androidx.compose.ui.Modifier modifier, Object leadingIcon, Object trailingIcon,
                         boolean enabled, Object colors, androidx.compose.foundation.layout.PaddingValues contentPadding, Object interactionSource,
                         Composer composer, int changed, int defaults) {
        host.BagCalls.dropdownMenuItem(text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors, contentPadding, interactionSource,
                composer, changed, defaults);
    }

    /** DropdownMenu(expanded, onDismissRequest, modifier, offset, properties, content) */
    public static void g(boolean expanded, Function0<?> onDismissRequest, androidx.compose.ui.Modifier modifier, long offset, Object properties,
                         Object content, Composer composer, int changed, int defaults) {
        host.BagCalls.dropdownMenu(expanded, onDismissRequest, modifier, offset, properties, content, composer, changed, defaults);
    }

    /** Card(modifier, shape, colors, elevation, border, content) */
    public static void d(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape shape, androidx.compose.material3.CardColors colors,
                         Object elevation, androidx.compose.foundation.BorderStroke border, Object content, Composer composer, int changed, int defaults) {
        host.BagCalls.card(modifier, shape, colors, elevation, border, content, composer, changed, defaults);
    }

    /** LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, content) */
    public static void j(androidx.compose.ui.Modifier modifier, androidx.compose.foundation.lazy.LazyListState state,
                         androidx.compose.foundation.layout.PaddingValues contentPadding, boolean reverseLayout,
                         androidx.compose.foundation.layout.Arrangement.Vertical verticalArrangement, androidx.compose.ui.Alignment.Horizontal horizontalAlignment,
                         Object flingBehavior, boolean userScrollEnabled, kotlin.jvm.functions.Function1<?, ?> content, Composer composer, int changed, int defaults) {
        host.BagCalls.lazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior,
                userScrollEnabled, content, composer, changed, defaults);
    }

    /** LazyRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment, flingBehavior, userScrollEnabled, content) */
    public static void k(androidx.compose.ui.Modifier modifier, androidx.compose.foundation.lazy.LazyListState state,
                         androidx.compose.foundation.layout.PaddingValues contentPadding, boolean reverseLayout,
                         androidx.compose.foundation.layout.Arrangement.Horizontal horizontalArrangement, androidx.compose.ui.Alignment.Vertical verticalAlignment,
                         Object flingBehavior, boolean userScrollEnabled, kotlin.jvm.functions.Function1<?, ?> content, Composer composer, int changed, int defaults) {
        host.BagCalls.lazyRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment, flingBehavior,
                userScrollEnabled, content, composer, changed, defaults);
    }

    /** BackHandler(enabled, onBack) */
    public static void c(boolean enabled, Function0<?> onBack, Composer composer, int changed, int defaults) {
        host.BagCalls.backHandler(enabled, onBack, composer, changed, defaults);
    }

    /** CornerRadius(x, y) packed */
    public static long f(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
