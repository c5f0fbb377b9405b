/*
 * Encodes QrConfig as JSON and writes the text to the DataStore for the settings store's context
 * through a SetQrParams edit.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.DataStoreProvider
import app.ble.prefs.SetQrParams
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.QrConfig
import kotlinx.serialization.encodeToString

suspend fun saveQrConfig(sr: SettingsRepository, updated: QrConfig) {
    val raw = try {
        IrConfigCodec.json.encodeToString(QrConfig.serializer(), updated)
    } catch (e: Exception) {
        // If encoding fails, an empty string goes to the edit instead, so the edit still runs.
        e.printStackTrace(); ""
    }
    val ds = DataStoreProvider.dataStore(sr.settingsStore.context)
    ds.edit(SetQrParams(raw, null))
}
