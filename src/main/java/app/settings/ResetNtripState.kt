/*
 * Forwards reset() to the repository store's resetNtripState and returns its result.
 */
package app.settings

class ResetNtripState(private val repository: SettingsRepository) {
    suspend fun reset() = repository.store.resetNtripState()
}
