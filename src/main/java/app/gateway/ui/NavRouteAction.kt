/*
 * Zero-argument callback that sends the controller to one fixed route string through m3.o_2.i,
 * with the route chosen by the action code. Codes 1 to 11, 18 and 25 to 28 each have a route; any
 * other code, including 0 and 12 to 17, calls controller.j() instead.
 */
package app.gateway.ui

import kotlin.jvm.internal.Lambda

class NavRouteAction(val controller: m3.b0_2, val action: Int) : Lambda<Unit>(0), () -> Unit {

    fun perform() {
        when (action) {
            1 -> m3.o_2.i(controller, "netservice")
            2 -> m3.o_2.i(controller, "ad")
            3 -> m3.o_2.i(controller, "config/input")
            4 -> m3.o_2.i(controller, "config/output")
            5 -> m3.o_2.i(controller, "monitor")
            6 -> m3.o_2.i(controller, "stream")
            7 -> m3.o_2.i(controller, "logs")
            8 -> m3.o_2.i(controller, "settings")
            9 -> m3.o_2.i(controller, "fileshare")
            10 -> m3.o_2.i(controller, "ble")
            11 -> m3.o_2.i(controller, "sensor")
            18 -> m3.o_2.i(controller, "sensor/scanner")
            25 -> m3.o_2.i(controller, "ble/favorites")
            26 -> m3.o_2.i(controller, "ble/bonded")
            27 -> m3.o_2.i(controller, "ble/local")
            28 -> m3.o_2.i(controller, "ble/peripheral/char")
            else -> controller.j()
        }
    }

    /**
     * invoke only forwards to perform.
     */
    override fun invoke() {
        perform()
    }
}
