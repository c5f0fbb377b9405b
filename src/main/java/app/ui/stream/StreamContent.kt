/*
 * Builds the stream terminal page and the sheets that can cover it: the quick commands, the send
 * history, the file send and receive, the Modbus master and slave, and the receive filter.
 * StreamContent owns most of the page's state as remembered Compose states and passes them to each
 * piece, so a sheet and the main content share one value. The first true flag in a fixed order
 * decides what fills the scaffold, so at most one sheet shows at a time. The view model's flows
 * (ui state, log count, display mode, transfer state) are collected here and read again on each
 * recomposition.
 */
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
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.gateway2.GatewayUiState
import app.screens.ModbusSheetContent
import app.screens.ToolsScreenContent
import app.ui.actions.ActivityLauncher
import app.ui.gateway2.ScreenSlotLambda
import androidx.lifecycle.viewModelScope
import app.gateway2.ApplyDeviceListAction
import app.gateway2.copy
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.data.model.copy
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import host.Lowered

/**
 * The stream terminal page (route stream): the log of what the input sent and received, refreshed
 * as the log changes, over the send panel (StreamScreenContent); the top bar saves or copies the log.
 */
@Composable
fun StreamContent(onBack: () -> Unit) {
    // Every piece below gets this same view model, so a sheet's changes reach the main content
    // through its flows.
    val viewModel = gatewayViewModel()
    val context = LocalContext.current
    // The State itself is kept for ToolsScreenContent, which reads it on its own; gateway is this
    // composition's snapshot of it.
    val gatewayState = viewModel.uiState.collectAsState()
    val gateway = gatewayState.value
    // Each new count restarts the refresh effect below.
    val logCount = viewModel.logCount.collectAsState()
    val displayMode = viewModel.displayMode.collectAsState()
    val listState = rememberLazyListState()
    // Lines is written by logRefreshLoop and items holds only their texts for the list; autoScroll
    // is handed to the loop with the list state.
    val lines = remember { mutableStateOf<List<KindedText>>(emptyList()) }
    val autoScroll = remember { mutableStateOf(true) }
    val items = remember { mutableStateOf<List<String>>(emptyList()) }
    // Keyed on the count, so a change cancels the running effect and starts a new one; items is
    // copied from lines only after logRefreshLoop returns.
    LaunchedEffect(logCount.value) {
        logRefreshLoop(viewModel, listState, logCount, lines, autoScroll)
        items.value = lines.value.map { it.text }
    }
    // Example: the input's type label "X" and status text "Y" make the title "X · Y".
    val title = stringResource(getInputTypeLabel(gateway.inputConfig)) + " · " + getStatusText(gateway.inputStatus)
    // Remembered once but written on every composition, so the content keeps one State object
    // while its value follows the gateway.
    val titleState = remember { mutableStateOf("") }.also { it.value = title }
    // The placeholder value (closed gate, IDLE, empty sizes) is replaced during this same
    // composition by the .also block below.
    val linkState = remember { mutableStateOf(UiState(UiState.Gate(false), ConnectionState.IDLE, "", "")) }.also {
        it.value = UiState(
            UiState.Gate(gateway.loaded), gateway.inputStatus, formatByteSize(gateway.sentInputBytes), formatByteSize(gateway.receivedBytes),
        )
    }
    // Every flag from here to fileReceive is false or empty at first and lives only as long as
    // this page stays in composition.
    val menuExpanded = remember { mutableStateOf(false) }
    val sendAreaExpanded = remember { mutableStateOf(true) }
    val inputText = remember { mutableStateOf(TextFieldValue("")) }
    val inputError = remember { mutableStateOf("") }
    val historyExpanded = remember { mutableStateOf(false) }
    val charPadEnabled = remember { mutableStateOf(false) }
    val moreTools = remember { mutableStateOf(false) }
    // Sending starts in ASCII; the history sheet and the main content share this state.
    val sendFormat = remember { mutableStateOf(SendMode.ASCII) }
    val suffixMenu = remember { mutableStateOf(false) }
    val suffix = remember { mutableStateOf("") }
    val quickCommands = remember { mutableStateOf(false) }
    val sendAreaScroll = rememberScrollState()
    // Set by the top bar's filter button and cleared by the panel's close.
    val filterPanel = remember { mutableStateOf(false) }
    // These four states are what the file picker callback fills and the file sheet reads;
    // fileSheet opens that sheet.
    val fileName = remember { mutableStateOf("") }
    val fileData = remember { mutableStateOf<ByteArray?>(null) }
    val fileProtocol = remember { mutableStateOf("NONE") }
    val fileSheet = remember { mutableStateOf(false) }
    val modbusSlave = remember { mutableStateOf(false) }
    // Opened by the More tools menu and closed by the master sheet; it is read through .value like
    // the other flags.
    val modbusMaster = remember { j0.s1_2.create(false, androidx.compose.runtime.structuralEqualityPolicy()) }
    val fileReceive = remember { mutableStateOf(false) }
    // The file transfer state, read by both the file sheet and the receive sheet.
    val transfer = viewModel.scanState.collectAsState()
    // Used by the picker callback to run its work after a file is picked.
    val scope = rememberCoroutineScope()
    // A picked file becomes the file to send (UriPickerCallback 3).
    @Suppress("UNCHECKED_CAST")
    val picked = listOf(fileName, fileData, fileProtocol, fileSheet) as List<androidx.compose.runtime.MutableState<Any?>>
    // The states are passed in list order: name, data, protocol, then the flag that opens the file
    // sheet.
    val onFilePicked = app.gnss.UriPickerCallback(scope, viewModel, context, picked[0], picked[1], picked[2], picked[3])
    // Both launchers share the one callback: the document picker is opened from More tools, the
    // content picker from inside the file sheet.
    val documentPicker = rememberLauncherForActivityResult(remember { ActivityResultContracts.OpenDocument() }, onFilePicked)
    val contentPicker = rememberLauncherForActivityResult(remember { ActivityResultContracts.GetContent() }, onFilePicked)
    // The top bar holds the filter, copy and save buttons; the body shows one sheet or the main
    // content.
    Scaffold(
        topBar = {
            GatewayScreens.TitledScaffold(stringResource(R.string.stream_clipboard_label), onBack) {
                // Tapping opens the filter panel in place of the page's content.
                IconButton(onClick = { filterPanel.value = true }) {
                    // FilterButtonContent gets whether the filter is on and whether any group is
                    // enabled; the wrapped block is invoked with the current composer and 0.
                    @Suppress("UNCHECKED_CAST")
                    (q0.b_2.wrapBlock(FilterButtonContent(gateway.settings.filterEnabled, gateway.filterGroups.any { it.enabled }))
                        as Function2<Any?, Any?, Any?>).invoke(currentComposer, 0)
                }
                // ExportStreamAction kind 1 sits behind the copy icon.
                IconButton(onClick = ExportStreamAction(viewModel, context, 1)) {
                    Icon(Icons.Filled.ContentCopy, stringResource(R.string.common_copy), tint = AboutColors.onTopBarColor())
                }
                // Kind 0 sits behind the save icon.
                IconButton(onClick = ExportStreamAction(viewModel, context, 0)) {
                    Icon(Icons.Filled.Save, stringResource(R.string.common_save), tint = AboutColors.onTopBarColor())
                }
            }
        },
        containerColor = AboutColors.background(),
    ) { padding ->
        Box {
            // Order gives priority: with both filterPanel and fileSheet true, only the filter
            // panel shows, and the main content shows only when every flag is false.
            when {
                // The panel's close lambda only clears its flag; what it stored is already saved.
                filterPanel.value -> StreamFilterPanel(viewModel, gateway) { filterPanel.value = false }
                // The sheet gets the open flag itself so it can close itself.
                quickCommands.value -> StreamSheet(padding) { StreamQuickCommands(viewModel, gateway, quickCommands) }
                historyExpanded.value -> StreamSheet(padding) {
                    // Written on every composition so ScreenSlotLambda reads the current gateway
                    // through one remembered State.
                    val historyState = remember { mutableStateOf(gateway) }.also { it.value = gateway }
                    // The lambda is invoked with the sheet's ColumnScope as its receiver.
                    ScreenSlotLambda(historyState, viewModel, gateway.running, context, inputText, sendFormat, historyExpanded, inputError)(this)
                }
                // Takes this composition's transfer value, not the State, so the sheet redraws as
                // the transfer changes.
                fileReceive.value -> StreamSheet(padding) { StreamFileReceive(viewModel, transfer.value, fileReceive) }
                modbusSlave.value -> StreamSheet(padding) { StreamModbusSlave(viewModel, gateway, modbusSlave) }
                modbusMaster.value -> StreamSheet(padding) { StreamModbusMaster(viewModel, gateway, modbusMaster) }
                fileSheet.value -> StreamSheet(padding) {
                    // Kind 1 with the content picker, so choosing another file from the sheet goes
                    // through the same onFilePicked.
                    ToolsScreenContent(
                        transfer.value, fileName, fileData, viewModel, fileSheet, contentPicker, fileProtocol, gatewayState, 1,
                    )(this)
                }
                else -> StreamScreenContent(
                    menuExpanded, listState, items, titleState, viewModel, displayMode, linkState, sendAreaExpanded, sendAreaScroll, 240.dp,
                    inputText, inputError, historyExpanded, charPadEnabled, gateway.running, context, moreTools, sendFormat,
                    StreamQuickKt.quickChars.filter { it != "__SPACE__" }, gateway.running, suffixMenu, suffix, gateway.running, quickCommands,
                ).renderStreamScreen(padding)
            }
            // More tools: the file to send (picked, then the file sheet).
            DropdownMenu(expanded = moreTools.value, onDismissRequest = { moreTools.value = false }) {
                // OpenFilePickerAction kind 0 launches the document picker; the result flows
                // through onFilePicked into the file states.
                DropdownMenuItem(
                    text = { Lowered.content(ComposeKeys.keyLowerZ) },
                    onClick = OpenFilePickerAction(ActivityLauncher(documentPicker), moreTools, 0),
                )
                // Each item clears moreTools before setting its sheet's flag, so the menu does not
                // stay open over the sheet.
                DropdownMenuItem(
                    text = { Lowered.content(ComposeKeys.keyUpperA) },
                    onClick = {
                        moreTools.value = false
                        fileReceive.value = true
                    },
                )
                // Opens the master sheet; in the when above, receive and slave rank before it.
                DropdownMenuItem(
                    text = { Lowered.content(ComposeKeys.keyUpperB) },
                    onClick = {
                        moreTools.value = false
                        modbusMaster.value = true
                    },
                )
                // Opens the slave sheet.
                DropdownMenuItem(
                    text = { Lowered.content(ComposeKeys.keyUpperC) },
                    onClick = {
                        moreTools.value = false
                        modbusSlave.value = true
                    },
                )
            }
        }
    }
}

