// Stand-in (not the app's code): the shrinker's bag class f0.b_2. The members here are its Kotlin
// Result helpers (throwOnFailure, createFailure) and zxing's MathUtils (round, distance), handing on
// to the real libraries, and its Compose UI members (string resources, packed geometry, composed
// modifiers, the navigation entry's owners provider, an icon), handing on to the real-name stand-ins;
// the app's own members (s1) hand on to the app's functions.
package f0;

public class b_2 {
    /** Result.throwOnFailure: rethrows a failed outcome (v5.i_2 or kotlin's Result.Failure). */
    public static void m3(Object result) {
        if (result instanceof v5.i_2) {
            throw sneaky(((v5.i_2) result).exception);
        }
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** createFailure: the failed outcome of a runCatching */
    public static Object R1(Throwable exception) {
        return new v5.i_2(exception);
    }

    /** zxing MathUtils.round */
    public static int f3(float value) {
        return com.google.zxing.common.detector.MathUtils.round(value);
    }

    /** zxing MathUtils.distance */
    public static float W1(float aX, float aY, float bX, float bY) {
        return com.google.zxing.common.detector.MathUtils.distance(aX, aY, bX, bY);
    }

    // ---- Compose UI ----

    /** The output form's section title (app.ui.gateway2.SectionTitle) */
    public static void m(String text, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        app.ui.gateway2.OutputFormFieldsKt.SectionTitle(text, j0.b0_2.unwrap(composer), 0);
    }

    /** stringResource(id) */
    public static String i3(int id, androidx.compose.runtime.Composer composer) {
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, j0.b0_2.unwrap(composer), 0);
    }

