package app.ui.gateway2

import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import app.gateway2.GatewayUiState
import com.torsavo.zaltavel.data.model.SendHistoryItem

/** The send history, newest first, under the name the history sheet reads. */
internal val GatewayUiState.historySendData: List<SendHistoryItem> get() = history

/** The colours of the gateway's configuration fields: the text fields' own. */
@Composable
internal fun gatewayTextFieldColors(): TextFieldColors = TextFieldDefaults.colors()

/** The input config as the gateway bar reads it (NetConfigLambda): config.enabled when it is complete enough to run. */
val GatewayUiState.config: com.torsavo.zaltavel.data.model.InputConfig get() = inputConfig
val com.torsavo.zaltavel.data.model.InputConfig.enabled: Boolean get() = app.ui.util.validateInput(this)
