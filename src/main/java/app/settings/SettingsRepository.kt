package app.settings

import androidx.datastore.preferences.core.edit
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.SettingsStore
import app.ble.prefs.dataStore

/**
 * The app's stored settings. The loaders and writers of this package take it and reach the store
 * under the name each was written with.
 */
class SettingsRepository(val store: SettingsStore) {
    val settingsStore: SettingsStore get() = store
    val settings: SettingsStore get() = store

    /** Stores the selected quick-command group. */
    suspend fun saveKey(group: String) {
        store.context.dataStore.edit { it[PreferenceKeys.quickCurrentGroup] = group }
    }

    suspend fun saveReconnectEnabled(enabled: Boolean) {
        store.context.dataStore.edit { it[PreferenceKeys.reconnectEnabled] = enabled }
    }

    suspend fun saveReloadEnabled(enabled: Boolean) {
        store.context.dataStore.edit { it[PreferenceKeys.reloadEnabled] = enabled }
    }

    /** Keeps the raw string that LoadRawString reads: the stream's receive mode. */
    suspend fun writeString(text: String) = saveStringSetting(text)
}

/** The same repository, as the loaders that take an AppRepository name it. */
typealias AppRepository = SettingsRepository
