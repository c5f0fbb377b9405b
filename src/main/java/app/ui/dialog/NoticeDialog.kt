package app.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** The platform notice the view model asks for, with its text; "Got it" closes it. */
@Composable
fun NoticeDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_i_know)) } },
        title = { Text(stringResource(R.string.nav_platform_tip_title)) },
        // The text of the management server's notice.
        text = { Text(app.ui.gateway.gatewayViewModel().noticeText.collectAsState().value) },
    )
}
