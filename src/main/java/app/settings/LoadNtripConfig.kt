/*
 * Loads NtripConfig from stored JSON. Blank text or any decoding error yields the no-argument
 * default, with no stack trace printed.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.NtripConfig

class LoadNtripConfig(private val repo: SettingsRepository) {
    suspend operator fun invoke(): NtripConfig {
        val raw = repo.store.getRawPreference5()
        return if (raw.isNullOrBlank()) NtripConfig() else try {
            // normalized() runs only on a decoded value, never on the fallback default.
            IrConfigCodec.json.decodeFromString(NtripConfig.serializer(), raw).normalized()
        } catch (e: Exception) { NtripConfig() }
    }
}
