/*
 * Tracks whether a component holds focus and reacts to detach or property changes by clearing
 * focus or invalidating focus event nodes. findFocusProperties starts from permissive defaults and
 * climbs modifier nodes from this node through enclosing layout nodes, applying each
 * focus-properties node until another focus target is reached. invalidateFocusProperties reruns
 * that lookup under read observation, only while the node is Active or Captured, and force-clears
 * focus when canFocus is false; refreshFocusState wraps it and refreshes event nodes if the state
 * changed. dispatchFocusEvents invalidates event nodes in this node's delegates first, then in
 * non-target ancestors.
 */
package app.focus

import androidx.compose.ui.focus.invalidateFocusEvent
import androidx.compose.ui.focus.refreshFocusEventNodes
import androidx.compose.ui.node.LayoutNode
import app.collection.ArrayVector
import app.local.ModifierLocalNode
import app.modifier.ModifierNode
import app.node.DelegatingModifierNode
import app.node.ReadObserverNode
import app.node.observeReads
import app.node.pop
import app.node.requireLayoutNode
import app.node.requireOwner

/**
 * 焦点目标节点
 *
 * 声明一个组件可以接收焦点。它还记录了当前的 [focusState]，并提供派发焦点事件的功能。
 *
 */
class FocusTargetNode : ModifierNode(), ReadObserverNode, ModifierLocalNode {

    internal var focusRequested = false

    internal var focusLost = false

    /**
     * 焦点状态
     */
    internal var focusState: FocusStateImpl = FocusStateImpl.Inactive

    /**
     * Only ActiveParent is reset here; focused states are force-cleared through the owner with
     * event refresh, and Inactive only needs its event nodes invalidated.
     */
    override fun onDetachFocus() {
        when (focusState) {
            FocusStateImpl.Active, FocusStateImpl.Captured -> {
                // 清除焦点
                requireOwner().focusOwner.clearFocus(forcedClear = true, refreshFocusEvents = true)
            }

            FocusStateImpl.ActiveParent -> {
                dispatchFocusEvents()
                focusState = FocusStateImpl.Inactive
            }

            FocusStateImpl.Inactive -> {
                dispatchFocusEvents()
            }
        }
    }

    override fun refreshFocusState() {
        // The state is captured first because invalidateFocusProperties may clear focus; event
        // nodes are refreshed only when focusState differs afterwards.
        val previous = focusState
        invalidateFocusProperties()
        if (previous != focusState) {
            refreshFocusEventNodes()
        }
    }

