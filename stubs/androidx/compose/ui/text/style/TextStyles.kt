// Stand-in for Compose UI's text style values (not the real library), with the real packed values.
package androidx.compose.ui.text.style

import android.view.Gravity

@JvmInline
value class TextAlign(val value: Int) {
    val gravity: Int
        get() = when (value) {
            1 -> Gravity.LEFT; 2 -> Gravity.RIGHT; 3 -> Gravity.CENTER_HORIZONTAL; 6 -> Gravity.END; else -> Gravity.START
        }

    companion object {
        val Left = TextAlign(1)
        val Right = TextAlign(2)
        val Center = TextAlign(3)
        val Justify = TextAlign(4)
        val Start = TextAlign(5)
        val End = TextAlign(6)
    }
}

@JvmInline
value class TextOverflow(val value: Int) {
    companion object {
        val Clip = TextOverflow(1)
        val Ellipsis = TextOverflow(2)
        val Visible = TextOverflow(3)
    }
}

/**
 * No equals here, so equal masks compare unequal unless they are one object, unlike in Compose UI.
 */
class TextDecoration(val mask: Int) {
    companion object {
        val None = TextDecoration(0)
        val Underline = TextDecoration(1)
        val LineThrough = TextDecoration(2)
    }
}
