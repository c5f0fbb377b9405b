/*
 * Adapts a child focus search from initiator under root into a beyond-bounds search callback,
 * where onFound receives each candidate and mode picks the search algorithm.
 */
package app.focus

import androidx.compose.ui.focus.searchChildrenOneDimensional
import androidx.compose.ui.focus.searchChildrenTwoDimensional
import app.layout.BeyondBoundsSearchScope

class FocusSearchLambda(
    val initiator: FocusTargetNode,
    val root: FocusTargetNode,
    /**
     * 焦点搜索方向
     */
    val direction: Int,
    val onFound: (FocusTargetNode) -> Boolean,
    /**
     * 为 0 时使用 [searchChildrenOneDimensional]，否则使用 [searchChildrenTwoDimensional]
     */
    val mode: Int
) : (BeyondBoundsSearchScope) -> Boolean? {
    override fun invoke(scope: BeyondBoundsSearchScope): Boolean? {
        when( mode ) {
            0 -> {
                val focusedBeyondBounds = searchChildrenOneDimensional(initiator, root, direction, onFound)
                // A miss returns null rather than false while the scope reports more content, so
                // false is only given once nothing further remains; both branches share this rule.
                return if (focusedBeyondBounds || !scope.hasMoreContent) focusedBeyondBounds else null
            }
            else -> {
                val focusedBeyondBounds = searchChildrenTwoDimensional(initiator, root, direction, onFound)
                return if (focusedBeyondBounds || !scope.hasMoreContent) focusedBeyondBounds else null
            }
        }
    }
}
