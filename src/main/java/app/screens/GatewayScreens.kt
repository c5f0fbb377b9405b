package app.screens

// The screens' shared pieces under this package's name (see app.ui.gateway.GatewayScreens).
typealias GatewayScreens = app.ui.gateway.GatewayScreens
