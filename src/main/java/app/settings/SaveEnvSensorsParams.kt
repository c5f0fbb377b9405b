/*
 * Encodes EnvSensorsParams as JSON and writes the text to the DataStore for the settings store's
 * context through a SetEnvParams edit.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.DataStoreProvider
import app.ble.prefs.SetEnvParams
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.EnvSensorsParams

suspend fun saveEnvSensorsParams(sr: SettingsRepository, envParams: EnvSensorsParams) {
    val raw = try {
        IrConfigCodec.json.encodeToString(EnvSensorsParams.serializer(), envParams)
    } catch (e: Exception) {
        // If encoding fails, an empty string goes to the edit instead, so the edit still runs.
        e.printStackTrace(); ""
    }
    val ds = DataStoreProvider.dataStore(sr.settingsStore.context)
    ds.edit(SetEnvParams(raw, null))
}
