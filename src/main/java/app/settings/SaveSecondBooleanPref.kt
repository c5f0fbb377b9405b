/*
 * Writes the given flag to the DataStore for the settings store's context through a
 * SetPhoneNotifyEnabled edit.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.DataStoreProvider
import app.ble.prefs.SetPhoneNotifyEnabled

suspend fun saveSecondBooleanPref(sr: SettingsRepository, on: Boolean) {
    val ds = DataStoreProvider.dataStore(sr.settingsStore.context)
    ds.edit(SetPhoneNotifyEnabled(on, null))
}
