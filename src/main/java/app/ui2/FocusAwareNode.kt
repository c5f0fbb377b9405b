/*
 * Combines several child nodes into one focusable node and passes each focus change on to them.
 * The constructor delegates to the focus target, scroll dispatcher, bring-into-view holder,
 * container and responder. Placement and coordinates go to the container and the responder.
 * applyFocusState acts only when the new state differs from the cached one. It then starts a
 * bring-into-view request on focus, clears cached semantics, swaps the scroll sink, reports the
 * focused target to a callback and starts or stops an ancestor handle. Last, it stores the flag in
 * each child and caches the state. Semantics come from the focus target.
 */
package app.ui2

import app.focus.FocusListener
import app.focus.FocusState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class FocusAwareNode(
    scrollState: ScrollState?,
) : NodeBase(),
    FocusListener,
    PlacementListener,
    CoordsListener,
    SemanticsListener {
    /**
     * Last state handed to applyFocusState. It is null until the first call, so the first call
     * always runs the full update.
     */
    var focusState: FocusState? = null
    val focusTarget = FocusTarget()
    val scrollNode = ScrollEventDispatcher()
    val bringIntoViewNode = BringIntoViewHolder()
    val containerNode = ContainerNode()
    /**
     * The same requester is given to requesterNode and used by SuspendCollectAction, so both act
     * on one object.
     */
    public val requester: BringIntoViewRequesterImpl = BringIntoViewRequesterImpl()

    val requesterNode = BringIntoViewResponderNode(
        requester = this.requester,
    )

    init {
        LinkedHashMap<Any?, Any?>()
        this.delegate(this.focusTarget)
        this.scrollNode.state = scrollState
        this.delegate(this.scrollNode)
        this.delegate(this.bringIntoViewNode)
        this.delegate(this.containerNode)
        this.delegate(this.requesterNode)
    }

    /**
     * Only the container receives placement. The responder gets its coordinates through
     * setCoordinates instead.
     */
    override fun onPlaced(coordinates: PlacedCoords) {
        this.containerNode.onPlaced(coordinates)
    }

    override fun setCoordinates(coordinates: PlacedCoords) {
        val node = this.requesterNode
        node.coordinates = coordinates
    }

    override fun applyFocusState(focusState: FocusState) {
        // A repeated call with an equal state does nothing, so none of the side effects below run
        // twice for one state.
        if (this.focusState != focusState) {
            val isFocused: Boolean = focusState.isFocused
            if (isFocused) {
                // Gaining focus launches a coroutine on the node's scope that asks the requester
                // to bring this node into view. This method does not wait for it.
                this.scope.launch {
                    SuspendCollectAction(this@FocusAwareNode).run()
                }
            }

            // Drop the cached semantics of the layout node and notify the owner.
            if (this.attached) {
                // The layout node and its owner are looked up from this node, so this happens only
                // while attached.
                val layoutNode = focusRegistryNode(this)
                layoutNode.s = null
                (ownerOf(layoutNode) as OwnerView).onSemanticsChange()
            }

            val dispatcher = this.scrollNode
            val source = dispatcher.state
            // With no scroll state the sink swap is skipped. On focus, any sink kept from an
            // earlier focus is first dispatched wrapped, then a fresh sink is dispatched and kept.
            // On loss, the kept sink is dispatched wrapped and cleared, so at most one sink is
            // held at a time.
            if (source != null) {
                if (isFocused) {
                    val previous = dispatcher.reference
                    if (previous != null) {
                        dispatcher.dispatchEvent(source, ScrollSinkWrapper(previous))
                        dispatcher.reference = null
                    }

                    val sink = ScrollSink()
                    dispatcher.dispatchEvent(source, sink)
                    dispatcher.reference = sink
                } else {
                    val previous = dispatcher.reference
                    if (previous != null) {
                        dispatcher.dispatchEvent(source, ScrollSinkWrapper(previous))
                        dispatcher.reference = null
                    }
                }
            }

            val boundsNode = this.containerNode
            // The callback runs only when the container's flag actually changes. Gaining focus
            // passes the container's focused target, and only if that target is itself focused.
            // Losing focus passes null. A detached container yields no callback.
            if (isFocused != boundsNode.focused) {
                if (isFocused) {
                    val target = boundsNode.focusedTarget
                    if (target != null && target.isFocused) {
                        val callback = if (boundsNode.attached) {
                            boundsNode.getCurrentValueOrNull(androidx.compose.foundation.c_2.a) as ((Any?) -> Unit)?
                        } else {
                            null
                        }
                        callback?.invoke(boundsNode.focusedTarget)
                    }
                } else {
                    val callback = if (boundsNode.attached) {
                        boundsNode.getCurrentValueOrNull(androidx.compose.foundation.c_2.a) as ((Any?) -> Unit)?
                    } else {
                        null
                    }
                    callback?.invoke(null)
                }

                boundsNode.focused = isFocused
            }

            val holder = this.bringIntoViewNode
            if (isFocused) {
                // The ancestor visit fills handleRef. A handle that is found is started and
                // stored; otherwise the holder's handle becomes null.
                val handleRef = Ref.ObjectRef<BringIntoViewHandle?>()
                visitAncestors(holder, AncestorReadLambda(0, handleRef, holder))
                val found = handleRef.element

                var handle: BringIntoViewHandle? = null
                if (found != null) {
                    found.start()
                    handle = found
                }

                holder.handle = handle
            } else {
                // On focus loss any stored handle is stopped before it is cleared, so a handle is
                // never dropped while still running.
                val current = holder.handle
                if (current != null) {
                    current.stop()
                }

                holder.handle = null
            }

            // Flags and the cached state are written last, after every side effect above has run.
            holder.focused = isFocused

            this.focusTarget.focused = isFocused
            this.focusState = focusState
        }
    }

    /**
     * Semantics come only from the focus target.
     */
    public override fun applySemantics(semanticsScope: SemanticsConfig) {
        this.focusTarget.applySemantics(semanticsScope)
    }
}
