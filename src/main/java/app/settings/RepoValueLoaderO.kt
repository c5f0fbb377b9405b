/*
 * Suspends and returns whatever settingsStore.getRawPreference15 yields, passing it through
 * unchanged.
 */
package app.settings

class RepoValueLoaderO(private val repo: AppRepository) {
    suspend fun load() = repo.settingsStore.getRawPreference15()
}
