/*
 * Lays out a full-size lazy list, padded by the scaffold's inner padding, whose items come from
 * DeviceListContent. The section holds the sensor, labels, flags, callbacks and many shared
 * states, and passes all of them to DeviceListContent unchanged except for casts. Because these
 * states are shared with DeviceListContent, changes made there reach their other readers, and the
 * list recomposes as the states change.
 */
package app.ble.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ble.BleScanItem

internal class SensorCardSection(
    private val sensor: BleScanItem?,
    private val label: String,
    private val showHeader: Boolean,
    private val hint: String,
    private val itemsState: State<Any?>,
    private val selectedState: MutableState<Any?>,
    private val isImporting: Boolean,
    private val isExporting: Boolean,
    private val dialogState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val onDismiss: Function2<Any?, Any?, Unit>,
    private val devicesState: State<Any?>,
    private val rssiState: MutableState<Any?>,
    private val onSelect: Function3<Any?, Any?, Any?, Unit>,
    private val pairedState: State<Any?>,
    private val scanState: MutableState<Any?>
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * Padding comes from the caller, so the list sits inside whatever area the surrounding
     * scaffold leaves.
     */
    override operator fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content(padding) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(padding: PaddingValues) {
        // Outer padding comes from the scaffold, and the 16 dp contentPadding adds more space
        // inside the scrolling area.
        val paddingModifier: Modifier = Modifier.fillMaxSize().padding(padding)
        // Items are spaced 12 dp apart.
        LazyColumn(
            modifier = paddingModifier,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = DeviceListContent(
                sensor!!,
                label,
                showHeader,
                hint,
                itemsState as app.compose.MutableState3<app.ble.ConnectionState>,
                selectedState as app.compose.MutableState<String>,
                isImporting,
                isExporting,
                dialogState as app.compose.MutableState<String>,
                errorState as app.compose.MutableState<String>,
                onDismiss,
                devicesState as app.compose.MutableState3<List<*>>,
                rssiState as app.compose.MutableState<Set<String>>,
                onSelect as Function3<Any?, Any?, Any?, Any?>,
                pairedState as app.compose.MutableState3<List<*>>,
                scanState as app.compose.MutableState<Boolean>
            )
        )
    }
}
