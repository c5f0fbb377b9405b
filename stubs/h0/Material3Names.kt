// Stand-in (not the app's code): Material3 under the obfuscated names the decompiled code calls (package
// h0; app.gnss holds the same names). Each composable is called as lowered code calls it (values
// unboxed: colours packed into a Long, Dp as a Float; then composer, changed flags and the defaults mask,
// bit i set = parameter i takes its default) and hands on to the real-name stand-in with the real
// composer; the decompiled content lambdas it gets are wrapped for real composable code (host.Lowered).
// e8 is the real-name Typography (its obfuscated accessors are on it), f8.a the real LocalTypography.
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
package h0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ContainerNode
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SelectableChipBorder
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import host.Lowered
import host.Lowered.color
import host.Lowered.dflt

typealias e8 = Typography
typealias m6_2 = SwitchColors

/** LocalTypography */
object f8 {
    @JvmField val a: ProvidableCompositionLocal<Typography> = LocalTypography
}

/** Text(String) */
object c8 {
    @JvmStatic fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int
    ) = Text(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, onTextLayout as ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?, style,
        j0.b0_2.unwrap(composer), changed, changed1, default
    )
}

/** Icon(imageVector, contentDescription, modifier, tint) */
object s1_2 {
    @JvmStatic fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            Icon(imageVector, contentDescription, if (dflt(default, 2)) Modifier else Lowered.mod(modifier),
                if (dflt(default, 3)) LocalContentColor.current else color(tint))
        }
}

/** The Defaults objects' colour factories and MaterialTheme.typography. */
object z1_2 {
    /** CardDefaults.cardColors(containerColor) */
    @JvmStatic fun d(containerColor: Long, composer: Composer, changed: Int, default: Int): CardColors =
        Lowered.value(composer) { if (dflt(default, 0)) CardDefaults.cardColors() else CardDefaults.cardColors(containerColor = color(containerColor)) }

    /** TopAppBarDefaults.topAppBarColors(containerColor) */
    @JvmStatic fun j(containerColor: Long, composer: Composer, default: Int): TopAppBarColors =
        Lowered.value(composer) {
            if (dflt(default, 0)) TopAppBarDefaults.topAppBarColors() else TopAppBarDefaults.topAppBarColors(containerColor = color(containerColor))
        }

    /** RadioButtonDefaults.colors(selectedColor, unselectedColor) */
    @JvmStatic fun f(selectedColor: Long, unselectedColor: Long, composer: Composer, default: Int): RadioButtonColors =
        Lowered.value(composer) {
            val d = RadioButtonDefaults.colors()
            RadioButtonColors(
                if (dflt(default, 0)) d.selectedColor else color(selectedColor),
                if (dflt(default, 1)) d.unselectedColor else color(unselectedColor),
                d.disabledSelectedColor, d.disabledUnselectedColor
            )
        }

    /** SwitchDefaults.colors(checkedThumbColor, checkedTrackColor, ...) */
    @JvmStatic fun e(checkedThumbColor: Long, checkedTrackColor: Long, checkedBorderColor: Long, checkedIconColor: Long, composer: Composer, default: Int): SwitchColors =
        Lowered.value(composer) {
            val d = SwitchDefaults.colors()
            SwitchColors(
                if (dflt(default, 0)) d.checkedThumbColor else color(checkedThumbColor),
                if (dflt(default, 1)) d.checkedTrackColor else color(checkedTrackColor),
                d.uncheckedThumbColor, d.uncheckedTrackColor
            )
        }

    /** MaterialTheme.typography */
    @JvmStatic fun h(composer: Composer): Typography = j0.b0_2.unwrap(composer).consume(LocalTypography)

    /** A container around the content for the given state (the content is what it shows here). */
    @JvmStatic fun a(state: x0_2, modifier: Modifier?, arg: Any?, content: Function2<*, *, *>, composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) { Lowered.content(content) }
}

/** TopAppBar(title, modifier, navigationIcon, actions, windowInsets, colors) */
object a0_2 {
    @JvmStatic fun b(title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, windowInsets: Any?, colors: TopAppBarColors?,
                     composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            // In this stub windowInsets is never passed on, so TopAppBar uses its default insets
            // whatever the caller gives, unlike the library call, which applies the insets
            // argument.
            TopAppBar(
                title = { Lowered.content(title) },
                modifier = if (dflt(default, 1)) Modifier else Lowered.mod(modifier),
                navigationIcon = { if (!dflt(default, 2)) Lowered.content(navigationIcon) },
                actions = { if (!dflt(default, 3)) Lowered.content(this as RowScope, actions) },
                colors = if (dflt(default, 5) || colors == null) TopAppBarDefaults.topAppBarColors() else colors
            )
        }
}

/** ButtonDefaults.buttonColors(containerColor, contentColor) */
object f0_2 {
    @JvmStatic fun b(containerColor: Long, contentColor: Long, composer: Composer, default: Int): ButtonColors =
        Lowered.value(composer) {
            val d = ButtonDefaults.buttonColors()
            ButtonColors(
                if (dflt(default, 0)) d.containerColor else color(containerColor),
                if (dflt(default, 1)) d.contentColor else color(contentColor),
                d.disabledContainerColor, d.disabledContentColor
            )
        }
}

