/*
 * Returns the stored raw string unparsed, which may be null.
 */
package app.settings

class LoadRawString(private val repo: SettingsRepository) {
    suspend operator fun invoke(): String? = repo.store.getRawString()
}
