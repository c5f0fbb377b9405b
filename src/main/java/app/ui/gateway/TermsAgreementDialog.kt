package app.ui.gateway

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.privacy.PrivacyDialog

/**
 * The privacy notice shown before first use: agree runs [onAgree], reject [onReject]. It cannot be
 * dismissed otherwise.
 */
@Composable
fun TermsAgreementDialog(onAgree: () -> Any?, onReject: () -> Any?) {
    val context = LocalContext.current
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        PrivacyDialog(context, { onReject() }, { onAgree() }, 1).renderContent()
    }
}
