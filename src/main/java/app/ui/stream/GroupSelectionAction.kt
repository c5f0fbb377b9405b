package app.ui.stream

import androidx.compose.runtime.MutableState

class GroupSelectionAction(
    private val groupName: String,
    private val context: s0.w_2<Any?, Any?>,
    private val viewModel: Function1<String, Unit>,
    private val targetGroup: List<String>,
    private val selectedGroupIds: MutableState<String?>,
    private val updateSelectedGroup: Int
) : Function0<Unit> {

    /**
     * Each click forwards the held values to insertSnippet unchanged.
     */
    override fun invoke() {
        insertSnippet(context, viewModel, targetGroup, selectedGroupIds, groupName)
    }
}
