package app.gateway

import m3.b0_2
import m3.o_2

class NavigateLambda(
    private val navController: b0_2,
    private val kind: Int // 0=SensorIR / 1=Chart / 12=OutputConfigNew / 19=ConfigAbout / 20=License / 21=Feedback / 其他=返回
) : () -> Unit {

    override fun invoke() = navigate()

    fun navigate() {
        // Each route string must match one registered in NavGraphBuilder exactly. Kinds 13–18 and
        // 22–29 all take the else branch.
        when (kind) {
            0 -> o_2.i(navController, "sensor/ir")
            1 -> o_2.i(navController, "sensor/chart")
            // The literal "new" fills {id}, and the edit page turns it into a null selectedDevice.
            12 -> o_2.i(navController, "config/output/edit/new")
            19 -> o_2.i(navController, "config/about")
            20 -> o_2.i(navController, "settings/license")
            21 -> o_2.i(navController, "settings/feedback")
            else -> navController.j()
        }
    }
}
