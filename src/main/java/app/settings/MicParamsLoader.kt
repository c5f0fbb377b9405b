/*
 * Loads MicParams from the raw JSON text kept in the settings store.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.MicParams
import kotlinx.serialization.builtins.nullable

suspend fun loadMicParams(sr: SettingsRepository): MicParams {
    val json = sr.settingsStore.getRawMicParams()
    // Null, blank or undecodable text all become null here, and the return then replaces that null
    // with a default MicParams.
    val parsed = json?.let { if (it.isBlank()) null
        else try { IrConfigCodec.json.decodeFromString(MicParams.serializer().nullable, it) } catch (e: Exception) { e.printStackTrace(); null } }
    return parsed ?: MicParams()
}
