package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.IoConfig

class IoConfigLoader(
    private val repository: SettingsRepository
) {
    /**
     * Null, blank or undecodable JSON yields IoConfig(); exceptions from normalized() fall back
     * the same way.
     */
    suspend fun load(): IoConfig {
        val raw = repository.store.getRawPreference19()
        return try {
            if (raw.isNullOrBlank()) null else IrConfigCodec.json.decodeFromString<IoConfig>(raw).normalized()
        } catch (e: Exception) {
            // A malformed stored value falls back to the default config
            null
        } ?: IoConfig()
    }
}
