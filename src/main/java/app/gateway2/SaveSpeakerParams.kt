/*
 * Saves speaker parameters by calling a repository extension on the IO dispatcher, suspending the
 * caller until it returns.
 */
package app.gateway2

import app.settings.saveSpeakerParams
import com.torsavo.zaltavel.data.model.SpeakerParams
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves speaker parameters in one call.
 */
suspend fun GatewayViewModel.SaveSpeakerParams(params: SpeakerParams) = withContext(Dispatchers.IO) {
    // The expression body makes the function return this call's result.
    this@SaveSpeakerParams.configRepository.saveSpeakerParams(params)
}
