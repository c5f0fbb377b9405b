package app.ble.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.ble.AppGlobals
import app.ble.BleGattCharacteristic
import app.ble.BleGattService
import app.ble.BleScanItem
import app.gateway2.BleCharKind
import app.gateway2.BleCharMapping
import app.gateway2.BleDirection
import app.ui.gateway.AboutColors
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import host.Lowered

// The pieces of the BLE device page (DeviceListContent) whose bodies the tree does not hold,
// written from their call sites.

/** The device's card ([kind] 1): its name, address and last RSSI, and its paired and connectable badges. */
class BottomBarLambda(private val device: BleScanItem, private val address: String, private val kind: Int) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        Lowered.compose(composer) {
            Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(device.name.ifBlank { address }, color = AboutColors.textPrimary(), style = MaterialTheme.typography.titleMedium)
                    Text(address, color = AboutColors.textSecondary(), fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        if (device.rssi != 0) Text("${device.rssi}dBm", color = AboutColors.textSecondary(), style = MaterialTheme.typography.labelSmall)
                        if (device.bonded) BleDetailContent.bondedBadge._drawContent()
                        if (device.connectable) BleDetailContent.canConnectLabel._drawContent()
                    }
                }
            }
        }
    }
}

/** The services' header ([kind] 0): their count and what a tap on a characteristic does. */
class DetailListItemBox(private val services: State<List<*>>, private val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        Lowered.compose(composer) {
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(stringResource(R.string.ble_detail_services, services.value.size), color = AboutColors.textPrimary(),
                    style = MaterialTheme.typography.titleSmall)
                Text(stringResource(R.string.ble_detail_services_hint), color = AboutColors.textSecondary(), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** The services' place while none are discovered yet. */
internal object FilterErrorBar : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        Lowered.compose(composer) { Lowered.content(scope, PreferenceKeys.heightKey) }
    }
}

/** The services' keys (BleDetailContent.deviceKey: "index_uuid"). */
internal val ServiceItemKey: (Int, BleGattService) -> String = { index, service -> BleDetailContent.deviceKey(index, service) as String }

/** A lazy list's key by index ([kind] 0: from [keyOf] and the item). */
internal class ItemKeyLambda(private val kind: Int, private val items: List<*>, private val keyOf: (Int, BleGattService) -> String) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(index, items[index] as BleGattService)
}

/**
 * A service's card: its name, UUID and count of characteristics; a tap ([onToggle]) unfolds them
 * ([expanded]), each with its mapping among [mappings] (NetConfigLambda kind 0). A characteristic
 * opens with [onOpen], and its menu's choice goes to [onMappingChange] (characteristic, direction
 * name, "" for none).
 */
@Composable
fun ServiceCard(service: BleGattService, expanded: Boolean, onToggle: () -> Any?, onOpen: (Any?) -> Unit, mappings: List<*>,
                onMappingChange: (Any?, Any?) -> Any?) {
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
        NetConfigLambda(onToggle, expanded, service, mappings, onOpen, onMappingChange, 0).content(this)
    }
}

/**
 * One characteristic of a service card: its name, UUID and properties, its mapping's arrow; a tap
 * opens it, and its menu maps it to the gateway's input or output, or not at all (null).
 */
@Composable
fun CharacteristicItem(characteristic: BleGattCharacteristic, mapping: BleCharMapping?, onClick: () -> Unit, onMappingChange: (String) -> Unit) {
    val menuOpen = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(AppGlobals.nameOf(characteristic.uuid) ?: characteristic.uuid, color = AboutColors.textPrimary(), style = MaterialTheme.typography.bodySmall)
            Text(characteristic.uuid, color = AboutColors.textSecondary(), fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.labelSmall)
            Text(propertyNames(characteristic), color = AboutColors.textSecondary(), style = MaterialTheme.typography.labelSmall)
        }
        if (mapping != null) CharacteristicLabel().renderLabel(mapping, 0)
        Box {
            TextButton(onClick = { menuOpen.value = true }) { Text(stringResource(R.string.ble_map_title)) }
            DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                val options = listOf(BleDirection.INPUT, BleDirection.OUTPUT, null)
                val labels = mapOf(
                    BleDirection.INPUT to stringResource(R.string.ble_map_to_input),
                    BleDirection.OUTPUT to stringResource(R.string.ble_map_to_output),
                    null to stringResource(R.string.ble_map_none),
                )
                with(PropertyCardContent(options, OptionLabel(labels).let { @Suppress("UNCHECKED_CAST") (it as Any as @Composable (Any?) -> Unit) }, 0, mapping?.direction,
                    { option -> onMappingChange((option as BleDirection?)?.name.orEmpty()) }, menuOpen)) { Body() }
            }
        }
    }
}

/** A menu entry's label: the text of its option. */
private class OptionLabel(private val labels: Map<BleDirection?, String>) : (Any?, Composer, Int) -> Unit {
    override fun invoke(option: Any?, composer: Composer, changed: Int) {
        Lowered.compose(composer) { Text(labels.getValue(option as BleDirection?)) }
    }
}

/** The characteristic's properties as read, write, write without response, notify, indicate. */
private fun propertyNames(characteristic: BleGattCharacteristic): String = listOfNotNull(
    "READ".takeIf { characteristic.properties and 0x02 != 0 },
    "WRITE".takeIf { characteristic.properties and 0x08 != 0 },
    "WRITE_NR".takeIf { characteristic.properties and 0x04 != 0 },
    "NOTIFY".takeIf { characteristic.properties and 0x10 != 0 },
    "INDICATE".takeIf { characteristic.properties and 0x20 != 0 },
).joinToString(" ")

/**
 * Maps the characteristic of [request] (service, characteristic, direction name, as
 * ComposeContentLambda kind 13 sets it) as the gateway's input (its notifications, RX) or output
 * (written, TX), in place of its mapping so far among [mappings], or removes that mapping (""):
 * IrRequestHandler adds it to the view model, which saves and applies it, and IrActions takes the
 * old one off; either clears [state], and so does a removal of nothing.
 */
internal fun mapCharacteristic(viewModel: GatewayViewModel, address: String, request: Triple<*, *, *>, mappings: List<*>, state: MutableState<Any?>) {
    val service = request.first as BleGattService
    val characteristic = request.second as BleGattCharacteristic
    val current = mappings.filterIsInstance<BleCharMapping>().firstOrNull {
        it.mac == address && it.serviceUuid == service.uuid && it.charUuid == characteristic.uuid
    }
    if (current != null) IrActions(viewModel, address, service, characteristic, current, state)()
    val direction = BleDirection.entries.firstOrNull { it.name == request.third }
    if (direction == null) {
        state.value = null
        return
    }
    val input = direction == BleDirection.INPUT
    IrRequestHandler(viewModel, address, service, characteristic, state)(
        direction,
        if (input) BleCharKind.RX else BleCharKind.TX,
        characteristic.isWrite(),
        input && characteristic.isIndicate() && !characteristic.isNotify(),
    )
}
