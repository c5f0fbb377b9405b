package app.fileshare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** The file share page's button labels. */
internal object FileShareSlots {
    val acceptLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.fileshare_accept)) }
    val rejectLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.fileshare_reject)) }
}
