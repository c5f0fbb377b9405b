package app.ui.stream

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.gateway2.KindedText
import app.ui.gateway.GatewayScreens
import app.ui.gateway.gatewayViewModel
import app.ui.util.formatByteSize
import app.ui.util.getInputTypeLabel
import app.ui.util.getStatusText
import com.torsavo.zaltavel.R
import stream.StreamQuickKt

/**
 * The stream terminal page (route stream): the log of what the input sent and received, refreshed
 * as the log changes, over the send panel (StreamScreenContent); the top bar saves or copies the log.
 */
@Composable
fun StreamContent(onBack: () -> Unit) {
    val viewModel = gatewayViewModel()
    val context = LocalContext.current
    val gateway = viewModel.uiState.collectAsState().value
    val logCount = viewModel.logCount.collectAsState()
    val displayMode = viewModel.displayMode.collectAsState()
    val listState = rememberLazyListState()
    val lines = remember { mutableStateOf<List<KindedText>>(emptyList()) }
    val autoScroll = remember { mutableStateOf(true) }
    val items = remember { mutableStateOf<List<String>>(emptyList()) }
    LaunchedEffect(logCount.value) {
        logRefreshLoop(viewModel, listState, logCount, lines, autoScroll)
        items.value = lines.value.map { it.text }
    }
    val title = stringResource(getInputTypeLabel(gateway.inputConfig)) + " · " + getStatusText(gateway.inputStatus)
    val titleState = remember { mutableStateOf("") }.also { it.value = title }
    val linkState = remember { mutableStateOf(UiState(UiState.Gate(false), ConnectionState.IDLE, "", "")) }.also {
        it.value = UiState(
            UiState.Gate(gateway.loaded), gateway.inputStatus, formatByteSize(gateway.sentInputBytes), formatByteSize(gateway.receivedBytes),
        )
    }
    val menuExpanded = remember { mutableStateOf(false) }
    val sendAreaExpanded = remember { mutableStateOf(true) }
    val inputText = remember { mutableStateOf(TextFieldValue("")) }
    val inputError = remember { mutableStateOf("") }
    val historyExpanded = remember { mutableStateOf(false) }
    val charPadEnabled = remember { mutableStateOf(false) }
    val moreTools = remember { mutableStateOf(false) }
    val sendFormat = remember { mutableStateOf(SendMode.ASCII) }
    val suffixMenu = remember { mutableStateOf(false) }
    val suffix = remember { mutableStateOf("") }
    val quickCommands = remember { mutableStateOf(false) }
    val sendAreaScroll = rememberScrollState()
    Scaffold(
        topBar = {
            GatewayScreens.TitledScaffold(stringResource(R.string.stream_clipboard_label), onBack) {
                IconButton(onClick = ExportStreamAction(viewModel, context, 1)) {
                    Icon(Icons.Filled.ContentCopy, stringResource(R.string.common_copy), tint = AboutColors.onTopBarColor())
                }
                IconButton(onClick = ExportStreamAction(viewModel, context, 0)) {
                    Icon(Icons.Filled.Save, stringResource(R.string.common_save), tint = AboutColors.onTopBarColor())
                }
            }
        },
        containerColor = AboutColors.background(),
    ) { padding ->
        Box {
            StreamScreenContent(
                menuExpanded, listState, items, titleState, viewModel, displayMode, linkState, sendAreaExpanded, sendAreaScroll, 240.dp,
                inputText, inputError, historyExpanded, charPadEnabled, gateway.running, context, moreTools, sendFormat,
                StreamQuickKt.quickChars.filter { it != "__SPACE__" }, gateway.running, suffixMenu, suffix, gateway.running, quickCommands,
            ).renderStreamScreen(padding)
        }
    }
}
