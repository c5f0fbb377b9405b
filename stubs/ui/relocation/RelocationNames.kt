// Stand-in (not the app's code): Compose foundation's bring-into-view plumbing under the app's names, as the
// copies in src/main/java/ui/relocation use it. Plain shapes: nothing is laid out, so no node is placed, no
// parent scrolls, and a request without coordinates is dropped as the copies drop it.
package ui.relocation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/** BringIntoViewParent: brings a child's bounds into view. */
fun interface BringIntoViewParent {
    suspend fun bringChildIntoView(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?)
}

/** Modifier.Node of a bring-into-view modifier: its coordinates once placed, its default parent (the view). */
abstract class BringIntoViewNodeBase {
    var coordinates: LayoutCoordinates? = null
    val defaultParent: BringIntoViewParent = BringIntoViewParent { _, _ -> }
    open fun onAttach() {}
    open fun onDetach() {}
}

/** The node that answers a request: [responder] is the scrollable content it brings the rect into. */
open class RelocationResponderNode(@JvmField val responder: Any?) : BringIntoViewNodeBase()

/** The modifier local holding the nearest parent; no scrollable provides one here. */
object BringIntoViewParentLocal {
    val current: BringIntoViewParent? get() = null
}

/** The requested rect in the node's own coordinates (the copies give it already local). */
class LocalRectProvider(
    private val node: RelocationResponderNode,
    private val coordinates: LayoutCoordinates,
    private val rect: () -> Rect?,
) : () -> Rect? {
    override fun invoke(): Rect? = if (coordinates.isAttached) rect() else null
}
