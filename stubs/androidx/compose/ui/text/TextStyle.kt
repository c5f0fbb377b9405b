// Stand-in for Compose UI's text values (not the real library): TextStyle, AnnotatedString, TextRange
// and the font/style values that the emitted TextViews apply (colour, size, weight, monospace, ...).
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

class PlatformTextStyle(val includeFontPadding: Boolean = true)

/**
 * No equals is defined here, so styles with the same values differ unless they are one object,
 * whereas Compose UI compares TextStyles by value.
 */
class TextStyle(
    val color: Color = Color.Unspecified,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontSynthesis: FontSynthesis? = null,
    val fontFamily: FontFamily? = null,
    val letterSpacing: TextUnit = TextUnit.Unspecified,
    val textDecoration: TextDecoration? = null,
    val textAlign: TextAlign? = null,
    val lineHeight: TextUnit = TextUnit.Unspecified,
    val platformStyle: PlatformTextStyle? = null
) {
    fun copy(
        color: Color = this.color,
        fontSize: TextUnit = this.fontSize,
        fontWeight: FontWeight? = this.fontWeight,
        fontStyle: FontStyle? = this.fontStyle,
        fontSynthesis: FontSynthesis? = this.fontSynthesis,
        fontFamily: FontFamily? = this.fontFamily,
        letterSpacing: TextUnit = this.letterSpacing,
        textDecoration: TextDecoration? = this.textDecoration,
        textAlign: TextAlign? = this.textAlign,
        lineHeight: TextUnit = this.lineHeight,
        platformStyle: PlatformTextStyle? = this.platformStyle
    ) = TextStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, platformStyle)

    /** The values of [other] that are set win over this style's. */
    fun merge(other: TextStyle?): TextStyle = if (other == null) this else TextStyle(
        if (other.color.isSpecified) other.color else color,
        if (other.fontSize.isSpecified) other.fontSize else fontSize,
        other.fontWeight ?: fontWeight, other.fontStyle ?: fontStyle, other.fontSynthesis ?: fontSynthesis,
        other.fontFamily ?: fontFamily,
        if (other.letterSpacing.isSpecified) other.letterSpacing else letterSpacing,
        other.textDecoration ?: textDecoration, other.textAlign ?: textAlign,
        if (other.lineHeight.isSpecified) other.lineHeight else lineHeight,
        other.platformStyle ?: platformStyle)

    companion object {
        val Default = TextStyle()

        /**
         * copy(color, fontSize, fontWeight, letterSpacing, lineHeight, textAlign) with the defaults mask,
         * as the decompiled code calls it (v1.d0_2 is TextStyle): bit i set = parameter i keeps the
         * style's value; colour and sizes come packed.
         */
        @JvmStatic
        fun b(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, lineHeight: Long, textAlign: TextAlign?, mask: Int): TextStyle {
            fun keep(i: Int) = (mask ushr i) and 1 != 0
            return style.copy(
                color = if (keep(0)) style.color else Color(color.toULong()),
                fontSize = if (keep(1)) style.fontSize else TextUnit(fontSize),
                fontWeight = if (keep(2)) style.fontWeight else fontWeight,
                letterSpacing = if (keep(3)) style.letterSpacing else TextUnit(letterSpacing),
                lineHeight = if (keep(4)) style.lineHeight else TextUnit(lineHeight),
                textAlign = if (keep(5)) style.textAlign else textAlign
            )
        }
    }
}

/** Fills the unset values of [style] with the defaults (what the real resolveDefaults does). */
fun resolveDefaults(style: TextStyle, direction: LayoutDirection): TextStyle = style.copy(
    color = if (style.color.isSpecified) style.color else Color.Black,
    fontSize = if (style.fontSize.isSpecified) style.fontSize else TextUnit(14f, true),
    fontWeight = style.fontWeight ?: FontWeight.Normal,
    fontStyle = style.fontStyle ?: FontStyle.Normal,
    fontSynthesis = style.fontSynthesis ?: FontSynthesis.All,
    fontFamily = style.fontFamily ?: FontFamily.Default,
    textAlign = style.textAlign ?: TextAlign.Start)

/**
 * Only plain text is held, with none of the span, paragraph or string annotations Compose UI
 * keeps, so equality and subSequence go by the text alone.
 */
class AnnotatedString(val text: String) : CharSequence {
    override val length: Int get() = text.length
    override fun get(index: Int): Char = text[index]
    override fun subSequence(startIndex: Int, endIndex: Int) = AnnotatedString(text.substring(startIndex, endIndex))
    override fun toString() = text
    override fun equals(other: Any?) = other is AnnotatedString && other.text == text
    override fun hashCode() = text.hashCode()
}

@JvmInline
value class TextRange(val packedValue: Long) {
    val start: Int get() = (packedValue shr 32).toInt()
    val end: Int get() = packedValue.toInt()
    val min: Int get() = minOf(start, end)
    val max: Int get() = maxOf(start, end)
    val collapsed: Boolean get() = start == end
    val length: Int get() = max - min
    override fun toString() = "TextRange($start, $end)"

    companion object {
        val Zero = TextRange(0)
    }
}

/**
 * Negative indices are packed as given, while Compose UI's TextRange rejects them with an
 * exception.
 */
fun TextRange(start: Int, end: Int) = TextRange((start.toLong() shl 32) or (end.toLong() and 0xFFFF_FFFFL))
fun TextRange(index: Int) = TextRange(index, index)

/** What a laid-out text reports to onTextLayout (here: the view's line count once shown). */
class TextLayoutResult(val lineCount: Int, val hasVisualOverflow: Boolean)
