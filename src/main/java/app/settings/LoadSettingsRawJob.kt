/*
 * Suspends on the settings store's getFlagEight and returns its result unchanged.
 */
package app.settings

class LoadSettingsRawJob(private val owner: AppRepository) {
    suspend fun run() = owner.settingsStore.getFlagEight()
}
