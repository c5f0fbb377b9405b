/*
 * Builds a characteristic mapping from a label, service and characteristic fixed when the handler
 * is created, plus four choices made at call time. It registers the mapping with the view model
 * and then clears the result state.
 */
package app.ble.ui

import androidx.compose.runtime.MutableState
import app.ble.BleGattCharacteristic
import app.ble.BleGattService
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import app.gateway2.BleDirection as BleCharDirection
import app.gateway2.BleCharKind
import app.gateway2.BleCharMapping

internal class IrRequestHandler(
    private val viewModel: GatewayViewModel,
    private val label: String,
    private val source: BleGattService,
    private val target: BleGattCharacteristic,
    private val resultState: MutableState<Any?>
) : Function4<BleCharDirection, BleCharKind, Boolean, Boolean, Unit> {
    override operator fun invoke(
        direction: BleCharDirection,
        kind: BleCharKind,
        autoSubscribe: Boolean,
        enableConsole: Boolean
    ) {
        // Only direction, kind and the two flags change between calls, and the uuids always come
        // from the stored service and characteristic.
        val charMapping: BleCharMapping = BleCharMapping(
            label,
            source.uuid,
            target.uuid,
            direction,
            kind,
            autoSubscribe,
            enableConsole
        )
        viewModel.addMapping(charMapping)
        // The state is cleared only after addMapping returns.
        resultState.value = null
    }
}
