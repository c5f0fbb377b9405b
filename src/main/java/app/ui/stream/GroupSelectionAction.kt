/*
 * Packages the arguments for insertSnippet into a no-argument callback so it can be passed to a
 * click handler. Each call forwards the captured values in a fixed order.
 */
package app.ui.stream

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.torsavo.zaltavel.data.model.FilterGroup

class GroupSelectionAction(
    private val groupName: String,
    private val context: s0.w_2<String, TextFieldValue>,
    private val viewModel: Function1<List<FilterGroup>, Unit>,
    private val targetGroup: List<FilterGroup>,
    private val selectedGroupIds: MutableState<String?>,
    private val updateSelectedGroup: Int
) : Function0<Unit> {

    override fun invoke() {
        insertSnippet(context, viewModel, targetGroup, selectedGroupIds, groupName)
    }
}
