/*
 * Draws one of two screens from the same nine constructor slots, chosen by switchId. The first is
 * a scrolling list of eight network tool buttons, each wired to a click lambda. The second is the
 * body of a file send sheet. That body reads the FileTransferState and moves through three stages:
 * a protocol picker with a send button, a progress view with a cancel button, and a result view
 * that offers to close or pick another file. Sending and cancelling are handed to
 * GatewayViewModel, and the selected protocol, the file name, the file bytes and the sheet's
 * visibility live in MutableState objects owned by the caller.
 */
package app.screens

import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.ConnectWithoutContact
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.NetworkPing
import androidx.compose.material.icons.filled.Radio
import androidx.compose.material.icons.filled.SatelliteAlt
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import components.IconLabelButton
import app.gateway2.FileTransferState
import app.gateway2.GatewayUiState
import theme.borderColor
import theme.errorColor
import theme.primaryColor
import theme.textPrimaryColor
import theme.textSecondaryColor
import util.formatByteSize

/**
 * The slots are untyped and their meaning depends on switchId: in mode 0 all eight are click
 * lambdas, while in file mode the same positions hold transfer state, file name, bytes, view
 * model, sheet flag, file picker, protocol and forwarding state. For example, pingAction is the
 * ping callback in mode 0 but the FileTransferState in file mode.
 */
