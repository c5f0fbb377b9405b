/*
 * Persists one String by handing DataStore's edit a SetStringPrefOne transform built from the
 * value and null.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.dataStore
import app.ble.prefs.SetStringPrefOne

class StringPrefWriter(private val repo: AppRepository, private val value: String) {
    suspend fun write() {
        repo.settingsStore.context.dataStore.edit(SetStringPrefOne(value, null))
    }
}
