/*
 * Stores a boolean setting by running booleanSettingTransform inside one DataStore edit.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.DataStoreProvider
import app.ble.prefs.booleanSettingTransform

suspend fun SettingsRepository.saveBooleanSetting(value: Boolean) {
  DataStoreProvider.getDataStore(settings.context).edit(booleanSettingTransform(value))
}
