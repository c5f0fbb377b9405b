/*
 * Loads the stored GamepadParams JSON and decodes it with IrConfigCodec's shared Json instance,
 * returning a default GamepadParams instead of null.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.GamepadParams
import kotlinx.serialization.builtins.nullable

class GamepadParamsLoader(private val repo: AppRepository) {
    suspend fun load(): GamepadParams {
        val json = repo.settingsStore.getRawPreference16()
        return try {
            json?.takeIf { it.isNotBlank() }?.let {
                // The nullable serializer turns a stored JSON null into null, which the elvis then
                // replaces with the default. Decode exceptions also yield the default.
                IrConfigCodec.json.decodeFromString(GamepadParams.serializer().nullable, it)
            } ?: GamepadParams()
        } catch (e: Exception) {
            e.printStackTrace()
            GamepadParams()
        }
    }
}
