/*
 * Returns whatever the settings store's getIntOrOne call gives for this repository.
 */
package app.settings

suspend fun readFirstSettings(sr: SettingsRepository) =
    sr.settingsStore.getIntOrOne()
