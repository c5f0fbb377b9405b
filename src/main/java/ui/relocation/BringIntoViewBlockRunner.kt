/*
 * Asks the nearest bring-into-view parent, or the node's default parent, to show this node's
 * coordinates with the supplied rectangle.
 */
package ui.relocation

import androidx.compose.ui.geometry.Rect

internal suspend fun RelocationResponderNode.bringIntoViewBlockRunner(
    rect: () -> Rect?
) {
    val parent = BringIntoViewParentLocal.current ?: defaultParent
    // Nothing is requested while the node has no coordinates.
    val coordinates = coordinates ?: return
    parent.bringChildIntoView(coordinates, rect)
}
