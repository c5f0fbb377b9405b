/*
 * Loads the available gateways off the main thread, publishes them into a state holder and fills
 * in a serial when none is set. It is a suspending function type, so it can be passed where a
 * suspend lambda is expected.
 */
package app.ui.gateway2

import androidx.compose.runtime.MutableState
import app.data.StringSource
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadGatewaysCoroutine(
    private val viewModel: GatewayViewModel,
    private val isLoading: MutableState<Boolean>,
    private val availableGateways: MutableState<List<StringSource>>,
    private val deviceSerial: MutableState<String>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Set before the load starts; the finally block clears it on success and on failure alike.
        isLoading.value = true
        try {
            // withContext runs the load on the IO dispatcher, then resumes on the caller's context
            // before the state writes that follow.
            val gateways = withContext(Dispatchers.IO) {
                viewModel.forwardingEngine.loadGateways()
            }
            // Only assigned after a successful load; if loadGateways throws, the previous list
            // remains.
            availableGateways.value = gateways
            // Fills the serial only when it is blank, so a serial already chosen is kept.
            if (gateways.isNotEmpty() && deviceSerial.value.isBlank()) {
                deviceSerial.value = gateways.first().serial
            }
        } catch (e: Exception) {
            // Ignore
        } finally {
            isLoading.value = false
        }
    }
}
