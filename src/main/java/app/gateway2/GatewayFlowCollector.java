/*
 * A single FlowCollector type serves several flows of the view model, and the constructor's mode
 * picks the branch that emit runs: BLE log entries, link status, BLE connection state, a list
 * whose non-empty arrival triggers a subscription restore, or peripheral packets. Modes 0 and 3
 * both go to processReceived, which switches on mode again. Received data is routed by the view
 * model's channel mappings. Input-direction RX data goes to onBytesReceived. Output-direction RX
 * data is appended as a chunk and, while running with sending enabled, sent through the forwarding
 * engine. Status changes rewrite engineState in compareAndSet retry loops.
 */
package app.gateway2;

import app.ble.AppGlobals;
import app.ble.BleGattCharacteristic;
import app.ble.BleGattService;
import app.ble.BlePeripheralPacket;
import app.ble.LogEntry;
import app.data.ConnectionState;
import app.data.LogLevel;
import app.serial.ForwardEngine;
import com.torsavo.zaltavel.data.model.InputConfig;
import com.torsavo.zaltavel.data.model.OutputConfig;
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Collects the flows observed by {@link GatewayViewModel}; {@code mode} selects which flow
 * this collector handles.
 */
public final class GatewayFlowCollector implements FlowCollector {
    /**
     * Selects the branch in both emit and processReceived. Values 0 to 3 have their own emit
     * cases, and any other value takes the packet branch. In processReceived, 0 forwards entries
     * and every other value restores subscriptions.
     */
    public final int mode;
    public final GatewayViewModel viewModel;

