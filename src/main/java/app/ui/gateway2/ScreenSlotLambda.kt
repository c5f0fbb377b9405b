/*
 * Builds Compose slot content for a gateway screen in one of two layouts, picked by which
 * constructor created the instance. The first constructor takes seven hoisted MutableState<String>
 * values and yields a form of text fields that read from and write straight back into them, so the
 * caller owns the entered MQTT settings. The second takes a GatewayUiState holder, a
 * GatewayViewModel, a Context and four further states, and yields a scrollable list of
 * send-history entries whose taps are forwarded to onHistoryItemClick. Only the fields of the
 * constructor actually used are ever set.
 */
package app.ui.gateway2

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.gateway.ResultUtils
import app.ui.history.onHistoryItemClick
import app.gateway2.GatewayUiState
import app.ui.theme.AppColors
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.SendHistoryItem
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Slot content shared by two screens: branch 0 renders the MQTT configuration card,
 * branch 1 renders the send history bottom sheet.
 */
class ScreenSlotLambda {
    /**
     * Set to 0 by the form constructor and to 1 by the history constructor. render picks its
     * layout from this value, so it never reads the lateinit fields that the other constructor
     * leaves unset; reading one would throw UninitializedPropertyAccessException.
     */
    private val branch: Int
    /**
     * Applied inverted in the form: each text field has enabled = !editable, so input is accepted
     * only while this is false. The history branch passes it on unchanged to onHistoryItemClick.
     */
    private val editable: Boolean

    /**
     * Hoisted states owned by the caller. Each text field reads .value and assigns it on every
     * keystroke, so the caller sees edits at once, and a change made elsewhere shows on the next
     * recomposition.
     */
    private lateinit var hostState: MutableState<String>
    private lateinit var portState: MutableState<String>
    private lateinit var clientIdState: MutableState<String>
    private lateinit var topicState: MutableState<String>
    private lateinit var sendTopicState: MutableState<String>
    private lateinit var usernameState: MutableState<String>
    private lateinit var passwordState: MutableState<String>

    /**
     * Read only in the history branch. Reading .value inside render subscribes the composition, so
     * a new GatewayUiState with a changed historySendData redraws the list.
     */
    private lateinit var historyState: State<GatewayUiState>
    private lateinit var model: GatewayViewModel
    private lateinit var context: Context
    /**
     * These four states are opaque to this class. They are stored only so they can be passed, in
     * this order, to onHistoryItemClick when a history card is tapped.
     */
    private lateinit var clickState1: MutableState<*>
    private lateinit var clickState2: MutableState<*>
    private lateinit var clickState3: MutableState<*>
    private lateinit var clickState4: MutableState<*>

    /**
     * Builds the configuration-form variant; the history fields stay uninitialized.
     */
    constructor(
        editable: Boolean,
        hostState: MutableState<String>,
        portState: MutableState<String>,
        clientIdState: MutableState<String>,
        topicState: MutableState<String>,
        sendTopicState: MutableState<String>,
        usernameState: MutableState<String>,
        passwordState: MutableState<String>
    ) {
        branch = 0
        this.editable = editable
        this.hostState = hostState
        this.portState = portState
        this.clientIdState = clientIdState
        this.topicState = topicState
        this.sendTopicState = sendTopicState
        this.usernameState = usernameState
        this.passwordState = passwordState
    }

    /**
     * Builds the history variant. The MutableState parameter is kept as a read-only State, because
     * this class never writes to it.
     */
    constructor(
        historyState: MutableState<GatewayUiState>,
        model: GatewayViewModel,
        editable: Boolean,
        context: Context,
        clickState1: MutableState<*>,
        clickState2: MutableState<*>,
        clickState3: MutableState<*>,
        clickState4: MutableState<*>
    ) {
        branch = 1
        this.historyState = historyState
        this.model = model
        this.editable = editable
        this.context = context
        this.clickState1 = clickState1
        this.clickState2 = clickState2
        this.clickState3 = clickState3
        this.clickState4 = clickState4
    }

