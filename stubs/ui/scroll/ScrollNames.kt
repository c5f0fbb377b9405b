// Stand-in (not the app's code): Compose foundation's scrollable content node under the app's names, as the
// bring-into-view copies use it: its queue of requests and the offset that would bring a rect into the
// viewport. Nothing is measured here, so the viewport is empty and no animation runs.
package ui.scroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.CancellableContinuation

/** One pending request: its current bounds and the caller waiting for it. */
class BringIntoViewRequest(@JvmField val currentBounds: () -> Rect?, @JvmField val continuation: CancellableContinuation<Unit>)

/** The requests in the order they are served. */
class BringIntoViewRequestPriorityQueue {
    @JvmField val requests: MutableList<BringIntoViewRequest> = mutableListOf()
}

class ScrollableContentNode {
    var viewportSize: Size = Size.Zero
    val bringIntoViewRequests = BringIntoViewRequestPriorityQueue()
    var isAnimationRunning: Boolean = false
        private set

    /** The offset that brings [bounds] inside a viewport of [size]: along each axis the least move that fits it. */
    fun relocationOffset(size: Size, bounds: Rect): Offset {
        fun axis(start: Float, end: Float, extent: Float): Float = when {
            start >= 0f && end <= extent -> 0f
            start < 0f && end > extent -> 0f
            start < 0f -> start
            else -> minOf(start, end - extent)
        }
        return Offset(axis(bounds.left, bounds.right, size.width), axis(bounds.top, bounds.bottom, size.height))
    }

    /** Serves the queue: with nothing to scroll, each request completes at once. */
    fun launchAnimation() {
        isAnimationRunning = true
        try {
            while (bringIntoViewRequests.requests.isNotEmpty()) {
                val request = bringIntoViewRequests.requests.removeAt(0)
                if (request.continuation.isActive) request.continuation.resumeWith(Result.success(Unit))
            }
        } finally {
            isAnimationRunning = false
        }
    }
}
