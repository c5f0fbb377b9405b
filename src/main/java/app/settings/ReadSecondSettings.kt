/*
 * Returns whatever the settings store's getFlagOne call gives for this repository.
 */
package app.settings

suspend fun readSecondSettings(sr: SettingsRepository) =
    sr.settingsStore.getFlagOne()
