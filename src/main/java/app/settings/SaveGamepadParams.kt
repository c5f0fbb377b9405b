package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import app.data.IrConfigCodec
import com.torsavo.zaltavel.data.model.GamepadParams

/**
 * Stores the gamepad params as JSON in the preferences; an empty string is stored
 * when encoding fails.
 */
class SaveGamepadParams(private val repo: SettingsRepository, private val params: GamepadParams) {
    suspend operator fun invoke() {
        val raw = try {
            IrConfigCodec.json.encodeToString(GamepadParams.serializer(), params)
        } catch (e: Exception) { e.printStackTrace(); "" }
        // An encoding failure still overwrites the stored value, with an empty string instead of
        // keeping the previous JSON.
        repo.store.context.dataStore.edit { it[PreferenceKeys.gamepadParams] = raw }
    }
}
