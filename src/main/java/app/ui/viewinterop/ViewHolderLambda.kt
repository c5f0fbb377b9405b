/*
 * Wraps the lifecycle steps of one InteropViewHolder as callbacks. Variant 0 returns a new
 * SparseArray filled by saveHierarchyState, and the other variants pass the holder's typed view to
 * its release, reset or update block and return Unit.
 */
package app.ui.viewinterop

import android.os.Parcelable
import android.util.SparseArray
import kotlin.jvm.internal.Lambda

/**
 * Callbacks bound to a view holder: variant 0 saves the view hierarchy state,
 * 1 releases, 2 resets and any other value updates the hosted view.
 */
class ViewHolderLambda(private val holder: InteropViewHolder, private val variant: Int) : Lambda<Any?>(0), () -> Any? {

    fun perform() {
        when (variant) {
            1 -> {
                val view = holder.typedView
                holder.releaseBlock.invoke(view)
                // Unregistering comes after the release block, so the block still runs while the
                // holder's save-state provider is registered.
                InteropViewHolder.unregisterSaveStateProvider(holder)
            }
            2 -> {
                val view = holder.typedView
                holder.resetBlock.invoke(view)
            }
            else -> {
                val view = holder.typedView
                holder.updateBlock.invoke(view)
            }
        }
    }

    override fun invoke(): Any? = when (variant) {
        0 -> {
            val array = SparseArray<Parcelable>()
            holder.typedView.saveHierarchyState(array)
            array
        }
        1 -> {
            perform()
            Unit
        }
        2 -> {
            perform()
            Unit
        }
        else -> {
            perform()
            Unit
        }
    }
}
