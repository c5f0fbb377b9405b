/*
 * Decodes the stored JSON array into a list of QuickCommand using IrConfigCodec's shared Json
 * instance. It returns an empty list when nothing usable is stored.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.QuickCommand
import kotlinx.serialization.builtins.ListSerializer

class QuickCommandsLoader(private val repo: AppRepository) {
    suspend fun load(): List<QuickCommand> {
        // Missing or blank text returns early, before any decoding is attempted. Decode failures
        // are caught below and also return empty.
        val json = repo.settingsStore.getRawPreference8()?.takeIf { it.isNotBlank() } ?: return emptyList()
        return try {
            IrConfigCodec.json.decodeFromString(ListSerializer(QuickCommand.serializer()), json)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
}
