package app.gateway

import androidx.compose.runtime.Composable
import app.bundle.BackStackEntry
import app.ui.compose.ComposableScope

/** A route's content that draws its screen from the route's back-stack entry. */
interface ScreenLambda {
    @Composable
    fun render(scope: ComposableScope, entry: BackStackEntry)
}

/** The BLE list routes' content (ble, ble/favorites, ble/bonded): the device routes. */
typealias BleRouteLambda = DeviceNavRoutes

/** Opens the output edit form of a saved id (NavGraphBuilder kind 0). */
typealias NavigateToFormLambda = NavGraphBuilder
