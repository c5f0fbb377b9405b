/*
 * Encodes the InputConfig given at construction as JSON and stores the text under the input config
 * key in the preferences DataStore.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.InputConfig

class SaveDataConfig(private val repo: SettingsRepository, private val config: InputConfig) {
    suspend operator fun invoke() {
        val raw = try {
            IrConfigCodec.json.encodeToString(InputConfig.serializer(), config)
        } catch (e: Exception) { e.printStackTrace(); "" }
        repo.store.context.dataStore.edit { it[PreferenceKeys.inputConfig] = raw }
    }
}
