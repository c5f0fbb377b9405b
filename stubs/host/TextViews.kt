// Stand-in helper (not the app's code): how the text stand-ins show a TextStyle on a TextView, and
// the sink through which a text field learns the words of its placeholder/label composable (a Text
// composed under LocalHintSink reports its text instead of emitting a view; the EditText shows it
// as its hint, which is what the start command's `type:` step finds a field by).
package host

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.isSpecified

class HintSink {
    /** A snapshot state, so that the field that shows it follows a hint that changes on its own. */
    var text: String? by androidx.compose.runtime.mutableStateOf(null)
}

val LocalHintSink = staticCompositionLocalOf<HintSink?> { null }

object TextViews {
    fun style(view: TextView, style: TextStyle, color: Color) {
        val c = if (color.isSpecified) color else style.color
        if (c.isSpecified) view.setTextColor(c.toArgb())
        if (style.fontSize.isSpecified) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize.value)
        val bold = (style.fontWeight ?: FontWeight.Normal) >= FontWeight.SemiBold
        val italic = style.fontStyle == FontStyle.Italic
        val face = style.fontFamily?.typeface ?: Typeface.DEFAULT
        view.setTypeface(face, (if (bold) Typeface.BOLD else 0) or (if (italic) Typeface.ITALIC else 0))
        style.textAlign?.let { view.gravity = it.gravity or (view.gravity and android.view.Gravity.VERTICAL_GRAVITY_MASK) }
        style.platformStyle?.let { view.includeFontPadding = it.includeFontPadding }
    }

    fun lines(view: TextView, overflow: TextOverflow, softWrap: Boolean, maxLines: Int, minLines: Int) {
        view.maxLines = if (softWrap) maxLines else 1
        view.minLines = minLines
        view.ellipsize = if (overflow == TextOverflow.Ellipsis) TextUtils.TruncateAt.END else null
    }
}

/** The hint that a decoration box gives the EditText composed inside it. */
val LocalFieldHint = staticCompositionLocalOf<String?> { null }

/** Composes [content] under a sink and gives the text its Text reported (null for no content). */
@androidx.compose.runtime.Composable
fun hintOf(content: (@androidx.compose.runtime.Composable () -> Unit)?): String? {
    if (content == null) return null
    val sink = androidx.compose.runtime.remember { HintSink() }
    androidx.compose.runtime.CompositionLocalProvider(LocalHintSink provides sink, content = content)
    return sink.text
}
