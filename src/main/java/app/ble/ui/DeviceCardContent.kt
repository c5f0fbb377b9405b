/*
 * Renders one Bluetooth LE scan result as a clickable row. The row has a name line with optional
 * badges, an address line with an optional bonded marker, and a colour-coded signal strength
 * followed by a chevron. DeviceCardContent holds the click handler, the item and two badge flags,
 * and its Body extension must be called inside a ColumnScope. All output is derived from those
 * constructor values on each composition, and taps go straight to onClick.
 */
package app.ble.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ble.BleScanItem
import app.ui.theme.successColor
import app.ui.theme.textPrimaryColor
import app.ui.theme.textSecondaryColor
import com.torsavo.zaltavel.R

/**
 * Each instance is bound to one scan item; the two tint flags are decided by the caller and only
 * switch badges on or off, while the connectable badge comes from the item itself.
 */
internal class DeviceCardContent(
    private val onClick: () -> Unit,
    private val device: BleScanItem,
    private val showPrimaryTint: Boolean,
    private val showSecondaryTint: Boolean,
) {
    @Composable
    fun ColumnScope.Body() {
        // Clickable comes before padding, so the touch target and ripple cover the padded area of
        // the card, not just its text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 gives this column whatever width remains after the 64dp signal text and
                // the 20dp icon, so long content never pushes those off screen.
                Column(modifier = Modifier.weight(1f)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Fall back to the address when the device reports no name
                        val displayName = if (device.name.isBlank()) device.mac else device.name
                        // Weight with fill set to false lets the name shrink to its text width so
                        // the badges sit right after it, yet caps it at the free space so a long
                        // name ends in an ellipsis instead of squeezing out the badges.
                        Text(
                            text = displayName,
                            modifier = Modifier.weight(1f, false),
                            color = textPrimaryColor(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        // Badges appear in a fixed order: primary, secondary, connectable. The
                        // primary badge uses the same literal colour as the middle signal band, at
                        // 15% alpha.
                        if (showPrimaryTint) {
                            Surface(
                                shape = MaterialTheme.shapes.small,
                                color = Color(0xFFFFC107).copy(alpha = 0.15f),
                                content = DeviceCardBadges.primary,
                            )
                        }
                        // The secondary badge uses the full success colour, while the connectable
                        // badge below uses it at 12% alpha, so the two differ only by tint
                        // strength.
                        if (showSecondaryTint) {
                            Surface(
                                shape = MaterialTheme.shapes.small,
                                color = successColor(),
                                content = DeviceCardBadges.secondary,
                            )
                        }
                        if (device.connectable) {
                            Surface(
                                shape = MaterialTheme.shapes.small,
                                color = successColor().copy(alpha = 0.12f),
                                content = DeviceCardBadges.connectable,
                            )
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The address is shown here even when it already stands in for a blank
                        // name above.
                        Text(
                            text = device.mac,
                            color = textSecondaryColor(),
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // The suffix string is only read when the item is bonded, so unbonded rows
                        // show the address alone.
                        if (device.bonded) {
                            val bondedSuffix = stringResource(R.string.ble_bonded_suffix)
                            Text(
                                text = bondedSuffix,
                                color = textSecondaryColor(),
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }
                // Both thresholds are inclusive. For example, -60 gets the success colour, while
                // -72 renders as "-72dBm" in the middle band. Values of -81 or lower take the
                // theme error colour.
                val rssi = device.rssi
                val rssiText = "${rssi}dBm"
                // Signal strength colour: strong, fair (amber) or weak
                val rssiColor = if (rssi >= -60) successColor() else if (rssi >= -80) Color(0xFFFFC107) else MaterialTheme.colorScheme.error
                // A fixed 64dp width with end alignment keeps the dBm values right-aligned in one
                // column, whatever their digit count.
                Text(
                    text = rssiText,
                    modifier = Modifier.width(64.dp),
                    color = rssiColor,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The icon is decorative, hence no content description. Size comes before padding,
                // so the 4dp start gap is taken from the 20dp box and the arrow draws in 16dp.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp).padding(start = 4.dp),
                    tint = textSecondaryColor(),
                )
            }
        }
    }
}
