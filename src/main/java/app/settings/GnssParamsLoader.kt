/*
 * Loads the stored GnssParams JSON through IrConfigCodec's shared Json instance, so callers always
 * receive a GnssParams, never null.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.GnssParams
import kotlinx.serialization.builtins.nullable

class GnssParamsLoader(private val repo: AppRepository) {
    suspend fun load(): GnssParams {
        val json = repo.settingsStore.getRawPreference17()
        return try {
            json?.takeIf { it.isNotBlank() }?.let {
                // Missing text, blank text and a JSON null all reach the elvis as null and become
                // the default. A thrown decode error also falls back.
                IrConfigCodec.json.decodeFromString(GnssParams.serializer().nullable, it)
            } ?: GnssParams()
        } catch (e: Exception) {
            e.printStackTrace()
            GnssParams()
        }
    }
}
