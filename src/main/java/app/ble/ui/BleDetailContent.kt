/*
 * Supplies small pieces of the BLE screens through one two-argument function type whose behavior
 * depends on the first argument. When that argument is an Int, invoke returns a string key built
 * from it and a BleGattService's uuid, whatever the kind. Otherwise the arguments are taken as a
 * Composer and change flags, and _drawContent emits the Text, Icon or Box picked by kind. The
 * companion holds one shared instance for each kind from 0 to 22, and kind is the only state an
 * instance carries.
 */
package app.ble.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.about.AboutColors
import app.ui.gateway.ResultUtils
import app.ui.icons.AppIcons
import app.ui.nav.NavIcons
import app.ui.theme.AppColors
import com.torsavo.zaltavel.R

/** Texts, badges and icons of the BLE screens, chosen by [kind]; kind 0 builds a list key. */
internal class BleDetailContent(private val kind: Int) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    /**
     * Each field is created once with the companion and reused; its number is the kind that
     * _drawContent switches on.
     */
    companion object {
        /**
         * The key path in invoke never reads kind, so this instance builds keys the same way any
         * other would.
         */
        @JvmField val deviceKey = BleDetailContent(0)
        @JvmField val unbondAction = BleDetailContent(1)
        @JvmField val unbondLabel = BleDetailContent(2)
        @JvmField val leaveTitle = BleDetailContent(3)
        @JvmField val unbondTitle = BleDetailContent(4)

        /** "Discovering" connection status row. */
        @JvmField val discoveringStatus = BleDetailContent(5)

        /** "Connecting" connection status row. */
        @JvmField val connectingStatus = BleDetailContent(6)

        /** "Failed" connection status row. */
        @JvmField val failedStatus = BleDetailContent(7)

        /** Unfavorite icon. */
        @JvmField val favoriteIcon = BleDetailContent(8)

        /** "Connected" status badge. */
        @JvmField val connectedStatus = BleDetailContent(9)

        /** "Bonded" status badge. */
        @JvmField val bondedBadge = BleDetailContent(10)

        /** Delete-key glyph. */
        @JvmField val deleteKeyButton = BleDetailContent(11)

        /** "Connecting" state badge. */
        @JvmField val connectingLabel = BleDetailContent(12)

        /** "Connected" state badge. */
        @JvmField val connectedLabel = BleDetailContent(13)

        /** "Can connect" state badge. */
        @JvmField val canConnectLabel = BleDetailContent(14)

        /** Back icon. */
        @JvmField val backIcon = BleDetailContent(15)

        /** Favorited devices icon. */
        @JvmField val favDevicesTitle = BleDetailContent(16)

        /** Bonded devices icon. */
        @JvmField val bondedDevicesTitle = BleDetailContent(17)

        /** Clear mappings title. */
        @JvmField val clearMappingsTitle = BleDetailContent(18)

        /** Favorited devices icon. */
        @JvmField val favDevicesEmpty = BleDetailContent(19)

        /** Bonded devices icon. */
        @JvmField val bondedDevicesEmpty = BleDetailContent(20)

        /** Filled.Info icon for the local info. */
        @JvmField val localInfoIcon = BleDetailContent(21)

        /** Clear search icon. */
        @JvmField val searchClearIcon = BleDetailContent(22)
    }

    /**
     * Dispatches on the runtime type of p1, not on kind. For example, p1 = 3 and a service whose
     * uuid prints as U give "3_U". On the key path p2 must be a BleGattService, and otherwise p1
     * must be a Composer, or the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (p1 is Int) return "${p1}_${(p2 as app.ble.BleGattService).uuid}"
        // Called as a composable block (composer, changed): draws this kind.
        val content: @Composable () -> Unit = { _drawContent() }
        // Compose calls a composable lambda with a Composer and an Int of change flags, which is
        // the shape this cast relies on; passing 0 reports no argument as unchanged.
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(j0.b0_2.unwrap(p1 as androidx.compose.runtime.Composer), 0)
        return Unit
    }

    /**
     * Emits exactly one element for the current kind. Every shown string comes from
     * ResultUtils.localizedString, except the glyph in kind 11.
     */
    @Composable
    fun `_drawContent`() = Unit.let {
                // Kinds 9 and 13 render the same badge, 16 and 19 the same icon, and 17 and 20 the
                // same icon. Any kind not matched, including 0 and 22, reaches the else branch,
                // which draws the search-clear icon at 14 dp.
                when (kind) {
                    // The small unbond action label, padded 8 by 4 dp and drawn in the error
                    // color.
                    1 -> Text(
                        ResultUtils.localizedString(R.string.ble_unbond),
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        color = AboutColors.errorColor(),
                        style = MaterialTheme.typography.labelSmall,
                    )

                    // Kinds 2 to 4 are titles that set only titleMedium, with no modifier or
                    // color.
                    2 -> Text(ResultUtils.localizedString(R.string.ble_unbond), style = MaterialTheme.typography.titleMedium)
                    3 -> Text(ResultUtils.localizedString(R.string.ble_detail_leave_title), style = MaterialTheme.typography.titleMedium)
                    4 -> Text(ResultUtils.localizedString(R.string.ble_detail_unbond_title), style = MaterialTheme.typography.titleMedium)
                    // Kinds 5 to 7 are status rows that share 12 by 8 dp padding and bodySmall,
                    // and differ only in text and color.
                    5 -> Text(ResultUtils.localizedString(R.string.ble_detail_status_connected_discovering), modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), color = AboutColors.accentColor(), style = MaterialTheme.typography.bodySmall)
                    6 -> Text(ResultUtils.localizedString(R.string.ble_detail_status_connecting), modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), color = AppColors.CONNECTING_COLOR, style = MaterialTheme.typography.bodySmall)
                    7 -> Text(ResultUtils.localizedString(R.string.ble_detail_status_failed), modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), color = AboutColors.errorColor(), style = MaterialTheme.typography.bodySmall)
                    // Fixed at 20 dp, with a literal ARGB tint rather than a theme color.
                    8 -> Icon(ResultUtils.favoriteVector(), contentDescription = ResultUtils.localizedString(R.string.ble_unfavorite), modifier = Modifier.size(20.dp), tint = Color(0xFFFFC107))
                    // Kinds 9, 10 and 12 to 14 are badges that share 6 by 2 dp padding and
                    // labelSmall.
                    9 -> Text(ResultUtils.localizedString(R.string.ble_connected), modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = AboutColors.successColor(), style = MaterialTheme.typography.labelSmall)
                    10 -> Text(ResultUtils.localizedString(R.string.ble_bonded_badge), modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = Color(0xFF2196F3), style = MaterialTheme.typography.labelSmall)
                    // The glyph is a literal string, not a localized resource, wrapped in a Box
                    // with 9 dp horizontal padding.
                    11 -> Box(Modifier.padding(horizontal = 9.dp), contentAlignment = u0.a_2.k) {
                        Text(text = "⌫", color = AboutColors.primaryTextColor(), style = MaterialTheme.typography.labelSmall)
                    }

                    12 -> Text(ResultUtils.localizedString(R.string.ble_connecting), modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = Color(0xFFFFC107), style = MaterialTheme.typography.labelSmall)
                    13 -> Text(ResultUtils.localizedString(R.string.ble_connected), modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = AboutColors.successColor(), style = MaterialTheme.typography.labelSmall)
                    14 -> Text(ResultUtils.localizedString(R.string.ble_item_can_connect), modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = AboutColors.accentColor(), style = MaterialTheme.typography.labelSmall)
                    15 -> Icon(NavIcons.back(), contentDescription = ResultUtils.localizedString(R.string.common_back), tint = AboutColors.primaryTextColor())
                    16 -> Icon(AppIcons.favDevicesIcon(), contentDescription = ResultUtils.localizedString(R.string.ble_fav_devices), tint = AboutColors.secondaryTextColor())
                    17 -> Icon(AppIcons.bondedDevicesIcon(), contentDescription = ResultUtils.localizedString(R.string.ble_bonded_devices), tint = AboutColors.secondaryTextColor())
                    // Kind 18 keeps the default text style and color, unlike the titles of kinds 2
                    // to 4.
                    18 -> Text(ResultUtils.localizedString(R.string.ble_clear_mappings_title))
                    19 -> Icon(AppIcons.favDevicesIcon(), contentDescription = ResultUtils.localizedString(R.string.ble_fav_devices), tint = AboutColors.secondaryTextColor())
                    20 -> Icon(AppIcons.bondedDevicesIcon(), contentDescription = ResultUtils.localizedString(R.string.ble_bonded_devices), tint = AboutColors.secondaryTextColor())
                    21 -> Icon(Icons.Filled.Info, contentDescription = ResultUtils.localizedString(R.string.ble_local_info), tint = AboutColors.secondaryTextColor())
                    else -> Icon(NavIcons.searchClear(), contentDescription = ResultUtils.localizedString(R.string.ble_search_clear), modifier = Modifier.size(14.dp), tint = AboutColors.secondaryTextColor())
                }
            }
}
