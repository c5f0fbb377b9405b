package app.fileshare

import android.app.DownloadManager
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import app.ui.theme.AboutColors
import androidx.compose.material3.Scaffold
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ble.prefs.SettingsStore
import app.ble.ui.FileShareAction
import app.gnss.UriPickerCallback
import app.settings.ui.ComposableContentLambda
import transfer.FileShareState
import app.screens.labeledTextField
import app.serial.DownloadTask
import app.serial.FileShareServer
import app.serial.OutgoingTransfer
import app.serial.RequestStatus
import app.serial.TransferSnapshot
import app.status.StatusHolder
import fileshare.IncomingFiles
import host.Lowered
import app.theme.bodyTextColor
import app.theme.titleTextColor
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * The file share page: the port (file_share_port) and the service (FileShareAction starts the
 * server, stop ends it, as does leaving the page), the address a browser opens, and the files the
 * browser asks to send here: each one's details (ShareRequestContent), accept and reject while it
 * waits, its state afterwards; and files picked here offered to the browser (FileShareRunner: one
 * as it is, several as a zip), with each one's state.
 */
@Composable
fun FileSharePage(onBack: () -> Unit) {
    val context = LocalContext.current
    val viewModel = hiltViewModel<GatewayViewModel>(context as ComponentActivity)
    val running = remember { mutableStateOf(false) }
    val portText = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    val server = remember { mutableStateOf<FileShareServer?>(null) }
    val saveDir = remember { mutableStateOf("") }
    val address = remember { mutableStateOf("") }
    LaunchedEffect(Unit) { portText.value = SettingsStore(context.applicationContext).getPort().toString() }
    LaunchedEffect(running.value) {
        address.value = if (running.value) viewModel.getLocalIpAddress()?.let { "http://$it:${portText.value}" } ?: "" else ""
    }
    DisposableEffect(server) { onDispose { server.value?.stop() } }
    val scope = rememberCoroutineScope()
    val sending = remember { mutableStateOf(false) }
    val stage = remember { mutableStateOf("") }
    val sendFailed = remember { mutableStateOf(false) }
    val stopService = {
        server.value?.stop()
        server.value = null
        running.value = false
    }
    val openReceived = remember {
        mutableStateOf(StatusHolder {
            context.startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        })
    }
    val pickFiles = remember { ActivityResultContracts.GetMultipleContents() }
    // Picked files go to the browser (UriPickerCallback variant 1) while the service runs and no send is busy.
    val (on, busy, target, step, failed) = @Suppress("UNCHECKED_CAST") (listOf(running, sending, server, stage, sendFailed) as List<MutableState<Any?>>)
    val picker = rememberLauncherForActivityResult(pickFiles, UriPickerCallback(scope, on, busy, target, step, context, failed))

    // The top bar (ShareDialogHost mode 1): its back button stops the service, then leaves the page.
    Scaffold(topBar = { ShareDialogHost(1, stopService, onBack).drawContent() }, containerColor = AboutColors.background()) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            labeledTextField(stringResource(R.string.net_port), portText.value, { portText.value = it },
                keyboardType = KeyboardType.Number, enabled = !running.value)
            if (!running.value) {
                Button(onClick = FileShareAction(running, portText, error, viewModel, context, server, saveDir),
                    modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.fileshare_start_service)) }
            } else {
                OutlinedButton(onClick = stopService, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.fileshare_stop_service)) }
            }
            if (error.value.isNotEmpty()) Text(error.value, color = MaterialTheme.colorScheme.error)
            // A tap on the address copies it (ShareActionRunner mode 0).
            if (address.value.isNotEmpty()) {
                Text(address.value, color = titleTextColor(), style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.clickable(onClick = { ShareActionRunner(0, address.value, context).invoke() }))
            }

            val snapshot = server.value?.snapshotState?.value as TransferSnapshot?
            @Suppress("UNCHECKED_CAST")
            val incoming = (snapshot?.incoming ?: emptyList<DownloadTask>()) as List<DownloadTask>
            // The incoming card (j0.z_2 kind 3): each file with its size, time and state; its buttons open the
            // received files (the system's downloads).
            Lowered.content(this, j0.z_2(IncomingFiles(incoming), j0.s1_2.of(openReceived), j0.s1_2.of(running), 3))
            // A file the browser offers waits here for accept or reject.
            for (task in incoming.filter { it.state == RequestStatus.PENDING }) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    ShareRequestContent(2, task, saveDir).drawContent()
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        ShareRequestContent(0, task, server).drawContent()
                        ShareRequestContent(1, task, server).drawContent()
                    }
                }
            }

            @Suppress("UNCHECKED_CAST")
            val outgoing = (snapshot?.outgoing ?: emptyList<OutgoingTransfer>()) as List<OutgoingTransfer>
            // The send card: pick files for the browser (the service running), each one's state.
            ComposableContentLambda(FileShareState(outgoing), picker, running, sending, 3).renderCardContent(this)
            if (stage.value.isNotEmpty()) {
                Text(stage.value, color = if (sendFailed.value) MaterialTheme.colorScheme.error else bodyTextColor(),
                    style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
