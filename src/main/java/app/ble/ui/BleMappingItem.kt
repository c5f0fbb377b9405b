/*
 * Builds composable lambdas for a BLE gateway screen: a title bar and a list entry for one
 * characteristic mapping. Both functions return a lambda instead of being composable themselves,
 * so the caller must invoke the result inside a composition. The title lambda shares a
 * MutableState flag with its caller to ask for a dialog. The entry looks up readable service and
 * characteristic names through AppGlobals.nameOf and falls back to the raw UUID strings.
 */
package app.ble.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gateway2.BleCharMapping
import app.ble.AppGlobals
import app.ui.gateway.TitledScaffold
import app.ui.theme.secondaryColor
import app.ui.theme.warningColor
import com.torsavo.zaltavel.R

/**
 * A blank or whitespace-only title shows fallbackTitle instead. The first scaffold callback sets
 * dialogVisible to true when editable, for the caller to react to, and otherwise calls onBack. The
 * second callback always calls onBack.
 */
internal fun gatewayTitle(
    title: String,
    editable: Boolean,
    dialogVisible: MutableState<Boolean>,
    onBack: () -> Unit,
    fallbackTitle: String
): @Composable () -> Unit = {
    val displayName = if (title.isBlank()) fallbackTitle else title
    TitledScaffold(
        displayName,
        { if (editable) dialogVisible.value = true else onBack() },
        { onBack() }
    )
}

/**
 * Renders one mapping. A stale mapping gets dimmed text and a warning badge. A null callback hides
 * the delete button. The name parameter is used only in the delete icon's content description.
 */
internal fun bleMappingItem(
    mapping: BleCharMapping,
    stale: Boolean,
    key: String,
    callback: ((BleCharMapping) -> Unit)?,
    name: String
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(12.dp, 8.dp, 4.dp, 10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // SpaceBetween with a weighted left group keeps the key and delete button pinned to the
        // right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the name and badge take all width the right-hand group leaves free.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without a device name, fall back to the last characters of the address
                val displayName = if (mapping.deviceName.isBlank()) {
                    // For example, a mac of "AA:BB:CC:DD:EE:FF" gives takeLast(5) = "EE:FF", which
                    // is formatted into the default-name string.
                    stringResource(R.string.ble_mapping_device_default, mapping.mac.takeLast(5))
                } else {
                    mapping.deviceName
                }
                Text(
                    displayName,
                    color = if (stale) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelMedium
                )
                // The badge border uses the warning color at 0.7 alpha, while its label uses the
                // full warning color.
                if (stale) {
                    Box(
                        modifier = Modifier
                            .border(1.dp, warningColor().copy(alpha = 0.7f), RoundedCornerShape(4.dp))
                            .padding(horizontal = 6.dp, vertical = 1.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            stringResource(R.string.ble_mapping_stale),
                            color = warningColor(),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The key is dimmed under the same stale rule as the device name, so the whole
                // header fades together.
                Text(
                    key,
                    color = if (stale) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelSmall
                )
                // Clipping comes before clickable so the click ripple stays inside the rounded
                // 6.dp shape. The click passes this row's mapping back to the caller.
                if (callback != null) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .clickable { callback(mapping) }
                            .padding(6.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            Icons.Default.Delete,
                            stringResource(R.string.ble_mapping_delete, name),
                            Modifier.size(16.dp),
                            tint = secondaryColor()
                        )
                    }
                }
            }
        }
        // When nameOf returns null for the service UUID, the raw UUID string is shown.
        Text(
            stringResource(R.string.ble_mapping_service, AppGlobals.nameOf(mapping.serviceUuid) ?: mapping.serviceUuid),
            color = secondaryColor(),
            style = MaterialTheme.typography.bodySmall
        )
        // The characteristic line uses the same lookup and the same raw-UUID fallback as the
        // service line.
        Text(
            stringResource(R.string.ble_mapping_char, AppGlobals.nameOf(mapping.charUuid) ?: mapping.charUuid),
            color = secondaryColor(),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
