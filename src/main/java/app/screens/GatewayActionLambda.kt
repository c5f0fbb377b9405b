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
            0 -> viewModel.jt808Client.register()
            1 -> viewModel.jt808Client.authenticate("")
            // The text comes from the captured config, not the current state value.
            2 -> viewModel.jt808Client.sendText(config.content)
            else -> viewModel.jt808Client.sendCustom(config.customMsgId, config.customBody)
        }
    }
}
