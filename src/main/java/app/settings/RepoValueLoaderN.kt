/*
 * Suspends and returns whatever settingsStore.getRawPreference9 yields, passing it through
 * unchanged.
 */
package app.settings

class RepoValueLoaderN(private val repo: AppRepository) {
    suspend fun load() = repo.settingsStore.getRawPreference9()
}
