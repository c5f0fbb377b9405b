/*
 * Queues a bring-into-view request on the responder's scrollable content node and suspends the
 * caller on that request's continuation. It returns at once if the bounds are null or the
 * relocation offset is zero. Otherwise it compares the new request's bounds with each queued
 * request, from last to first, to choose where to insert it.
 */
package ui.relocation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import ui.scroll.BringIntoViewRequest
import ui.scroll.ScrollableContentNode
import kotlin.coroutines.resume

internal suspend fun RelocationResponderNode.bringIntoViewScrollCoroutine(
    coordinates: LayoutCoordinates,
    rect: () -> Rect?
) {
    val localRect = LocalRectProvider(this, coordinates, rect)
    val contentNode = responder as ScrollableContentNode
    val bounds = localRect() ?: return

    if (contentNode.relocationOffset(contentNode.viewportSize, bounds) == Offset.Zero) return

    suspendCancellableCoroutine<Unit> { continuation ->
        val request = BringIntoViewRequest(localRect, continuation)
        val queue = contentNode.bringIntoViewRequests
        val requestBounds = localRect()
        if (requestBounds == null) {
            continuation.resume(Unit)
        } else {
            // A cancelled caller removes its own request from the queue.
            continuation.invokeOnCancellation { queue.requests.remove(request) }
            val requests = queue.requests
            var added = false
            // A request whose bounds lie inside a queued request's bounds is queued right after it.
            for (i in requests.indices.reversed()) {
                val otherBounds = requests[i].currentBounds() ?: continue
                val intersection = requestBounds.intersect(otherBounds)
                // For example, new bounds (10,10,20,20) against queued bounds (0,0,100,100)
                // intersect to the new bounds, so the new request goes right after that one.
                if (intersection == requestBounds) {
                    requests.add(i + 1, request)
                    added = true
                    break
                }
                // A queued request whose bounds do not lie wholly inside the new bounds is
                // cancelled with the interruption cause.
                if (intersection != otherBounds) {
                    val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                    for (j in requests.size - 1 downTo i) {
                        requests[i].continuation.cancel(cause)
                    }
                }
            }
            // If no queued request contains the new bounds, the new request goes to the front of
            // the queue.
            if (!added) {
                requests.add(0, request)
            }
            if (!contentNode.isAnimationRunning) {
                contentNode.launchAnimation()
            }
        }
    }
}
