/*
 * Relays events from the link services into the view model. Received bytes go to the Modbus slave
 * manager and then to processBytes, while status and counter updates rewrite the view model's
 * engineState flow. Every state update reads the current value, builds a copy with copy and
 * retries compareAndSet until no other writer changed the state in between, so concurrent callers
 * do not lose each other's updates. Both status setters read the previous status before updating
 * and report to notifyManager only when it differs.
 */
package app.gateway2;

import com.torsavo.zaltavel.data.model.InputConfig;
import com.torsavo.zaltavel.data.model.OutputConfig;
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel;

import java.util.ArrayList;

import app.data.ConnectionState;
import app.data.LogLevel;
import app.engine.ErrorSource;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Bridge through which the link services report bytes, statuses and log lines
 * to {@link GatewayViewModel}.
 */
public final class GatewayBridge {

    public final GatewayViewModel viewModel;

    public GatewayBridge(GatewayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** Entry point for received bytes. */
    public final void onBytesReceived(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        viewModel.modbusSlaveManager.feed(bytes);
        InputConfig inputConfig = ((GatewayUiState) viewModel.engineState.getValue()).inputConfig;
        // forEngine is true only for UDP, MQTT and BLE inputs. Any other input type, or a null
        // config (instanceof is false on null), yields false.
        boolean forEngine = (inputConfig instanceof InputConfig.Udp) ||
                (inputConfig instanceof InputConfig.Mqtt) ||
                (inputConfig instanceof InputConfig.Ble);
        viewModel.processBytes(bytes, forEngine);
    }

    /** Updates the input link status and reports a change. */
    public final void setStatus(ConnectionState status, int errorCode) {
        Intrinsics.checkNotNullParameter(status, "status");
        // prev is read before the loop, so a report fires only on an actual transition. Setting
        // the same status twice reports once.
        ConnectionState prev = ((GatewayUiState) viewModel.engineState.getValue()).inputStatus;
        MutableStateFlow<GatewayUiState> flow = viewModel.engineState;
        while (true) {
            GatewayUiState old = flow.getValue();
            boolean success = flow.compareAndSet(old, GatewayUiState.copy(old,
                    null, null, false, status,
                    null, 0L, 0L, 0L, null, null, null, null, null, null, null, null, false, null,
                    0x3FFF7));
            if (success) break;
        }
        if (status != prev) {
            viewModel.notifyManager.report(ErrorSource.INPUT, "input", status, errorCode);
        }
    }

    /** Appends a status log line. */
    public final void log(LogLevel level, String message) {
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(message, "message");
        viewModel.appendStatus(level, message);
    }

    /** Updates the status of the output at {@code index} and reports a change. */
    public final void setOutputStatus(int index, ConnectionState status, int errorCode) {
        Intrinsics.checkNotNullParameter(status, "status");
        ConnectionState prev = (ConnectionState) w5.q_2.E2(index,
                ((GatewayUiState) viewModel.engineState.getValue()).outputStatuses);
        MutableStateFlow<GatewayUiState> flow = viewModel.engineState;
        OutputConfig outputConfig = (OutputConfig) w5.q_2.E2(index, flow.getValue().outputs);
        String name = outputConfig != null ? outputConfig.getName() : null;
        // Without a configured output name, a fallback label is built from "output" and the index,
        // so the report carries some channel name.
        if (name == null) {
            name = androidx.datastore.preferences.protobuf.a_2.j("output", index);
        }
        String channelName = name;
        while (true) {
            GatewayUiState old = flow.getValue();
            ArrayList statuses = w5.q_2.X2(old.outputStatuses);
            // Pads the list with IDLE so that set(index) stays in bounds. For example, with two
            // statuses and index 4, slots 2 and 3 become IDLE and slot 4 gets the new status.
            while (statuses.size() <= index) {
                statuses.add(ConnectionState.IDLE);
            }
            statuses.set(index, status);
            boolean success = flow.compareAndSet(old, GatewayUiState.copy(old,
                    null, null, false, null,
                    statuses, 0L, 0L, 0L, null, null, null, null, null, null, null, null, false, null,
                    0x3FFEF));
            if (success) break;
        }
        if (status != prev) {
            viewModel.notifyManager.report(ErrorSource.OUTPUT, channelName, status, errorCode);
        }
    }

    /** Adds to the received byte counter. */
    public final void addByteCount(int bytes) {
        MutableStateFlow<GatewayUiState> flow = viewModel.engineState;
        while (true) {
            GatewayUiState old = flow.getValue();
            // The addition happens inside the retry loop on the freshly read old value, so
            // increments from concurrent calls accumulate instead of overwriting each other. The
            // counter is a long, so totals do not wrap at int range.
            boolean success = flow.compareAndSet(old, GatewayUiState.copy(old,
                    null, null, false, null,
                    null, old.receivedBytes + bytes, 0L, 0L, null, null, null, null, null, null, null, null, false, null,
                    0x3FFDF));
            if (success) break;
        }
    }
}
