/*
 * Writes one Int to the context-derived DataStore through SetIntPrefTwo; write() finishes once the
 * edit is committed.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.dataStore
import app.ble.prefs.SetIntPrefTwo

class IntPreferenceWriter(
    private val repository: SettingsRepository,
    private val value: Int
) {
    suspend fun write() {
        val ds = dataStore(repository.store.context)
        ds.edit(SetIntPrefTwo(value, null))
    }
}
