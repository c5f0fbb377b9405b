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
import com.torsavo.zaltavel.R

/** Texts, badges and icons of the BLE screens, chosen by [kind]; kind 0 builds a list key. */
private class BleDetailContent(private val kind: Int) :
    kotlin.jvm.functions.Function2<(@kotlin.ParameterName(name = "index") Int), app.ble.BleGattService, String> {

    /**
     * Each kind is one shared instance. A kind with no branch of its own in _drawContent falls
     * through to the search-clear icon.
     */
    companion object {
        val DEVICE_KEY = BleDetailContent(0)
        val UNBOND_ACTION = BleDetailContent(1)
        val UNBOND_LABEL = BleDetailContent(2)
        val LEAVE_TITLE = BleDetailContent(3)
        val UNBOND_TITLE = BleDetailContent(4)

        /** "Discovering" connection status row. */
        val DISCOVERING_STATUS = BleDetailContent(5)

        /** "Connecting" connection status row. */
        val CONNECTING_STATUS = BleDetailContent(6)

        /** "Failed" connection status row. */
        val FAILED_STATUS = BleDetailContent(7)

        /** Unfavorite icon. */
        val FAVORITE_ICON = BleDetailContent(8)

        /** "Connected" status badge. */
        val CONNECTED_STATUS = BleDetailContent(9)

        /** "Bonded" status badge. */
        val BONDED_BADGE = BleDetailContent(10)

        /** Delete-key glyph. */
        val DELETE_KEY_BUTTON = BleDetailContent(11)

        /** "Connecting" state badge. */
        val CONNECTING_LABEL = BleDetailContent(12)

        /** "Connected" state badge. */
        val CONNECTED_LABEL = BleDetailContent(13)

        /** "Can connect" state badge. */
        val CAN_CONNECT_LABEL = BleDetailContent(14)

        /** Back icon. */
        val BACK_ICON = BleDetailContent(15)

        /** Favorited devices icon. */
        val FAV_DEVICES_TITLE = BleDetailContent(16)

        /** Bonded devices icon. */
        val BONDED_DEVICES_TITLE = BleDetailContent(17)

        /** Clear mappings title. */
        val CLEAR_MAPPINGS_TITLE = BleDetailContent(18)

        /** Favorited devices icon. */
        val FAV_DEVICES_EMPTY = BleDetailContent(19)

        /** Bonded devices icon. */
        val BONDED_DEVICES_EMPTY = BleDetailContent(20)

        /** Filled.Info icon for the local info. */
        val LOCAL_INFO_ICON = BleDetailContent(21)

        /** Clear search icon. */
        val SEARCH_CLEAR_ICON = BleDetailContent(22)
    }

    /**
     * Every kind builds the same key, "index_uuid". Index 3 with a service whose uuid is U gives
     * "3_U", so two services with the same uuid still get distinct keys when their indexes differ.
     */
    override fun invoke(p1: Int, p2: app.ble.BleGattService): String = "${p1}_${p2.uuid}"

    @Composable
    fun `_drawContent`() = Unit.let {
                // Kind 0 has no branch here, so drawing DEVICE_KEY shows the search-clear icon, as
                // any kind above 21 does.
                when (kind) {
                    1 -> Text(
                        ResultUtils.localizedString(R.string.ble_unbond),
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        color = AboutColors.errorColor(),
                        style = MaterialTheme.typography.labelSmall,
                    )

                    // Kinds 2, 3 and 4 set no colour or padding, so they take the surrounding
                    // content colour and size.
                    2 -> Text(ResultUtils.localizedString(R.string.ble_unbond), style = MaterialTheme.typography.titleMedium)
                    3 -> Text(ResultUtils.localizedString(R.string.ble_detail_leave_title), style = MaterialTheme.typography.titleMedium)
                    4 -> Text(ResultUtils.localizedString(R.string.ble_detail_unbond_title), style = MaterialTheme.typography.titleMedium)
                    5 -> Text(ResultUtils.localizedString(R.string.ble_detail_status_connected_discovering), modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), color = AboutColors.accentColor(), style = MaterialTheme.typography.bodySmall)
                    6 -> Text(ResultUtils.localizedString(R.string.ble_detail_status_connecting), modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), color = AppColors.CONNECTING_COLOR, style = MaterialTheme.typography.bodySmall)
                    7 -> Text(ResultUtils.localizedString(R.string.ble_detail_status_failed), modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), color = AboutColors.errorColor(), style = MaterialTheme.typography.bodySmall)
                    // The amber tint is a fixed value rather than a theme colour, so it does not
                    // change with the theme. Kind 12 uses the same value.
                    8 -> Icon(ResultUtils.favoriteVector(), contentDescription = ResultUtils.localizedString(R.string.ble_unfavorite), modifier = Modifier.size(20.dp), tint = Color(0xFFFFC107))
                    9 -> Text(ResultUtils.localizedString(R.string.ble_connected), modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = AboutColors.successColor(), style = MaterialTheme.typography.labelSmall)
                    10 -> Text(ResultUtils.localizedString(R.string.ble_bonded_badge), modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = Color(0xFF2196F3), style = MaterialTheme.typography.labelSmall)
                    11 -> Box(Modifier.padding(horizontal = 9.dp), contentAlignment = u0.a_2.k) {
                        // The glyph is a literal character, not a string resource, so it is never
                        // translated and has no content description.
                        Text(text = "⌫", color = AboutColors.primaryTextColor(), style = MaterialTheme.typography.labelSmall)
                    }

                    // This uses the same fixed amber as the favorite icon of kind 8.
                    12 -> Text(ResultUtils.localizedString(R.string.ble_connecting), modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = Color(0xFFFFC107), style = MaterialTheme.typography.labelSmall)
                    // Kind 13 draws exactly what kind 9 draws.
                    13 -> Text(ResultUtils.localizedString(R.string.ble_connected), modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = AboutColors.successColor(), style = MaterialTheme.typography.labelSmall)
                    14 -> Text(ResultUtils.localizedString(R.string.ble_item_can_connect), modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = AboutColors.accentColor(), style = MaterialTheme.typography.labelSmall)
                    15 -> Icon(NavIcons.back(), contentDescription = ResultUtils.localizedString(R.string.common_back), tint = AboutColors.primaryTextColor())
                    16 -> Icon(AppIcons.favDevicesIcon(), contentDescription = ResultUtils.localizedString(R.string.ble_fav_devices), tint = AboutColors.secondaryTextColor())
                    17 -> Icon(AppIcons.bondedDevicesIcon(), contentDescription = ResultUtils.localizedString(R.string.ble_bonded_devices), tint = AboutColors.secondaryTextColor())
                    // Kind 18 uses the default text style, unlike the titleMedium titles of kinds
                    // 2 to 4.
                    18 -> Text(ResultUtils.localizedString(R.string.ble_clear_mappings_title))
                    // Kinds 19 and 20 draw the same icons and descriptions as kinds 16 and 17.
                    19 -> Icon(AppIcons.favDevicesIcon(), contentDescription = ResultUtils.localizedString(R.string.ble_fav_devices), tint = AboutColors.secondaryTextColor())
                    20 -> Icon(AppIcons.bondedDevicesIcon(), contentDescription = ResultUtils.localizedString(R.string.ble_bonded_devices), tint = AboutColors.secondaryTextColor())
                    21 -> Icon(Icons.Filled.Info, contentDescription = ResultUtils.localizedString(R.string.ble_local_info), tint = AboutColors.secondaryTextColor())
                    else -> Icon(NavIcons.searchClear(), contentDescription = ResultUtils.localizedString(R.string.ble_search_clear), modifier = Modifier.size(14.dp), tint = AboutColors.secondaryTextColor())
                }
            }
}
