/*
 * Adapters that receive NavHost arguments with the transitions and the builder typed as (Any) ->
 * Unit. They cast each one back to the typed lambda that Compose Navigation expects. They then
 * wrap the call to AppNavHost or AppNavHostWithGraph in a composable lambda and run it with the
 * given composer and changed flags. This places the host in the caller's composition.
 */
package app.ui.util

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * Receiver-style transition lambdas as NavHost takes them; the unchecked casts below target these
 * two shapes.
 */
private typealias Enter = AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
private typealias Exit = AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition

// AppNavHost and AppNavHostWithGraph as their restart lambdas (app.gateway.ui.ScreenOverlayLambda,
// ScreenContentLambda2) call them again: the arguments, then the composer and the changed flags.

/** AppNavHost(navController, startDestination, modifier, contentAlignment, route, transitions, builder). */
@Suppress("UNCHECKED_CAST")
fun InputContent(
    navController: NavHostController, startDestination: String, modifier: Modifier, contentAlignment: Alignment, route: String?,
    enterTransition: (Any) -> Unit, exitTransition: (Any) -> Unit, popEnterTransition: (Any) -> Unit, popExitTransition: (Any) -> Unit,
    builder: (Any) -> Unit, composer: Composer, changed: Int, defaults: Int,
) {
    // The casts are unchecked, so a lambda of the wrong shape fails only when NavHost calls it,
    // not here. Running the body with the given composer and changed flags places AppNavHost in
    // the same composition as the caller.
    val body: @Composable () -> Unit = {
        AppNavHost(navController, startDestination, modifier, contentAlignment, route, enterTransition as Enter, exitTransition as Exit,
            popEnterTransition as Enter, popExitTransition as Exit, builder as NavGraphBuilder.() -> Unit)
    }
    (body as (Composer, Int) -> Unit).invoke(composer, changed)
}

/** AppNavHostWithGraph(navController, graph, modifier, contentAlignment, transitions). */
@Suppress("UNCHECKED_CAST")
fun SectionBoxContent(
    navController: NavHostController, graph: NavGraph, modifier: Modifier, contentAlignment: Alignment,
    enterTransition: (Any) -> Unit, exitTransition: (Any) -> Unit, popEnterTransition: (Any) -> Unit, popExitTransition: (Any) -> Unit,
    composer: Composer, changed: Int, defaults: Int,
) {
    // This variant takes a graph that is already built, so no route or builder is passed; the
    // transitions are cast as above.
    val body: @Composable () -> Unit = {
        AppNavHostWithGraph(navController, graph, modifier, contentAlignment, enterTransition as Enter, exitTransition as Exit,
            popEnterTransition as Enter, popExitTransition as Exit)
    }
    (body as (Composer, Int) -> Unit).invoke(composer, changed)
}