/** A sheet shown over the stream page: its content in a column on the page's background. */
@Composable
private fun StreamSheet(padding: androidx.compose.foundation.layout.PaddingValues, content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) {
    // The scaffold's padding keeps the sheet clear of the top bar.
    Surface(modifier = Modifier.fillMaxSize().padding(padding), color = AboutColors.background()) {
        // The content lambda runs in this column, which is why sheet contents can use ColumnScope.
        Column(modifier = Modifier.fillMaxSize(), content = content)
    }
}

/** The receive filter's panel over the stream page: the stored groups and the filter's settings. */
@Composable
private fun StreamFilterPanel(viewModel: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel, gateway: GatewayUiState, onClose: () -> Unit) {
    // Captured once per composition; onConfigChange copies it with the two filter fields changed
    // and every other setting kept.
    val settings = gateway.settings
    // The remembered states below live while the panel is open; maxLengthText takes the stored
    // limit only when the panel first opens.
    FilterPanelContent(
        groups = gateway.filterGroups,
        onClose = onClose,
        onConfigChange = { enabled, max -> viewModel.applySettings(settings.copy(filterEnabled = enabled, filterMaxLineLength = max)) },
        isEnabled = settings.filterEnabled,
        maxLength = settings.filterMaxLineLength,
        maxLengthText = remember { mutableStateOf(settings.filterMaxLineLength.toString()) },
        selectedGroupId = remember { mutableStateOf<String?>(null) },
        editStates = remember { mutableStateMapOf() },
        onGroupsChange = { groups -> viewModel.viewModelScope.launch(block = ApplyDeviceListAction(viewModel, groups, null)) },
        expandedGroupId = remember { mutableStateOf<String?>(null) },
    )
}

