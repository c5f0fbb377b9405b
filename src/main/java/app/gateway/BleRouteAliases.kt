package app.gateway

/** The BLE list routes' content (ble, ble/favorites, ble/bonded): the device routes. */
typealias BleRouteLambda = DeviceNavRoutes

/** Opens the output edit form of a saved id (NavGraphBuilder kind 0). */
typealias NavigateToFormLambda = NavGraphBuilder
