package app.ble.ui.dialogs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** A dialog's confirm button label. */
@Composable
fun ConfirmButtonLabel() = Text(stringResource(R.string.common_confirm))
