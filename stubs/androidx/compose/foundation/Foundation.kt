// Stand-in for Compose foundation's modifiers (not the real library): background, border and
// clickable are host.ViewElements (GradientDrawable colour/shape/stroke and a click listener);
// verticalScroll and indications are carried and ignored (nothing scrolls or draws here).
@file:JvmName("ClickableKt")
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import host.ModState
import host.ViewElement

class BorderStroke(val width: Dp, val color: Color) {
    override fun equals(other: Any?) = other is BorderStroke && other.width == width && other.color == color
    override fun hashCode() = width.hashCode() * 31 + color.hashCode()
}

private class BackgroundElement(val color: Color, val shape: Shape) : ViewElement {
    override fun applyTo(state: ModState) { state.background = color; state.shape = shape }
    override fun equals(other: Any?) = other is BackgroundElement && other.color == color && other.shape == shape
    override fun hashCode() = color.hashCode()
}

private class BorderElement(val width: Dp, val color: Color, val shape: Shape) : ViewElement {
    override fun applyTo(state: ModState) {
        state.borderWidth = state.px(width); state.borderColor = color
        if (state.shape == null) state.shape = shape
    }
    override fun equals(other: Any?) = other is BorderElement && other.width == width && other.color == color && other.shape == shape
    override fun hashCode() = color.hashCode()
}

private class ClickableElement(val enabled: Boolean, val onClick: () -> Unit) : ViewElement {
    override fun applyTo(state: ModState) { state.onClick = onClick; state.clickEnabled = enabled }
}

fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = then(BackgroundElement(color, shape))

fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier = then(BorderElement(width, color, shape))
fun Modifier.border(border: BorderStroke, shape: Shape = RectangleShape): Modifier = then(BorderElement(border.width, border.color, shape))

/**
 * onClickLabel and role are ignored here, while the library's clickable adds them to the
 * accessibility semantics.
 */
fun Modifier.clickable(enabled: Boolean = true, onClickLabel: String? = null, role: Role? = null, onClick: () -> Unit): Modifier =
    then(ClickableElement(enabled, onClick))

fun Modifier.clickable(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = then(ClickableElement(enabled, onClick))

/**
 * onLongClick and onDoubleClick are never called here, while the library's combinedClickable fires
 * them on long presses and double taps.
 */
fun Modifier.combinedClickable(
    enabled: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    onClick: () -> Unit
): Modifier = then(ClickableElement(enabled, onClick))

interface Indication

val LocalIndication = staticCompositionLocalOf<Indication> { object : Indication {} }

/** The scroll position: nothing is measured here, so it stays at what it was set to. */
class ScrollState(initial: Int) {
    var value: Int = initial
        private set
    var maxValue: Int = 0
        internal set

    /**
     * Returns the requested distance taken before clamping to 0..maxValue. For example, with value
     * 0, maxValue 0 and a target of 50, it returns 50 while value stays 0. The library returns
     * only the distance actually consumed.
     */
    suspend fun scrollTo(value: Int): Float { val d = value - this.value; this.value = value.coerceIn(0, maxValue); return d.toFloat() }
    suspend fun animateScrollTo(value: Int) { scrollTo(value) }

    companion object {
        val Saver = androidx.compose.runtime.saveable.Saver<ScrollState, Int>(save = { it.value }, restore = { ScrollState(it) })
    }
}

@Composable
fun rememberScrollState(initial: Int = 0): ScrollState = rememberSaveable(saver = ScrollState.Saver) { ScrollState(initial) }

fun Modifier.verticalScroll(state: ScrollState, enabled: Boolean = true, reverseScrolling: Boolean = false): Modifier = this
fun Modifier.horizontalScroll(state: ScrollState, enabled: Boolean = true, reverseScrolling: Boolean = false): Modifier = this