/**
 * The quick command sheet: the current group's commands, sent by a tap; picking a group makes it current and keeps it.
 * Add command opens the quick-add form (StreamQuickAddContent), whose send adds the command to the current group; Edit
 * makes a tap pick a command instead (QuickCommandSheet's editable mode), to edit it in the same form, where the edited
 * command takes the old one's place, or to delete it; Delete asks before it deletes the group (or clears the default one).
 */
@Composable
private fun androidx.compose.foundation.layout.ColumnScope.StreamQuickCommands(
    viewModel: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel,
    gateway: GatewayUiState,
    open: androidx.compose.runtime.MutableState<Boolean>,
) {
    // Every state here is reset when the sheet leaves composition, since none is saved elsewhere.
    val context = LocalContext.current
    // True while the quick-add form replaces the list.
    val adding = remember { mutableStateOf(false) }
    val groupMenu = remember { mutableStateOf(false) }
    // The group picked in the form's group menu or in QuickCommandSheet; a new value triggers the
    // effect below.
    val pickedGroup = remember { mutableStateOf<Any?>(null) }
    val editable = remember { mutableStateOf(false) }
    // Selected and pending together open the command dialog: pending must be exactly true and
    // selected must hold a QuickCommand.
    val selected = remember { mutableStateOf<Any?>(null) }
    val pending = remember { mutableStateOf<Any?>(null) }
    // The command being edited; null means the form adds a new one.
    val editing = remember { mutableStateOf<QuickCommand?>(null) }
    // Opens the delete-group confirmation.
    val deleteGroup = remember { mutableStateOf(false) }
    val name = remember { mutableStateOf("") }
    // Name, command text and mode are the form's fields, filled from a command when editing
    // starts.
    val command = remember { mutableStateOf(TextFieldValue("")) }
    val mode = remember { mutableStateOf(SendMode.ASCII) }
    val groupPicker = remember { mutableStateOf(false) }
    // The clipboard import's commands and its confirmation, as the import and ActionRunnable read them (the runtime's states).
    val imported = remember { j0.s1_2.create<List<QuickCommand>>(emptyList(), androidx.compose.runtime.structuralEqualityPolicy()) }
    // Set by the form's clipboard import to show the confirmation dialog.
    val importing = remember { j0.s1_2.create(false, androidx.compose.runtime.structuralEqualityPolicy()) }
    // Written on every composition so ActionRunnable reads the current gateway.
    val uiState = remember { j0.s1_2.create(gateway, androidx.compose.runtime.structuralEqualityPolicy()) }.also { it.value = gateway }
    val group = gateway.quickCurrentGroup
    // Null at first, so nothing runs until a group is picked; picking the group that is already
    // held changes no key and does not run it again.
    LaunchedEffect(pickedGroup.value) {
        val picked = pickedGroup.value as? String ?: return@LaunchedEffect
        viewModel.engineState.update { it.copy(quickCurrentGroup = picked) }
        // Runs right after the current group is set in engine state.
        app.gateway2.ApplyProfileNameJob(viewModel, picked).run()
    }
    // The form's send adds to the commands of this state: while a command is edited, the list without it.
    val formState = remember { mutableStateOf(gateway) }.also { state ->
        val old = editing.value
        // Example: editing command b of [a, b, c] gives the form [a, c], so its send stores the
        // edited b and the old b is not kept beside it.
        state.value = if (old == null) gateway else gateway.copy(quickCommands = gateway.quickCommands.filter { it.id != old.id })
    }
    // Also runs on first composition with adding false; clearing editing on close makes later adds
    // see the full list again.
    LaunchedEffect(adding.value) { if (!adding.value) editing.value = null }
    if (adding.value) {
        Box {
            // The current group is passed twice to the form with kind 1.
            StreamQuickAddContent(
                name, command, mode, gateway.quickGroups, groupPicker, adding, group, group, context, imported, importing,
                viewModel, formState, 1,
            ).renderContent()
            // A choice here writes pickedGroup, which the effect above turns into the current
            // group.
            DropdownMenu(expanded = groupPicker.value, onDismissRequest = { groupPicker.value = false }) {
                // One item per stored group name.
                gateway.quickGroups.forEach { item ->
                    DropdownMenuItem(text = { Text(item) }, onClick = {
                        pickedGroup.value = item
                        groupPicker.value = false
                    })
                }
            }
        }
        // The commands read from the clipboard, added to the list on confirmation (ActionRunnable: the count in a toast).
        if (importing.value) {
            // Lists each imported command as its label and content; confirm adds them through
            // ActionRunnable kind 3, dismiss only closes.
            androidx.compose.material3.AlertDialog(
                onDismissRequest = { importing.value = false },
                title = { Lowered.content(ComposeKeys.keyLowerJ) },
                text = { Column { imported.value.forEach { Text(it.label + "  " + it.content) } } },
                confirmButton = {
                    androidx.compose.material3.TextButton(onClick = app.ui.overlay.ActionRunnable(viewModel, context, uiState, imported, importing, 3)) {
                        // The confirm label is drawn in the button's RowScope.
                        Lowered.content(this, ComposeKeys.keyLowerP)
                    }
                },
                dismissButton = {
                    androidx.compose.material3.TextButton(onClick = { importing.value = false }) { Lowered.content(this, ComposeKeys.keyLowerU) }
                },
            )
        }
        // While the form is open, the list, its buttons and its dialogs are not composed.
        return
    }
    // Only the current group's commands; the delete dialog below gets this same list.
    val commands = ArrayList<QuickCommand>(gateway.quickCommands.filter { it.group == group })
    androidx.compose.foundation.layout.Row {
        // Toggles QuickCommandSheet's editable mode; the label shows cancel while it is on.
        androidx.compose.material3.TextButton(onClick = { editable.value = !editable.value }) {
            Text(stringResource(if (editable.value) R.string.common_cancel else R.string.common_edit))
        }
        // Only opens the confirmation; nothing is deleted here.
        androidx.compose.material3.TextButton(onClick = { deleteGroup.value = true }) { Text(stringResource(R.string.common_delete)) }
    }
    // The sheet's content is composed with the sheet as receiver; the two fresh null states are
    // remembered here for it.
    with(
        QuickCommandSheet(
            commands, adding, groupMenu, group, stringResource(R.string.stream_quick_select_group_hint), gateway.quickGroups,
            pickedGroup, viewModel, selected, pending, editable.value, context,
            remember { mutableStateOf(null) }, remember { mutableStateOf(null) }, open,
        )
    ) { content() }
    // A selected value that is not a QuickCommand keeps the dialog closed.
    val picked = selected.value as? QuickCommand
    if (pending.value == true && picked != null) {
        // Clearing both states closes the dialog, so a later pick opens it again.
        val close = { pending.value = null; selected.value = null }
        // Edit sets editing and fills the form before adding is set, so the form's first
        // composition already works on the list without the old command; Delete removes the
        // command by id from every group's list.
        androidx.compose.material3.AlertDialog(
            onDismissRequest = close,
            title = { Text(picked.label) },
            text = { Text(picked.content) },
            confirmButton = {
                androidx.compose.material3.TextButton(onClick = {
                    editing.value = picked
                    name.value = picked.label
                    command.value = TextFieldValue(picked.content)
                    mode.value = picked.mode
                    close()
                    adding.value = true
                }) { Text(stringResource(R.string.common_edit)) }
            },
            dismissButton = {
                androidx.compose.material3.TextButton(onClick = {
                    viewModel.updateQuickCommands(gateway.quickCommands.filter { it.id != picked.id })
                    close()
                }) { Text(stringResource(R.string.common_delete)) }
            },
        )
    }
    // The body and confirm content come from ComposeContentLambda kinds 21 and 19; confirm runs
    // DeleteGroupLambda for the current group.
    if (deleteGroup.value) {
        // Dismissing only clears the flag.
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { deleteGroup.value = false },
            title = { Lowered.content(ComposeKeys.keyLowerK) },
            text = { host.Lowered.content(app.ui.content.ComposeContentLambda(21, group, commands)) },
            confirmButton = {
                val delete = app.ui.settings.DeleteGroupLambda(viewModel, group, context, deleteGroup)
                host.Lowered.content(app.ui.content.ComposeContentLambda(19, { _: Any? -> delete() }, j0.s1_2.of(deleteGroup)))
            },
            dismissButton = {
                androidx.compose.material3.TextButton(onClick = { deleteGroup.value = false }) { Lowered.content(this, ComposeKeys.keyLowerR) }
            },
        )
    }
}

