/*
 * Renders one piece of the dialog for an incoming DownloadTask. Accept and reject buttons both go
 * through updateRequestStatus. That method finds the server's task with the same id, changes it
 * only while it is PENDING, and then persists a snapshot. The details view reads saveDirState as a
 * String folder path, while the buttons read it as a FileShareServer. A state of the wrong type
 * for its mode fails at the cast.
 */
package app.fileshare

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.serial.DownloadTask
import app.serial.FileShareServer
import app.serial.RequestStatus
import app.theme.bodyTextColor
import app.theme.titleTextColor
import app.ui.util.formatByteSize as formatFileSize
import com.torsavo.zaltavel.R

/**
 * Displays a FileShare upload request: its accept button (mode 0), its reject
 * button (mode 1) or its details (any other mode).
 * In modes 0 and 1 [saveDirState] holds the server, otherwise the target folder.
 */
internal class ShareRequestContent(
    private val mode: Int,
    private val request: DownloadTask,
    private val saveDirState: MutableState<*>,
) {
    @Composable
    fun drawContent() {
        // Any mode other than 0 or 1 shows the details.
        when (mode) {
            0 -> renderAcceptButton()
            1 -> renderRejectButton()
            else -> Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    stringResource(R.string.fileshare_web_wants_to_send),
                    color = bodyTextColor(),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Long file names are cut to two lines.
                Text(
                    request.name,
                    color = titleTextColor(),
                    maxLines = 2,
                    style = MaterialTheme.typography.titleMedium,
                )
                // Size goes through formatByteSize, imported under the alias formatFileSize.
                Text(
                    formatFileSize(request.size),
                    color = bodyTextColor(),
                    style = MaterialTheme.typography.bodySmall,
                )
                // Here the state must hold a String, or the cast throws.
                Text(
                    stringResource(R.string.fileshare_save_to, saveDirState.value as String),
                    color = bodyTextColor(),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }

    @Composable
    private fun renderAcceptButton() {
        // The state is read at click time, so the button acts on whatever server the state holds
        // then.
        TextButton(onClick = { acceptRequest() }, content = FileShareSlots.acceptLabel)
    }

    @Composable
    private fun renderRejectButton() {
        TextButton(onClick = { rejectRequest() }, content = FileShareSlots.rejectLabel)
    }

    private fun acceptRequest() {
        updateRequestStatus(RequestStatus.ACCEPTED)
    }

    private fun rejectRequest() {
        updateRequestStatus(RequestStatus.REJECTED)
    }

    // Only a request that is still pending can be decided.
    private fun updateRequestStatus(newStatus: RequestStatus) {
        // The nullable cast lets a missing server end the call silently.
        val server = saveDirState.value as FileShareServer? ?: return
        // Matches by id so the server's own task object is changed, not the copy held here. An id
        // no longer listed does nothing.
        val task = server.incoming.firstOrNull { it.id == request.id } ?: return
        // This makes repeated taps harmless. For example, the first Accept moves PENDING to
        // ACCEPTED and persists, while a later Reject sees ACCEPTED and returns without
        // persisting.
        if (task.state != RequestStatus.PENDING) return
        task.state = newStatus
        // Persists only after a real state change.
        server.persistSnapshot()
    }
}
