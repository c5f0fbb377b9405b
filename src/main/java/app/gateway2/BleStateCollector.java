/*
 * Collects each emitted gateway state and mirrors into the shared AppGlobals.bleActive flag
 * whether that state uses BLE, so the flag tracks the most recent emission.
 */
package app.gateway2;

import app.ble.AppGlobals;

import com.torsavo.zaltavel.data.model.InputConfig;
import com.torsavo.zaltavel.data.model.OutputConfig;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

public final class BleStateCollector implements FlowCollector {
    public static final BleStateCollector INSTANCE = new BleStateCollector();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        GatewayUiState gatewayUiState = (GatewayUiState) obj;
        // BLE is in use while running with a BLE input or at least one BLE output
        boolean bleActive = false;
        if (gatewayUiState.running) {
            if (gatewayUiState.inputConfig instanceof InputConfig.Ble) {
                bleActive = true;
            } else {
                for (Object output : gatewayUiState.outputs) {
                    if (output instanceof OutputConfig.Ble) {
                        bleActive = true;
                        break;
                    }
                }
            }
        }
        // This runs on every emission, including false, so stopping the gateway or dropping BLE
        // clears a flag that an earlier state set.
        AppGlobals.bleActive = bleActive;
        return Unit.INSTANCE;
    }
}
