/*
 * Reads one stored setting, returning whatever the store's getFlagSeven yields.
 */
package app.settings

class GetSecondSetting(
    private val repository: SettingsRepository
) {
    suspend fun load() = repository.store.getFlagSeven()
}
