/*
 * Reads the settings snapshot once and copies each stored filter into its own screen state holder.
 * It then loads the saved tag set into [selectionState] and sets [loadedState] to true.
 */
package app.ble.ui

import kotlinx.coroutines.CoroutineScope
import app.ble.prefs.SettingsStore

/**
 * Loads the stored scan filters and the saved selection into the screen state,
 * then marks the state as loaded.
 */
class LoadConfigCoroutine(
    private val store: SettingsStore,
    private val minRssiState: j0.m1_2<Any?>,
    private val filterTextState: j0.m1_2<Any?>,
    private val modeState: j0.m1_2<Any?>,
    private val onlyConnectableState: j0.m1_2<Any?>,
    private val limitState: j0.m1_2<Any?>,
    private val selectionState: j0.m1_2<Any?>,
    private val loadedState: j0.m1_2<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val filters = store.getSettingsSnapshot()
        minRssiState.value = filters.minRssi
        filterTextState.value = b2.f0_2(filters.filterText, 0L, 6)
        modeState.value = filters.searchField
        onlyConnectableState.value = filters.onlyConnectable
        limitState.value = filters.nameFilter
        selectionState.value = store.getTagSet()
        // This is set last, so code waiting on the loaded flag sees every other state already
        // filled; if either store call throws, the flag is never set.
        loadedState.value = true
    }
}
