/*
 * Turns the ScreenParams given at construction into JSON text and writes it under the screen
 * params key in the preferences DataStore.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.ScreenParams

class SaveScreenParams(private val repo: SettingsRepository, private val params: ScreenParams) {
    suspend operator fun invoke() {
        val raw = try {
            IrConfigCodec.json.encodeToString(ScreenParams.serializer(), params)
        } catch (e: Exception) { e.printStackTrace(); "" }
        repo.store.context.dataStore.edit { it[PreferenceKeys.screenParams] = raw }
    }
}
