/*
 * Exposes the stored port setting as a repository extension.
 */
package app.settings

suspend fun SettingsRepository.port() = settings.getPort()
