/*
 * Loads the stored ScreenParams JSON through IrConfigCodec's shared Json instance, so callers
 * always receive a ScreenParams, never null.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.ScreenParams
import kotlinx.serialization.builtins.nullable

class ScreenParamsLoader(private val repo: AppRepository) {
    suspend fun load(): ScreenParams {
        val json = repo.settingsStore.getRawPreference10()
        return try {
            json?.takeIf { it.isNotBlank() }?.let {
                // Missing text, blank text and a JSON null all end up as null and become the
                // default. Decode exceptions print a trace and fall back too.
                IrConfigCodec.json.decodeFromString(ScreenParams.serializer().nullable, it)
            } ?: ScreenParams()
        } catch (e: Exception) {
            e.printStackTrace()
            ScreenParams()
        }
    }
}
