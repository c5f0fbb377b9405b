/*
 * Forwards reset() to the repository store's resetNfcState and returns its result.
 */
package app.settings

class ResetNfcState(private val repository: SettingsRepository) {
    suspend fun reset() = repository.store.resetNfcState()
}
