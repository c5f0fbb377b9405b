package engine

/** The forwarding engine's state (the view model's engineState), under the name the NFC hints read. */
typealias EngineStatus = app.gateway2.GatewayUiState
