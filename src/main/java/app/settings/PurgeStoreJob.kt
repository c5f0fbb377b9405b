/*
 * Suspends on the settings store's getFlagTwo and returns its result unchanged.
 */
package app.settings

class PurgeStoreJob(private val owner: AppRepository) {
    suspend fun run() = owner.settingsStore.getFlagTwo()
}
