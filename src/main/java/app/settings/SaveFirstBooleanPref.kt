/*
 * Writes the given flag to the DataStore for the settings store's context through a SetEnvEnabled
 * edit.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.DataStoreProvider
import app.ble.prefs.SetEnvEnabled

suspend fun saveFirstBooleanPref(sr: SettingsRepository, on: Boolean) {
    val ds = DataStoreProvider.dataStore(sr.settingsStore.context)
    ds.edit(SetEnvEnabled(on, null))
}
