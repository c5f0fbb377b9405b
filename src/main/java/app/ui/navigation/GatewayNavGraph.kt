package app.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/** Registers the app's routes (the route table of app.gateway.NavGraphBuilder) on this builder. */
fun NavGraphBuilder.gatewayNavGraph(navController: NavHostController) {
    app.gateway.NavGraphBuilder(navController, 1).invoke(this)
}
