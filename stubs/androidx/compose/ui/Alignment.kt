// Stand-in for Compose UI's Alignment (not the real library): each alignment carries the Android
// Gravity bits that the emitted LinearLayout or child LayoutParams use.
package androidx.compose.ui

import android.view.Gravity

interface Alignment {
    val gravity: Int

    interface Horizontal {
        val gravity: Int
    }

    interface Vertical {
        val gravity: Int
    }

    companion object {
        val TopStart: Alignment = BiasAlignment(Gravity.TOP or Gravity.START)
        val TopCenter: Alignment = BiasAlignment(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        val TopEnd: Alignment = BiasAlignment(Gravity.TOP or Gravity.END)
        val CenterStart: Alignment = BiasAlignment(Gravity.CENTER_VERTICAL or Gravity.START)
        val Center: Alignment = BiasAlignment(Gravity.CENTER)
        val CenterEnd: Alignment = BiasAlignment(Gravity.CENTER_VERTICAL or Gravity.END)
        val BottomStart: Alignment = BiasAlignment(Gravity.BOTTOM or Gravity.START)
        val BottomCenter: Alignment = BiasAlignment(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val BottomEnd: Alignment = BiasAlignment(Gravity.BOTTOM or Gravity.END)

        val Top: Vertical = BiasAlignment.Vertical(Gravity.TOP)
        val CenterVertically: Vertical = BiasAlignment.Vertical(Gravity.CENTER_VERTICAL)
        val Bottom: Vertical = BiasAlignment.Vertical(Gravity.BOTTOM)

        val Start: Horizontal = BiasAlignment.Horizontal(Gravity.START)
        val CenterHorizontally: Horizontal = BiasAlignment.Horizontal(Gravity.CENTER_HORIZONTAL)
        val End: Horizontal = BiasAlignment.Horizontal(Gravity.END)
    }
}

/**
 * Unlike Compose, whose BiasAlignment holds horizontal and vertical bias floats and places content
 * through align(), this stub holds only Android Gravity bits and has no align method.
 */
data class BiasAlignment(override val gravity: Int) : Alignment {
    data class Horizontal(override val gravity: Int) : Alignment.Horizontal
    data class Vertical(override val gravity: Int) : Alignment.Vertical
}
