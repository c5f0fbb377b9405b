/*
 * Renders one of two JT808 send sections inside a card. sectionId 0 shows a content area with a
 * send button, and any other value shows a custom message id and body with their own button. Text
 * edits go through Jt808ConfigUpdater's applyText with variants 16, 17 and 18. The buttons run
 * GatewayActionLambda, which commits the config to state, view model and terminal session before
 * sending.
 */
package app.screens

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.Jt808Config
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

internal class NetSectionContent(
   private val sectionId: Int,
   private val config: Jt808Config,
    private val state: MutableState<Jt808Config>,
    private val viewModel: GatewayViewModel,
) {
    @Composable
    fun CardScope.renderSection() {
        when (sectionId) {
            0 -> {
                
                // The updater is remembered keyed on state and config, so a new one, copying from
                // the newest config, is built whenever config changes.
                TextFieldHelper.TextArea(
                    label = localizedString(R.string.net_jt808_content),
                    value = config.content,
                    onValueChange = remember(state, config) { Jt808ConfigUpdater(16, config, state)::applyText },
                )
                AppIcons.PrimaryButton(
                    onClick = GatewayActionLambda(2, viewModel, config, state),
                    modifier = c_2.f(Modifier, 1.0f),
                    content = NetIcons.sendContentLabel,
                )
            }
            else -> {
                
                GatewayScreens.LabeledTextField(
                    label = localizedString(R.string.net_jt808_custom_msg_id),
                    value = config.customMsgId,
                    onValueChange = remember(state, config) { Jt808ConfigUpdater(17, config, state)::applyText },
                )
                TextFieldHelper.TextArea(
                    label = localizedString(R.string.net_jt808_custom_body),
                    value = config.customBody,
                    onValueChange = remember(state, config) { Jt808ConfigUpdater(18, config, state)::applyText },
                    minHeight = 56,
                )
                // Action 3 falls to GatewayActionLambda's else branch, which sends customMsgId
                // together with customBody.
                AppIcons.SecondaryButton(
                    onClick = GatewayActionLambda(3, viewModel, config, state),
                    modifier = c_2.f(Modifier, 1.0f),
                    content = NetIcons.sendCustomLabel,
                )
            }
        }
    }
}
