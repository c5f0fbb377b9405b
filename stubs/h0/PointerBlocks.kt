// Stand-in (not the app's code): the GNSS card's pointerInput block (h0.p5_2) with its captures. The
// pointer-input stand-in carries blocks in the modifier chain and never runs them, so this one does
// nothing when invoked.
@file:Suppress("UNUSED_PARAMETER")
package h0

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class p5_2(
    @JvmField val hasPermission: Boolean,
    @JvmField val selectedMode: Int,
    @JvmField val params: j0.m1_2<Any?>,
    @JvmField val onRefresh: androidx.compose.runtime.State<Any?>,
    @JvmField val scope: CoroutineScope,
    @JvmField val state: s.s0_2,
    @JvmField val onRequest: androidx.compose.runtime.State<Any?>,
    @JvmField val completion: Any?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
    }
}
