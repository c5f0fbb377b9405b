/*
 * Builds the gateway configuration screen as a callable class: invoking it with scaffold padding
 * lays out a scrolling form above a fixed bottom bar. Every form value lives in a MutableState
 * holder passed in from outside, and the same holders go both to the field groups in the form and
 * to GatewayPanel in the bar. The value of screenState, read by its ordinal, decides which
 * type-specific card appears between the shared input and status cards and the loading notice.
 * isLoading and selectedConfig are plain constructor values, so a change to either only shows once
 * a new instance is invoked.
 */
package app.ui.gateway2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gateway2.BleDirection as GatewayDirection
import app.gateway2.GatewayUiState
import app.serial.SerialDevice
import app.ui.theme.accentColor
import app.ui.theme.barColor
import app.ui.theme.borderColor
import app.ui.theme.cardColor
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no Compose state of its own, only references to holders made elsewhere, which is why it
 * can be rebuilt freely; an edit made through a field group is seen by GatewayPanel because both
 * receive the same holder.
 */
class GatewayScreenContent(
    private val viewModel: GatewayViewModel,
    private val isLoading: Boolean,
    private val selectedConfig: OutputConfig?,
    private val screenState: MutableState<InputConfigType>,
    private val inputState: MutableState<String>,
    private val statusState: MutableState<Boolean>,
    private val typeExpanded: MutableState<String>,
    private val typeState: MutableState<String>,
    private val labelState: MutableState<String>,
    private val valueState: MutableState<Boolean>,
    private val unitState: MutableState<Boolean>,
    private val hintState: MutableState<Boolean>,
    private val errorState: MutableState<String>,
    private val enabledState: MutableState<String>,
    private val scope: CoroutineScope,
    private val loadGatewaysAction: LoadGatewaysCoroutine,
    private val portState: MutableState<Boolean>,
    private val hostState: MutableState<List<SerialDevice>>,
    private val userState: MutableState<Int>,
    private val passwordState: MutableState<Int>,
    private val timeoutState: MutableState<Int>,
    private val retryState: MutableState<Int>,
    private val sourceState: MutableState<String>,
    private val targetState: MutableState<Long>,
    private val keyState: MutableState<String>,
    private val secretState: MutableState<String>,
    private val pathState: MutableState<String>,
    private val modeState: MutableState<String>,
    private val channelState: MutableState<String>,
    private val intervalState: MutableState<String>,
    private val schemeState: MutableState<Int>,
    private val onSaveAction: Function0<Unit>,
    private val dataState: State<GatewayUiState>,
) {

    // Lets callers use an instance like a composable lambda, content(paddingValues), for example
    // as a scaffold body.
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The outer column applies the scaffold padding once, so both the form and the bottom bar
        // stay clear of the scaffold's own bars.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // weight(1f) gives the form all the height left after the bottom Surface is measured,
            // so the bar stays pinned and only this inner column scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Together with the 16 dp spacedBy gap, this gives the first title a small inset
                // from the top.
                Spacer(modifier = Modifier.height(4.dp))
                SectionTitle(stringResource(R.string.input_config_type_label))

                // The open flag for the type menu is remembered here rather than passed in, so it
                // is local to this composition and starts closed again if the screen leaves and
                // re-enters composition.
                val typeMenuExpanded = remember { mutableStateOf(false) }
                // The Box gives the DropdownMenu an anchor, so the menu opens at the selector
                // Surface.
                Box {
                    // The type can only be changed while no existing config is being edited
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = selectedConfig == null) { typeMenuExpanded.value = true },
                        shape = RoundedCornerShape(6),
                        color = cardColor(),
                        border = BorderStroke(1.dp, borderColor())
                    ) {
                        // Shows the currently chosen type read from screenState.
                        ConfigTypeSelector(screenState)
                    }
                    DropdownMenu(
                        expanded = typeMenuExpanded.value,
                        onDismissRequest = { typeMenuExpanded.value = false }
                    ) {
                        // Receives the menu flag together with screenState and selectedConfig;
                        // outside these items the only way the menu closes is onDismissRequest.
                        ConfigTypeMenuItems(selectedConfig, screenState, typeMenuExpanded)
                    }
                }

                // The input and status cards appear for every config type, before the
                // type-specific card.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = cardColor())
                ) {
                    InputFields(inputState)
                }
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = cardColor())
                ) {
                    StatusFields(statusState)
                }

                // Render type-specific fields
                when ((screenState.value as InputConfigType).ordinal) {
                    // Branches on the ordinal, so the declaration order of InputConfigType decides
                    // which card shows: moving an entry changes, for example, which type gets the
                    // serial settings at ordinal 2. Any ordinal above 7 reaches else and shows no
                    // extra card.
                    0 -> Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = cardColor())
                    ) {
                        // forTcpClient returns a lambda over the card's ColumnScope, which is
                        // called at once with this so its fields lay out inside the card.
                        ConfigCardContent.forTcpClient(isLoading, typeExpanded, typeState, labelState, valueState, unitState, hintState)(this)
                    }
                    1 -> Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = cardColor())
                    ) {
                        ErrorFields(errorState)
                    }
                    2 -> Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = cardColor())
                    ) {
                        // A new GatewayContentLambda is built on each recomposition of this branch
                        // and given the coroutine scope together with loadGatewaysAction,
                        // alongside the serial field holders.
                        GatewayContentLambda(
                            enabledState, scope, loadGatewaysAction, portState, hostState,
                            userState, passwordState, timeoutState, retryState
                        ).drawSerialSettings()
                    }
                    3 -> Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = cardColor())
                    ) {
                        SourceTargetFields(sourceState, targetState)
                    }
                    4 -> Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = cardColor())
                    ) {
                        KeyFields(keyState, secretState, pathState, modeState, channelState, intervalState, schemeState)
                    }
                    5 -> Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = cardColor())
                    ) {
                        TypeFields(typeExpanded, typeState)
                    }
                    6 -> {
                        // collectAsState without an initial value reads outputGateways as a
                        // StateFlow; collection runs only while ordinal 6 is shown and stops when
                        // another type is picked.
                        val gateways by viewModel.outputGateways.collectAsState()
                        // Unlike the other branches, the mapping card is not wrapped in a Card
                        // here, and its edit callback is a GatewaySelectAction built with
                        // viewModel and 1.
                        BleMappingCard(GatewayDirection.OUTPUT, gateways, onEdit = GatewaySelectAction(viewModel, 1))
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(containerColor = cardColor())
                        ) {
                            OutputGatewaysNotice()
                        }
                    }
                    7 -> Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = cardColor())
                    ) {
                        ConfigTypeNotice()
                    }
                    else -> {}
                }

                // Drawn after the type-specific card, so the notice sits at the end of the form,
                // tinted with the accent color at 10% alpha.
                if (isLoading) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = accentColor().copy(alpha = 0.1f))
                    ) {
                        LoadingNotice()
                    }
                }

                // Leaves 80 dp of empty space after the last card at the end of the scroll.
                Spacer(modifier = Modifier.height(80.dp))
            }

            // Kept outside the scrolling column, so the bar stays in view; the 8 dp shadow sets it
            // off from the form scrolling beneath it.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = barColor(),
                shadowElevation = 8.dp
            ) {
                // The arguments follow a different order than the constructor fields, and many
                // share a type, so a swap would still compile; match them by name when editing.
                GatewayPanel(
                    selectedConfig, viewModel, onSaveAction, screenState, inputState,
                    typeExpanded, typeState, errorState, enabledState, userState, passwordState,
                    timeoutState, retryState, sourceState, keyState, secretState, pathState,
                    channelState, intervalState, modeState, schemeState, targetState, statusState,
                    valueState, labelState, hintState, unitState, dataState, isLoading
                )
            }
        }
    }
}
