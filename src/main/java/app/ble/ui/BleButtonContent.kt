/*
 * Supplies the inner content of the BLE screens' buttons, with one shared instance per variant
 * number held in the companion. Each instance is a three-argument function: invoke builds a
 * composable lambda and runs it against the Composer passed as its second argument. Variant 8 goes
 * to the caption-styled discovering text. Every other number goes through drawContent, which maps
 * it to one private composable that emits a label, sometimes preceded by a 16 or 18 dp icon and a
 * spacer. Labels come from string resources through ResultUtils.stringRes and colours from
 * AboutColors.
 */
package app.ble.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.gnss.Icon
import app.gnss.LocalTypography
import app.gnss.buttonStyle
import app.gnss.captionStyle
import app.gnss.outlinedButtonStyle
import app.gnss.Text
import app.ui.about.AboutColors
import app.ui.gateway.GatewayScreens
import app.ui.gateway.ResultUtils
import app.ui.icons.AppIcons
import com.torsavo.zaltavel.R

/**
 * variant selects what this instance draws. It is fixed at construction and only read afterwards,
 * so the shared companion instances can be reused from any call site.
 */
class BleButtonContent(private val variant: Int) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Each constant pairs a name with the number that drawContent or invoke switches on; the
     * numbers 0 to 22 are each used exactly once here.
     */
    companion object {
        @JvmField val UnbondShortButton = BleButtonContent(0)
        @JvmField val CancelButton = BleButtonContent(1)
        @JvmField val SendCharacteristicButton = BleButtonContent(2)
        @JvmField val BackButton = BleButtonContent(3)
        @JvmField val LeaveConfirmButton = BleButtonContent(4)
        @JvmField val DisconnectButton = BleButtonContent(5)
        @JvmField val ConnectingButton = BleButtonContent(6)
        @JvmField val RssiTrackButton = BleButtonContent(7)
        /**
         * Number 8 has no branch in drawContent; invoke sends it straight to discoveringItem
         * instead.
         */
        @JvmField val DiscoveringItem = BleButtonContent(8)
        @JvmField val CancelScanButton = BleButtonContent(9)
        @JvmField val ConfirmButton = BleButtonContent(10)
        @JvmField val LeaveWaitButton = BleButtonContent(11)
        @JvmField val UnbondConfirmButton = BleButtonContent(12)
        @JvmField val CancelDialogButton = BleButtonContent(13)
        @JvmField val EnterStreamButton = BleButtonContent(14)
        @JvmField val ClearButton = BleButtonContent(15)
        @JvmField val ClearDeviceButton = BleButtonContent(16)
        @JvmField val GrantPermissionButton = BleButtonContent(17)
        @JvmField val OpenBluetoothButton = BleButtonContent(18)
        @JvmField val DisconnectDialogButton = BleButtonContent(19)
        /**
         * CancelDialogButton2 draws the same plain cancel label as CancelButton and
         * CancelDialogButton, each through its own composable.
         */
        @JvmField val CancelDialogButton2 = BleButtonContent(20)
        @JvmField val DisconnectDialogButton2 = BleButtonContent(21)
        @JvmField val RefreshButton = BleButtonContent(22)
    }

    @Composable
    private fun drawContent() {
        // Each branch tests a distinct number, so their order does not change the result. A number
        // with no branch, such as 23 passed to the public constructor, falls to else and shows the
        // refresh icon and label, the same output as variant 22. Number 8 would also land in else,
        // but invoke never calls this method for 8.
        when (variant) {
            1 -> cancelText()
            2 -> sendCharacteristicContent()
            3 -> backText()
            4 -> leaveConfirmText()
            5 -> disconnectText()
            6 -> connectingText()
            7 -> rssiTrackContent()
            9 -> cancelScanText()
            10 -> confirmText()
            11 -> leaveWaitText()
            12 -> unbondConfirmText()
            13 -> cancelDialogText()
            14 -> enterStreamText()
            15 -> clearContent()
            16 -> clearDeviceText()
            17 -> grantPermissionText()
            18 -> openBluetoothText()
            19 -> disconnectDialogText()
            20 -> cancelDialogText2()
            21 -> disconnectDialogText2()
            22 -> refreshContent()
            0 -> unbondShortText()
            else -> fallbackRefreshContent()
        }
    }

    @Composable
    private fun cancelText () {
        // The plain cancel label uses Text's default colour, unlike cancelScanText, which tints
        // the same string with the secondary colour.
        Text(text = ResultUtils.stringRes(R.string.common_cancel))
    }

    @Composable
    private fun fallbackRefreshContent () {
        // Both size and width start from the bare Modifier, so the icon and the spacer each get
        // their own one-element chain and share nothing.
        val modifier = Modifier
        Icon(
            imageVector = GatewayScreens.getRefreshIcon(),
            contentDescription = null,
            modifier = modifier.size(16.dp)
        )
        // Icon, Spacer and Text are emitted as siblings, so whether they sit side by side depends
        // on the layout that calls this content.
        Spacer(modifier.width(4.dp))
        Text(text = ResultUtils.stringRes(R.string.ble_scan_refresh))
    }

    @Composable
    private fun rssiTrackContent () {
        val modifier = Modifier
        Icon(
            imageVector = GatewayScreens.getShowChartIcon(),
            contentDescription = null,
            modifier = modifier.size(16.dp)
        )
        // The gap here is 6 dp, wider than the 4 dp used by the other icon-and-label contents.
        Spacer(modifier.width(6.dp))
        Text(text = ResultUtils.stringRes(R.string.ble_detail_rssi_track))
    }

    @Composable
    private fun sendCharacteristicContent () {
        val modifier = Modifier
        // This icon is 18 dp, and both it and the label are tinted with the primary colour, so the
        // pair appears in one colour.
        Icon(
            imageVector = GatewayScreens.getSendIcon(),
            contentDescription = null,
            modifier = modifier.size(18.dp),
            tint = AboutColors.primaryColor()
        )
        Spacer(modifier.width(4.dp))
        Text(text = ResultUtils.stringRes(R.string.ble_char_send), color = AboutColors.primaryColor())
    }

    @Composable
    private fun cancelScanText () {
        Text(
            text = ResultUtils.stringRes(R.string.common_cancel),
            color = AboutColors.secondaryColor()
        )
    }

    @Composable
    private fun grantPermissionText () {
        Text(
            text = ResultUtils.stringRes(R.string.ble_perm_grant),
            color = AboutColors.primaryColor()
        )
    }

    @Composable
    private fun openBluetoothText () {
        Text(
            text = ResultUtils.stringRes(R.string.ble_bt_open),
            color = AboutColors.primaryColor()
        )
    }

    @Composable
    private fun cancelDialogText () {
        Text(text = ResultUtils.stringRes(R.string.common_cancel))
    }

    /**
     * Unbond, unbond confirm, clear device, leave confirm and both disconnect dialog labels are
     * all tinted with the danger colour.
     */
    @Composable
    private fun unbondShortText () {
        Text(
            text = ResultUtils.stringRes(R.string.ble_unbond_short),
            color = AboutColors.dangerColor()
        )
    }

    @Composable
    private fun unbondConfirmText () {
        Text(
            text = ResultUtils.stringRes(R.string.ble_detail_unbond_confirm),
            color = AboutColors.dangerColor()
        )
    }

    @Composable
    private fun clearDeviceText () {
        Text(
            text = ResultUtils.stringRes(R.string.common_clear),
            color = AboutColors.dangerColor()
        )
    }

    @Composable
    private fun leaveConfirmText () {
        Text(
            text = ResultUtils.stringRes(R.string.ble_detail_leave_confirm),
            color = AboutColors.dangerColor()
        )
    }

    /**
     * Connecting and the scan cancel label share the secondary colour.
     */
    @Composable
    private fun connectingText () {
        Text(
            text = ResultUtils.stringRes(R.string.ble_detail_connecting_label),
            color = AboutColors.secondaryColor()
        )
    }

    @Composable
    private fun disconnectText () {
        Text(
            text = ResultUtils.stringRes(R.string.ble_detail_disconnect),
            color = AboutColors.primaryColor()
        )
    }

    @Composable
    private fun leaveWaitText () {
        Text(text = ResultUtils.stringRes(R.string.ble_detail_leave_wait))
    }

    @Composable
    private fun confirmText () {
        Text(
            text = ResultUtils.stringRes(R.string.common_confirm),
            color = AboutColors.primaryColor()
        )
    }

    @Composable
    private fun backText () {
        Text(
            text = ResultUtils.stringRes(R.string.ble_char_back),
            color = AboutColors.primaryColor()
        )
    }

    @Composable
    private fun enterStreamText () {
        // The typography is read from the LocalTypography composition local, so the label follows
        // whatever typography the enclosing composition provides, and buttonStyle replaces Text's
        // default style.
        val styleRef = LocalTypography.current
        Text(
            text = ResultUtils.stringRes(R.string.ble_periph_enter_stream),
            style = styleRef.buttonStyle
        )
    }

    @Composable
    private fun clearContent () {
        val modifier = Modifier
        Icon(
            imageVector = AppIcons.getClearIcon(),
            contentDescription = null,
            modifier = modifier.size(16.dp)
        )
        Spacer(modifier.width(4.dp))
        Text(text = ResultUtils.stringRes(R.string.common_clear))
    }

    @Composable
    private fun disconnectDialogText2 () {
        val styleRef = LocalTypography.current
        Text(
            text = ResultUtils.stringRes(R.string.ble_disconnect),
            color = AboutColors.dangerColor(),
            style = styleRef.outlinedButtonStyle
        )
    }

    /**
     * Produces the same disconnect label, colour and style as disconnectDialogText2.
     */
    @Composable
    private fun disconnectDialogText () {
        val styleRef = LocalTypography.current
        Text(
            text = ResultUtils.stringRes(R.string.ble_disconnect),
            color = AboutColors.dangerColor(),
            style = styleRef.outlinedButtonStyle
        )
    }

    @Composable
    private fun refreshContent () {
        val modifier = Modifier
        Icon(
            imageVector = GatewayScreens.getRefreshIcon(),
            contentDescription = null,
            modifier = modifier.size(16.dp)
        )
        Spacer(modifier.width(4.dp))
        Text(text = ResultUtils.stringRes(R.string.ble_scan_refresh))
    }

    @Composable
    private fun cancelDialogText2 () {
        Text(text = ResultUtils.stringRes(R.string.common_cancel))
    }

    @Composable
    private fun discoveringItem () {
        // Caption style with the secondary colour; this is the only content reached through
        // invoke's variant-8 branch rather than through drawContent.
        val styleRef = LocalTypography.current
        Text(
            text = ResultUtils.stringRes(R.string.ble_detail_discovering),
            color = AboutColors.secondaryColor(),
            style = styleRef.captionStyle
        )
    }

    /**
     * p1 and p3 are not read. p2 must be a Composer, because it is cast before use and any other
     * type fails with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Variant 8 is a lazy list item; all others are button contents
        val content: @Composable () -> Unit = {
            if (variant == 8) {
                discoveringItem()
            } else {
                drawContent()
            }
        }
        // The composable lambda is called as a plain function of a Composer and an Int, with 0
        // passed as the Int, so it runs inside the composition the caller is building.
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(j0.b0_2.unwrap(p2 as androidx.compose.runtime.Composer), 0)
    }
}
