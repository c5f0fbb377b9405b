package app.ui.dialog

import ad.ui.AdCardContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import com.torsavo.zaltavel.data.model.AdConfig

/** The ad of [config] in a dialog (the ad card's window form); closing it calls [onDismiss]. */
@Composable
fun AdDialog(config: AdConfig, onDismiss: () -> Unit) {
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    Dialog(onDismissRequest = onDismiss) {
        AdCardContent(config, onDismiss, clipboard, context, 1).content()
    }
}