    /** stringResource(id, *formatArgs) */
    public static String j3(int id, Object[] formatArgs, androidx.compose.runtime.Composer composer) {
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, formatArgs, j0.b0_2.unwrap(composer), 0);
    }

    /** Offset(x, y) packed */
    public static long K(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /** Size(width, height) packed */
    public static long Z(float width, float height) {
        return K(width, height);
    }

    /** Rect(offset, size) from a packed Offset and a packed Size */
    public static y0.d_2 Q(long offset, long size) {
        float x = y0.c_2.d(offset), y = y0.c_2.e(offset);
        return new y0.d_2(x, y, x + y0.f_2.d(size), y + y0.f_2.b(size));
    }

    /** Modifier.composed(inspectorInfo, factory) */
    public static androidx.compose.ui.Modifier P1(androidx.compose.ui.Modifier modifier, Object inspectorInfo, kotlin.jvm.functions.Function3<?, ?, ?, ?> factory) {
        return UiCalls.composed(modifier, inspectorInfo, factory);
    }

    /** Composer.materialize(modifier) */
    public static androidx.compose.ui.Modifier M2(androidx.compose.runtime.Composer composer, androidx.compose.ui.Modifier modifier) {
        return UiCalls.materialize(composer, modifier);
    }

    /** VelocityTracker.addPointerInputChange */
    public static void w1(k1.c_2 tracker, j1.z_2 change) {
        tracker.positions.add(0L);
    }

    /** RenderVectorGroup(group, configs): vectors are shown as placeholders, so nothing is rendered. */
    public static void R(d1.j0_2 group, java.util.Map<?, ?> configs, androidx.compose.runtime.Composer composer, int changed, int defaults) {
    }

    /** LazyLayout's SkippableItem(provider, key holder, index, key): the real-name lazy lists compose their items themselves. */
    public static void j1(x.p_2 provider, Object saveableStateHolder, int index, Object key, androidx.compose.runtime.Composer composer, int changed) {
    }

    /** LazyLayoutPrefetcher: nothing is prefetched (every item is composed). */
    public static void x(Object prefetchState, Object itemContentFactory, Object subcomposeLayoutState, androidx.compose.runtime.Composer composer, int changed) {
    }

    /** NavBackStackEntry.LocalOwnersProvider(saveableStateHolder, content) */
    public static void A(Object entry, Object saveableStateHolder, kotlin.jvm.functions.Function2<?, ?, ?> content, androidx.compose.runtime.Composer composer, int changed) {
        UiCalls.localOwnersProvider(entry, saveableStateHolder, content, composer);
    }

    /** The app composable y(content) (its restart lambda is app.ui.compose2.ColumnContentLambda): its
     *  scoped content laid out in a column. */
    public static void y(kotlin.jvm.functions.Function3<?, ?, ?, ?> content, androidx.compose.runtime.Composer composer, int changed) {
        UiCalls.column(content, composer);
    }

    /** SaveableStateProvider(saveableStateHolder, content): the content's saved state kept by the holder */
    public static void f1(Object saveableStateHolder, kotlin.jvm.functions.Function2<?, ?, ?> content, androidx.compose.runtime.Composer composer, int changed) {
        UiCalls.saveableStateProvider(saveableStateHolder, content, composer);
    }

    /** Icons.Filled.Search */
    public static androidx.compose.ui.graphics.vector.ImageVector t2() {
        return androidx.compose.material.icons.IconsKt.materialIcon("Filled.Search");
    }

    /** state.value = value */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void n1(androidx.compose.runtime.MutableState state, Object value) {
        state.setValue(value);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneaky(Throwable throwable) throws E {
        throw (E) throwable;
    }

    /** The app's own: the local Bluetooth adapter's info (app.ble.readLocalBleInfo). */
    public static app.ble.LocalBleInfo s1(android.content.Context context) {
        return app.ble.LocalBleInfoReaderKt.readLocalBleInfo(context);
    }

    /** The app's rate selector of a sensor card (app.sensor.SensorBagCalls.rates) */
    @SuppressWarnings("unchecked")
    public static void E0(app.data.FixRate rate, kotlin.jvm.functions.Function1<?, ?> onChange, androidx.compose.ui.Modifier modifier,
                          androidx.compose.runtime.Composer composer, int changed, int defaults) {
        kotlin.jvm.functions.Function1<Object, Object> change = (kotlin.jvm.functions.Function1<Object, Object>) onChange;
        app.sensor.SensorBagCalls.rates(rate, value -> {
            change.invoke(value);
            return kotlin.Unit.INSTANCE;
        }, modifier, composer);
    }

    /** The app's hint line of a sensor card (app.sensor.SensorBagCalls.hint) */
    public static void I0(int changed, androidx.compose.runtime.Composer composer, String text) {
        app.sensor.SensorBagCalls.hint(text, composer);
    }

    /** The app's reading field of a sensor card: label over value (app.sensor.SensorBagCalls.field) */
    public static void H0(String label, String value, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer,
                          int changed, int defaults) {
        app.sensor.SensorBagCalls.field(label, value, modifier, composer);
    }

    /** The app's segmented selector (app.components.SegmentedSelector) of (value, label) options (v5.h_2 or kotlin.Pair pairs) */
    @SuppressWarnings("unchecked")
    public static void U(java.util.List<?> options, Object selected, kotlin.jvm.functions.Function1<?, ?> onSelect, androidx.compose.ui.Modifier modifier,
                         boolean compact, boolean enabled, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        java.util.List<kotlin.Pair<Object, String>> pairs = new java.util.ArrayList<>();
        for (Object option : options) {
            if (option instanceof kotlin.Pair) {
                pairs.add((kotlin.Pair<Object, String>) option);
                continue;
            }
            v5.h_2<Object, String> pair = (v5.h_2<Object, String>) option;
            pairs.add(new kotlin.Pair<>(pair.b, pair.e));
        }
        kotlin.jvm.functions.Function1<Object, Object> select = (kotlin.jvm.functions.Function1<Object, Object>) onSelect;
        app.ble.ui.BleBagCalls.segmented(pairs, selected, value -> {
            select.invoke(value);
            return kotlin.Unit.INSTANCE;
        }, modifier == null ? androidx.compose.ui.Modifier.Companion : modifier, compact, composer);
    }

    /** The app's labelled menu of [entries] (f0.UiCalls.labeledSelector): the selected one shown, a pick handed to onSelect */
    public static void P0(String label, java.util.List<?> entries, Object selected, Object text, Object onSelect,
                          androidx.compose.runtime.Composer composer, int changed) {
        UiCalls.labeledSelector(label, entries, selected, text, onSelect, composer);
    }
}
