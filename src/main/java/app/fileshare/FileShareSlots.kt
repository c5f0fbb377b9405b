package app.fileshare

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R

/** The file share page's button labels and its top bar's title and back icon. */
internal object FileShareSlots {
    val acceptLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.fileshare_accept)) }
    val rejectLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.fileshare_reject)) }
    val navigationIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.common_back), tint = AboutColors.onTopBarColor())
    }
    val topBarTitle: @Composable () -> Unit = { Text(stringResource(R.string.fileshare_send_title), color = AboutColors.onTopBarColor()) }
}

/** One click that runs [first], then [second] (mode 1: the file share bar's back stops the service, then leaves). */
internal class CombinedCallback(private val first: () -> Unit, private val second: () -> Unit, private val mode: Int) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}

/** One click that runs [first] while [flag] holds, else [second] (mode 1: the FTP bar's back disconnects while connected, else leaves). */
internal class ConditionalAction(
    private val mode: Int,
    private val flag: androidx.compose.runtime.MutableState<Boolean>,
    private val first: () -> Unit,
    private val second: () -> Unit,
) : () -> Unit {
    override fun invoke() = if (flag.value) first() else second()
}
