package app.viewtree

import android.view.View

import androidx.savedstate.SavedStateRegistryOwner

import com.torsavo.zaltavel.R

// kind 0 yields the parent view, any other kind the SavedStateRegistryOwner tagged on the view
class ViewTreeLookup(private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? =
        when (kind) {
            // Null when the parent is not a View, as at the top of the hierarchy, or when the view
            // has no parent.
            0 -> view.parent as? View
            else -> view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
        }

    companion object {
        val parentLookup: ViewTreeLookup = ViewTreeLookup(0)

        val savedStateOwnerLookup: ViewTreeLookup = ViewTreeLookup(1)
    }
}
