/*
 * Keeps the responder nodes tied to one requester and asks each responder's parent in turn to show
 * the given rectangle.
 */
package ui.relocation

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Rect

internal class BringIntoViewRequesterImpl {
    internal val responders = MutableVector<BringIntoViewResponderNode>(16)
    suspend fun bringIntoView(rect: Rect?) {
        responders.forEach { responder ->
            val parent = with(responder) { BringIntoViewParentLocal.current } ?: responder.defaultParent
            // Responders without coordinates are skipped, and the parents are called one at a time
            // in vector order.
            responder.coordinates?.let { coordinates ->
                parent.bringChildIntoView(coordinates) { rect }
            }
        }
    }
}
