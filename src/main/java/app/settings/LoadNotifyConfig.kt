/*
 * Decodes the stored notify config JSON, falling back to a NotifyConfig built with three false
 * arguments.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.NotifyConfig
import kotlinx.serialization.builtins.nullable

class LoadNotifyConfig(private val repo: SettingsRepository) {
    suspend operator fun invoke(): NotifyConfig {
        val raw = repo.store.getRawPreference4()
        // The nullable serializer turns stored text "null" into null, which then takes the same
        // fallback as blank or bad input.
        val parsed = if (raw.isNullOrBlank()) null else try {
            IrConfigCodec.json.decodeFromString(NotifyConfig.serializer().nullable, raw)
        } catch (e: Exception) { e.printStackTrace(); null }
        return parsed ?: NotifyConfig(false, false, false)
    }
}
