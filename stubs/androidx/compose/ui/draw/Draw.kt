// Stand-in for Compose UI's draw modifiers (not the real library): alpha is applied to the view;
// clip and drawWithContent are ignored (nothing is drawn here).
@file:JvmName("AlphaKt")
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import host.ModState
import host.ViewElement

private class AlphaElement(val alpha: Float) : ViewElement {
    override fun applyTo(state: ModState) { state.alpha *= alpha }
    override fun equals(other: Any?) = other is AlphaElement && other.alpha == alpha
    override fun hashCode() = alpha.hashCode()
}

fun Modifier.alpha(alpha: Float): Modifier = then(AlphaElement(alpha))
fun Modifier.clip(shape: Shape): Modifier = this
fun Modifier.shadow(elevation: androidx.compose.ui.unit.Dp, shape: Shape = androidx.compose.ui.graphics.RectangleShape): Modifier = this
fun Modifier.drawWithContent(onDraw: ContentDrawScope.() -> Unit): Modifier = this
fun Modifier.drawBehind(onDraw: androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit): Modifier = this
