// Stand-in (not the app's code): Material3 under the obfuscated names of package app.gnss. c8, e8, f8,
// s1_2, z1_2, r6_2, c5_2 are the h0 ones; the others hand on to the real-name stand-ins in the lowered
// form the decompiled code calls (packed colours, Dp as Float, changed flags, defaults mask: bit i set =
// parameter i takes its default), or are the shapes of Material3 internals the copied code reads.
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
package app.gnss

import android.view.Gravity
import android.widget.LinearLayout
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ContainerNode
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Shapes
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import host.Lowered
import host.Lowered.color
import host.Lowered.dflt

typealias c8 = h0.c8
typealias e8 = h0.e8
typealias f8 = h0.f8
typealias s1_2 = h0.s1_2
typealias z1_2 = h0.z1_2
typealias r6_2 = h0.r6_2
typealias c5_2 = h0.c5_2

/** RadioButton(selected, onClick, modifier, enabled, colors, interactionSource) */
object c4_2 {
    /**
     * interactionSource is ignored here and never reaches RadioButton, which in Material3 uses a
     * caller's interaction source for the ripple and state.
     */
    @JvmStatic fun a(selected: Boolean, onClick: (() -> Any?)?, modifier: Modifier?, enabled: Boolean, colors: RadioButtonColors?,
                     interactionSource: Any?, composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            RadioButton(
                selected, onClick?.let { f -> { f(); Unit } },
                if (dflt(default, 2)) Modifier else Lowered.mod(modifier),
                dflt(default, 3) || enabled,
                if (dflt(default, 4) || colors == null) RadioButtonDefaults.colors() else colors
            )
        }
}

/** Slider(value, onValueChange, modifier, enabled, valueRange, steps, onValueChangeFinished, colors, interactionSource); e, f = tick size and track height (Dp) */
object r5_2 {
    @JvmField val e: Float = 2f
    @JvmField val f: Float = 4f

    /**
     * interactionSource is ignored, so Slider always makes its own, unlike Material3, where a
     * passed source lets the caller observe drags and presses.
     */
    @JvmStatic fun a(value: Float, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, valueRange: ClosedFloatingPointRange<Float>?,
                     steps: Int, onValueChangeFinished: (() -> Any?)?, colors: SliderColors?, interactionSource: Any?,
                     composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            Slider(
                value, onValueChange as (Float) -> Unit,
                if (dflt(default, 2)) Modifier else Lowered.mod(modifier),
                dflt(default, 3) || enabled,
                if (dflt(default, 4) || valueRange == null) 0f..1f else valueRange,
                if (dflt(default, 5)) 0 else steps,
                if (dflt(default, 6) || onValueChangeFinished == null) null else ({ onValueChangeFinished(); Unit }),
                if (dflt(default, 7) || colors == null) SliderDefaults.colors() else colors
            )
        }
}

/** SliderPositions: a() = the active range (a = start, b = end fraction), b = the tick fractions */
class s5_2(start: Float, end: Float, ticks: FloatArray) {
    class Range(@JvmField val a: Float, @JvmField val b: Float)

    private val range = mutableStateOf(Range(start, end))
    @JvmField val b: State<FloatArray> = mutableStateOf(ticks)

    fun a(): Range = range.value
}

/** Surface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, shadowElevation, border, interactionSource, content) */
object z5_2 {
    /**
     * interactionSource is ignored and never passed to Surface, whereas the clickable Material3
     * Surface takes it.
     */
    @JvmStatic fun b(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, color: Long, contentColor: Long,
                     tonalElevation: Float, shadowElevation: Float, border: BorderStroke?, interactionSource: Any?, content: Any,
                     composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            val c = if (dflt(default, 4)) MaterialTheme.colorScheme.surface else color(color)
            Surface(
                { onClick(); Unit },
                if (dflt(default, 1)) Modifier else Lowered.mod(modifier),
                dflt(default, 2) || enabled,
                if (dflt(default, 3) || shape == null) RectangleShape else shape,
                c,
                if (dflt(default, 5)) androidx.compose.material3.contentColorFor(c) else color(contentColor),
                if (dflt(default, 6)) 0.dp else Dp(tonalElevation),
                if (dflt(default, 7)) 0.dp else Dp(shadowElevation),
                if (dflt(default, 8)) null else border
            ) { Lowered.content(content) }
        }
}

