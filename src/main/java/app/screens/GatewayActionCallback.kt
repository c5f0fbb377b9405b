/*
 * Runs the confirm callback after switching on one of two view-model managers: modes 0 and 1 call
 * jt808Manager.update(true), while mode 3 and every other mode call mqttTestManager.update(true),
 * always before onConfirm.
 */
package app.screens

import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class GatewayActionCallback(
    private val viewModel: GatewayViewModel,
    private val onConfirm: () -> Unit,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            1 -> { viewModel.jt808Manager.update(true); onConfirm() }
            0 -> {
                viewModel.jt808Manager.update(true)
                onConfirm()
            }
            3 -> { viewModel.mqttTestManager.update(true); onConfirm() }
            else -> { viewModel.mqttTestManager.update(true); onConfirm() }
        }
    }
}
