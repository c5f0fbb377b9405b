/*
 * Draws one lazy-list item with two outlined buttons. One hands the device's address and name to
 * onOpenRssi. The other toggles the address in a favourites set that is kept in remembered state
 * and written back through SettingsStore. The set starts empty and is loaded once from the store
 * when the item enters the composition. After that the local state leads, and each tap saves the
 * whole new set.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ble.prefs.SettingsStore
import app.ble.ui.ConnectionActionButton
import app.ble.ui.PreferenceKeys
import host.Lowered
import kotlinx.coroutines.launch

/**
 * The BLE device page's actions ([kind] 1): track the device's RSSI ([onOpenRssi] with its address
 * and name), and favourite it or not (the ble_favorite_macs setting).
 */
class FilterControlsLambda(
    private val onOpenRssi: Function2<*, *, *>,
    private val address: String,
    private val name: String,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        Lowered.compose(composer) {
            val context = LocalContext.current
            // The store is built once per composition and given the application context rather
            // than the activity.
            val store = remember { SettingsStore(context.applicationContext) }
            val favorites = remember { mutableStateOf<Set<String>>(emptySet()) }
            val coroutineScope = rememberCoroutineScope()
            LaunchedEffect(Unit) { favorites.value = store.getTagSet() }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { (onOpenRssi as (String, String) -> Unit)(address, name) }) {
                    Lowered.content(this, PreferenceKeys.widthKey)
                }
                val favorited = address in favorites.value
                // The state changes before the save, so the button redraws at once. For example,
                // set {A} with address B gives {A, B}, and a second tap gives {A} again.
                OutlinedButton(onClick = {
                    val next = if (favorited) favorites.value - address else favorites.value + address
                    favorites.value = next
                    coroutineScope.launch { store.updateSettings(next) }
                }) {
                    ConnectionActionButton(0, favorited).drawContent(this)
                }
            }
        }
    }
}
