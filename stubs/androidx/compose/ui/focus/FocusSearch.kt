// Stand-in for Compose UI's focus search and focus event helpers (not the real library), as the app's
// copies of the focus target call them with their own node types. Nothing here keeps a tree of focus
// targets (focus is the views' own), so a search among a node's children finds none, and focus events
// are left to the views.
@file:JvmName("FocusSearchKt")
@file:Suppress("UNUSED_PARAMETER")
package androidx.compose.ui.focus

import app.focus.FocusEventNode
import app.focus.FocusTargetNode

fun searchChildrenOneDimensional(initiator: FocusTargetNode, root: FocusTargetNode, direction: Int, onFound: (FocusTargetNode) -> Boolean): Boolean = false

fun searchChildrenTwoDimensional(initiator: FocusTargetNode, root: FocusTargetNode, direction: Int, onFound: (FocusTargetNode) -> Boolean): Boolean = false

fun FocusEventNode.invalidateFocusEvent() {}

fun FocusTargetNode.refreshFocusEventNodes() {}
