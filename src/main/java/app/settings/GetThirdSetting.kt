/*
 * Returns the store's getRawPreference22 value as is, with no decoding or default.
 */
package app.settings

class GetThirdSetting(
    private val repository: SettingsRepository
) {
    suspend fun load() = repository.store.getRawPreference22()
}
