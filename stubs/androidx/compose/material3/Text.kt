// Stand-in for Material3's Text (not the real library): a TextView showing the text with the merged
// style (colour: the given one, else the style's, else LocalContentColor). The overload with
// `composer`, `changed`, `changed1`, `changed2` serves lowered callers: the values come unboxed
// (Color and TextUnit as Long, TextOverflow as Int) and `changed2` is the defaults mask (bit i set:
// parameter i takes its default).
@file:JvmName("TextKt")
package androidx.compose.material3

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import host.LocalHintSink
import host.TextViews
import host.ViewApplier
import host.Views
import host.hostContext

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current
) {
    val sink = LocalHintSink.current
    // Under a LocalHintSink the text is only handed to the sink and no view is made, whereas
    // Material3 Text always draws it.
    if (sink != null) {
        sink.text = text
        return
    }
    val merged = style.merge(
        TextStyle(
            fontSize = fontSize, fontWeight = fontWeight, fontStyle = fontStyle, fontFamily = fontFamily,
            letterSpacing = letterSpacing, textDecoration = textDecoration, textAlign = textAlign, lineHeight = lineHeight
        )
    )
    val textColor = when {
        color.isSpecified -> color
        merged.color.isSpecified -> merged.color
        else -> LocalContentColor.current
    }
    val context = hostContext()
    // onTextLayout is called once, posted to the view when the callback is set, and again only
    // when a different callback comes, whereas Material3 calls it on each new text layout with the
    // full layout.
    ComposeNode<TextView, ViewApplier>(
        factory = { TextView(context) },
        update = {
            set(text) { this.text = it }
            set(merged) { TextViews.style(this, it, textColor) }
            set(textColor) { TextViews.style(this, merged, it) }
            set(listOf(overflow, softWrap, maxLines, minLines)) { TextViews.lines(this, overflow, softWrap, maxLines, minLines) }
            set(modifier) { Views.apply(this, it) }
            set(onTextLayout) { cb -> cb?.let { post { it(TextLayoutResult(lineCount, false)) } } }
        }
    )
}

private fun Int.takesDefault(i: Int) = (this ushr i) and 1 != 0

/** Text as lowered callers call it (see the file comment). */
fun Text(
    text: String,
    modifier: Modifier?,
    color: Long,
    fontSize: Long,
    fontStyle: FontStyle?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Long,
    textDecoration: TextDecoration?,
    textAlign: TextAlign?,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    style: TextStyle?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int
) {
    val d = changed2
    val body: @Composable () -> Unit = {
        Text(
            text,
            if (d.takesDefault(1) || modifier == null) Modifier else modifier,
            if (d.takesDefault(2)) Color.Unspecified else Color(color.toULong()),
            if (d.takesDefault(3)) TextUnit.Unspecified else TextUnit(fontSize),
            if (d.takesDefault(4)) null else fontStyle,
            if (d.takesDefault(5)) null else fontWeight,
            if (d.takesDefault(6)) null else fontFamily,
            if (d.takesDefault(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
            if (d.takesDefault(8)) null else textDecoration,
            if (d.takesDefault(9)) null else textAlign,
            if (d.takesDefault(10)) TextUnit.Unspecified else TextUnit(lineHeight),
            if (d.takesDefault(11)) TextOverflow.Clip else TextOverflow(overflow),
            if (d.takesDefault(12)) true else softWrap,
            if (d.takesDefault(13)) Int.MAX_VALUE else maxLines,
            if (d.takesDefault(14)) 1 else minLines,
            if (d.takesDefault(15)) null else onTextLayout,
            if (d.takesDefault(16) || style == null) LocalTextStyle.current else style
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
