/*
 * Forwards the read of the stored flagTwelve setting to the settings source.
 */
package app.settings

suspend fun SettingsRepository.flagTwelve() = settings.getFlagTwelve()
