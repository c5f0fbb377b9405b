@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.gateway

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import app.viewtree.ViewTreeLookup
import com.torsavo.zaltavel.R

/**
 * Shared helpers of the app's screens and hosts.
 */
object ResultUtils {
    /** The ViewModelStoreOwner set on this view or the nearest parent view that has one. */
    @JvmStatic
    fun findViewModelStoreOwner(view: View): ViewModelStoreOwner? =
        generateSequence(view) { ViewTreeLookup.parentLookup(it) as View? }
            .mapNotNull { it.getTag(R.id.view_tree_view_model_store_owner) as? ViewModelStoreOwner }
            .firstOrNull()

    @JvmStatic
    fun setViewModelStoreOwner(view: View, owner: ViewModelStoreOwner?) {
        view.setTag(R.id.view_tree_view_model_store_owner, owner)
    }

    /** The SavedStateRegistryOwner set on this view or the nearest parent view that has one. */
    @JvmStatic
    fun findSavedStateRegistryOwner(view: View): SavedStateRegistryOwner? =
        generateSequence(view) { ViewTreeLookup.parentLookup(it) as View? }
            .mapNotNull { ViewTreeLookup.savedStateOwnerLookup(it) as SavedStateRegistryOwner? }
            .firstOrNull()

    @JvmStatic
    fun setSavedStateRegistryOwner(view: View, owner: SavedStateRegistryOwner?) {
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
    }

    /** Rethrows the failure a resumed Java coroutine body was handed; any other result passes. */
    @JvmStatic
    fun throwOnFailure(result: Any?) = Result<Any?>(result).throwOnFailure()

    @JvmStatic
    fun throwIfFailed(result: Any?) = throwOnFailure(result)

    @JvmStatic
    fun throwIfFailure(result: Any?) = throwOnFailure(result)
}
