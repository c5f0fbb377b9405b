package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.Jt808Config

class Jt808ConfigLoader(
    private val repository: SettingsRepository
) {
    /**
     * Null, blank or undecodable JSON yields Jt808Config(); exceptions from normalized() fall back
     * the same way.
     */
    suspend fun load(): Jt808Config {
        val raw = repository.store.getRawPreference21()
        return try {
            if (raw.isNullOrBlank()) null else IrConfigCodec.json.decodeFromString<Jt808Config>(raw).normalized()
        } catch (e: Exception) {
            // A malformed stored value falls back to the default config
            null
        } ?: Jt808Config()
    }
}
