/*
 * Writes one boolean to the app DataStore through SetBooleanSetting inside a single atomic edit.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.dataStore
import app.ble.prefs.SetBooleanSetting

class SaveBooleanSettingJob(private val owner: AppRepository, private val flag: Boolean) {
    suspend fun run() {
        owner.settingsStore.context.dataStore.edit(SetBooleanSetting(flag))
    }
}
