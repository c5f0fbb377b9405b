// Stand-in for Compose UI's font values (not the real library): mapped onto android Typeface.
package androidx.compose.ui.text.font

import android.graphics.Typeface

/**
 * Only these four system families exist, each a fixed Typeface, while Compose UI can also build
 * families from lists of fonts.
 */
sealed class FontFamily(val typeface: Typeface) {
    object Default : FontFamily(Typeface.DEFAULT)
    object SansSerif : FontFamily(Typeface.SANS_SERIF)
    object Serif : FontFamily(Typeface.SERIF)
    object Monospace : FontFamily(Typeface.MONOSPACE)

    /** Turns a family and its weight/style into a typeface (the State holds it, as the real one does). */
    interface Resolver {
        fun resolve(
            fontFamily: FontFamily? = null,
            fontWeight: FontWeight = FontWeight.Normal,
            fontStyle: FontStyle = FontStyle.Normal,
            fontSynthesis: FontSynthesis = FontSynthesis.All
        ): androidx.compose.runtime.State<Any>
    }

    companion object {
        val Default: FontFamily get() = FontFamily.Default
        val SansSerif: FontFamily get() = FontFamily.SansSerif
        val Serif: FontFamily get() = FontFamily.Serif
        val Monospace: FontFamily get() = FontFamily.Monospace
    }
}

/**
 * Any Int is taken here, while Compose UI's FontWeight requires a weight in 1..1000.
 */
class FontWeight(val weight: Int) : Comparable<FontWeight> {
    override fun compareTo(other: FontWeight) = weight.compareTo(other.weight)
    override fun equals(other: Any?) = other is FontWeight && other.weight == weight
    override fun hashCode() = weight

    companion object {
        val Thin = FontWeight(100)
        val Light = FontWeight(300)
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
        val ExtraBold = FontWeight(800)
    }
}

@JvmInline
value class FontStyle(val value: Int) {
    companion object {
        val Normal = FontStyle(0)
        val Italic = FontStyle(1)
    }
}

@JvmInline
value class FontSynthesis(val value: Int) {
    companion object {
        val None = FontSynthesis(0)
        val Weight = FontSynthesis(1)
        val Style = FontSynthesis(2)
        val All = FontSynthesis(0xffff)
    }
}
