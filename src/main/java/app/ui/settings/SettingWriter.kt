package app.ui.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.DataStoreProvider
import prefs.SetSettingBlock
import app.ble.prefs.SettingsStore

class SettingWriter(
    val store: SettingsStore,
    val value: Int,
) {
    suspend fun write() {
        // Stores value in a single DataStore edit through SetSettingBlock.
        DataStoreProvider.dataStore(store.context).edit(SetSettingBlock(value, null))
    }
}

/** The theme mode's writer under the name the settings' kind-1 choice calls it by. */
typealias ModeWriter = SettingWriter
