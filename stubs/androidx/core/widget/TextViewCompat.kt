// Stand-in for androidx.core's TextViewCompat (not the real library): only OreoCallback, the
// ActionMode callback wrapper, which here hands every call on to the wrapped callback.
package androidx.core.widget

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

object TextViewCompat {
    class OreoCallback(private val callback: ActionMode.Callback, private val textView: TextView) : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = callback.onCreateActionMode(mode, menu)
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = callback.onPrepareActionMode(mode, menu)
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = callback.onActionItemClicked(mode, item)
        override fun onDestroyActionMode(mode: ActionMode) = callback.onDestroyActionMode(mode)
    }
}
