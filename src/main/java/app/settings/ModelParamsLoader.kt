/*
 * Loads the stored InputConfig JSON and, unlike the other params loaders, returns null rather than
 * a default instance.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.InputConfig
import kotlinx.serialization.builtins.nullable

class ModelParamsLoader(private val repo: AppRepository) {
    suspend fun load(): InputConfig? {
        val json = repo.settingsStore.getRawPreference18()
        return try {
            json?.takeIf { it.isNotBlank() }?.let {
                // Null comes back for missing text, blank text, a JSON null, or any exception
                // thrown while decoding.
                IrConfigCodec.json.decodeFromString(InputConfig.serializer().nullable, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
