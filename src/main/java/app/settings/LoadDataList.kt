/*
 * Loads a list of OutputConfig from stored JSON text, and never returns null.
 */
package app.settings

import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.OutputConfig
import kotlinx.serialization.builtins.ListSerializer

class LoadDataList(private val repo: SettingsRepository) {
    suspend operator fun invoke(): List<OutputConfig> {
        val raw = repo.store.getRawPreference6()
        // Null or blank text gives an empty list without parsing. A decoding failure, such as a
        // JSON object where an array is expected, prints its stack trace and also gives an empty
        // list.
        return if (raw.isNullOrBlank()) emptyList() else try {
            IrConfigCodec.json.decodeFromString(ListSerializer(OutputConfig.serializer()), raw)
        } catch (e: Exception) { e.printStackTrace(); emptyList() }
    }
}
