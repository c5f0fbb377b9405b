/*
 * Turns a numeric code into one navigation step: either calling navigator.navigateBack() or
 * passing a fixed route string, such as "netservice/ping" or "sensor/io", to
 * NavStateHolder.navigate along with the navigator. The code is fixed per instance, and each call
 * to invoke repeats the same step. Because the class is a () -> Unit, an instance can be handed
 * straight to a screen wherever a click callback is expected.
 */
package app.gateway

import app.gateway.ui.NavStateHolder
import app.ui.content.AppNavigator

/**
 * Codes 8 to 15 map to net-service routes. Codes 16 to 22 and 24 onward map to sensor routes.
 */
class NavigateAction(
    private val navigator: AppNavigator,
    private val index: Int
) : () -> Unit {

    // Indices 0-7 and 23 go back; the others open a fixed route.
    override fun invoke() {
        when (index) {
            0, 1, 2, 3, 4, 5, 6, 7 -> {
                navigator.navigateBack()
            }
            8 -> {
                NavStateHolder.navigate(navigator, "netservice/ping")
            }
            9 -> {
                NavStateHolder.navigate(navigator, "netservice/tftp_client")
            }
            10 -> {
                NavStateHolder.navigate(navigator, "netservice/ftp_client")
            }
            11 -> {
                NavStateHolder.navigate(navigator, "netservice/mqtt")
            }
            12 -> {
                NavStateHolder.navigate(navigator, "netservice/jt808")
            }
            13 -> {
                NavStateHolder.navigate(navigator, "netservice/ntrip_master")
            }
            14 -> {
                NavStateHolder.navigate(navigator, "netservice/ntrip_client")
            }
            15 -> {
                NavStateHolder.navigate(navigator, "netservice/tools")
            }
            16 -> {
                NavStateHolder.navigate(navigator, "sensor/io")
            }
            17 -> {
                NavStateHolder.navigate(navigator, "sensor/network")
            }
            18 -> {
                NavStateHolder.navigate(navigator, "sensor/av")
            }
            19 -> {
                NavStateHolder.navigate(navigator, "sensor/camera")
            }
            20 -> {
                NavStateHolder.navigate(navigator, "sensor/qrcode")
            }
            21 -> {
                NavStateHolder.navigate(navigator, "sensor/notify")
            }
            22 -> {
                NavStateHolder.navigate(navigator, "sensor/nfc")
            }
            // Code 23 is the sensors screen's back action; it sits apart from the 0 to 7 group but
            // does the same thing.
            23 -> {
                navigator.navigateBack()
            }
            24 -> {
                NavStateHolder.navigate(navigator, "sensor/doc")
            }
            25 -> {
                NavStateHolder.navigate(navigator, "sensor/screen")
            }
            26 -> {
                NavStateHolder.navigate(navigator, "sensor/screen/settings")
            }
            27 -> {
                NavStateHolder.navigate(navigator, "sensor/motion")
            }
            28 -> {
                NavStateHolder.navigate(navigator, "sensor/more")
            }
            else -> {
                // Any code not listed, such as 29 or a negative number, ends here, so an unknown
                // code opens the gamepad route rather than failing.
                NavStateHolder.navigate(navigator, "sensor/gamepad")
            }
        }
    }
}
