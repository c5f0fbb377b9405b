/*
 * Renders one row of a lazy list of output configs. It looks up the item by index, validates it
 * and builds three callbacks for select, toggle and remove. It hands all of these to
 * OutputConfigItem along with the allowSelection flag.
 */
package app.ui.gateway2

import app.ui.util.validateOutputConfig
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.components.OutputConfigItem
import app.ui2.SwitchTask
import app.ui2.ViewModelActionLambda
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/** LazyColumn 列表项渲染 lambda */
class InputItemContent(
    private val items: List<OutputConfig>,
    private val allowSelection: Boolean,
    private val onItemSelect: (String) -> Unit,
    private val selectedItems: List<OutputConfig>,
    private val viewModel: GatewayViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        val itemIsValid = validateOutputConfig(item)
        // The click callback is remembered per onItemSelect and item pair and is reused across
        // recompositions. The toggle and remove callbacks below are rebuilt every recomposition.
        val itemOnClick = remember(onItemSelect, item) { SwitchTask(28, onItemSelect, item) }
        val onToggle = ViewModelActionLambda(selectedItems, viewModel, item, 7)
        val onRemove = SwitchTask(29, viewModel, item)
        OutputConfigItem(item, index, itemIsValid, allowSelection, itemOnClick, onToggle, onRemove)
    }
}
