// Stand-in (not the app's code): the shrinker's outline class androidx.datastore.preferences.protobuf.a_2
// (nothing of DataStore). The members here are its plain outlines: hash steps of generated
// hashCode(), string concatenations of toString(), String.format, a null check; and the Compose outlines
// of the inlined Layout (t: set the policy and locals, y: apply the key hash).
package androidx.datastore.preferences.protobuf;

import java.util.Arrays;
import java.util.Locale;

public class a_2 {
    /** (hash(value) + accumulator) * multiplier */
    public static int a(int value, int accumulator, int multiplier) {
        return (Integer.hashCode(value) + accumulator) * multiplier;
    }

    /** (value.hashCode() + accumulator) * multiplier */
    public static int c(Object value, int accumulator, int multiplier) {
        return (value.hashCode() + accumulator) * multiplier;
    }

    /** builder + value + suffix, as a String */
    public static String o(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** builder + value + suffix, as a String */
    public static String n(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String m(String first, String second, String third) {
        return first + second + third;
    }

    public static String l(String first, String second) {
        return first + second;
    }

    public static String j(String text, int value) {
        return text + value;
    }

    public static StringBuilder i(String prefix, float value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /** String.format(locale, format, *args.copyOf(count)), checked non-null under the given expression */
    public static String p(Object[] args, int count, Locale locale, String format, String expression) {
        String result = String.format(locale, format, Arrays.copyOf(args, count));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    /** the outlined null check: throws NullPointerException for null */
    public static void D(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    // ---- Compose outlines of the inlined Layout ----

    /** The measure policy and the composition locals set on the node just made; gives the key-hash setter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static kotlin.jvm.functions.Function2 t(androidx.compose.runtime.Composer c, androidx.compose.runtime.Composer c2, Object policy,
                                                   androidx.compose.runtime.Composer c3, Object locals) {
        set(c, policy, (kotlin.jvm.functions.Function2) o1.l_2.f);
        set(c2, locals, (kotlin.jvm.functions.Function2) o1.l_2.e);
        return o1.l_2.i;
    }

    /** The compound key hash remembered and applied to the node. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void y(int hash, androidx.compose.runtime.Composer c, int hash2, kotlin.jvm.functions.Function2 setter) {
        c.updateRememberedValue(hash);
        c.apply(hash2, setter);
    }

    /** Updater.set(value, block) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void set(androidx.compose.runtime.Composer c, Object value, kotlin.jvm.functions.Function2 block) {
        if (c.getInserting() || !java.util.Objects.equals(c.rememberedValue(), value)) {
            c.updateRememberedValue(value);
            c.apply(value, block);
        }
    }

    // ---- remembered lambdas of the screens (made once, remembered, then reused while the state is the same) ----

    /** The remembered click action of a flag (app.ble.ui.FlagSetter of that kind). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static kotlin.jvm.functions.Function0 d(androidx.compose.runtime.MutableState state, int kind, androidx.compose.runtime.Composer c) {
        app.ble.ui.FlagSetter setter = new app.ble.ui.FlagSetter(state, kind);
        kotlin.jvm.functions.Function0<kotlin.Unit> action = () -> {
            setter.invoke();
            return kotlin.Unit.INSTANCE;
        };
        return remember(c, action);
    }

    /** The same for the menus' open and dismiss actions. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static kotlin.jvm.functions.Function0 v(androidx.compose.runtime.MutableState state, int kind, androidx.compose.runtime.Composer c) {
        return remember(c, new app.ble.ui.FlagSetter(state, kind));
    }

    /** The same for the icon buttons of the tool bars. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static kotlin.jvm.functions.Function0 w(androidx.compose.runtime.MutableState state, int kind, androidx.compose.runtime.Composer c) {
        return remember(c, new app.ble.ui.FlagSetter(state, kind));
    }

    /** The remembered setter a field or a switch hands its new value to. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static kotlin.jvm.functions.Function1 h(androidx.compose.runtime.MutableState state, int kind, androidx.compose.runtime.Composer c) {
        kotlin.jvm.functions.Function1 setter = value -> {
            state.setValue(value);
            return kotlin.Unit.INSTANCE;
        };
        return remember(c, setter);
    }

    /** The same for the text fields. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static kotlin.jvm.functions.Function1 u(androidx.compose.runtime.MutableState state, int kind, androidx.compose.runtime.Composer c) {
        return h(state, kind, c);
    }

    private static <T> T remember(androidx.compose.runtime.Composer c, T value) {
        c.updateRememberedValue(value);
        return value;
    }
}
