/*
 * Suspends and returns whatever settingsStore.getFlagFourteen yields, passing it through
 * unchanged.
 */
package app.settings

class RepoValueLoader(private val repo: AppRepository) {
    suspend fun load() = repo.settingsStore.getFlagFourteen()
}