/** FilterChip(selected, onClick, label, modifier, enabled, leadingIcon, trailingIcon, shape, colors, elevation, border, interactionSource) */
object w0_2 {
    @JvmStatic fun a(
        selected: Boolean, onClick: () -> Unit, label: Any, modifier: Modifier?, enabled: Boolean, leadingIcon: Any?, trailingIcon: Any?,
        shape: Shape?, colors: SelectableChipColors?, elevation: Any?, border: SelectableChipBorder?, interactionSource: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int
    ) = Lowered.compose(composer) {
        // Elevation and interactionSource are dropped in this stub, so the chip always gets
        // FilterChipDefaults' elevation, where the library FilterChip would use an elevation the
        // caller passes.
        FilterChip(
            selected, onClick, { Lowered.content(label) },
            if (dflt(default, 3)) Modifier else Lowered.mod(modifier),
            dflt(default, 4) || enabled,
            if (dflt(default, 5) || leadingIcon == null) null else ({ Lowered.content(leadingIcon) }),
            if (dflt(default, 6) || trailingIcon == null) null else ({ Lowered.content(trailingIcon) }),
            if (dflt(default, 7) || shape == null) FilterChipDefaults.shape else shape,
            if (dflt(default, 8) || colors == null) FilterChipDefaults.filterChipColors() else colors,
            if (dflt(default, 10)) FilterChipDefaults.filterChipBorder() else border
        )
    }

    /** The chip's private content row (label with its text style and colour, leading and trailing icons). */
    @JvmStatic fun c(
        label: Any, textStyle: TextStyle, labelColor: Long, leadingIcon: Any?, avatar: Any?, trailingIcon: Any?,
        leadingIconColor: Long, trailingIconColor: Long, minHeight: Float, paddingValues: Any?, composer: Composer, changed: Int
    ) = Lowered.compose(composer) {
        CompositionLocalProvider(LocalContentColor provides color(labelColor), LocalTextStyle provides textStyle) {
            Lowered.content(leadingIcon)
            Lowered.content(label)
            Lowered.content(trailingIcon)
        }
    }
}

/** FilterChipDefaults: a = the object itself, a(...) = filterChipBorder, b(...) = filterChipColors */
object o1_2 {
    @JvmField val a = this

    /**
     * The defaults mask is ignored in this stub: each colour is read from its packed argument even
     * when its bit is set, whereas the library's filterChipColors fills a defaulted colour from
     * the theme.
     */
    @JvmStatic fun b(containerColor: Long, labelColor: Long, selectedContainerColor: Long, selectedLabelColor: Long, composer: Composer, default: Int): SelectableChipColors =
        SelectableChipColors(color(containerColor), color(labelColor), color(selectedContainerColor), color(selectedLabelColor))

    /**
     * Here too the mask is ignored and both border colours come straight from the packed
     * arguments, unlike filterChipBorder, which takes theme colours for defaulted parameters.
     */
    @JvmStatic fun a(borderColor: Long, selectedBorderColor: Long, composer: Composer, default: Int): SelectableChipBorder =
        SelectableChipBorder(color(borderColor), color(selectedBorderColor), 1.dp)
}

/** Switch(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource) */
object r6_2 {
    @JvmStatic fun a(checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, thumbContent: Any?, enabled: Boolean,
                     colors: SwitchColors?, interactionSource: Any?, composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            // interactionSource is not passed on in this stub, so Switch makes its own, unlike the
            // library call, which would use a source the caller passes.
            Switch(
                checked, onCheckedChange as ((Boolean) -> Unit)?,
                if (dflt(default, 2)) Modifier else Lowered.mod(modifier),
                if (dflt(default, 3) || thumbContent == null) null else ({ Lowered.content(thumbContent) }),
                dflt(default, 4) || enabled,
                if (dflt(default, 5) || colors == null) SwitchDefaults.colors() else colors
            )
        }

    /** The private SwitchImpl (track and thumb of a Switch): the real-name Switch draws both itself. */
    @JvmStatic fun b(scope: Any?, checked: Boolean, enabled: Boolean, colors: SwitchColors, thumbValue: Any?, thumbContent: Any?,
                     interactionSource: Any?, thumbShape: Shape, uncheckedThumbDiameter: Float, checkedThumbDiameter: Float,
                     pressedThumbDiameter: Float, composer: Composer, changed: Int, default: Int) {
    }
}

/** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content) */
object z5_2 {
    @JvmStatic fun a(modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
                     border: BorderStroke?, content: Any, composer: Composer, changed: Int, default: Int) =
        Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border,
            q0.b_2.wrapBlock(content) as Function2<Composer, Int, Any?>, j0.b0_2.unwrap(composer), changed, default)
}

/** The slider's state: b = isDragging */
open class c5_2 : s.s0_2 {
    @JvmField val b: MutableState<Boolean> = mutableStateOf(false)
}

/** A state read by the z1_2.a container */
open class x0_2

/** ModalBottomSheet's popup semantics block */
object x2_2 {
    @JvmField val b: Function1<Any?, Unit> = { (it as? t1.i_2)?.d(t1.q_2.r, Unit) }
}
