package app.screens

import app.gateway2.GatewayUiState

/** Whether forwarding runs, so a file can go to the input (the file tools' send). */
internal val GatewayUiState.active: Boolean get() = running
