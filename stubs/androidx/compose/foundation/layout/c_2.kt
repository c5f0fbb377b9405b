// Stand-in (not the app's code): Compose foundation's size modifiers (SizeKt) under obfuscated names,
// handing on to the real-name ones; Dp comes as a Float or an Int: f = fillMaxWidth(fraction),
// g = fillMaxWidth(), e = Modifier.fillMaxSize(), c = fillMaxHeight(fraction), n = size, h = height,
// q = width.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object c_2 {
    @JvmStatic fun f(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun g(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    @JvmStatic fun e(): Modifier = Modifier.fillMaxSize()
    @JvmStatic fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)
    @JvmStatic fun n(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
    @JvmStatic fun n(modifier: Modifier, size: Int): Modifier = modifier.size(Dp(size.toFloat()))
    @JvmStatic fun h(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))
    @JvmStatic fun h(modifier: Modifier, height: Int): Modifier = modifier.height(Dp(height.toFloat()))
    @JvmStatic fun q(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
    @JvmStatic fun q(modifier: Modifier, width: Int): Modifier = modifier.width(Dp(width.toFloat()))
}