/**
 * The Modbus-RTU slave sheet (ModbusSlaveSheetContent) over the stream page: its address, auto reply and tables, with the
 * register editor that a tap on a register opens (saved by GatewaySendAction into the region shown), and the tables' reset.
 */
@Composable
private fun StreamModbusSlave(
    viewModel: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel,
    gateway: GatewayUiState,
    open: androidx.compose.runtime.MutableState<Boolean>,
) {
    // The manager's state and its four tables are collected separately, so each redraws on its own
    // changes.
    val manager = viewModel.modbusSlaveManager
    val slaveState = manager.state.collectAsState()
    // Region starts at 0 and is the table the editor saves into.
    val region = remember { mutableStateOf<Any?>(0) }
    // Null or -1 keeps the editor closed; a tap on a register sets its index.
    val editIndex = remember { mutableStateOf<Any?>(null) }
    val editText = remember { mutableStateOf<Any?>("") }
    // Taken from the slave's address once, when the sheet opens; later state changes do not
    // overwrite the typed text.
    val address = remember { mutableStateOf(slaveState.value.address.toString()) }
    // The Any? states are cast to their real types for the sheet, while GatewaySendAction takes
    // them as Any?.
    @Suppress("UNCHECKED_CAST")
    app.ble.ui.ModbusSlaveSheetContent(
        viewModel, slaveState, manager.coils.collectAsState(), manager.discreteInputs.collectAsState(),
        manager.inputRegisters.collectAsState(), manager.holdingRegisters.collectAsState(),
        remember { mutableStateOf(app.ble.ForwardStatus(false, ConnectionState.IDLE)) }.also {
            // Recomputed on every composition from whether the gateway runs and the input's
            // status.
            it.value = app.ble.ForwardStatus(gateway.running, gateway.inputStatus)
        },
        region as androidx.compose.runtime.MutableState<Int>, address, editIndex as androidx.compose.runtime.MutableState<Int?>,
        editText as androidx.compose.runtime.MutableState<String>, open,
    )
    // Clears the open flag, so the stream page shows again.
    androidx.compose.material3.IconButton(onClick = { open.value = false }) { Lowered.content(ComposeKeys.keyUpperR) }
    // Reset gives the four tables their first contents and sizes (GatewayActionLambda kind 23).
    androidx.compose.material3.OutlinedButton(
        onClick = app.gateway.GatewayActionLambda(viewModel, 23)::execute,
        modifier = Modifier.padding(horizontal = 16.dp),
    ) { Lowered.content(this, ComposeKeys.keyUpperQ) }
    // Only a non-negative Int opens the dialog; cancel and dismiss write -1, not null.
    val index = editIndex.value as? Int
    if (index != null && index >= 0) {
        // Example: a tap on register 5 shows that index in the title and edits editText.
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { editIndex.value = -1 },
            title = { Text(stringResource(R.string.stream_modbus_slave_edit_reg, index)) },
            text = {
                androidx.compose.material3.OutlinedTextField(
                    value = editText.value as String,
                    onValueChange = { editText.value = it },
                    singleLine = true,
                )
            },
            confirmButton = {
                androidx.compose.material3.TextButton(onClick = GatewaySendAction(editText, viewModel, region, editIndex, 1)) {
                    // GatewaySendAction kind 1 reads the text, region and index to save the value.
                    Text(stringResource(R.string.stream_modbus_save))
                }
            },
            dismissButton = {
                androidx.compose.material3.TextButton(onClick = { editIndex.value = -1 }) { Text(stringResource(R.string.common_cancel)) }
            },
        )
    }
}

