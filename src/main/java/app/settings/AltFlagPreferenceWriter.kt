/*
 * Writes one Boolean to the DataStore built from the repository's store context, applying
 * SetBooleanPrefFive as the edit transform.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.dataStore
import app.ble.prefs.SetBooleanPrefFive

class AltFlagPreferenceWriter(
    private val repository: SettingsRepository,
    private val value: Boolean
) {
    suspend fun write() {
        val ds = dataStore(repository.store.context)
        ds.edit(SetBooleanPrefFive(value, null))
    }
}
