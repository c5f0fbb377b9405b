package app.ui.net

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.jt808.ConnectionState
import app.screens.NetStatusLabels
import app.screens.statusLabel
import com.torsavo.zaltavel.R

/** The network test sections that hold a link to a server. */
enum class NetSectionType { FTP, JT808, MQTT, NTRIP }

/** The link state of a section's client (the net tools' words for it), with [text] at the end of the row. */
@Composable
fun ConnectionStatusRow(status: ConnectionState, section: NetSectionType, text: String) = statusLabel(
    status,
    NetStatusLabels(
        stringResource(R.string.net_ftp_disconnected), stringResource(R.string.net_ftp_connecting),
        stringResource(R.string.net_ftp_connected)
    ),
    text,
)
