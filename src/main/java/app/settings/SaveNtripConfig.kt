/*
 * Encodes the given NtripConfig to JSON with the shared IrConfigCodec instance, then writes that
 * text into the preferences DataStore through the SetNtripParams transform.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.DataStoreProvider
import app.ble.prefs.SetNtripParams
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.NtripConfig

class SaveNtripConfig(private val repository: SettingsRepository, private val config: NtripConfig) {
    suspend fun save() {
        val store = repository.store
        // A config that fails to encode is stored as an empty string
        val json = try {
            IrConfigCodec.json.encodeToString(NtripConfig.serializer(), config)
        } catch (e: Exception) {
            // The exception is printed and not rethrown, so save() still goes on to write.
            e.printStackTrace()
            ""
        }
        // The store is used only for its context, which DataStoreProvider uses to pick the
        // DataStore; edit applies the transform as one atomic update and suspends until it is
        // written.
        DataStoreProvider.dataStore(store.context).edit(SetNtripParams(json, null))
    }
}
