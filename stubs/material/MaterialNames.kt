// Stand-in (not the app's code): Material3 members under the project-style package material, in the
// lowered form the decompiled screens call them (packed colours, Dp as Float, changed flags, defaults mask:
// bit i set = parameter i takes its default); they hand on to the real-name stand-ins.
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
package material

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import host.Lowered
import host.Lowered.dflt

typealias TextStyles = androidx.compose.material3.Typography

/** The compact label style of the network tools' rows. */
val androidx.compose.material3.Typography.compactStyle: TextStyle get() = labelMedium

object TypographyKt {
    @JvmField val LocalTypography: ProvidableCompositionLocal<androidx.compose.material3.Typography> = androidx.compose.material3.LocalTypography
}

object LocalTextStyles {
    @JvmField val key: ProvidableCompositionLocal<androidx.compose.material3.Typography> = androidx.compose.material3.LocalTypography
}

/** Text(String) */
object Texts {
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: androidx.compose.ui.text.font.FontStyle?,
        fontWeight: androidx.compose.ui.text.font.FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?, letterSpacing: Long,
        textDecoration: androidx.compose.ui.text.style.TextDecoration?, textAlign: androidx.compose.ui.text.style.TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int
    ) = h0.c8.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default)
}

/** Icon(imageVector, contentDescription, modifier, tint) */
object IconView {
    @JvmStatic fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        h0.s1_2.b(imageVector, contentDescription, modifier, tint, composer, changed, default)
}

object ProgressIndicatorKt {
    /** CircularProgressIndicator as the shrinker left its arguments: stroke width, cap, flags, colours, then the modifier. */
    @JvmStatic fun CircularProgressIndicator(strokeWidth: Float, strokeCap: Int, changed: Int, default: Int, color: Long, trackColor: Long,
                                             composer: Composer, modifier: Modifier?) =
        Lowered.compose(composer) {
            // Only the modifier, colour and stroke width reach Material3 here. The strokeCap and
            // trackColor arguments are dropped, so Material3's own default cap and track colour
            // are drawn instead of the ones passed.
            androidx.compose.material3.CircularProgressIndicator(Lowered.mod(modifier), Lowered.color(color), Dp(strokeWidth))
        }
}

/** Switch(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource) */
object SwitchKt {
    @JvmStatic fun Switch(checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, thumbContent: Any?, enabled: Boolean,
                          colors: androidx.compose.material3.SwitchColors?, interactionSource: Any?, composer: Composer, changed: Int, default: Int) =
        h0.r6_2.a(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource, composer, changed, default)
}

/** TextField(String) as lowered code calls it (28 arguments) */
object TextFieldKt {
    @JvmStatic fun TextField(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
        label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?,
        isError: Boolean, visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?, shape: Shape?, colors: TextFieldColors?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int
    ) = Lowered.compose(composer) {
        val single = !dflt(default, 17) && singleLine
        // Bits 10 and 11 of the defaults mask are never read. The prefix and suffix arguments are
        // not handed on to Material3, and the caller's interactionSource is replaced by null.
        androidx.compose.material3.TextField(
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
            if (dflt(default, 21) || shape == null) TextFieldDefaults.shape else shape,
            if (dflt(default, 22) || colors == null) TextFieldDefaults.colors() else colors
        )
    }

    private fun slot(default: Int, i: Int, block: Any?): (@Composable () -> Unit)? =
        if (dflt(default, i) || block == null) null else ({ Lowered.content(block) })
}
