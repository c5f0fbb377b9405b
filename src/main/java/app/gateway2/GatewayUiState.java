/*
 * Immutable snapshot of the whole gateway screen: input and output configurations with their
 * connection states, the running flag, byte counters, logs, echoes, settings, send history, quick
 * commands, filter groups and the last output defaults. Updates build a new instance through copy,
 * which keeps or replaces each field by a bit mask. BleStateCollector reads running, inputConfig
 * and outputs from each emitted snapshot. equals and hashCode cover all eighteen fields, so
 * snapshots holding the same values compare equal.
 */
package app.gateway2;

import androidx.datastore.preferences.protobuf.a_2;

import com.torsavo.zaltavel.data.model.AppSettings;
import com.torsavo.zaltavel.data.model.InputConfig;

import app.data.ConnectionState;
import app.data.EchoPacket;
import app.data.LogEntry;
import com.torsavo.zaltavel.data.model.FilterGroup;
import com.torsavo.zaltavel.data.model.OutputConfig;
import com.torsavo.zaltavel.data.model.QuickCommand;
import com.torsavo.zaltavel.data.model.SendHistoryItem;

import java.util.ArrayList;
import java.util.List;

import m3.u_2;
import kotlin.jvm.internal.Intrinsics;

public final class GatewayUiState {
    public final long echoBytes;
    public final List<EchoPacket> echoes;
    public final List<FilterGroup> filterGroups;
    public final InputConfig inputConfig;
    public final ConnectionState inputStatus;
    public final List<OutputConfig> outputs;
    public final List<ConnectionState> outputStatuses;
    public final boolean running;
    public final long receivedBytes;
    public final long sentInputBytes;
    public final AppSettings settings;
    public final List<LogEntry> logs;
    public final List<SendHistoryItem> history;
    public final List<QuickCommand> quickCommands;
    public final List<String> quickGroups;
    public final String quickCurrentGroup;
    public final boolean loaded;
    /**
     * The only nullable field: the constructor does not check it, and hashCode adds 0 when it is
     * null.
     */
    public final OutputDefaults lastOutputDefaults;

    /**
     * Every reference parameter except outputDefaults must be non-null;
     * Intrinsics.checkNotNullParameter throws on the first null in parameter order. Lists are
     * stored as given, so the snapshot shares them with the caller.
     */
    public GatewayUiState(InputConfig inputConfig, List outputs, boolean running, ConnectionState inputStatus, List outputStatuses, long receivedBytes, long sentInputBytes, long echoBytes, List logs, List echoes, AppSettings settings, List history, List quickCommands, List quickGroups, String quickCurrentGroup, List filterGroups, boolean loaded, OutputDefaults outputDefaults) {
        Intrinsics.checkNotNullParameter(inputConfig, "inputConfig");
        Intrinsics.checkNotNullParameter(outputs, "outputs");
        Intrinsics.checkNotNullParameter(inputStatus, "inputStatus");
        Intrinsics.checkNotNullParameter(outputStatuses, "outputStatuses");
        Intrinsics.checkNotNullParameter(logs, "logs");
        Intrinsics.checkNotNullParameter(echoes, "echoes");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(history, "history");
        Intrinsics.checkNotNullParameter(quickCommands, "quickCommands");
        Intrinsics.checkNotNullParameter(quickGroups, "quickGroups");
        Intrinsics.checkNotNullParameter(quickCurrentGroup, "quickCurrentGroup");
        Intrinsics.checkNotNullParameter(filterGroups, "filterGroups");
        this.inputConfig = inputConfig;
        this.outputs = outputs;
        this.running = running;
        this.inputStatus = inputStatus;
        this.outputStatuses = outputStatuses;
        this.receivedBytes = receivedBytes;
        this.sentInputBytes = sentInputBytes;
        this.echoBytes = echoBytes;
        this.logs = logs;
        this.echoes = echoes;
        this.settings = settings;
        this.history = history;
        this.quickCommands = quickCommands;
        this.quickGroups = quickGroups;
        this.quickCurrentGroup = quickCurrentGroup;
        this.filterGroups = filterGroups;
        this.loaded = loaded;
        this.lastOutputDefaults = outputDefaults;
    }

    public static GatewayUiState copy(GatewayUiState gatewayUiState, InputConfig inputConfig, List outputs, boolean running, ConnectionState inputStatus, ArrayList outputStatuses, long receivedBytes, long sentInputBytes, long echoBytes, List logs, List echoes, AppSettings settings, List history, List quickCommands, List quickGroups, String quickCurrentGroup, List filterGroups, boolean loaded, OutputDefaults outputDefaults, int mask) {
        // Each mask bit, in parameter order from 1 for inputConfig to 131072 for
        // lastOutputDefaults, keeps the existing field when set and takes the argument when clear.
        // Mask 262139 sets every bit but 4, so the result differs from the source only in running;
        // mask 262143 returns an equal copy. An argument whose bit is set is never read, so it may
        // be any value of its type, including null.
        return new GatewayUiState((mask & 1) != 0 ? gatewayUiState.inputConfig : inputConfig, (mask & 2) != 0 ? gatewayUiState.outputs : outputs, (mask & 4) != 0 ? gatewayUiState.running : running, (mask & 8) != 0 ? gatewayUiState.inputStatus : inputStatus, (mask & 16) != 0 ? gatewayUiState.outputStatuses : outputStatuses, (mask & 32) != 0 ? gatewayUiState.receivedBytes : receivedBytes, (mask & 64) != 0 ? gatewayUiState.sentInputBytes : sentInputBytes, (mask & 128) != 0 ? gatewayUiState.echoBytes : echoBytes, (mask & 256) != 0 ? gatewayUiState.logs : logs, (mask & 512) != 0 ? gatewayUiState.echoes : echoes, (mask & 1024) != 0 ? gatewayUiState.settings : settings, (mask & 2048) != 0 ? gatewayUiState.history : history, (mask & 4096) != 0 ? gatewayUiState.quickCommands : quickCommands, (mask & 8192) != 0 ? gatewayUiState.quickGroups : quickGroups, (mask & 16384) != 0 ? gatewayUiState.quickCurrentGroup : quickCurrentGroup, (mask & 32768) != 0 ? gatewayUiState.filterGroups : filterGroups, (mask & 65536) != 0 ? gatewayUiState.loaded : loaded, (mask & 131072) != 0 ? gatewayUiState.lastOutputDefaults : outputDefaults);
    }

