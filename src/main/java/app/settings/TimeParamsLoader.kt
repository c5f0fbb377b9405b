/*
 * Reads the stored time-parameter JSON and decodes it into TimeParams, so callers always receive a
 * value.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.TimeParams

class TimeParamsLoader(
    private val repository: SettingsRepository
) {
    suspend fun load(): TimeParams {
        val raw = repository.store.getRawTimeParams()
        return try {
            // A null or blank string, a JSON null, or a decode exception all yield the default
            // TimeParams().
            if (raw.isNullOrBlank()) null else IrConfigCodec.json.decodeFromString<TimeParams?>(raw)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: TimeParams()
    }
}
