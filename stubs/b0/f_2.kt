// Stand-in (not the app's code): RoundedCornerShape(size) under its obfuscated name (a), taking the Dp
// as a Float or an Int; it is the real-name RoundedCornerShape.
package b0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object f_2 {
    @JvmStatic fun a(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))
    @JvmStatic fun a(size: Int): RoundedCornerShape = RoundedCornerShape(Dp(size.toFloat()))
}
