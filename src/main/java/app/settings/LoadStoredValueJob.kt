/*
 * Suspends on the settings store's getFlagNine and returns its result unchanged.
 */
package app.settings

class LoadStoredValueJob(private val owner: AppRepository) {
    suspend fun run() = owner.settingsStore.getFlagNine()
}
