/*
 * Renders one of two device lists, fixed at construction by which secondary constructor is called.
 * Both forward to the private constructor, which stores the mode in kind (0 bonded, 1 favourites)
 * along with the shared favourites state, the bonded device list, the click state and the action
 * callback. drawContent reads kind and shows a count header, then an empty-state message or a lazy
 * list built by LazyListBuilder with the same mode.
 */
package app.ble.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ble.BleScanItem
import com.torsavo.zaltavel.R
import theme.mutedColor
import theme.textColor

/**
 * kind picks the layout in drawContent: 0 shows the bonded view, and any other value shows
 * favourites.
 */
class BondedFavoriteList private constructor(
    val kind: Int,
    val favorites: MutableState<Set<String>>,
    val bondedDevices: List<Any?>,
    val onDeviceClick: State<Any>,
    val onDeviceAction: (Any, Any) -> Unit
) {
    // Shows the favourite devices
    constructor(
        favorites: MutableState<Set<String>>,
        bondedDevices: List<Any?>,
        onDeviceClick: MutableState<Any>,
        onDeviceAction: (Any, Any) -> Unit
    ) : this(1, favorites, bondedDevices, onDeviceClick, onDeviceAction)

    // Shows the bonded devices
    constructor(
        bondedDevices: List<Any?>,
        onDeviceClick: MutableState<Any>,
        favorites: MutableState<Set<String>>,
        onDeviceAction: (Any, Any) -> Unit
    ) : this(0, favorites, bondedDevices, onDeviceClick, onDeviceAction)

    /**
     * Both branches share one layout: a count header, then either a muted empty message or a
     * LazyColumn with 8 dp between rows. Only the header, the empty test and the mode passed on
     * differ between them.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun drawContent(padding: PaddingValues) {
        when (this.kind) {
            0 -> {
                Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                    // The count comes from the list size, so three bonded devices format
                    // ble_bonded_count with 3.
                    Text(text = stringResource(R.string.ble_bonded_count, bondedDevices.size), modifier = Modifier.padding(16.dp), color = textColor(), style = MaterialTheme.typography.titleMedium)
                    if (bondedDevices.isEmpty()) {
                        Text(text = stringResource(R.string.ble_bonded_empty), modifier = Modifier.padding(16.dp), color = mutedColor(), style = MaterialTheme.typography.bodySmall)
                        return@Column
                    } else {
                        // These casts are unchecked, so callers must pass only BleScanItem
                        // elements and a click state that holds a String. A wrong type fails only
                        // where it is read.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(16.dp, 4.dp, 16.dp, 4.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            content = LazyListBuilder(bondedDevices as List<BleScanItem>, onDeviceClick as State<String>, favorites, onDeviceAction, 0)
                        )
                        return@Column
                    }
                }
            }
            else -> {
                Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                    // Reading favorites.value here makes this composable recompose whenever the
                    // set is replaced, which keeps the count and the empty test current.
                    Text(text = stringResource(R.string.ble_fav_count, favorites.value.size), modifier = Modifier.padding(16.dp), color = textColor(), style = MaterialTheme.typography.titleMedium)
                    if (favorites.value.isEmpty()) {
                        Text(text = stringResource(R.string.ble_fav_empty), modifier = Modifier.padding(16.dp), color = mutedColor(), style = MaterialTheme.typography.bodySmall)
                        return@Column
                    } else {
                        // Rows are still built from bondedDevices, with 1 passed in place of 0, so
                        // the header count (favourites) and the row source can differ in size.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(16.dp, 4.dp, 16.dp, 4.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            content = LazyListBuilder(bondedDevices as List<BleScanItem>, onDeviceClick as State<String>, favorites, onDeviceAction, 1)
                        )
                        return@Column
                    }
                }
            }
        }
    }
}
