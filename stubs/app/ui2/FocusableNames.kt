// Stand-in (not the app's code): foundation's focusable node pieces under the names the app's copy
// (app.ui2.FocusAwareNode) gives them: NodeBase is the DelegatingNode (o1.p_2); the listeners are the
// node kinds it implements (placed, globally positioned, semantics); FocusTarget, ScrollEventDispatcher,
// BringIntoViewHolder and ContainerNode its delegates for semantics, focus interactions, the pinned item
// and the focused-bounds observer; ScrollState is its interaction source, ScrollSink/ScrollSinkWrapper the
// focus and unfocus interactions; the bring-into-view requester and responder are the app's own
// (ui.relocation). Nothing is laid out or pinned here: no layout node owns these nodes, no lazy list
// offers a pinnable container and no modifier local a focused-bounds observer.
@file:Suppress("UNUSED_PARAMETER")
package app.ui2

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.layout.LayoutCoordinates
import app.node.requireLayoutNode
import kotlin.jvm.internal.Ref

typealias NodeBase = o1.p_2
internal typealias BringIntoViewRequesterImpl = ui.relocation.BringIntoViewRequesterImpl
internal typealias BringIntoViewResponderNode = ui.relocation.BringIntoViewResponderNode
typealias PlacedCoords = LayoutCoordinates
typealias ScrollState = MutableInteractionSource
typealias ScrollSink = FocusInteraction.Focus
typealias ScrollSinkWrapper = FocusInteraction.Unfocus
typealias SemanticsConfig = t1.i_2

/** LayoutAwareModifierNode.onPlaced */
interface PlacementListener {
    fun onPlaced(coordinates: PlacedCoords)
}

/** GlobalPositionAwareModifierNode.onGloballyPositioned */
interface CoordsListener {
    fun setCoordinates(coordinates: PlacedCoords)
}

/** SemanticsModifierNode.applySemantics */
interface SemanticsListener {
    fun applySemantics(semanticsScope: SemanticsConfig)
}

val u0.o_2.attached: Boolean get() = isAttached

val u0.o_2.scope: kotlinx.coroutines.CoroutineScope get() = coroutineScope

/** Whether the coordinates are still attached (the focused target counts only then). */
val LayoutCoordinates.isFocused: Boolean get() = isAttached

/** FocusableSemanticsNode: the Focused property of its semantics. */
class FocusTarget : u0.o_2() {
    var focused: Boolean = false

    fun applySemantics(config: SemanticsConfig) {
        config.d(FOCUSED, focused)
    }

    private companion object {
        val FOCUSED = t1.Key("Focused")
    }
}

/** FocusableInteractionNode: the focus interaction it emitted last, and the source it emits into. */
class ScrollEventDispatcher : u0.o_2() {
    var state: ScrollState? = null
    var reference: ScrollSink? = null

    fun dispatchEvent(source: ScrollState, interaction: Interaction) {
        source.tryEmit(interaction)
    }
}

/** A pinned item's handle: start pins it, stop releases it. */
interface BringIntoViewHandle {
    fun start()
    fun stop()
}

/** FocusablePinnableContainerNode: the handle pinned while focused. */
class BringIntoViewHolder : u0.o_2() {
    var handle: BringIntoViewHandle? = null
    var focused: Boolean = false
}

/** Reads the pinnable container of the holder's place into ref: no lazy list pins items here, so none. */
class AncestorReadLambda(
    private val kind: Int,
    private val ref: Ref.ObjectRef<BringIntoViewHandle?>,
    private val holder: BringIntoViewHolder,
) : () -> Unit {
    override fun invoke() {
        ref.element = null
    }
}

/** observeReads(block) over a node: the block runs at once (no owner observes the reads here). */
fun visitAncestors(node: u0.o_2, block: () -> Unit) = block()

/** FocusedBoundsNode: whether focused, the coordinates it was placed at, the observer local (none). */
class ContainerNode : u0.o_2() {
    var focused: Boolean = false
    var focusedTarget: PlacedCoords? = null

    fun onPlaced(coordinates: PlacedCoords) {
        focusedTarget = coordinates
    }

    fun getCurrentValueOrNull(local: Any?): Any? = null
}

/** The Owner's semantics listener */
interface OwnerView {
    fun onSemanticsChange()
}

fun focusRegistryNode(node: u0.o_2): androidx.compose.ui.node.LayoutNode = node.requireLayoutNode()

fun ownerOf(node: androidx.compose.ui.node.LayoutNode): o1.j1_2? = node.owner
