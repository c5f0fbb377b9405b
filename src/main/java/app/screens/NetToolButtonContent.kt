/*
 * Draws the content of network-tool buttons and one LAN info card, choosing what to draw by an
 * integer kind fixed at construction. invoke lets an instance stand in as a composable row lambda
 * by entering composition through Lowered.compose and calling render with the button's RowScope.
 * render handles the button labels, while renderCard handles only the card, which is kind 12. The
 * companion holds one shared instance per kind, 0 to 16, so callers can refer to a name rather
 * than a raw number.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.about.AboutColors
import com.torsavo.zaltavel.R
import host.Lowered

/**
 * kind is a private val, so one instance always draws the same branch and can be shared freely
 * across recompositions.
 */
internal class NetToolButtonContent(private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {

    /** As the block of a composable lambda (ButtonLambdas): the label drawn in the button's row. */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = Lowered.compose(composer) { with(scope) { render() } }

    @Composable
    fun RowScope.render() {
        // Kind 12 and any value outside 0–16 match no branch, so the row stays empty; kind 11 is
        // matched explicitly and also draws nothing.
        when (kind) {
            // Kinds 0, 10 and 16 all show the same save string; 0 and 16 use the default text
            // colour, and 10 uses the accent colour.
            0 -> { Text(stringResource(R.string.net_test_save)) }
            1 -> { Text(stringResource(R.string.net_jt808_register)) }
            2 -> { Text(stringResource(R.string.net_jt808_auth)) }
            3 -> { Text(stringResource(R.string.net_jt808_heartbeat_send)) }
            4 -> { Text(stringResource(R.string.net_jt808_send_content)) }
            5 -> { Text(stringResource(R.string.net_jt808_send_custom)) }
            6 -> {
                Text(stringResource(R.string.net_mqtt_publish), color = AboutColors.accentColor())
            }
            // Clear differs from the other labels by using both the neutral colour and the smaller
            // labelMedium style.
            7 -> {
                Text(
                    stringResource(R.string.net_test_clear),
                    color = AboutColors.neutralColor(),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            8 -> {
                Text(stringResource(R.string.net_mqtt_subscribe), color = AboutColors.accentColor())
            }
            9 -> {
                // Cancel uses the neutral colour, as Clear does, rather than the accent colour
                // used by Publish, Subscribe and the tool actions.
                Text(stringResource(R.string.common_cancel), color = AboutColors.neutralColor())
            }
            10 -> {
                Text(stringResource(R.string.net_test_save), color = AboutColors.accentColor())
            }
            11 -> {}
            13 -> {
                Text(stringResource(R.string.net_tools_calc), color = AboutColors.accentColor())
            }
            14 -> {
                Text(stringResource(R.string.net_tools_b64_encode), color = AboutColors.accentColor())
            }
            15 -> {
                Text(stringResource(R.string.net_tools_b64_decode), color = AboutColors.accentColor())
            }
            16 -> { Text(stringResource(R.string.net_test_save)) }
        }
    }

    @Composable
    fun ColumnScope.renderCard() {
        // Only kind 12 produces a card here, so calling renderCard on any other instance,
        // including every button kind, adds nothing to the column.
        when (kind) {
            12 -> {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        stringResource(R.string.net_tools_lan_title),
                        color = AboutColors.bodyColor(),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    lanRangeRow(stringResource(R.string.net_tools_lan_class_a), "10.0.0.0 – 10.255.255.255", stringResource(R.string.net_tools_lan_mask_note, "255.0.0.0", 8))
                    // The spacer is itself a child of the spacedBy(12.dp) column, so adjacent
                    // ranges end up 12 + 4 + 12 = 28dp apart.
                    verticalSpacer()
                    lanRangeRow(stringResource(R.string.net_tools_lan_class_b), "172.16.0.0 – 172.31.255.255", stringResource(R.string.net_tools_lan_mask_note, "255.240.0.0", 12))
                    verticalSpacer()
                    lanRangeRow(stringResource(R.string.net_tools_lan_class_c), "192.168.0.0 – 192.168.255.255", stringResource(R.string.net_tools_lan_mask_note, "255.255.0.0", 16))
                }
            }
        }
    }

    /**
     * Every kind that render or renderCard handles has exactly one named instance here;
     * emptyButtonSlot and lanInfoCard draw nothing when used as a row lambda.
     */
    companion object {
        val testSaveButton = NetToolButtonContent(0)
        val jt808RegisterButton = NetToolButtonContent(1)
        val jt808AuthButton = NetToolButtonContent(2)
        val heartbeatSendButton = NetToolButtonContent(3)
        val sendContentButton = NetToolButtonContent(4)
        val sendCustomButton = NetToolButtonContent(5)
        val mqttPublishButton = NetToolButtonContent(6)
        val testClearButton = NetToolButtonContent(7)
        val mqttSubscribeButton = NetToolButtonContent(8)
        val cancelButton = NetToolButtonContent(9)
        val saveButton = NetToolButtonContent(10)
        val emptyButtonSlot = NetToolButtonContent(11)
        val lanInfoCard = NetToolButtonContent(12)
        val calcButton = NetToolButtonContent(13)
        val b64EncodeButton = NetToolButtonContent(14)
        val b64DecodeButton = NetToolButtonContent(15)
        val defaultSaveButton = NetToolButtonContent(16)
    }
}

/** One private address range of the LAN card: its class, its range and its mask. */
@Composable
private fun lanRangeRow(title: String, range: String, maskNote: String) {
    // A 2dp gap keeps a range's title, addresses and mask note grouped more tightly than the 12dp
    // gap between the card's elements.
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(title, color = AboutColors.bodyColor(), style = MaterialTheme.typography.labelLarge)
        Text(range, color = AboutColors.bodyColor(), style = MaterialTheme.typography.bodyMedium)
        Text(maskNote, color = AboutColors.neutralColor(), style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun verticalSpacer() = Spacer(Modifier.height(4.dp))
