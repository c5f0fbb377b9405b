package app.sensor

// The screens' shared pieces under this package's name (see app.ui.gateway.GatewayScreens).
typealias GatewayScreens = app.ui.gateway.GatewayScreens

// The screens' facade under this package's name (see app.ui.gateway.ResultUtils).
typealias ResultUtils = app.ui.gateway.ResultUtils