    /** 从自身起向上遍历祖先中的焦点属性节点，并把它们的设置应用到新的焦点属性上。 */
    fun findFocusProperties(): FocusPropertiesImpl {
        // A fresh object starts with focus allowed and every direction, enter and exit set to
        // FocusRequester.Default, which properties nodes met during the walk then overwrite.
        val properties = FocusPropertiesImpl()

        properties.apply {
            canFocus = true
            up = FocusRequester.Default
            down = FocusRequester.Default
            left = FocusRequester.Default
            right = FocusRequester.Default
            next = FocusRequester.Default
            previous = FocusRequester.Default
            start = FocusRequester.Default
            end = FocusRequester.Default
            enter = { FocusRequester.Default }
            exit = { FocusRequester.Default }
        }

        val self = node
        // The walk reads the layout node and modifier chain, so it fails fast on a detached node.
        check(self.isAttached) { "visitAncestors called on an unattached node" }
        var layoutNode: LayoutNode? = requireLayoutNode()
        var current: ModifierNode? = self
        while (layoutNode != null) {
            // 0xc00：焦点目标 (0x400) 或焦点属性 (0x800) 节点
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0xc00) != 0) {
                while (current != null) {
                    val kindSet = current.kindSet
                    if ((kindSet and 0xc00) != 0) {
                        // 遇到另一个焦点目标时停止遍历
                        if (current !== self && (kindSet and 0x400) != 0) {
                            return properties
                        }
                        if ((kindSet and 0x800) != 0) {
                            // 在该节点及其委托中查找焦点属性节点
                            var candidate: ModifierNode? = current
                            var stack: ArrayVector<ModifierNode>? = null
                            // Delegate walk: a wrapper with exactly one matching delegate just
                            // moves to it; with several, all matching delegates go on a stack.
                            // Example: delegates A (0x800), B (no bit), C (0x800) make count 2 at
                            // C, so A and C are both pushed and later popped.
                            while (candidate != null) {
                                if (candidate is FocusPropertiesNode) {
                                    candidate.applyFocusProperties(properties)
                                } else if ((candidate.kindSet and 0x800) != 0 && candidate is DelegatingModifierNode) {
                                    var delegate = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x800) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = ArrayVector(arrayOfNulls<ModifierNode>(16), 0)
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        // With exactly one match the single delegate is visited
                                        // next without touching the stack.
                                        continue
                                    }
                                }
                                // Properties nodes and wrappers with zero or several matches fall
                                // through to the stack for the next candidate; the loop for this
                                // entry ends once that yields null.
                                candidate = stack.pop()
                            }
                        }
                    }
                    // Continue with the parent node in the same chain.
                    current = current.parent
                }
            }
            layoutNode = layoutNode.parent
            // Move to the enclosing layout node, resuming at the tail of its chain.
            current = layoutNode?.nodes?.tail
        }

        return properties
    }

    /** 重新读取焦点属性；当节点处于焦点状态但已不能获得焦点时清除焦点。 */
    internal fun invalidateFocusProperties() {
        // Only a focused node can lose focus through a property change, so other states skip the
        // lookup.
        if (focusState == FocusStateImpl.Active || focusState == FocusStateImpl.Captured) {
            lateinit var focusProperties: FocusProperties
            // The lookup runs inside observeReads, so reads it makes are observed through this
            // ReadObserverNode.
            observeReads { focusProperties = findFocusProperties() }

            // 如果节点不能获得焦点，则清除焦点。
            if (!focusProperties.canFocus) {
                requireOwner().focusOwner.clearFocus(forcedClear = true, refreshFocusEvents = true)
            }
        }
    }

    /**
     * 向组件节点及其祖先发送事件
     */
    internal fun dispatchFocusEvents() {
        // 使自身及其委托中的焦点事件节点失效。
        var current: ModifierNode? = node
        var stack: ArrayVector<ModifierNode>? = null
        // First pass covers this node and its delegates, with the same one-delegate shortcut and
        // overflow stack as findFocusProperties, keyed on the 0x1000 bit.
        while (current != null) {
            if (current is FocusEventNode) {
                current.invalidateFocusEvent()
            } else if ((current.kindSet and 0x1000) != 0 && current is DelegatingModifierNode) {
                var delegate = current.delegate
                var count = 0
                while (delegate != null) {
                    if ((delegate.kindSet and 0x1000) != 0) {
                        count++
                        if (count == 1) {
                            current = delegate
                        } else {
                            if (stack == null) {
                                stack = ArrayVector(arrayOfNulls<ModifierNode>(16), 0)
                            }
                            if (current != null) {
                                stack.add(current)
                                current = null
                            }
                            stack.add(delegate)
                        }
                    }
                    delegate = delegate.child
                }
                if (count == 1) {
                    continue
                }
            }
            current = stack.pop()
        }

        // 向祖先中的焦点事件节点发送事件，跳过焦点目标节点。
        val self = node
        check(self.isAttached) { "visitAncestors called on an unattached node" }
        // Starting from the parent keeps this node's own entry, already handled above, out of the
        // second pass.
        var ancestor: ModifierNode? = self.parent
        var layoutNode: LayoutNode? = requireLayoutNode()
        while (layoutNode != null) {
            // 0x1400 is the 0x400 focus-target bit plus 0x1000, so the chain is entered when
            // either may be present.
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x1400) != 0) {
                while (ancestor != null) {
                    val kindSet = ancestor.kindSet
                    // Unlike findFocusProperties, reaching another focus target does not end the
                    // walk: such ancestors and detached ones are passed over and the climb
                    // continues.
                    if ((kindSet and 0x1400) != 0 && (kindSet and 0x400) == 0 && ancestor.isAttached) {
                        var candidate: ModifierNode? = ancestor
                        var ancestorStack: ArrayVector<ModifierNode>? = null
                        while (candidate != null) {
                            if (candidate is FocusEventNode) {
                                candidate.invalidateFocusEvent()
                            } else if ((candidate.kindSet and 0x1000) != 0 && candidate is DelegatingModifierNode) {
                                var delegate = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x1000) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (ancestorStack == null) {
                                                ancestorStack = ArrayVector(arrayOfNulls<ModifierNode>(16), 0)
                                            }
                                            if (candidate != null) {
                                                ancestorStack.add(candidate)
                                                candidate = null
                                            }
                                            ancestorStack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = ancestorStack.pop()
                        }
                    }
                    ancestor = ancestor.parent
                }
            }
            layoutNode = layoutNode.parent
            // Continue in the enclosing layout node from the tail of its chain, up to the root.
            ancestor = layoutNode?.nodes?.tail
        }
    }
}
