/*
 * Returns only the first value that primarySettingsFlow emits, suspending until it arrives.
 */
package app.settings

import kotlinx.coroutines.flow.first

class FirstFlowValueLoader(private val repo: AppRepository) {
    suspend fun load() = repo.settingsStore.primarySettingsFlow.first()
}
