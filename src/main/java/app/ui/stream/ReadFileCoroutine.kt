/*
 * Loads a picked file off the main thread, then stores its result in the caller's Compose states.
 * If the load fails, it shows a short toast instead.
 */
package app.ui.stream

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.gateway2.FileTransferState
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readFileCoroutine(
    viewModel: GatewayViewModel,
    context: Context,
    fileUri: Uri,
    uriState: MutableState<String>,
    fileState: MutableState<ByteArray?>,
    nameState: MutableState<String>,
    statusState: MutableState<Boolean>
) {
    // The loader runs on the IO dispatcher, and the cast lets it be passed as the block
    // withContext expects. A null result is treated as a failed read.
    @Suppress("UNCHECKED_CAST")
    val load: Pair<String, ByteArray>? = withContext(
        Dispatchers.IO, FileContentLoader(context, fileUri, null) as suspend CoroutineScope.() -> Pair<String, ByteArray>?
    )
    if (load != null) {
        // The view model's scan state is replaced with a fresh FileTransferState before the pair's
        // parts are stored in the URI and bytes states.
        viewModel.scanState.value = FileTransferState()
        uriState.value = load.first
        fileState.value = load.second
        nameState.value = "NONE"
        statusState.value = true
        return
    }
    Toast.makeText(context, context.getString(R.string.stream_file_read_failed), Toast.LENGTH_SHORT).show()
}
