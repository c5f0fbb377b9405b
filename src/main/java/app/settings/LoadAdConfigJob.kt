/*
 * Loads the stored ad configuration from JSON, using a default AdConfig when nothing is stored or
 * decoding fails.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.AdConfig
import kotlinx.serialization.decodeFromString

class LoadAdConfigJob(private val owner: AppRepository) {
    suspend fun run(): AdConfig {
        val raw = owner.settingsStore.getRawPreference12()
        // A malformed string is swallowed silently here.
        return if (!raw.isNullOrBlank()) try { IrConfigCodec.json.decodeFromString(AdConfig.serializer(), raw) } catch (e: Exception) { null } ?: AdConfig() else AdConfig()
    }
}
