/*
 * Chooses DeviceSelectionScreen for kind 0 and ChannelSelectionScreen for every other kind,
 * passing both callbacks on unchanged.
 */
package app.ble.ui

import androidx.compose.runtime.Composable

@Composable
fun ContentDispatchLambda(kind: Int, onClick: () -> Unit, content: @Composable () -> Unit) {
    when (kind) {
        0 -> DeviceSelectionScreen(onClick, content)
        else -> ChannelSelectionScreen(onClick, content)
    }
}
