/*
 * Shows a read-only summary of the local Bluetooth adapter from a LocalBleInfo snapshot, as one
 * card of label/value rows followed by a short privacy note. Each row is built with
 * ResultUtils.TitledRow and takes its label from string resources. Apart from the scroll position
 * the composable keeps no state of its own, so what it shows changes only when a new localDevice
 * is passed in.
 */
package app.ble.ui

import android.bluetooth.BluetoothAdapter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ble.LocalBleInfo
import app.theme.activeColor
import app.theme.cardColor
import app.theme.color
import app.theme.inactiveColor
import app.ui.gateway.ResultUtils
import com.torsavo.zaltavel.R

@Composable
fun BleLocalInfoContent(padding: PaddingValues, localDevice: LocalBleInfo) {
    // The passed-in padding is applied before verticalScroll and the extra 16dp after it, so the
    // outer inset stays fixed while the inner 16dp margin scrolls along with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = cardColor()),
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Blank values, including whitespace-only ones, show a dash rather than an empty
                // cell, and the address row below follows the same rule.
                ResultUtils.TitledRow(
                    label = stringResource(R.string.ble_local_name),
                    value = localDevice.name.ifBlank { "—" },
                )
                ResultUtils.TitledRow(
                    label = stringResource(R.string.ble_local_mac),
                    value = localDevice.address.ifBlank { "—" },
                )
                // The on/off text and its colour are both derived from enabled, so the two cannot
                // disagree.
                ResultUtils.TitledRow(
                    label = stringResource(R.string.ble_local_status),
                    value = stringResource(
                        if (localDevice.enabled) R.string.ble_local_status_on
                        else R.string.ble_local_status_off
                    ),
                    valueColor = if (localDevice.enabled) activeColor() else inactiveColor(),
                )
                // When enabled is false the row shows a dash whatever scanMode holds. Any value
                // other than the three BluetoothAdapter constants maps to the unknown string
                // instead of failing.
                ResultUtils.TitledRow(
                    label = stringResource(R.string.ble_local_discoverable),
                    value = if (localDevice.enabled) {
                        stringResource(
                            when (localDevice.scanMode) {
                                BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE ->
                                    R.string.ble_local_scan_mode_discoverable
                                BluetoothAdapter.SCAN_MODE_CONNECTABLE ->
                                    R.string.ble_local_scan_mode_connectable
                                BluetoothAdapter.SCAN_MODE_NONE ->
                                    R.string.ble_local_scan_mode_none
                                else -> R.string.ble_local_scan_mode_unknown
                            }
                        )
                    } else {
                        "—"
                    },
                )
                // This flag and the multi-advertisement flag below appear as yes/no regardless of
                // enabled, so both are still shown while the adapter is off.
                ResultUtils.TitledRow(
                    label = stringResource(R.string.ble_local_support_ble),
                    value = stringResource(
                        if (localDevice.supported) R.string.ble_local_yes else R.string.ble_local_no
                    ),
                )
                ResultUtils.TitledRow(
                    label = stringResource(R.string.ble_local_support_adv),
                    value = stringResource(
                        if (localDevice.multiAdvSupported) R.string.ble_local_yes else R.string.ble_local_no
                    ),
                )
            }
        }
        // The note sits outside the card, so it scrolls with the card but has no card background.
        Text(
            text = stringResource(R.string.ble_local_privacy_note),
            color = color(),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
