// Stand-in (not the app's code): an R8 bag under the obfuscated name kotlin.jvm.internal.o_2 (written in
// Java: Kotlin sources may not declare package kotlin): b = foundation's BasicTextField(TextFieldValue)
// as lowered code calls it, j = a scroll by a delta on a lazy list or pager state (nothing is measured
// here, so nothing of the delta is consumed).
package kotlin.jvm.internal;

import androidx.compose.runtime.Composer;

public final class o_2 {
    private o_2() {
    }

    /** BasicTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(b2.f0_2 value, kotlin.jvm.functions.Function1 onValueChange, androidx.compose.ui.Modifier modifier, boolean enabled,
                         boolean readOnly, androidx.compose.ui.text.TextStyle textStyle, androidx.compose.foundation.text.KeyboardOptions keyboardOptions,
                         androidx.compose.foundation.text.KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines,
                         androidx.compose.ui.text.input.VisualTransformation visualTransformation, Object onTextLayout, Object interactionSource,
                         androidx.compose.ui.graphics.Brush cursorBrush, Object decorationBox, Composer composer, int changed, int changed1, int defaults) {
        host.BagCalls.basicTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine,
                maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox, composer, changed, changed1, defaults);
    }

    /** scrollBy(delta) on a LazyListState: the part consumed */
    public static float j(androidx.compose.foundation.lazy.LazyListState state, float delta) {
        return 0f;
    }

    /** scrollBy(delta) on a PagerState: the part consumed */
    public static float j(y.i0_2 state, float delta) {
        return 0f;
    }
}
