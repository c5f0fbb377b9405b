/*
 * Serves two different click handlers with one Function0, chosen by the public constructor used to
 * build it. The private constructor stores a mode tag plus two untyped slots, and invoke casts the
 * slots back according to that mode.
 */
package app.ui.gateway2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * In mode 0, stateA is a MutableState<Int?> and stateB a MutableState<Boolean>; in mode 1 they are
 * a SnapshotStateList<Boolean> and a GatewayViewModel. The casts are unchecked, so a wrong pairing
 * only fails when invoked.
 */
class GatewayToggleAction private constructor(
    private val mode: Int,
    private val value: Boolean,
    private val index: Int,
    private val stateA: Any,
    private val stateB: Any
) : Function0<Unit> {

    // selectedGatewayIndex case
    constructor(index: Int, selectedGatewayIndex: MutableState<Int?>, showGatewayDropdown: MutableState<Boolean>, value: Boolean) :
        this(0, value, index, selectedGatewayIndex, showGatewayDropdown)

    // enabledGateways case
    constructor(value: Boolean, enabledGateways: SnapshotStateList<Boolean>, index: Int, viewModel: GatewayViewModel) :
        this(1, value, index, enabledGateways, viewModel)

    override fun invoke() {
        when (mode) {
            0 -> {
                // With value false and index 3, the selection becomes 3; with value true the
                // selection is left as is, and the dropdown closes in both cases.
                if (!value) {
                    @Suppress("UNCHECKED_CAST")
                    (stateA as MutableState<Int?>).value = index
                }
                @Suppress("UNCHECKED_CAST")
                (stateB as MutableState<Boolean>).value = false
            }
            else -> {
                // When value is false the list is not touched and setButton always receives true.
                if (value) {
                    @Suppress("UNCHECKED_CAST")
                    val enabledGateways = stateA as SnapshotStateList<Boolean>
                    // Reads then writes the entry, so index must be within the list; an entry of
                    // false becomes true, and true is what gets sent to setButton.
                    val newValue = !enabledGateways[index]
                    enabledGateways[index] = newValue
                    val viewModel = stateB as GatewayViewModel
                    viewModel.ioManager.setButton(index, newValue)
                } else {
                    (stateB as GatewayViewModel).ioManager.setButton(index, true)
                }
            }
        }
    }
}
