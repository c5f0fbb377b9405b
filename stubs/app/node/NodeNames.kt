// Stand-in (not the app's code): Compose UI's node helpers under the project-style names of the app's
// focus copy: DelegatingModifierNode is the DelegatingNode (o1.p_2), ReadObserverNode the
// ObserverModifierNode (refreshFocusState = onObservedReadsChanged), observeReads runs its block (no
// owner observes the reads here), pop takes the last node off a vector (o1.h_2.f), requireLayoutNode
// and requireOwner the layout node and owner of an attached node.
@file:Suppress("UNCHECKED_CAST")
package app.node

import androidx.compose.ui.node.LayoutNode
import app.collection.ArrayVector

typealias DelegatingModifierNode = o1.p_2

interface ReadObserverNode {
    fun refreshFocusState()
}

fun ReadObserverNode.observeReads(block: () -> Unit) = block()

fun <T> ArrayVector<T>?.pop(): T? = o1.h_2.f(this) as T?

fun u0.o_2.requireLayoutNode(): LayoutNode = checkNotNull(layoutNode) { "the node is not attached to a layout node" }

fun u0.o_2.requireOwner(): o1.j1_2 = checkNotNull(requireLayoutNode().owner) { "the layout node has no owner" }
