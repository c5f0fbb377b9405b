// Stand-in (not the app's code): navigation-compose under the obfuscated names of package m3. b0_2 is
// the NavHostController, z_2 the NavGraphBuilder, i_2 the NavBackStackEntry (their obfuscated
// accessors are on the real-name stand-ins); o_2.i(controller, route) is NavController.navigate.
package m3

import androidx.navigation.NavController

typealias b0_2 = androidx.navigation.NavHostController
typealias z_2 = androidx.navigation.NavGraphBuilder
typealias i_2 = androidx.navigation.NavBackStackEntry

object o_2 {
    /** navigate(route) */
    @JvmStatic
    fun i(controller: NavController, route: String) = controller.navigate(route)
}
