/*
 * Stores the enabled flag by running flagSettingTransform inside one DataStore edit.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.DataStoreProvider
import app.ble.prefs.flagSettingTransform

suspend fun SettingsRepository.saveFlagSetting(enabled: Boolean) {
  DataStoreProvider.getDataStore(settings.context).edit(flagSettingTransform(enabled))
}
