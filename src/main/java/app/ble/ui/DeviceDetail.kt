package app.ble.ui

import androidx.compose.runtime.Composable
import app.ui.gateway.RouteScreen

/**
 * A BLE device's page (route ble/{mac}/{name}): its services; [onOpenCharacteristic] opens a
 * characteristic, [onOpenRssi] the RSSI chart.
 */
@Composable
fun DeviceDetail(
    mac: String,
    name: String,
    onBack: () -> Unit,
    onOpenCharacteristic: (String, String, String) -> Unit,
    onOpenRssi: (String, String) -> Unit,
) = RouteScreen(name.ifBlank { mac }, onBack)
