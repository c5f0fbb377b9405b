// Stand-in (not the app's code): an R8 bag of Compose UI draw modifiers under obfuscated names, handing
// on to the real-name ones: b = clip, a = alpha, d = drawBehind, f = drawWithContent (nothing is drawn
// here, so the two draw lambdas are kept by nothing).
@file:Suppress("UNUSED_PARAMETER")
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic fun b(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
    @JvmStatic fun a(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
    @JvmStatic fun d(modifier: Modifier, onDraw: Function1<*, *>): Modifier = modifier
    @JvmStatic fun f(modifier: Modifier, onDraw: Function1<*, *>): Modifier = modifier
}