    /**
     * Lets an instance be called like a function, for example slot(this) inside a Column's content
     * lambda; it forwards straight to render.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) = render(scope)

    @Composable
    fun render(scope: ColumnScope) {
        // Branch 0 selects the form; any other value, here only 1, falls through to the history
        // list.
        when (branch) {
            0 -> {
                // Uses fixed 16dp padding with 12dp between children. Unlike the history branch,
                // no verticalScroll is applied to this column.
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    ResultUtils.SectionLabel(ResultUtils.stringResource(R.string.input_config_mqtt_params))

                    ResultUtils.SectionLabel(ResultUtils.stringResource(R.string.input_config_mqtt_host))

                    // The placeholder shows only while hostState holds an empty string. It is a
                    // hint, not a default, so an empty host stays empty in the state.
                    TextField(
                        value = hostState.value,
                        onValueChange = { hostState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("broker.emqx.io") },
                        enabled = !editable,
                        colors = gatewayTextFieldColors()
                    )

                    ResultUtils.SectionLabel(ResultUtils.stringResource(R.string.input_config_mqtt_port))

                    // The port is kept as free text. No digit filtering or range check happens
                    // here, so any conversion to a number is left to whoever reads portState.
                    TextField(
                        value = portState.value,
                        onValueChange = { portState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("1883") },
                        enabled = !editable,
                        colors = gatewayTextFieldColors()
                    )

                    ResultUtils.SectionLabel(ResultUtils.stringResource(R.string.input_config_mqtt_client_id))

                    TextField(
                        value = clientIdState.value,
                        onValueChange = { clientIdState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("android-gw-12345") },
                        enabled = !editable,
                        colors = gatewayTextFieldColors()
                    )

                    // Username and password share one row. Each column has weight 1f, so they
                    // split the width left after the 12dp gap equally; for example, a 312dp row
                    // gives each 150dp.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            ResultUtils.SectionLabel(ResultUtils.stringResource(R.string.input_config_mqtt_username))
                            TextField(
                                value = usernameState.value,
                                onValueChange = { usernameState.value = it },
                                modifier = Modifier.fillMaxWidth(),
                                placeholder = { Text("") },
                                enabled = !editable,
                                colors = gatewayTextFieldColors()
                            )
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            ResultUtils.SectionLabel(ResultUtils.stringResource(R.string.input_config_mqtt_password))
                            TextField(
                                value = passwordState.value,
                                onValueChange = { passwordState.value = it },
                                modifier = Modifier.fillMaxWidth(),
                                placeholder = { Text("") },
                                enabled = !editable,
                                colors = gatewayTextFieldColors()
                            )
                        }
                    }

                    ResultUtils.SectionLabel(ResultUtils.stringResource(R.string.input_config_mqtt_topic))

                    TextField(
                        value = topicState.value,
                        onValueChange = { topicState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("gateway/gnss") },
                        enabled = !editable,
                        colors = gatewayTextFieldColors()
                    )

                    Text(
                        ResultUtils.stringResource(R.string.input_config_mqtt_topic_desc),
                        color = AppColors.hintText(),
                        style = MaterialTheme.typography.bodySmall
                    )

                    ResultUtils.SectionLabel(ResultUtils.stringResource(R.string.input_config_mqtt_send_topic))

                    TextField(
                        value = sendTopicState.value,
                        onValueChange = { sendTopicState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("") },
                        enabled = !editable,
                        colors = gatewayTextFieldColors()
                    )

                    Text(
                        ResultUtils.stringResource(R.string.input_config_mqtt_send_topic_desc),
                        color = AppColors.hintText(),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            else -> {
                // Read once per recomposition, so the header count, the Clear button and the list
                // all see the same snapshot of historySendData.
                val state = historyState.value
                // rememberScrollState keeps the scroll offset across recompositions. Because
                // padding comes after verticalScroll, the 24dp bottom padding lies inside the
                // scrolled content and ends the list.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The number of stored entries is passed as the format argument of the
                        // title string; for example, three entries fill its placeholder with 3.
                        Text(
                            text = ResultUtils.stringResource(R.string.stream_history_title, state.historySendData.size),
                            color = AppColors.titleText(),
                            style = MaterialTheme.typography.titleMedium
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = ResultUtils.stringResource(R.string.stream_history_hint),
                                color = AppColors.hintText(),
                                style = MaterialTheme.typography.bodySmall
                            )
                            // Clear appears only when there is something to clear. It calls the
                            // view model, and any resulting change to the list reaches this code
                            // through historyState on a later recomposition.
                            if (state.historySendData.isNotEmpty()) {
                                TextButton(onClick = { model.clearSendHistory() }) {
                                    Text("Clear")
                                }
                            }
                        }
                    }

                    // The empty case shows a single hint line instead of cards, while the header
                    // above still shows the count of zero.
                    if (state.historySendData.isEmpty()) {
                        Text(
                            text = ResultUtils.stringResource(R.string.stream_history_empty),
                            color = AppColors.hintText(),
                            style = MaterialTheme.typography.bodySmall
                        )
                    } else {
                        // Entries are drawn in the list's own order, one Card per entry, with no
                        // key given.
                        state.historySendData.forEach { item: SendHistoryItem ->
                            val formatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                            // item.time is treated as epoch milliseconds and formatted in the
                            // device's default locale and time zone; with a UTC zone, 3723000
                            // becomes 01:02:03. Only the time of day is shown, so entries from
                            // different days can read the same.
                            val timeText = formatter.format(Date(item.time))
                            // The 1dp border is drawn with an 8dp rounded outline over the Card's
                            // container colour, and the whole card is the click target.
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .border(1.dp, AppColors.border(), RoundedCornerShape(8.dp))
                                    .clickable {
                                        // Hands the tapped entry to onHistoryItemClick together
                                        // with editable, the context, the view model and the four
                                        // opaque states, in the order they were stored.
                                        onHistoryItemClick(
                                            item,
                                            editable,
                                            context,
                                            model,
                                            clickState1,
                                            clickState2,
                                            clickState3,
                                            clickState4
                                        )
                                    },
                                colors = CardDefaults.cardColors(containerColor = AppColors.cardContainer())
                            ) {
                                // Each card shows only the formatted time; no other field of the
                                // item is displayed.
                                Text(timeText)
                            }
                        }
                    }
                }
            }
        }
    }
}
