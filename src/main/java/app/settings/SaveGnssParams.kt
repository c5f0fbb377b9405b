/*
 * Serializes the GnssParams passed in at construction to JSON and saves it under the GNSS params
 * preference key with a single DataStore edit.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.GnssParams

class SaveGnssParams(private val repo: SettingsRepository, private val params: GnssParams) {
    suspend operator fun invoke() {
        val raw = try {
            IrConfigCodec.json.encodeToString(GnssParams.serializer(), params)
        } catch (e: Exception) { e.printStackTrace(); "" }
        repo.store.context.dataStore.edit { it[PreferenceKeys.gnssParams] = raw }
    }
}