    /**
     * Getters return the stored field itself with no copy; other fields are read directly as
     * public finals, as BleStateCollector does.
     */
    public final List getFilterGroups() {
        return this.filterGroups;
    }

    public final ConnectionState getInputStatus() {
        return this.inputStatus;
    }

    public final List getQuickCommands() {
        return this.quickCommands;
    }

    public final String getQuickCurrentGroup() {
        return this.quickCurrentGroup;
    }

    public final List getQuickGroups() {
        return this.quickGroups;
    }

    public final long getReceivedBytes() {
        return this.receivedBytes;
    }

    public final boolean getRunning() {
        return this.running;
    }

    public final long getSentInputBytes() {
        return this.sentInputBytes;
    }

    public final AppSettings getSettings() {
        return this.settings;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GatewayUiState)) {
            return false;
        }
        GatewayUiState gatewayUiState = (GatewayUiState) obj;
        // inputStatus is compared by identity with ==, every other reference through
        // Intrinsics.areEqual, so lists match element by element under List.equals; counters and
        // flags compare by value.
        return Intrinsics.areEqual(this.inputConfig, gatewayUiState.inputConfig) && Intrinsics.areEqual(this.outputs, gatewayUiState.outputs) && this.running == gatewayUiState.running && this.inputStatus == gatewayUiState.inputStatus && Intrinsics.areEqual(this.outputStatuses, gatewayUiState.outputStatuses) && this.receivedBytes == gatewayUiState.receivedBytes && this.sentInputBytes == gatewayUiState.sentInputBytes && this.echoBytes == gatewayUiState.echoBytes && Intrinsics.areEqual(this.logs, gatewayUiState.logs) && Intrinsics.areEqual(this.echoes, gatewayUiState.echoes) && Intrinsics.areEqual(this.settings, gatewayUiState.settings) && Intrinsics.areEqual(this.history, gatewayUiState.history) && Intrinsics.areEqual(this.quickCommands, gatewayUiState.quickCommands) && Intrinsics.areEqual(this.quickGroups, gatewayUiState.quickGroups) && Intrinsics.areEqual(this.quickCurrentGroup, gatewayUiState.quickCurrentGroup) && Intrinsics.areEqual(this.filterGroups, gatewayUiState.filterGroups) && this.loaded == gatewayUiState.loaded && Intrinsics.areEqual(this.lastOutputDefaults, gatewayUiState.lastOutputDefaults);
    }

    public int hashCode() {
        // Folds the first seventeen fields in constructor order, with inputStatus and settings
        // contributing their own hashCode, so equal snapshots hash alike.
        int o = u_2.o(this.loaded, a_2.c(this.filterGroups, u_2.n(this.quickCurrentGroup, a_2.c(this.quickGroups, a_2.c(this.quickCommands, a_2.c(this.history, (this.settings.hashCode() + a_2.c(this.echoes, a_2.c(this.logs, u_2.m(this.echoBytes, u_2.m(this.sentInputBytes, u_2.m(this.receivedBytes, a_2.c(this.outputStatuses, (this.inputStatus.hashCode() + u_2.o(this.running, a_2.c(this.outputs, this.inputConfig.hashCode() * 31, 31), 31)) * 31, 31), 31), 31), 31), 31), 31)) * 31, 31), 31), 31), 31), 31), 31);
        // lastOutputDefaults is added last and on its own because it may be null, which
        // contributes 0.
        OutputDefaults r = this.lastOutputDefaults;
        return o + (r == null ? 0 : r.hashCode());
    }

    public String toString() {
        // Prints every field, including the whole log and echo lists, so the string grows with
        // their size.
        return "GatewayUiState(inputConfig=" + this.inputConfig + ", outputs=" + this.outputs + ", running=" + this.running + ", inputStatus=" + this.inputStatus + ", outputStatuses=" + this.outputStatuses + ", receivedBytes=" + this.receivedBytes + ", sentInputBytes=" + this.sentInputBytes + ", echoBytes=" + this.echoBytes + ", logs=" + this.logs + ", echoes=" + this.echoes + ", settings=" + this.settings + ", history=" + this.history + ", quickCommands=" + this.quickCommands + ", quickGroups=" + this.quickGroups + ", quickCurrentGroup=" + this.quickCurrentGroup + ", filterGroups=" + this.filterGroups + ", loaded=" + this.loaded + ", lastOutputDefaults=" + this.lastOutputDefaults + ")";
    }
}
