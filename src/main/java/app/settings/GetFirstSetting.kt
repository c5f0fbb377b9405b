/*
 * Reads one stored setting by delegating to the store's getFlagFifteen.
 */
package app.settings

class GetFirstSetting(
    private val repository: SettingsRepository
) {
    suspend fun load() = repository.store.getFlagFifteen()
}
