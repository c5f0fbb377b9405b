/*
 * Writes two fields of the given AppSettings, sendEnabled and streamLimit, into the preferences
 * DataStore under their own keys.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import com.torsavo.zaltavel.data.model.AppSettings

class SaveAppSettings(private val repo: SettingsRepository, private val settings: AppSettings) {
    suspend operator fun invoke() {
        // Each value is written in its own edit transaction.
        repo.store.context.dataStore.edit { it[PreferenceKeys.sendEnabled] = settings.sendEnabled }
        // Runs only after the first edit has finished, because edit suspends until its write
        // completes; if the first edit throws, this one never runs.
        repo.store.context.dataStore.edit { it[PreferenceKeys.streamLimit] = settings.streamLimit }
    }
}
