/*
 * Applies one value to the view holder behind a LayoutNode, with [variant], fixed by the companion
 * constants, choosing the property. Each call looks the holder up through
 * InteropViews.requireViewHolder and casts the second argument to the type that property expects,
 * so a mismatched value throws ClassCastException.
 */
package app.ui.viewinterop

import android.view.View
import androidx.compose.ui.node.LayoutNode
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda

/**
 * Updater callbacks that push a value onto the view holder of a layout node.
 * [variant] selects which holder property is set.
 */
class ViewNodeSetter(private val variant: Int) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    /**
     * Variants 1 and 3 both set updateBlock, and variants 2 and 4 both set releaseBlock, so each
     * pair of constants behaves identically.
     */
    fun applySetter(node: LayoutNode, block: (View) -> Unit) {
        when (variant) {
            0 -> InteropViews.requireViewHolder(node).resetBlock = block
            1 -> InteropViews.requireViewHolder(node).updateBlock = block
            2 -> InteropViews.requireViewHolder(node).releaseBlock = block
            3 -> InteropViews.requireViewHolder(node).updateBlock = block
            else -> InteropViews.requireViewHolder(node).releaseBlock = block
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0, 1, 2, 3, 4 -> applySetter(p1 as LayoutNode, p2 as (View) -> Unit)
            5 -> InteropViews.requireViewHolder(p1 as LayoutNode).modifier = p2 as u0.p_2
            6 -> InteropViews.requireViewHolder(p1 as LayoutNode).density = p2 as h2.b_2
            7 -> InteropViews.requireViewHolder(p1 as LayoutNode).lifecycleOwner = p2 as LifecycleOwner
            8 -> InteropViews.requireViewHolder(p1 as LayoutNode).savedStateRegistryOwner = p2 as p3.f_2
            else -> {
                // The holder is assigned to a View, so the layout direction is set on the holder
                // view itself.
                val view: View = InteropViews.requireViewHolder(p1 as LayoutNode)
                // Map the layout direction enum onto View.LAYOUT_DIRECTION_LTR / _RTL
                val direction = when ((p2 as h2.j_2).ordinal) {
                    // Ordinal 0 maps to 0 and ordinal 1 maps to 1; any other ordinal throws h3.d_2
                    // and leaves the direction unchanged.
                    0 -> 0
                    1 -> 1
                    else -> throw h3.d_2()
                }
                view.layoutDirection = direction
            }
        }
    }

    companion object {
        @JvmField val RESET_SETTER = ViewNodeSetter(0)
        @JvmField val UPDATE_SETTER = ViewNodeSetter(1)
        @JvmField val RELEASE_SETTER = ViewNodeSetter(2)
        @JvmField val UPDATE_SETTER_2 = ViewNodeSetter(3)
        @JvmField val RELEASE_SETTER_2 = ViewNodeSetter(4)
        @JvmField val MODIFIER_SETTER = ViewNodeSetter(5)
        @JvmField val DENSITY_SETTER = ViewNodeSetter(6)
        @JvmField val LIFECYCLE_OWNER_SETTER = ViewNodeSetter(7)
        @JvmField val SAVED_STATE_OWNER_SETTER = ViewNodeSetter(8)
        @JvmField val LAYOUT_DIRECTION_SETTER = ViewNodeSetter(9)
    }
}
