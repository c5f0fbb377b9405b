/*
 * Writes the given text to the app DataStore through SetStringSetting in one edit.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.dataStore
import app.ble.prefs.SetStringSetting

class SaveStringSettingJob(private val owner: AppRepository, private val text: String) {
    suspend fun run() {
        owner.settingsStore.context.dataStore.edit(SetStringSetting(text))
    }
}
