package app.ble.ui.filter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** The filter rename's button label. */
@Composable
fun FilterRenameButtonLabel() = Text(stringResource(R.string.stream_filter_rename))
