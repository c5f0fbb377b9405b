/*
 * Fetches the forwarding engine's local addresses on the IO dispatcher into Compose state, raising
 * a loading flag meanwhile.
 */
package app.ui.gateway2

import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers

suspend fun loadString(viewModel: GatewayViewModel,
                       errorFallback: String,
                       isLoading: MutableState<Boolean?>,
                       addressToLoad: MutableState<String>) {

    isLoading.value = true
    try {
        val result = kotlinx.coroutines.withContext(Dispatchers.IO) {
            // Query the engine off the main thread
            viewModel.forwardingEngine.getLocalAddresses()
        }
        addressToLoad.value = result
    } catch (e: Exception) {
        // Any exception overwrites the shown value with the caller's fallback text.
        addressToLoad.value = errorFallback
    } finally {
        // The finally block resets the flag on success, failure or cancellation.
        isLoading.value = false
    }
}
