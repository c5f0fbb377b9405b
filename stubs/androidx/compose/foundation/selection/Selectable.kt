// Stand-in for Compose foundation's selectable modifier (not the real library): a click runs onClick,
// and the view is selected (View.isSelected) as the caller says, as a tree printer sees it.
package androidx.compose.foundation.selection

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import host.ModState
import host.ViewElement

private class SelectableElement(val selected: Boolean, val enabled: Boolean, val onClick: () -> Unit) : ViewElement {
    override fun applyTo(state: ModState) { state.onClick = onClick; state.clickEnabled = enabled; state.selected = selected }
}

fun Modifier.selectable(selected: Boolean, enabled: Boolean = true, role: Role? = null, onClick: () -> Unit): Modifier =
    then(SelectableElement(selected, enabled, onClick))
