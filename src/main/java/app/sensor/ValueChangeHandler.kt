/*
 * Turns a one-argument callback value into an Int, stores it in the IntStateHolder and forwards it
 * to the view model. Mode 0 sends button code 7 and every other mode sends 9. The state is always
 * updated before sendButton runs.
 */
package app.sensor

import app.compose.IntStateHolder
import app.compose.StateHolder
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ValueChangeHandler(
    @JvmField val viewModel: GatewayViewModel,
    @JvmField val state: StateHolder,
    @JvmField val mode: Int,
) : Lambda<Unit>(1), Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        // Any Number works here; for example, a Double 2.7 becomes 2 through toInt.
        val value = (p1 as Number).toInt()
        if (mode == 0) {
            when (mode) {
                0 -> {
                    (state as IntStateHolder).update(value)
                    viewModel.sendButton(7, value)
                }
                else -> {
                    (state as IntStateHolder).update(value)
                    viewModel.sendButton(9, value)
                }
            }
        } else {
            when (mode) {
                0 -> {
                    (state as IntStateHolder).update(value)
                    viewModel.sendButton(7, value)
                }
                else -> {
                    (state as IntStateHolder).update(value)
                    viewModel.sendButton(9, value)
                }
            }
        }
    }
}
