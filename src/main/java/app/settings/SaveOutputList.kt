/*
 * Encodes the whole OutputConfig list as one JSON array with the shared IrConfigCodec instance,
 * then writes it into the preferences DataStore through SetOutputsConfig.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.DataStoreProvider
import app.ble.prefs.SetOutputsConfig
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.OutputConfig
import kotlinx.serialization.builtins.ListSerializer

class SaveOutputList(private val repository: SettingsRepository, private val outputs: List<OutputConfig>) {
    suspend fun save() {
        // A list that fails to encode is stored as an empty JSON array
        val json = try {
            // An empty outputs list also encodes to "[]", so a failed encode and an empty list
            // leave the same stored text.
            IrConfigCodec.json.encodeToString(ListSerializer(OutputConfig.serializer()), outputs)
        } catch (e: Exception) {
            e.printStackTrace()
            "[]"
        }
        val store = repository.store
        // The store is used only for its context, which picks the DataStore; edit applies the
        // transform atomically and suspends until written.
        DataStoreProvider.dataStore(store.context).edit(SetOutputsConfig(json, null))
    }
}
