/*
 * Reads the value from getFlagThree under the name useLiveCaptureMedia.
 */
package app.settings

suspend fun SettingsRepository.useLiveCaptureMedia() = settings.getFlagThree()
