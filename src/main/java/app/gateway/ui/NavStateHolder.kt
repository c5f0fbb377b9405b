package app.gateway.ui

import androidx.navigation.NavController

/** Opens a route of the app's navigation graph. */
object NavStateHolder {
    @JvmStatic
    fun navigate(navigator: NavController, route: String) = navigator.navigate(route)
}