/**
 * The Modbus-RTU master sheet (ModbusSheetContent) over the stream page: the slave, function, start and quantity or
 * values make the request (buildModbusRequest) that Send sends to the input while the forwarding is connected.
 */
@Composable
private fun androidx.compose.foundation.layout.ColumnScope.StreamModbusMaster(
    viewModel: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel,
    gateway: GatewayUiState,
    open: androidx.compose.runtime.MutableState<Boolean>,
) {
    // The request fields start as slave 1, start 0 and quantity 1, all as text the user edits.
    val slaveId = remember { mutableStateOf("1") }
    // The third entry of app.modbus.modbusFunctions is the starting function.
    val function = remember { mutableStateOf(app.modbus.modbusFunctions[2]) }
    val start = remember { mutableStateOf("0") }
    val quantity = remember { mutableStateOf("1") }
    // Rewritten on each composition so the sheet sees whether forwarding runs and its status.
    val forward = remember { mutableStateOf(app.ble.ForwardStatus(false, ConnectionState.IDLE)) }.also {
        it.value = app.ble.ForwardStatus(gateway.running, gateway.inputStatus)
    }
    // The sheet's close icon (ComposeSlotContent kind 17) closes it.
    @Suppress("UNCHECKED_CAST")
    Lowered.content(remember(open) { app.gnss.ComposeSlotContent(open as app.compose.MutableState<Any?>, 17) })
    // The request is rebuilt from the four fields on every composition, so it follows each edit;
    // the first argument is a fresh false state.
    ModbusSheetContent(
        remember { mutableStateOf(false) }, app.modbus.buildModbusRequest(slaveId.value, function.value, start.value, quantity.value),
        slaveId, function, start, quantity, open, viewModel, LocalContext.current, forward,
    )
}

