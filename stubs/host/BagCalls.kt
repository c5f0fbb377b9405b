// Stand-in helper (not the app's code): the Compose UI calls of the R8 bags written in Java (c0.k1_2,
// w5.a0_2, z5.f_2, kotlin.jvm.internal.o_2): each takes the lowered arguments (packed colours, Dp as
// Float, defaults mask: bit i set = parameter i takes its default) and composes the real-name stand-in
// with the real composer; decompiled content lambdas are wrapped for real composable code.
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
package host

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import host.Lowered.dflt

object BagCalls {
    private fun mod(default: Int, i: Int, modifier: Modifier?) = if (dflt(default, i)) Modifier else Lowered.mod(modifier)

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content) */
    @JvmStatic fun iconButton(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
                              content: Any, composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            // In this stub colors and interactionSource are dropped, so IconButton always takes
            // IconButtonDefaults' colours rather than any the caller passes.
            IconButton({ onClick(); Unit }, mod(default, 1, modifier), dflt(default, 2) || enabled) { Lowered.content(content) }
        }

    /** DropdownMenuItem(text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors, contentPadding, interactionSource) */
    @JvmStatic fun dropdownMenuItem(text: Any, onClick: () -> Any?, modifier: Modifier?, leadingIcon: Any?, trailingIcon: Any?,
                                    enabled: Boolean, colors: Any?, contentPadding: PaddingValues?, interactionSource: Any?,
                                    composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            // The colors argument is dropped in this stub, so the item always uses MenuDefaults'
            // item colours rather than ones the caller supplies.
            DropdownMenuItem(
                { Lowered.content(text) }, { onClick(); Unit }, mod(default, 2, modifier),
                if (dflt(default, 3) || leadingIcon == null) null else ({ Lowered.content(leadingIcon) }),
                if (dflt(default, 4) || trailingIcon == null) null else ({ Lowered.content(trailingIcon) }),
                dflt(default, 5) || enabled,
                if (dflt(default, 7) || contentPadding == null) PaddingValues(12.dp, 0.dp, 12.dp, 0.dp) else contentPadding
            )
        }

    /** DropdownMenu(expanded, onDismissRequest, modifier, offset, properties, content) */
    @JvmStatic fun dropdownMenu(expanded: Boolean, onDismissRequest: () -> Any?, modifier: Modifier?, offset: Long, properties: Any?,
                                content: Any, composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            // In this stub the offset and properties arguments are ignored: the menu always opens
            // at a zero offset with default popup properties, unlike the library call, which uses
            // what it is given.
            DropdownMenu(expanded, { onDismissRequest(); Unit }, mod(default, 2, modifier), DpOffset(0.dp, 0.dp)) {
                Lowered.content(this as ColumnScope, content)
            }
        }

    /** Card(modifier, shape, colors, elevation, border, content) */
    @JvmStatic fun card(modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: Any?, border: BorderStroke?, content: Any,
                        composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            // The elevation argument is dropped here and CardDefaults.cardElevation() is always
            // used, unlike the library Card, which takes the caller's elevation.
            Card(
                mod(default, 0, modifier),
                if (dflt(default, 1) || shape == null) CardDefaults.shape else shape,
                if (dflt(default, 2) || colors == null) CardDefaults.cardColors() else colors,
                CardDefaults.cardElevation(),
                if (dflt(default, 4)) null else border
            ) { Lowered.content(this as ColumnScope, content) }
        }

    /** LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, content) */
    @JvmStatic fun lazyColumn(modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
                              verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: Any?,
                              userScrollEnabled: Boolean, content: Function1<*, *>, composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            val reverse = !dflt(default, 3) && reverseLayout
            // flingBehavior is not passed on in this stub, so scrolling always uses the default
            // fling behaviour.
            LazyColumn(
                mod(default, 0, modifier),
                if (dflt(default, 1) || state == null) rememberLazyListState() else state,
                if (dflt(default, 2) || contentPadding == null) PaddingValues(0.dp) else contentPadding,
                reverse,
                if (dflt(default, 4) || verticalArrangement == null) (if (!reverse) Arrangement.Top else Arrangement.Bottom) else verticalArrangement,
                if (dflt(default, 5) || horizontalAlignment == null) Alignment.Start else horizontalAlignment,
                dflt(default, 7) || userScrollEnabled,
                content as LazyListScope.() -> Unit
            )
        }

    /** LazyRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment, flingBehavior, userScrollEnabled, content) */
    @JvmStatic fun lazyRow(modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
                           horizontalArrangement: Arrangement.Horizontal?, verticalAlignment: Alignment.Vertical?, flingBehavior: Any?,
                           userScrollEnabled: Boolean, content: Function1<*, *>, composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            val reverse = !dflt(default, 3) && reverseLayout
            // As in lazyColumn, flingBehavior is dropped here and the default fling behaviour is
            // always used.
            LazyRow(
                mod(default, 0, modifier),
                if (dflt(default, 1) || state == null) rememberLazyListState() else state,
                if (dflt(default, 2) || contentPadding == null) PaddingValues(0.dp) else contentPadding,
                reverse,
                if (dflt(default, 4) || horizontalArrangement == null) (if (!reverse) Arrangement.Start else Arrangement.End) else horizontalArrangement,
                if (dflt(default, 5) || verticalAlignment == null) Alignment.Top else verticalAlignment,
                dflt(default, 7) || userScrollEnabled,
                content as LazyListScope.() -> Unit
            )
        }

    /** BackHandler(enabled, onBack) */
    @JvmStatic fun backHandler(enabled: Boolean, onBack: () -> Any?, composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) { BackHandler(dflt(default, 0) || enabled) { onBack() } }

    /** The Button family: (onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content) */
    @JvmStatic fun button(filled: Boolean, onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
                          elevation: Any?, border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: Any?, content: Any,
                          composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            val click = { onClick(); Unit }
            val m = mod(default, 1, modifier)
            val on = dflt(default, 2) || enabled
            val body: @Composable RowScope.() -> Unit = { Lowered.content(this, content) }
            if (filled) {
                // In this stub elevation and interactionSource never reach Button or TextButton,
                // so a caller's elevation has no effect, unlike the library buttons.
                Button(click, m, on, if (dflt(default, 3) || shape == null) ButtonDefaults.shape else shape,
                    if (dflt(default, 4) || colors == null) ButtonDefaults.buttonColors() else colors,
                    if (dflt(default, 6)) null else border,
                    if (dflt(default, 7) || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding, body)
            } else {
                TextButton(click, m, on, if (dflt(default, 3) || shape == null) ButtonDefaults.textShape else shape,
                    if (dflt(default, 4) || colors == null) ButtonDefaults.textButtonColors() else colors,
                    if (dflt(default, 6)) null else border,
                    if (dflt(default, 7) || contentPadding == null) ButtonDefaults.TextButtonContentPadding else contentPadding, body)
            }
        }

    /** A box of the modifier around the content (the text field's root box, a simple layout). */
    @JvmStatic fun box(modifier: Modifier?, content: Any?, composer: Composer) =
        Lowered.compose(composer) { Box(Lowered.mod(modifier)) { Lowered.content(content) } }

    /** A popup's content, shown inline as the real-name popups are. */
    @JvmStatic fun inline(content: Any?, composer: Composer) = Lowered.compose(composer) { Lowered.content(content) }

    /**
     * BasicTextField(TextFieldValue ...) as lowered code calls it: the decompiled value (b2.f0_2) shown in an
     * EditText, each edit handed to onValueChange as a new value with the cursor at its end; the
     * decoration box gets the inner field as a block it can invoke.
     */
    @JvmStatic fun basicTextField(
        value: b2.f0_2, onValueChange: Function1<Any?, Any?>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
        keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int,
        visualTransformation: VisualTransformation?, onTextLayout: Any?, interactionSource: Any?, cursorBrush: Brush?, decorationBox: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int
    ) = Lowered.compose(composer) {
        val single = !dflt(default, 8) && singleLine
        // onTextLayout and interactionSource are replaced by a no-op and null in this stub, so a
        // caller never receives text layout results, unlike the library's BasicTextField.
        BasicTextField(
            value.c(), { text -> onValueChange(b2.f0_2(text, b2.f0_2.range(text.length, text.length), null)) },
            mod(default, 2, modifier), dflt(default, 3) || enabled, !dflt(default, 4) && readOnly,
            if (dflt(default, 5) || textStyle == null) TextStyle.Default else textStyle,
            if (dflt(default, 6) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
            if (dflt(default, 7) || keyboardActions == null) KeyboardActions.Default else keyboardActions,
            single,
            if (dflt(default, 9)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            if (dflt(default, 10)) 1 else minLines,
            if (dflt(default, 11) || visualTransformation == null) VisualTransformation.None else visualTransformation,
            {},
            null,
            if (dflt(default, 14) || cursorBrush == null) SolidColor(Color.Black) else cursorBrush,
            { inner -> if (dflt(default, 15) || decorationBox == null) inner() else Lowered.content(Lowered.block(inner), decorationBox) }
        )
    }
}