    public GatewayFlowCollector(GatewayViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit result = Unit.INSTANCE;

        switch (mode) {
            // New BLE log entries: forwarded according to the channel mappings.
            case 0: {
                processReceived((List<LogEntry>) value);
                break;
            }
            // Link status while running: refresh the callbacks and apply the status to a BLE
            // input and to every BLE output.
            case 1: {
                ConnectionState status = (ConnectionState) value;
                GatewayUiState currentState = (GatewayUiState) viewModel.engineState.getValue();
                // Status values arriving while the gateway is stopped are dropped entirely,
                // including the callback refreshes below.
                if (!currentState.running) {
                    break;
                }
                viewModel.refreshTxInputCallback();
                viewModel.refreshTxOutputCallback();
                // hasBleInput and the outputs list come from the snapshot read above, while each
                // retry loop reads the latest state for its own compareAndSet.
                boolean hasBleInput = currentState.inputConfig instanceof InputConfig.Ble;
                MutableStateFlow flow = viewModel.engineState;
                if (hasBleInput) {
                    while (true) {
                        GatewayUiState old = (GatewayUiState) flow.getValue();
                        boolean success = flow.compareAndSet(old, GatewayUiState.copy(old,
                                null, null, false, status, null, 0L, 0L, 0L, null, null, null, null, null,
                                null, null, null, false, null, 0x3FFF7));
                        if (success) break;
                    }
                }
                // idx counts every output, not only BLE ones, so it stays aligned with positions
                // in outputStatuses. For example, outputs [non-BLE, BLE] write the status at index
                // 1, and index 0 is padded with IDLE if the list is shorter.
                int idx = 0;
                for (Object outputObj : currentState.outputs) {
                    if ((OutputConfig) outputObj instanceof OutputConfig.Ble) {
                        while (true) {
                            GatewayUiState old = (GatewayUiState) flow.getValue();
                            ArrayList statuses = w5.q_2.X2(old.outputStatuses);
                            while (statuses.size() <= idx) {
                                statuses.add(ConnectionState.IDLE);
                            }
                            statuses.set(idx, status);
                            boolean success = flow.compareAndSet(old, GatewayUiState.copy(old,
                                    null, null, false, null, statuses, 0L, 0L, 0L, null, null, null, null,
                                    null, null, null, null, false, null, 0x3FFEF));
                            if (success) break;
                        }
                    }
                    idx++;
                }
                break;
            }
            // On CONNECTED, re-subscribe every RX-mapped characteristic and log the outcome.
            case 2: {
                app.ble.ConnectionState conn = (app.ble.ConnectionState) value;
                // Acts only on CONNECTED, while running and with at least one BLE direction
                // configured. Every other state is ignored.
                if (conn == app.ble.ConnectionState.CONNECTED
                        && ((GatewayUiState) viewModel.engineState.getValue()).running
                        && !viewModel.getBleDirections().isEmpty()) {
                    String macStr = (String) AppGlobals.connectedMac.getValue();
                    String addrStr = (String) AppGlobals.connectedName.getValue();
                    // reallyReconnected is true only when a MAC is known and differs from the last
                    // recorded one. That MAC is then stored, so a later reconnect to the same
                    // device gets the other prefix.
                    boolean reallyReconnected = false;
                    if (macStr != null) {
                        boolean sameDevice = AppGlobals.hasLastMac
                                && Intrinsics.areEqual(AppGlobals.lastMac, macStr);
                        if (!sameDevice) {
                            AppGlobals.lastMac = macStr;
                            AppGlobals.hasLastMac = true;
                            reallyReconnected = true;
                        }
                    }
                    // The returned value is used as the count of resubscribed characteristics,
                    // both in the message and to choose the log level.
                    int resubscribed = GatewayViewModel.restoreMappedSubscriptions(viewModel);
                    // The prefix picks one of two messages, depending on whether this is a new
                    // device.
                    String prefix = reallyReconnected ? "蓝牙已连接，自动重连已启用" : "蓝牙重连成功";
                    // Becomes true when any active mapping has kind RX. An empty list leaves it
                    // false.
                    boolean hasRxMapping = false;
                    List<BleCharMapping> activeMappings = viewModel.getActiveMappings();
                    if (!activeMappings.isEmpty()) {
                        hasRxMapping = false;
                        for (BleCharMapping m : activeMappings) {
                            if (m.kind == BleCharKind.RX) {
                                hasRxMapping = true;
                                break;
                            }
                        }
                    }
                    // Warns only when nothing was resubscribed although an RX mapping exists. Zero
                    // with no RX mapping is INFO with a hint suffix, and a positive count gets no
                    // suffix. For example, 0 with hasRxMapping true gives WARN with the failure
                    // suffix.
                    boolean warn = resubscribed <= 0 && hasRxMapping;
                    String suffix;
                    if (resubscribed > 0) {
                        suffix = "";
                    } else if (!hasRxMapping) {
                        suffix = "（当前设备暂无 RX 映射，配置映射后自动订阅）";
                    } else {
                        suffix = "（特征不可订阅或订阅失败）";
                    }
                    String line = prefix + "，已重新订阅 " + resubscribed + " 个 RX 特征" + suffix;
                    LogLevel level = warn ? LogLevel.WARN : LogLevel.INFO;
                    viewModel.appendStatus(level, line);
                }
                break;
            }
            // BLE services discovered: restore subscriptions of RX-mapped characteristics.
            case 3: {
                processReceived((List<LogEntry>) value);
                break;
            }
            // Packet from the peripheral's RX characteristic.
            default: {
                BlePeripheralPacket packet = (BlePeripheralPacket) value;
                // A null packet is ignored.
                if (packet == null) {
                    break;
                }
                // Takes the first mapping that is marked peripheral, is of kind RX, and has a
                // charUuid equal to the global RX UUID as text. Without one, the packet is
                // dropped.
                List<BleCharMapping> mappings = (List<BleCharMapping>) viewModel.channelMappings.getValue();
                BleCharMapping rxMapping = null;
                for (BleCharMapping m : mappings) {
                    if (m.peripheral
                            && Intrinsics.areEqual(m.charUuid, AppGlobals.rxUuid.toString())
                            && m.kind == BleCharKind.RX) {
                        rxMapping = m;
                        break;
                    }
                }
                BleCharMapping mapping = rxMapping;
                if (mapping == null) {
                    break;
                }
                // INPUT treats the packet as gateway input. Any other direction logs it as a chunk
                // and forwards it only while running with sending enabled.
                if (mapping.direction == BleDirection.INPUT) {
                    viewModel.onBytesReceived(packet.bytes);
                } else {
                    GatewayViewModel.appendChunk(viewModel, packet.bytes, "从设备·fff2");
                    GatewayUiState state = (GatewayUiState) viewModel.engineState.getValue();
                    if (state.running && state.settings.sendEnabled) {
                        ((ForwardEngine) viewModel.forwardingEngine).send(packet.bytes);
                    }
                }
                break;
            }
        }
        return result;
    }

