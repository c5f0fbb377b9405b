// Stand-in (not the app's code): Compose UI's TextActionModeCallback under its obfuscated name, as the
// app's ActionModeCallbackWrapper hands on to it: b = onActionModeDestroy, c = the content rect (y0.d_2),
// and the menu callbacks (i = onCreate, j = onPrepare, h = onActionItemClicked), which offer the text
// actions the callback was made with.
@file:Suppress("UNUSED_PARAMETER")
package l

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class w_2(
    @JvmField var b: (() -> Unit)?,
    @JvmField var c: y0.d_2,
    private val actions: List<Pair<String, () -> Unit>>,
) {
    fun i(mode: ActionMode?, menu: Menu?): Boolean {
        if (menu == null) return false
        actions.forEachIndexed { index, (title, _) -> menu.add(0, index, index, title) }
        return true
    }

    fun j(mode: ActionMode?, menu: Menu?): Boolean = false

    fun h(mode: ActionMode?, item: MenuItem?): Boolean {
        val action = item?.let { actions.getOrNull(it.itemId) } ?: return false
        action.second()
        mode?.finish()
        return true
    }
}
