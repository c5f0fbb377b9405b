/*
 * Reads the speaker parameters as JSON from the store's getFlagSix value and decodes them, so
 * callers always receive a SpeakerParams.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.SpeakerParams

class SpeakerParamsLoader(
    private val repository: SettingsRepository
) {
    suspend fun load(): SpeakerParams {
        val raw = repository.store.getFlagSix()
        return try {
            // A null or blank string, a JSON null, or a failed decode all end in SpeakerParams().
            if (raw.isNullOrBlank()) null else IrConfigCodec.json.decodeFromString<SpeakerParams?>(raw)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: SpeakerParams()
    }
}