    // Mode 0 forwards new log entries by their mapping; any other mode restores subscriptions
    // once the service list is non-empty.
    public final Unit processReceived(List<LogEntry> received) {
        Unit result = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                // Keeps only entries newer than pendingAckTime, so entries already handled are not
                // forwarded again when a list is re-emitted. The mark then moves to the last kept
                // entry's timestamp. For example, with pendingAckTime 100 and timestamps 90, 120,
                // 150, only the last two pass and the mark becomes 150.
                List<LogEntry> newEntries = new ArrayList<LogEntry>();
                for (LogEntry entry : received) {
                    if (entry.timestamp > viewModel.pendingAckTime) {
                        newEntries.add(entry);
                    }
                }
                if (!newEntries.isEmpty()) {
                    LogEntry lastEntry = (LogEntry) CollectionsKt.lastOrNull(newEntries);
                    viewModel.pendingAckTime = lastEntry.timestamp;
                    List<BleCharMapping> mappings = (List<BleCharMapping>) viewModel.channelMappings.getValue();
                    // Without mappings or a connected MAC nothing is forwarded, yet the mark has
                    // already moved past these entries.
                    if (!mappings.isEmpty()) {
                        List<BleGattService> currentServices = (List<BleGattService>) AppGlobals.services.getValue();
                        String targetDevice = (String) AppGlobals.connectedMac.getValue();
                        if (targetDevice != null) {
                            for (LogEntry entry : newEntries) {
                                // READ operations are never forwarded.
                                if (Intrinsics.areEqual(entry.operation, "READ")) {
                                    continue;
                                }
                                // Characteristics of all services are gathered for each entry. The
                                // one whose instanceId equals the entry's identifies where the
                                // event came from, and entries without a match are skipped.
                                List<BleGattCharacteristic> allChars = new ArrayList<BleGattCharacteristic>();
                                for (BleGattService service : currentServices) {
                                    CollectionsKt.toCollection(service.characteristics, allChars);
                                }
                                BleGattCharacteristic eventChar = null;
                                for (BleGattCharacteristic ch : allChars) {
                                    if (ch.instanceId == entry.instanceId) {
                                        eventChar = ch;
                                        break;
                                    }
                                }
                                if (eventChar == null) {
                                    continue;
                                }
                                BleCharMapping found = null;
                                // A mapping must match both the connected MAC and the
                                // characteristic UUID. The first match wins.
                                for (BleCharMapping m : mappings) {
                                    if (Intrinsics.areEqual(m.mac, targetDevice)
                                            && Intrinsics.areEqual(m.charUuid, eventChar.uuid)) {
                                        found = m;
                                        break;
                                    }
                                }
                                BleCharMapping mapped = found;
                                if (mapped == null) {
                                    continue;
                                }
                                // Only RX mappings forward data. INPUT feeds gateway input. OUTPUT
                                // is logged under a label with the device name, or the MAC when no
                                // name is known, and sent while running with sending enabled.
                                if (mapped.direction == BleDirection.INPUT
                                        && mapped.kind == BleCharKind.RX) {
                                    viewModel.onBytesReceived(entry.bytes);
                                } else if (mapped.direction == BleDirection.OUTPUT
                                        && mapped.kind == BleCharKind.RX) {
                                    String name = (String) AppGlobals.connectedName.getValue();
                                    if (name == null) {
                                        name = targetDevice;
                                    }
                                    String source = "蓝牙·" + name;
                                    GatewayViewModel.appendChunk(viewModel, entry.bytes, source);
                                    GatewayUiState state = (GatewayUiState) viewModel.engineState.getValue();
                                    boolean linkReady = state.running && state.settings.sendEnabled;
                                    if (linkReady) {
                                        ((ForwardEngine) viewModel.forwardingEngine).send(entry.bytes);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                // Restores only when the list is non-empty, the gateway runs, the BLE link is
                // CONNECTED and BLE directions exist. A status line is added only if at least one
                // subscription was restored.
                if (!received.isEmpty()
                        && ((GatewayUiState) viewModel.engineState.getValue()).running
                        && AppGlobals.connectionState.getValue() == app.ble.ConnectionState.CONNECTED
                        && !viewModel.getBleDirections().isEmpty()) {
                    int restored = GatewayViewModel.restoreMappedSubscriptions(viewModel);
                    if (restored > 0) {
                        viewModel.appendStatus(LogLevel.INFO,
                                "蓝牙服务就绪，已补订阅 " + restored + " 个 RX 特征");
                    }
                }
                break;
            }
        }
        return result;
    }
}
