// Stand-in (not the app's code): AndroidView's view holder (ViewFactoryHolder) under the names the app's
// copies in app.ui.viewinterop give it: a FrameLayout holding the view its factory made, with the reset,
// update and release blocks and the node's values the setters push; the view's hierarchy state is saved
// to and restored from the registry under the composite key hash. InteropViews.requireViewHolder is the
// holder hung on a layout node.
package app.ui.viewinterop

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.node.LayoutNode
import androidx.lifecycle.LifecycleOwner

class InteropViewHolder(
    context: Context,
    factory: (Context) -> View,
    @Suppress("UNUSED_PARAMETER") parent: androidx.compose.runtime.CompositionContext?,
    private val registry: r0.m_2?,
    compositeKeyHash: Int,
) : FrameLayout(context) {
    val typedView: View = factory(context)
    var resetBlock: (View) -> Unit = {}
    var updateBlock: (View) -> Unit = {}
    var releaseBlock: (View) -> Unit = {}
    var modifier: u0.p_2 = u0.m_2.c
    var density: h2.b_2? = null
    var lifecycleOwner: LifecycleOwner? = null
    var savedStateRegistryOwner: p3.f_2? = null
    val layoutNode: LayoutNode = LayoutNode().also { it.interopViewFactoryHolder = this }
    private val saveKey = compositeKeyHash.toString()
    private var saveEntry: androidx.compose.runtime.saveable.SaveableStateRegistry.Entry? = null

    init {
        @Suppress("UNCHECKED_CAST")
        (registry?.consumeRestored(saveKey) as SparseArray<Parcelable>?)?.let { typedView.restoreHierarchyState(it) }
        addView(typedView)
        if (registry != null) saveEntry = registry.registerProvider(saveKey, ViewHolderLambda(this, 0))
    }

    companion object {
        @JvmStatic
        fun unregisterSaveStateProvider(holder: InteropViewHolder) {
            holder.saveEntry?.unregister()
            holder.saveEntry = null
        }
    }
}

object InteropViews {
    @JvmStatic
    fun requireViewHolder(node: LayoutNode): InteropViewHolder =
        checkNotNull(node.interopViewFactoryHolder as InteropViewHolder?) { "no view holder on this node" }
}
