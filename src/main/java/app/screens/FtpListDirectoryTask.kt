/*
 * Loads one FTP directory listing on Dispatchers.IO and publishes the outcome into UI state
 * holders. listDirectoryTask raises loading, writes either the new path and entries or a failure
 * flag and localized message, then lowers loading. FtpListDirectoryTask turns that call into a
 * suspend block over plain Compose states, so a scope can launch it.
 */
package app.screens

import android.content.Context
import com.torsavo.zaltavel.R
import app.compose.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile

/**
 * FTP 枚举目录
 */
suspend fun listDirectoryTask(
    loading: MutableState<Boolean>,
    client: FTPClient,
    path: String,
    currentPath: MutableState<String>,
    entries: MutableState<List<*>>,
    failed: MutableState<Boolean>,
    context: Context,
    errorMessage: MutableState<String>,
) {
    loading.value = true
    // The pair holds the resolved path first and the listing second; the state writes below run
    // after withContext returns, on the caller's dispatcher.
    val result = withContext(Dispatchers.IO) { runTransferBody<Pair<String, List<FTPFile>>>(FtpChangeDirCoroutine(client, path, null)) }
    if (result.isSuccess) {
        val success = result.getOrThrow()
        currentPath.value = success.first
        entries.value = success.second
        failed.value = false
    }
    // On failure the previous path and entries stay as they were, and a null exception message is
    // formatted as an empty string.
    result.exceptionOrNull()?.let {
        failed.value = true
        errorMessage.value = context.getString(R.string.net_ftp_nav_failed, it.message ?: "")
    }
    loading.value = false
}

/** listDirectoryTask as the block a scope launches over the page's states (ImportActionHandler's folder opener). */
@Suppress("UNCHECKED_CAST")
internal class FtpListDirectoryTask(
    private val loading: androidx.compose.runtime.MutableState<*>,
    private val client: FTPClient,
    private val path: String,
    private val currentPath: androidx.compose.runtime.MutableState<*>,
    private val entries: androidx.compose.runtime.MutableState<*>,
    private val failed: androidx.compose.runtime.MutableState<*>,
    private val context: Context,
    private val errorMessage: androidx.compose.runtime.MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the unchecked casts require the caller to pass states
     * that really hold Boolean, String and List values.
     */
    override suspend fun invoke(scope: CoroutineScope) = listDirectoryTask(
        j0.s1_2.of(loading as State<Boolean>), client, path, j0.s1_2.of(currentPath as State<String>),
        j0.s1_2.of(entries as State<List<*>>), j0.s1_2.of(failed as State<Boolean>), context, j0.s1_2.of(errorMessage as State<String>),
    )
}
