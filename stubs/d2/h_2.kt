// Stand-in (not the app's code): an R8 bag of Compose UI unit helpers (IntSize/IntOffset packing,
// IntOffset to Offset) and of the Popup's private SimpleStack (its content in one container).
@file:Suppress("UNUSED_PARAMETER")
package d2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import host.Lowered

object h_2 {
    /** IntSize(x, y) packed */
    @JvmStatic fun d(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFF_FFFFL)

    /** IntOffset(x, y) packed */
    @JvmStatic fun c(x: Int, y: Int): Long = d(x, y)

    /** IntOffset.toOffset(): the two ints as floats, packed */
    @JvmStatic fun o(intOffset: Long): Long {
        val x = (intOffset shr 32).toInt().toFloat()
        val y = intOffset.toInt().toFloat()
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFF_FFFFL)
    }

    /** SimpleStack(modifier, content): the content in one box */
    @JvmStatic fun f(modifier: Modifier, content: Any?, composer: Composer, changed: Int, default: Int) =
        Lowered.compose(composer) {
            androidx.compose.foundation.layout.Box(modifier) { Lowered.content(content) }
        }
}
