/*
 * Saves the current tag set to the settings store, but only while the enabled flag is true; the
 * coroutine scope argument is not used.
 */
package app.ble.ui

import androidx.compose.runtime.MutableState
import app.ble.prefs.SettingsStore
import kotlinx.coroutines.CoroutineScope

class ConditionalSuspend(
    private val repository: SettingsStore,
    private val enabledState: MutableState<Boolean>,
    private val valuesState: MutableState<Set<String>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (enabledState.value) {
            repository.updateSettings(valuesState.value)
        }
    }
}