/**
 * Receiving a file over the input (XMODEM or YMODEM): the protocol, then GatewayActions' receive (ReceivedFileHandler
 * saves what arrives to Download/ZaltaVel); while it runs its progress and a cancel, after it the outcome.
 */
@Composable
private fun StreamFileReceive(
    viewModel: com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel,
    transfer: app.gateway2.FileTransferState,
    open: androidx.compose.runtime.MutableState<Boolean>,
) {
    // Starts at XMODEM-128 and always holds one of the three names below, which GatewayActions
    // kind 2 reads.
    val protocol = remember { mutableStateOf<Any?>("XMODEM-128") }
    // Spaced column of status, outcome, protocol choice and buttons.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
    ) {
        // The sheet's heading, shown in every state.
        Lowered.content(ComposeKeys.keyUpperA)
        // While a transfer runs, only the bytes so far and a cancel show; returning from the
        // column skips the protocol choice.
        if (transfer.active) {
            Text(formatByteSize(transfer.sent.toLong()), color = AboutColors.textColor())
            androidx.compose.material3.OutlinedButton(onClick = { viewModel.cancelFileTransfer() }) { Lowered.content(this, ComposeKeys.keyUpperI) }
            // Ends only this column's content, not the sheet.
            return@Column
        }
        // The outcome shows only for a finished receive, so a finished send leaves just the
        // protocol choice.
        if (transfer.finished && transfer.isReceive) {
            // Cancelled is checked before success, so a cancelled transfer never reads as a
            // success.
            Text(
                stringResource(
                    when {
                        transfer.cancelled -> R.string.stream_file_transfer_cancelled
                        transfer.success -> R.string.stream_file_transfer_success
                        else -> R.string.stream_file_transfer_failed
                    },
                ),
                color = AboutColors.textColor(),
            )
            // The saved name shows only when one was set.
            if (transfer.savedFileName.isNotEmpty()) Text(transfer.savedFileName, color = AboutColors.textColor())
            // Closing here leaves the outcome in the transfer state.
            androidx.compose.material3.Button(onClick = { open.value = false }) { Lowered.content(this, ComposeKeys.keyUpperJ) }
        }
        // The protocol choice stays under the outcome, so a new receive can start right away.
        Text(stringResource(R.string.stream_file_protocol), color = AboutColors.textColor())
        // Each pair maps a protocol name to its label; a radio is selected when its name equals
        // the state.
        listOf(
            "XMODEM-128" to R.string.stream_file_protocol_xmodem128,
            "XMODEM-1024" to R.string.stream_file_protocol_xmodem1024,
            "YMODEM-1024" to R.string.stream_file_protocol_ymodem1024,
        ).forEach { (name, label) ->
            androidx.compose.foundation.layout.Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                // A tap stores the name itself.
                androidx.compose.material3.RadioButton(selected = protocol.value == name, onClick = { protocol.value = name })
                Text(stringResource(label), color = AboutColors.textColor())
            }
        }
        // Start and close sit side by side.
        androidx.compose.foundation.layout.Row(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)) {
            // GatewayActions kind 2 starts the receive with the chosen protocol.
            androidx.compose.material3.Button(onClick = app.ble.ui.GatewayActions(viewModel, protocol, 2)) { Lowered.content(this, ComposeKeys.keyUpperK) }
            // Closes the sheet without starting anything.
            androidx.compose.material3.OutlinedButton(onClick = { open.value = false }) { Lowered.content(this, ComposeKeys.keyUpperL) }
        }
    }
}
