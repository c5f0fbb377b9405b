// Stand-in (not the app's code): an R8 bag of Compose foundation modifiers under obfuscated names,
// handing on to the real-name ones: e = background(color, shape), g = border(width, color, shape),
// k = clickable with the defaults mask (bit 0: enabled takes its default, true). Colours come packed,
// Dp as a Float.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import host.Lowered

object a_2 {
    @JvmStatic fun e(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Lowered.color(color), shape)

    @JvmStatic fun g(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(Dp(width), Lowered.color(color), shape)

    @JvmStatic fun k(modifier: Modifier, enabled: Boolean, onClick: () -> Any?, mask: Int): Modifier =
        modifier.clickable(enabled = Lowered.dflt(mask, 0) || enabled) { onClick() }
}

/** focusable(interactionSource, enabled) on a modifier: the text field's EditText is focusable itself. */
object b_2 {
    @JvmStatic fun a(interactionSource: Any?, modifier: Modifier, enabled: Boolean): Modifier = modifier
}

/** The ModifierLocal of the focused-bounds observer (read by the copied focus code) */
object c_2 {
    @JvmField val a: Any = Any()
}
