package app.engine

import com.torsavo.zaltavel.data.model.MicParams
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The microphone's settings as the app keeps them: its capture parameters (sample rate, chunk
 * size) and the AV switch, which turns it on together with the speaker. The tree holds no
 * recording code, so this keeps the settings only.
 */
class MicSettings {
    @JvmField val paramsState = MutableStateFlow(MicParams())
    @JvmField val enabledState = MutableStateFlow(false)

    fun setParams(params: MicParams) {
        paramsState.value = params
    }

    fun setEnabled(on: Boolean) {
        enabledState.value = on
    }
}
