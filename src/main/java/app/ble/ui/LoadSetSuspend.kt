/*
 * Loads the stored tag set into Compose state and then marks the load as done, so the UI can tell
 * the loaded value from the default.
 */
package app.ble.ui

import androidx.compose.runtime.MutableState
import app.ble.prefs.SettingsStore
import kotlinx.coroutines.CoroutineScope

class LoadSetSuspend(
    private val settingsStore: SettingsStore,
    private val resultState: MutableState<Set<String>>,
    private val doneState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = settingsStore.getTagSet()
        resultState.value = result as Set<String>
        // Set after the result is stored, so anything waiting on the done flag sees the loaded
        // set.
        doneState.value = true
    }
}
