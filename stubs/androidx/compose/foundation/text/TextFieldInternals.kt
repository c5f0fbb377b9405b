// Stand-in for Compose foundation's text-field internals (not the real library) that copied library
// code names: the field state (focus, the value callback), the selection manager's mode, and the
// minimum size of a field (one line of its style, measured with android's TextPaint).
package androidx.compose.foundation.text

import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.isSpecified

open class LegacyTextFieldState(var onValueChange: (TextFieldValue) -> Unit = {}) {
    var hasFocus: Boolean = false
}

class TextFieldState(onValueChange: (TextFieldValue) -> Unit = {}) : LegacyTextFieldState(onValueChange)

class TextFieldSize(
    private var layoutDirection: LayoutDirection,
    private var density: Density,
    private var fontFamilyResolver: FontFamily.Resolver,
    private var resolvedStyle: TextStyle,
    private var typeface: Any
) {
    var minSize: IntSize = computeMinSize()
        private set

    fun update(layoutDirection: LayoutDirection, density: Density, fontFamilyResolver: FontFamily.Resolver, resolvedStyle: TextStyle, typeface: Any) {
        if (layoutDirection != this.layoutDirection || density != this.density || fontFamilyResolver != this.fontFamilyResolver ||
            resolvedStyle != this.resolvedStyle || typeface != this.typeface) {
            this.layoutDirection = layoutDirection; this.density = density; this.fontFamilyResolver = fontFamilyResolver
            this.resolvedStyle = resolvedStyle; this.typeface = typeface
            minSize = computeMinSize()
        }
    }

    /** One line of "HHHHHHHHHH" in the style: the width and height a field needs at least. */
    private fun computeMinSize(): IntSize {
        val paint = TextPaint()
        paint.typeface = typeface as? Typeface ?: Typeface.DEFAULT
        val sp = if (resolvedStyle.fontSize.isSpecified) resolvedStyle.fontSize.value else 14f
        paint.textSize = sp * density.fontScale * density.density
        val metrics = paint.fontMetrics
        return IntSize(Math.ceil(paint.measureText("HHHHHHHHHH").toDouble()).toInt(), Math.ceil((metrics.descent - metrics.ascent).toDouble()).toInt())
    }
}
