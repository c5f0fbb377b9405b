// Stand-in (not the app's code): the coroutine blocks of the copied ModalBottomSheet: q2_2 settles the
// sheet at a target value (no animation here: it is there at once), k2_2 hides it.
@file:Suppress("UNUSED_PARAMETER")
package h0

import app.gnss.u4_2
import app.gnss.v4_2
import kotlinx.coroutines.CoroutineScope

class q2_2(
    @JvmField val sheetState: u4_2,
    @JvmField val target: v4_2,
    @JvmField val velocity: Float,
    @JvmField val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.c.current.value = target
    }
}

class k2_2(@JvmField val sheetState: u4_2, @JvmField val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.c.current.value = v4_2.Hidden
    }
}
