/*
 * Stores the integer through SetFileSharePort in one DataStore edit, and no range check happens
 * here.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.dataStore
import app.ble.prefs.SetFileSharePort

class SetIntSettingJob(private val owner: AppRepository, private val value: Int) {
    suspend fun run() {
        owner.settingsStore.context.dataStore.edit(SetFileSharePort(value, null))
    }
}