/** Tab(selected, onClick, modifier, enabled, text, icon, selectedContentColor, unselectedContentColor, interactionSource) */
object z6_2 {
    @JvmStatic fun b(selected: Boolean, onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, text: Any?, icon: Any?,
                     selectedContentColor: Long, unselectedContentColor: Long, interactionSource: Any?,
                     composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            val selectedColor = if (dflt(default, 6)) LocalContentColor.current else color(selectedContentColor)
            // With bit 7 set, the unselected colour is the selected one at 0.6 alpha. Material3's
            // Tab instead defaults unselectedContentColor to selectedContentColor itself.
            // interactionSource is also ignored here.
            val unselectedColor = if (dflt(default, 7)) selectedColor.copy(alpha = 0.6f) else color(unselectedContentColor)
            ContainerNode(
                Modifier.then(if (dflt(default, 2)) Modifier else Lowered.mod(modifier)).padding(horizontal = 16.dp, vertical = 12.dp),
                LinearLayout.VERTICAL, Gravity.CENTER, Color.Transparent, RectangleShape, null, { onClick(); Unit },
                dflt(default, 3) || enabled, if (selected) selectedColor else unselectedColor
            ) {
                if (!dflt(default, 5)) Lowered.content(icon)
                if (!dflt(default, 4)) CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.titleSmall) { Lowered.content(text) }
                androidx.compose.material3.SelectedMark(selected)
            }
        }
}


/** OutlinedTextField(String) as lowered code calls it (28 arguments) */
object q3_2 {
    @JvmStatic fun b(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
        label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?,
        isError: Boolean, visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?, shape: Shape?, colors: TextFieldColors?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int
    ) = Lowered.compose(composer) {
        val single = !dflt(default, 17) && singleLine
        // prefix and suffix (mask bits 10 and 11) are never passed, and interactionSource is
        // always null, so those arguments have no effect here, unlike Material3's
        // OutlinedTextField.
        OutlinedTextField(
            value, onValueChange as (String) -> Unit,
            if (dflt(default, 2)) Modifier else Lowered.mod(modifier),
            dflt(default, 3) || enabled,
            !dflt(default, 4) && readOnly,
            if (dflt(default, 5) || textStyle == null) LocalTextStyle.current else textStyle,
            slot(default, 6, label), slot(default, 7, placeholder), slot(default, 8, leadingIcon), slot(default, 9, trailingIcon),
            slot(default, 12, supportingText),
            !dflt(default, 13) && isError,
            if (dflt(default, 14) || visualTransformation == null) VisualTransformation.None else visualTransformation,
            if (dflt(default, 15) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
            if (dflt(default, 16) || keyboardActions == null) KeyboardActions.Default else keyboardActions,
            single,
            if (dflt(default, 18)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            if (dflt(default, 19)) 1 else minLines,
            null,
            if (dflt(default, 21) || shape == null) OutlinedTextFieldDefaults.shape else shape,
            if (dflt(default, 22) || colors == null) OutlinedTextFieldDefaults.colors() else colors
        )
    }

    private fun slot(default: Int, i: Int, block: Any?): (@androidx.compose.runtime.Composable () -> Unit)? =
        if (dflt(default, i) || block == null) null else ({ Lowered.content(block) })
}

/** SheetValue */
enum class v4_2 { Hidden, Expanded, PartiallyExpanded }

/** SheetState: c = its anchored-draggable state, whose b is confirmValueChange */
class u4_2(confirmValueChange: (v4_2) -> Boolean) {
    class Anchored(@JvmField val b: Function1<v4_2, Boolean>) {
        @JvmField val current: MutableState<v4_2> = mutableStateOf(v4_2.Hidden)
    }

    @JvmField val c = Anchored(confirmValueChange)
}

typealias p4_2 = Shapes

/** ShapesKt: a = LocalShapes */
object q4_2 {
    @JvmField val a: ProvidableCompositionLocal<Shapes> = LocalShapes
}

/** A transition state of the sheet: i, j = its offset and velocity; a(entry, x) = settle towards x */
class l6_2 {
    @JvmField val i = mutableFloatStateOf(0f)
    @JvmField val j = mutableFloatStateOf(0f)

    companion object {
        @JvmStatic fun a(entry: l6_2, target: Any?) {
            entry.i.floatValue = (target as? Number)?.toFloat() ?: entry.i.floatValue
        }
    }
}

// Icon, Text and LocalTypography under this package's names (source-level callers), and the
// Typography slots under the names they read: buttonStyle and outlinedButtonStyle = labelLarge,
// captionStyle = bodySmall.
val LocalTypography get() = androidx.compose.material3.LocalTypography
val androidx.compose.material3.Typography.buttonStyle: TextStyle get() = labelLarge
val androidx.compose.material3.Typography.outlinedButtonStyle: TextStyle get() = labelLarge
val androidx.compose.material3.Typography.captionStyle: TextStyle get() = bodySmall

@androidx.compose.runtime.Composable
fun Icon(imageVector: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: Modifier = Modifier,
         tint: Color = androidx.compose.material3.LocalContentColor.current) =
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)

@androidx.compose.runtime.Composable
fun Text(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified,
         style: TextStyle = androidx.compose.material3.LocalTextStyle.current) =
    androidx.compose.material3.Text(text, modifier, color, style = style)

typealias Typography = androidx.compose.material3.Typography

/** Text(String) in the lowered form (= h0.c8.b) */
object TextKt {
    @JvmStatic fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: androidx.compose.ui.text.font.FontStyle?,
        fontWeight: androidx.compose.ui.text.font.FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?, letterSpacing: Long,
        textDecoration: androidx.compose.ui.text.style.TextDecoration?, textAlign: androidx.compose.ui.text.style.TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int
    ) = h0.c8.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default)
}

