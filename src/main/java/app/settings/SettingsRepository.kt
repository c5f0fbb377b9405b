package app.settings

import app.ble.prefs.SettingsStore

/**
 * The app's stored settings. The loaders and writers of this package take it and reach the store
 * under the name each was written with.
 */
class SettingsRepository(val store: SettingsStore) {
    val settingsStore: SettingsStore get() = store
    val settings: SettingsStore get() = store
}

/** The same repository, as the loaders that take an AppRepository name it. */
typealias AppRepository = SettingsRepository