class ToolsScreenContent(
    val pingAction: Any?,
    val fileNameState: Any?,
    val fileDataState: Any?,
    val viewModel: Any?,
    val transferState: Any?,
    val forwardState: Any?,
    val protocolState: Any?,
    val toolsState: Any?,
    val switchId: Int
) {
    // switchId 0 renders the network tool list, any other value the file send sheet content
    @Composable
    operator fun invoke(scope: Any?) {
        // scope must be a PaddingValues for mode 0 and a ColumnScope otherwise; passing anything
        // else makes the cast throw during composition.
        when (switchId) {
            0 -> renderNetworkTools(scope as PaddingValues)
            else -> (scope as ColumnScope).renderFileTools()
        }
    }

    @Composable
    private fun renderNetworkTools(padding: PaddingValues) {
        // Each slot must hold a no-argument lambda; a null or differently typed value throws here,
        // when the list is composed, not later when a button is tapped.
        val pingClick = pingAction as () -> Unit
        val tftpClick = fileNameState as () -> Unit
        val ftpClick = fileDataState as () -> Unit
        val mqttClick = viewModel as () -> Unit
        val jt808Click = transferState as () -> Unit
        val ntripMasterClick = forwardState as () -> Unit
        val ntripClientClick = protocolState as () -> Unit
        val toolsClick = toolsState as () -> Unit

        // The outer padding is applied before verticalScroll, so it stays fixed around the scroll
        // area; the inner 16/8 dp padding comes after it, so it scrolls with the buttons.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The buttons appear in this order, and each is tied by position to a constructor
            // slot, so reordering slots rewires which tool opens.
            IconLabelButton(
                icon = Icons.Filled.NetworkPing,
                label = stringResource(R.string.net_ping),
                onClick = pingClick
            )
            IconLabelButton(
                icon = Icons.Filled.CloudDownload,
                label = stringResource(R.string.net_tftp_client),
                onClick = tftpClick
            )
            IconLabelButton(
                icon = Icons.Filled.Folder,
                label = stringResource(R.string.net_ftp_client),
                onClick = ftpClick
            )
            IconLabelButton(
                icon = Icons.Filled.Radio,
                label = stringResource(R.string.net_mqtt),
                onClick = mqttClick
            )
            IconLabelButton(
                icon = Icons.Filled.ConnectWithoutContact,
                label = stringResource(R.string.net_jt808),
                onClick = jt808Click
            )
            // Both NTRIP entries use the same icon and differ only by their label.
            IconLabelButton(
                icon = Icons.Filled.SatelliteAlt,
                label = stringResource(R.string.net_ntrip_master),
                onClick = ntripMasterClick
            )
            IconLabelButton(
                icon = Icons.Filled.SatelliteAlt,
                label = stringResource(R.string.net_ntrip_client),
                onClick = ntripClientClick
            )
            IconLabelButton(
                icon = Icons.Filled.Build,
                label = stringResource(R.string.net_tools),
                onClick = toolsClick
            )
        }
    }

    @Composable
    private fun ColumnScope.renderFileTools() {
        // Only the outer class is checked by these casts; type arguments such as String or
        // ByteArray? are erased, so a state of another value type passes here and fails only when
        // its value is read.
        val fileState = pingAction as FileTransferState
        val fileName = fileNameState as MutableState<String>
        val fileData = fileDataState as MutableState<ByteArray?>
        val vm = viewModel as GatewayViewModel
        val sheetVisible = transferState as MutableState<Boolean>
        val filePicker = forwardState as ActivityResultLauncher<String>
        val protocol = protocolState as MutableState<String>
        val forwardUi = toolsState as State<GatewayUiState>

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                text = stringResource(R.string.stream_tools_file_send),
                color = textPrimaryColor(),
                style = MaterialTheme.typography.titleMedium
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Icon(
                    imageVector = Icons.Filled.Description,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = primaryColor()
                )
                Column {
                    // One line only, so a long file name cannot push the size text down.
                    Text(
                        text = fileName.value,
                        color = textPrimaryColor(),
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = formatByteSize(fileData.value?.size ?: 0),
                        color = textSecondaryColor(),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // The stages are checked in order: active wins over finished, and only when neither
            // flag is set is the protocol form shown.
            if (fileState.active) {
                // The fraction is sent over total, for example 512 of 2048 gives 0.25; coerceIn
                // clamps it if sent overshoots total, and a total of 0 shows an empty bar instead
                // of dividing by zero.
                LinearProgressIndicator(
                    progress = if (fileState.total > 0) {
                        (fileState.sent.toFloat() / fileState.total).coerceIn(0f, 1f)
                    } else {
                        0f
                    },
                    modifier = Modifier.fillMaxWidth()
                )
                // sent is widened to Long before the multiply by 100 so large byte counts do not
                // overflow. For example, 1536 of 2048 gives 153600 / 2048 = 75. Integer division
                // truncates, so 99.9% shows as 99. The percentage is wrapped in full-width
                // parentheses.
                Text(
                    text = "${formatByteSize(fileState.sent)} / " +
                        "${formatByteSize(fileState.total)}" +
                        "（${if (fileState.total > 0) fileState.sent.toLong() * 100 / fileState.total else 0}%）",
                    color = textSecondaryColor(),
                    style = MaterialTheme.typography.bodySmall
                )
                // The button only asks vm.cancelFileTransfer(); this view leaves the progress
                // stage only when the FileTransferState it is given changes.
                Button(
                    onClick = { vm.cancelFileTransfer() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = errorColor())
                ) { host.Lowered.content(this, app.ui.stream.ComposeKeys.keyUpperD) }
            } else if (fileState.finished) {
                // cancelled is checked before success, so a cancelled transfer is labelled
                // cancelled even if success is also set; any other finished state counts as a
                // failure.
                val label = when {
                    fileState.cancelled -> stringResource(R.string.stream_file_transfer_cancelled)
                    fileState.success -> stringResource(R.string.stream_file_transfer_success)
                    else -> stringResource(R.string.stream_file_transfer_failed)
                }
                Text(
                    text = label,
                    color = when {
                        // The colour follows the same priority as the label: neutral for
                        // cancelled, primary for success, error colour otherwise.
                        fileState.cancelled -> textSecondaryColor()
                        fileState.success -> primaryColor()
                        else -> errorColor()
                    },
                    style = MaterialTheme.typography.titleMedium
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Only hides the sheet; the finished transfer state is left untouched.
                    Button(
                        onClick = { sheetVisible.value = false },
                        modifier = Modifier
                            .weight(1f)
                            .height(46.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = primaryColor())
                    ) { host.Lowered.content(this, app.ui.stream.ComposeKeys.keyUpperE) }
                    OutlinedButton(
                        onClick = {
                            sheetVisible.value = false
                            filePicker.launch("*/*")
                        },
                        modifier = Modifier
                            .weight(1f)
                            .height(46.dp)
                    ) { host.Lowered.content(this, app.ui.stream.ComposeKeys.keyUpperF) }
                }
            } else {
                Text(
                    text = stringResource(R.string.stream_file_protocol),
                    color = textSecondaryColor(),
                    style = MaterialTheme.typography.labelMedium
                )
                // The first element of each pair is the protocol string stored in protocol and
                // passed to sendFile; the second is the label resource. If protocol holds a string
                // not in this list, no row appears selected.
                val options = listOf(
                    Pair("NONE", R.string.stream_file_protocol_none),
                    Pair("XMODEM-128", R.string.stream_file_protocol_xmodem128),
                    Pair("XMODEM-1024", R.string.stream_file_protocol_xmodem1024),
                    Pair("YMODEM-1024", R.string.stream_file_protocol_ymodem1024)
                )
                for (option in options) {
                    val name = option.first
                    val labelRes = option.second
                    // Selection is plain string equality against the stored protocol, so the
                    // spelling here must match what sendFile expects.
                    val selected = protocol.value == name
                    // clickable sits after border and background so the whole outlined row is the
                    // tap target, and the padding after it keeps the touch area covering the row's
                    // inner spacing.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                1.dp,
                                if (selected) primaryColor() else borderColor(),
                                RoundedCornerShape(6.dp)
                            )
                            .background(
                                if (selected) primaryColor().copy(alpha = 0.08f) else Color.Transparent
                            )
                            .clickable { protocol.value = name }
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                    ) {
                        // The radio mark is drawn as a filled or hollow circle character rather
                        // than a RadioButton.
                        Text(
                            text = if (selected) "●" else "○",
                            color = if (selected) primaryColor() else textSecondaryColor(),
                            style = MaterialTheme.typography.bodySmall
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = stringResource(labelRes),
                            color = if (selected) primaryColor() else textPrimaryColor(),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The value is copied into a local because a MutableState property cannot be
                    // smart-cast; the null check also covers a click that arrives after the bytes
                    // were cleared.
                    Button(
                        onClick = {
                            val data = fileData.value
                            if (data != null) {
                                // Sends the current file name, the bytes and the selected protocol
                                // string in one call.
                                vm.sendFile(fileName.value, data, protocol.value)
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                            .height(46.dp),
                        enabled = forwardUi.value.running && fileData.value != null,
                        colors = ButtonDefaults.buttonColors(containerColor = primaryColor())
                    ) { host.Lowered.content(this, app.ui.stream.ComposeKeys.keyUpperG) }
                    OutlinedButton(
                        onClick = { sheetVisible.value = false },
                        modifier = Modifier
                            .weight(1f)
                            .height(46.dp)
                    ) { host.Lowered.content(this, app.ui.stream.ComposeKeys.keyUpperH) }
                }
                // This hint appears only while forwarding is stopped, which is one of the two
                // conditions that disable the send button above.
                if (!forwardUi.value.running) {
                    Text(
                        text = stringResource(R.string.stream_file_need_forward),
                        color = textSecondaryColor(),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
