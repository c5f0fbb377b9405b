package fileshare

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** The send button's label: sending, pick files (the service running), or start the service first. */
@Composable
fun SendButtonLabel(sending: Boolean, running: Boolean) {
    Text(stringResource(when {
        sending -> R.string.fileshare_sending_btn
        running -> R.string.fileshare_select_file
        else -> R.string.fileshare_start_to_send
    }))
}
