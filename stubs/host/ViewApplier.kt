// Stand-in (not the app's code): the Applier through which the Compose UI stand-ins in stubs/ emit
// plain Android views. Every node is an android.view.View; a node with children is a ViewGroup.
// It is also the Applier under the app's obfuscated names (app.compose.Applier).
package host

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.AbstractApplier

class ViewApplier(root: ViewGroup) : AbstractApplier<View>(root), app.compose.Applier<View> {
    override fun insertTopDown(index: Int, instance: View) {}

    override fun insertBottomUp(index: Int, instance: View) {
        (current as ViewGroup).addView(instance, index)
    }

    override fun remove(index: Int, count: Int) {
        (current as ViewGroup).removeViews(index, count)
    }

    override fun move(from: Int, to: Int, count: Int) {
        val group = current as ViewGroup
        val dest = if (from > to) to else to - count
        val moved = (from until from + count).map { group.getChildAt(it) }
        group.removeViews(from, count)
        moved.forEachIndexed { i, v -> group.addView(v, dest + i) }
    }

    override fun onClear() {
        (root as ViewGroup).removeAllViews()
    }
}
