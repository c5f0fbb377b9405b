// Stand-in (not the app's code): Material3's Icon, Text, Typography and LocalTypography under the
// display names of package app.gnss that the sensor slots call, in the lowered form (= IconKt/TextKt).
package app.gnss

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle

/** The typography of the theme (its caption style is [captionStyle]). */
typealias TypeScale = androidx.compose.material3.Typography

/** LocalTypography under its key. */
object TypographyLocal {
    @JvmField val key: ProvidableCompositionLocal<androidx.compose.material3.Typography> = androidx.compose.material3.LocalTypography
}

/** Icon(imageVector, contentDescription, modifier, tint) in the lowered form. */
object IconDisplay {
    @JvmStatic fun show(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
                        composer: Composer, changed: Int, default: Int) =
        IconKt.Icon(imageVector, contentDescription, modifier, tint, composer, changed, default)
}

/** Text(String) in the lowered form. */
object TextDisplay {
    @JvmStatic fun show(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: androidx.compose.ui.text.font.FontStyle?,
        fontWeight: androidx.compose.ui.text.font.FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?, letterSpacing: Long,
        textDecoration: androidx.compose.ui.text.style.TextDecoration?, textAlign: androidx.compose.ui.text.style.TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int
    ) = TextKt.Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default)
}
