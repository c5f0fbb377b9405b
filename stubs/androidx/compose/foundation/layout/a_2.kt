// Stand-in (not the app's code): Compose foundation's padding, Spacer and aspectRatio under obfuscated
// names, handing on to the real-name ones; Dp comes as a Float or an Int: s = padding(horizontal,
// vertical), t = the same with the defaults mask (bit 0 horizontal, bit 1 vertical take 0), r =
// padding(all), q = padding(PaddingValues), b = PaddingValues(horizontal, vertical), e = Spacer,
// g = aspectRatio.
@file:Suppress("UNUSED_PARAMETER")
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import host.Lowered

object a_2 {
    @JvmStatic fun s(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(Dp(horizontal), Dp(vertical))
    @JvmStatic fun s(modifier: Modifier, horizontal: Int, vertical: Int): Modifier = s(modifier, horizontal.toFloat(), vertical.toFloat())

    @JvmStatic fun t(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        s(modifier, if (Lowered.dflt(mask, 0)) 0f else horizontal, if (Lowered.dflt(mask, 1)) 0f else vertical)

    @JvmStatic fun r(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))
    @JvmStatic fun r(modifier: Modifier, all: Int): Modifier = r(modifier, all.toFloat())

    @JvmStatic fun q(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    @JvmStatic fun b(horizontal: Float, vertical: Float): PaddingValues = PaddingValues(Dp(horizontal), Dp(vertical))

    @JvmStatic fun e(modifier: Modifier, composer: Composer, changed: Int) = Lowered.compose(composer) { Spacer(modifier) }

    @JvmStatic fun g(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
}