/** Icon(imageVector, contentDescription, modifier, tint) in the lowered form (= h0.s1_2.b) */
object IconKt {
    @JvmStatic fun Icon(imageVector: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: Modifier?,
                        tint: Long, composer: Composer, changed: Int, default: Int) =
        h0.s1_2.b(imageVector, contentDescription, modifier, tint, composer, changed, default)
}

object TypographyKt {
    @JvmField val LocalTypography: ProvidableCompositionLocal<androidx.compose.material3.Typography> = androidx.compose.material3.LocalTypography
}

/** The body text style (bodyMedium). */
val androidx.compose.material3.Typography.body: TextStyle get() = bodyMedium

/** TextField(String) in the lowered form (= material.TextFieldKt.TextField) */
typealias TextFieldKt = material.TextFieldKt

/** The menus' margin from the window's edge (48 dp). */
object MenuKt {
    @JvmField val menuMargin: Float = 48f
}

/** TextFieldDefaults: instance = the object itself, colors(...) = its colours in the lowered form. */
object TextFieldDefaults {
    @JvmField val instance: TextFieldDefaults = this

    /** colors(focusedText, unfocusedText, focusedContainer, unfocusedContainer, disabledContainer, cursor, focusedIndicator, unfocusedIndicator, disabledIndicator); 0 = the default */
    @JvmStatic fun colors(focusedText: Long, unfocusedText: Long, focusedContainer: Long, unfocusedContainer: Long, disabledContainer: Long,
                          cursor: Long, focusedIndicator: Long, unfocusedIndicator: Long, disabledIndicator: Long, composer: Composer, default: Int): TextFieldColors =
        Lowered.value(composer) {
            val d = androidx.compose.material3.TextFieldDefaults.colors()
            fun c(v: Long, fallback: Color) = if (v == 0L) fallback else color(v)
            // disabledIndicator is accepted but never forwarded, so disabledIndicatorColor always
            // keeps Material3's default. A 0 in any other colour argument also falls back to the
            // default, rather than being read as a packed colour.
            androidx.compose.material3.TextFieldDefaults.colors(
                focusedTextColor = c(focusedText, d.focusedTextColor),
                unfocusedTextColor = c(unfocusedText, d.unfocusedTextColor),
                focusedContainerColor = c(focusedContainer, d.focusedContainerColor),
                unfocusedContainerColor = c(unfocusedContainer, d.unfocusedContainerColor),
                disabledContainerColor = c(disabledContainer, d.disabledContainerColor),
                cursorColor = c(cursor, d.cursorColor),
                focusedIndicatorColor = c(focusedIndicator, d.focusedIndicatorColor),
                unfocusedIndicatorColor = c(unfocusedIndicator, d.unfocusedIndicatorColor),
            )
        }
}
