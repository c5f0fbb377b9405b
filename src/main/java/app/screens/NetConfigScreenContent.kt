package app.screens

import androidx.compose.runtime.Composable

@Composable
internal fun NetConfigScreenContent(
    headerText: () -> Unit,
    helperText: () -> Unit,
    portText: () -> Unit,
    timeoutText: () -> Unit,
    msgIdText: () -> Unit,
    bodyText: () -> Unit,
    tokenText: () -> Unit,
    onAdd: () -> Unit,
    onSave: () -> Unit,
) {
    // Passes the nine callbacks positionally, so their order must match NetServicesScreen's parameters.
    GatewayScreens.NetServicesScreen(headerText, helperText, portText, timeoutText, msgIdText, bodyText, tokenText, onAdd, onSave)
}
