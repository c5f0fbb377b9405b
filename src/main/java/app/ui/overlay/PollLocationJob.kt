package app.ui.overlay

import app.ui.overlay.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import p1.q1_2

/** Checks the popup's parent position on every frame and refreshes its bounds when it has moved. */
fun pollLocationJob(popup: r_2): suspend CoroutineScope.() -> Unit = {
    while (isActive) {
        q.j_2.c(currentCoroutineContext()[q1_2.b])
        w5.a0_2.M0(currentCoroutineContext()).h(SemanticsLambda.ignoreFrame)
        val location = popup.E
        val oldX = location[0]
        val oldY = location[1]
        // The array is overwritten in place, so the old coordinates must be copied out first;
        // popup.k() runs only on an actual move.
        popup.r.getLocationOnScreen(location)
        if (oldX != location[0] || oldY != location[1]) {
            popup.k()
        }
    }
}
