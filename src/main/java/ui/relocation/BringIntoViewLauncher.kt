/*
 * Starts two coroutines in one scope: one queues a scroll request for scrollBlock's rectangle, and
 * the other passes block's rectangle to the parent.
 */
package ui.relocation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun RelocationResponderNode.bringIntoViewLauncher(
    scope: CoroutineScope,
    coordinates: LayoutCoordinates,
    scrollBlock: () -> Rect?,
    block: () -> Rect?
): Job {
    scope.launch {
        bringIntoViewScrollCoroutine(coordinates, scrollBlock)
    }

    // Only this second job is returned, so cancelling it leaves the scroll coroutine launched
    // above running.
    return scope.launch {
        bringIntoViewBlockRunner(block)
    }
}
