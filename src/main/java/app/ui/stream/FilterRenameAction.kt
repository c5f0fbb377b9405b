package app.ui.stream

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.gateway2.ApplyDeviceListAction
import com.torsavo.zaltavel.data.model.FilterGroup
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.launch

/**
 * A filter group's rename ([kind] 0): the group in [target] takes the trimmed name in [name], the
 * groups are stored, and the rename closes ([target] back to null).
 */
class FilterRenameAction(
    private val viewModel: GatewayViewModel,
    private val target: MutableState<*>,
    private val name: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val group = target.value as? FilterGroup ?: return
        val renamed = (name.value as String).trim()
        val groups = viewModel.uiState.value.filterGroups.map { if (it.id == group.id) it.copy(name = renamed) else it }
        viewModel.viewModelScope.launch(block = ApplyDeviceListAction(viewModel, groups, null))
        (target as MutableState<Any?>).value = null
    }
}
