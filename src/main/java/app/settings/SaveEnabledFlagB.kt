/*
 * Writes the enabled Boolean into the preferences DataStore through SetEnabledFlagB, using the
 * store's context to pick the DataStore.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.DataStoreProvider
import app.ble.prefs.SetEnabledFlagB

class SaveEnabledFlagB(private val repository: SettingsRepository, private val enabled: Boolean) {
    suspend fun save() {
        val store = repository.store
        DataStoreProvider.dataStore(store.context).edit(SetEnabledFlagB(enabled))
    }
}
