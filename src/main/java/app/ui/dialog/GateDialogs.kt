package app.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import app.home.ui.BanDialogContent
import app.ui.settings.ServiceStoppedContent
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * The management server's gates over home: the ban dialog while the device is banned (kept in
 * mgmt_banned), and the service-stopped dialog while the service is stopped. OK closes each for
 * this run; the start stays refused as long as the state says so.
 */
@Composable
fun GateDialogs(viewModel: GatewayViewModel) {
    val license = viewModel.licenseState.collectAsState()
    val stopped = viewModel.serviceStopped.collectAsState()
    val banClosed = rememberSaveable { mutableStateOf(false) }
    val stoppedClosed = rememberSaveable { mutableStateOf(false) }
    if (license.value.banned && !banClosed.value) {
        AlertDialog(
            onDismissRequest = { banClosed.value = true },
            confirmButton = { TextButton(onClick = { banClosed.value = true }) { Text(stringResource(android.R.string.ok)) } },
            title = { BanDialogContent(0) },
            text = { BanDialogContent(1) },
        )
    } else if (stopped.value && !stoppedClosed.value) {
        Dialog(onDismissRequest = { stoppedClosed.value = true }) {
            // The WeChat ID shown beside the copy button is what it copies.
            ServiceStoppedContent({ stoppedClosed.value = true }, LocalClipboardManager.current, LocalContext.current, "demoWorks", 1)()
        }
    }
}
