package app.gateway2

import app.data.ConnectionState
import app.data.EchoPacket
import app.data.LogEntry
import com.torsavo.zaltavel.data.model.AppSettings
import com.torsavo.zaltavel.data.model.FilterGroup
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.data.model.SendHistoryItem

/** A copy with the named fields replaced, as Kotlin callers make one of the Java GatewayUiState. */
fun GatewayUiState.copy(
    inputConfig: InputConfig = this.inputConfig,
    outputs: List<OutputConfig> = this.outputs,
    running: Boolean = this.running,
    inputStatus: ConnectionState = this.inputStatus,
    outputStatuses: List<ConnectionState> = this.outputStatuses,
    receivedBytes: Long = this.receivedBytes,
    sentInputBytes: Long = this.sentInputBytes,
    echoBytes: Long = this.echoBytes,
    logs: List<LogEntry> = this.logs,
    echoes: List<EchoPacket> = this.echoes,
    settings: AppSettings = this.settings,
    history: List<SendHistoryItem> = this.history,
    quickCommands: List<QuickCommand> = this.quickCommands,
    quickGroups: List<String> = this.quickGroups,
    quickCurrentGroup: String = this.quickCurrentGroup,
    filterGroups: List<FilterGroup> = this.filterGroups,
    loaded: Boolean = this.loaded,
    lastOutputDefaults: OutputDefaults? = this.lastOutputDefaults,
): GatewayUiState = GatewayUiState(
    inputConfig, outputs, running, inputStatus, outputStatuses, receivedBytes, sentInputBytes, echoBytes, logs, echoes,
    settings, history, quickCommands, quickGroups, quickCurrentGroup, filterGroups, loaded, lastOutputDefaults,
)
