// Stand-in (not the app's code): the shrinker's outline class m3.u_2 (nothing of navigation): each
// member is a sequence of calls that R8 moved out of many places. Composer sequences of the inlined
// Layout (end groups, remember the key hash and apply it, materialize the modifier and open the content
// group, measure policies with spacedBy), a remembered-value read, a string resource or a theme colour in
// a group of their own, hash steps of generated hashCode() and a string concatenation.
package m3;

import androidx.compose.foundation.layout.RowColumnMeasurePolicyKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class u_2 {
    private u_2() {
    }

    // ---- ends of the inlined Layout ----

    /** end(b1); end(b2); end(b3); end(b4) */
    public static void H(j0.b0_2 c, boolean b1, boolean b2, boolean b3, boolean b4) {
        c.u(b1);
        c.u(b2);
        c.u(b3);
        c.u(b4);
    }

    /** end(b1); end(b2); end(b3) */
    public static void G(j0.b0_2 c, boolean b1, boolean b2, boolean b3) {
        c.u(b1);
        c.u(b2);
        c.u(b3);
    }

    /** The compound key hash set on the node: remember it and apply the setter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void C(int hash, Composer c, int hash2, Function2 setter) {
        c.updateRememberedValue(hash);
        c.apply(hash2, setter);
    }

    /** The modifier materialized on the node, then the content group opened. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void D(int changed, Function3 content, Object updater, Composer c, int key) {
        content.invoke(updater, c, changed);
        c.startReplaceableGroup(key);
    }

    /** The same with the updater made from the composer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void F(Composer c, Function3 content, Composer c2, int changed, int key) {
        content.invoke(new j0.v2_2(c), c2, changed);
        c.startReplaceableGroup(key);
    }

    /** The view configuration set on the node, reusing enabled again; the updater for the materializer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static j0.v2_2 r(Composer c, Object viewConfiguration, Function2 setter, j0.b0_2 impl, Composer c2) {
        if (impl.getInserting() || !java.util.Objects.equals(impl.rememberedValue(), viewConfiguration)) {
            impl.updateRememberedValue(viewConfiguration);
            impl.apply(viewConfiguration, setter);
        }
        impl.enableReusing();
        return new j0.v2_2(c2);
    }

    // ---- measure policies ----

    /** A Row's policy with spacedBy(space) and the vertical alignment, in the group of key. */
    public static MeasurePolicy y(float space, j0.b0_2 c, int key, Alignment.Vertical alignment, Composer c2) {
        c.g0(key);
        return RowColumnMeasurePolicyKt.rowMeasurePolicy(v.j_2.i(space), alignment, c2);
    }

    /** A Column's policy with spacedBy(space) and the horizontal alignment, in the group of key. */
    public static MeasurePolicy x(float space, j0.b0_2 c, int key, Alignment.Horizontal alignment, Composer c2) {
        c.g0(key);
        return RowColumnMeasurePolicyKt.columnMeasurePolicy(v.j_2.i(space), alignment, c2);
    }

    // ---- remembered values ----

    /** Two groups opened, then the remembered value read. */
    public static Object s(j0.b0_2 c, int key1, int key2) {
        c.g0(key1);
        c.g0(key2);
        return c.K();
    }

    /** The remembered onGloballyPositioned callback that keeps the position in the root in state. */
    public static Function1<Object, Unit> z(j0.m1_2 state, int variant, j0.b0_2 c) {
        Function1<Object, Unit> callback = coordinates -> {
            androidx.compose.ui.geometry.Offset p = ((androidx.compose.ui.layout.LayoutCoordinates) coordinates)
                    .localToRoot(androidx.compose.ui.geometry.Offset.Companion.getZero());
            state.setValue(new y0.c_2(f0.b_2.K(p.getX(), p.getY())));
            return Unit.INSTANCE;
        };
        c.t0(callback);
        return callback;
    }

    // ---- a string resource or a theme colour in a group of its own ----

    /** stringResource(resId) in the group of key */
    public static String t(j0.b0_2 c, int key, int resId, Composer c2, boolean isNode) {
        c.g0(key);
        String s = StringResources_androidKt.stringResource(resId, j0.b0_2.unwrap(c2), 0);
        c.u(isNode);
        return s;
    }

    private static long color(j0.b0_2 c, int key, Composer c2, boolean isNode, int which) {
        c.g0(key);
        long color = host.Lowered.schemeColor((ColorScheme) c.l(MaterialThemeKt.getLocalColorScheme()), which);
        c.u(isNode);
        return color;
    }

    /** The colour of an active or selected item (the scheme's primary). */
    public static long I(j0.b0_2 c, int key, Composer c2, boolean isNode) { return color(c, key, c2, isNode, 0); }

    /** The colour of an inactive item (onSurfaceVariant). */
    public static long p(j0.b0_2 c, int key, Composer c2, boolean isNode) { return color(c, key, c2, isNode, 1); }

    /** The colour of a selected entry (primary). */
    public static long K(j0.b0_2 c, int key, Composer c2, boolean isNode) { return color(c, key, c2, isNode, 0); }

    /** The colour of an unselected entry (onSurface). */
    public static long J(j0.b0_2 c, int key, Composer c2, boolean isNode) { return color(c, key, c2, isNode, 2); }

    /** The colour of an idle action label (onSurfaceVariant). */
    public static long q(j0.b0_2 c, int key, Composer c2, boolean isNode) { return color(c, key, c2, isNode, 1); }

    // ---- hashCode() steps and a concatenation ----

    /** (acc + Long.hashCode(value)) * m */
    public static int m(long value, int acc, int m) {
        return (acc + Long.hashCode(value)) * m;
    }

    /** (acc + value.hashCode()) * m, 0 for null */
    public static int n(String value, int acc, int m) {
        return (acc + java.util.Objects.hashCode(value)) * m;
    }

    /** (acc + Boolean.hashCode(value)) * m */
    public static int o(boolean value, int acc, int m) {
        return (acc + Boolean.hashCode(value)) * m;
    }

    /** prefix + value */
    public static String v(String prefix, long value) {
        return prefix + value;
    }
}
