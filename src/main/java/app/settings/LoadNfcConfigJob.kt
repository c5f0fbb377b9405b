/*
 * Loads the NFC configuration from stored JSON, using defaults when the value is absent or
 * unreadable.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.NfcConfig
import kotlinx.serialization.decodeFromString

class LoadNfcConfigJob(private val owner: AppRepository) {
    suspend fun run(): NfcConfig {
        val raw = owner.settingsStore.getRawPreference3()
        // The config is rebuilt from history and reportEnabled, keeping only the last 10 history
        // entries, so 15 stored entries leave entries 6 to 15.
        return if (!raw.isNullOrBlank()) try { IrConfigCodec.json.decodeFromString<NfcConfig>(raw).let { NfcConfig(it.history.takeLast(10), it.reportEnabled) } } catch (e: Exception) { null } ?: NfcConfig() else NfcConfig()
    }
}
