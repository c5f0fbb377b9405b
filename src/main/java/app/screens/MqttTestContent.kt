/*
 * Draws the MQTT test page as a column: a status row with a connect toggle, the latest received
 * message, a publish section and a subscribe section that fills the remaining height. The object
 * holds the states and view model it was built with. Each invoke reads their current values, so
 * Compose redraws the page when those states change. Button presses and section actions go to
 * top-level helpers and the view model, not to this class.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.jt808.ConnectionState
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.MqttTestConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

internal class MqttTestContent(
    private val publishEnabled: Boolean,
    private val messageColors: MessageColors,
    private val statusState: MutableState<ConnectionState>,
    private val sentCount: MutableState<Int>,
    private val viewModel: GatewayViewModel,
    private val config: MqttTestConfig,
    private val subscribeState: MutableState<MqttTestConfig>,
    private val receivedState: MutableState<String>,
    private val commands: List<String>,
    private val subscribed: Boolean,
    private val subscribeTopic: MutableState<String?>,
    private val topicState: MutableState<String>,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 lets the status take all the row width left after the button. The sent
                // count is formatted into the status text.
                StatusIndicator(
                    status = statusState.value,
                    messageColors = messageColors,
                    statusText = stringResource(R.string.net_mqtt_sent, sentCount.value),
                    modifier = Modifier.weight(1f),
                )
                Button(
                    onClick = { toggleMqttConnection(viewModel, config, subscribeState, publishEnabled) },
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary),
                ) {
                    ConnectButtonLabel(publishEnabled)
                }
            }
            // The last received text appears only when publishEnabled is true and the text is not
            // empty. It is clipped to two lines with an ellipsis.
            if (publishEnabled && receivedState.value.isNotEmpty()) {
                Text(
                    text = receivedState.value,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            SectionCard(stringResource(R.string.net_mqtt_publish)) {
                // mqttTestSection returns a composable function, and the trailing call draws it
                // inside the card.
                app.settings.ui.mqttTestSection(config, commands, subscribeState, subscribed, viewModel)()
            }

            // Weight 1 makes this card take the column height left after the items above, which
            // are spaced 12 dp apart.
            SectionCard(
                stringResource(R.string.net_mqtt_subscribe),
                Modifier.weight(1f),
                Modifier.fillMaxSize(),
                { MqttSubscribeActions(subscribeTopic, viewModel) },
            ) {
                MqttSubscribeContent(config, subscribeTopic, topicState, viewModel, subscribeState)
            }
        }
    }
}
