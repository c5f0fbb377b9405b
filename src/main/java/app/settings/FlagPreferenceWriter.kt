/*
 * Stores one Boolean via SetBooleanPrefThree on the context-derived DataStore; write() returns
 * only after the edit has been committed.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.dataStore
import app.ble.prefs.SetBooleanPrefThree

class FlagPreferenceWriter(
    private val repository: SettingsRepository,
    private val value: Boolean
) {
    suspend fun write() {
        val ds = dataStore(repository.store.context)
        ds.edit(SetBooleanPrefThree(value, null))
    }
}
