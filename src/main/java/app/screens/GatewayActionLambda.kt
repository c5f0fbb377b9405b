package app.screens

import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.data.model.Jt808Config
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

// actionId picks the JT808 request sent after the current config is handed to the view model.
internal class GatewayActionLambda(
    private val actionId: Int,
    private val viewModel: GatewayViewModel,
    private val config: Jt808Config,
    private val state: MutableState<Jt808Config>
) : () -> Unit {
    override fun invoke() {
        // The commit runs before every request, so each action first applies the edited config.
        commitJt808Config(viewModel, config, state)
        when (actionId) {
            0 -> viewModel.jt808Manager.sendRegister()
            1 -> viewModel.jt808Manager.authenticate("")
            // The text comes from the captured config, not the current state value.
            2 -> viewModel.jt808Manager.sendContent(config.content)
            else -> viewModel.jt808Manager.sendMessage(config.customMsgId, config.customBody)
        }
    }
}

/**
 * Hands the edited config on before a request: the page's state and the view model keep it, and the
 * terminal session, whose sends read their fields from it, takes it normalized.
 */
internal fun commitJt808Config(viewModel: GatewayViewModel, config: Jt808Config, state: MutableState<Jt808Config>) {
    state.value = config
    viewModel.saveJt808Config(config)
    viewModel.jt808Manager.configState.value = config.normalized()
}
