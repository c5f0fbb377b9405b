/*
 * Stores a string setting by running stringSettingTransform inside one DataStore edit.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.DataStoreProvider
import app.ble.prefs.stringSettingTransform

suspend fun SettingsRepository.saveStringSetting(value: String) {
  DataStoreProvider.getDataStore(settings.context).edit(stringSettingTransform(value))
}
