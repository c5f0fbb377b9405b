/*
 * Stores the boolean given at construction under the ioEnabled preference key, imported here as
 * KEY_ENABLED, in one DataStore edit.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.dataStore
import app.ble.prefs.PreferenceKeys.ioEnabled as KEY_ENABLED

class SaveEnabledFlag(private val repo: SettingsRepository, private val enabled: Boolean) {
    suspend operator fun invoke() {
        repo.store.context.dataStore.edit { it[KEY_ENABLED] = enabled }
    }
}
