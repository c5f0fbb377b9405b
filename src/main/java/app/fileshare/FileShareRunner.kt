/*
 * Sends a user's picked content Uris out through a FileShareServer's outgoing list and reports
 * progress and outcome through three Compose states. send chooses its path by Uri count and
 * registers either the single Uri or a freshly built zip temp file with addOutgoing. It then polls
 * the matching outgoing entry until the entry leaves PENDING or ACCEPTED. Each result is tallied
 * as ok, skip or fail, and those tallies decide the final stage text, the hasErr flag and a toast.
 * busy is set to false only here, once the IO work has returned.
 */
package app.fileshare

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.serial.FileShareServer
import app.serial.RequestStatus
import app.ui.gateway.GatewayScreens
import app.ui2.ProgressReporter
import com.torsavo.zaltavel.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 文件外发流程：多文件在 IO 线程打包为 zip 后外发，
 * 单文件直接外发；据外发登记的状态回填成败。
 */
internal class FileShareRunner(
    private val context: Context,
    private val uris: List<Uri>,
    private val server: FileShareServer,
    private val stage: MutableState<String>,
    private val busy: MutableState<Boolean>,
    private val hasErr: MutableState<Boolean>,
) {
    /**
     * The packing and polling run on Dispatchers.IO, and the final state writes and the toast
     * happen after withContext returns. Each path registers exactly one item, so exactly one
     * counter ends at 1.
     */
    suspend fun send(scope: CoroutineScope) {
        // 成功/跳过/失败计数。
        val ok = Ref.IntRef()
        val skip = Ref.IntRef()
        val fail = Ref.IntRef()
        withContext(Dispatchers.IO) {
            // uris must not be empty: an empty list also takes this branch, and uris[0] would then
            // throw.
            if (uris.size <= 1) {
                // 单文件：直接外发并等待结果。
                val uri = uris[0]
                val name = GatewayScreens.getDisplayName(context, uri) ?: "file_${System.currentTimeMillis()}"
                // The size falls back to 0 when the descriptor can't be opened or comes back null.
                val size = try {
                    context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: 0L
                } catch (_: Throwable) { 0L }
                stage.value = context.getString(R.string.fileshare_sending_file, name)
                val outId = server.addOutgoing(name, size, uri.toString(), null)
                // A null id from addOutgoing counts as skipped, not failed, and no polling takes
                // place.
                if (outId == null) {
                    skip.element++
                } else {
                    when (waitForTransfer(scope, server, stage, outId,
                        context.getString(R.string.fileshare_web_receiving, name))) {
                        0 -> ok.element++
                        1 -> skip.element++
                        else -> fail.element++
                    }
                }
            } else {
                // 多文件：IO 线程打包成一个 zip（不阻塞 UI）后外发。
                val picked = uris.map { uri ->
                    (GatewayScreens.getDisplayName(context, uri) ?: "file_${System.currentTimeMillis()}") to uri
                }
                // The name is the prefix, then the local time in yyyyMMdd_HHmmss form, then .zip.
                val zipName = context.getString(R.string.fileshare_zip_prefix) +
                        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".zip"
                stage.value = context.getString(R.string.fileshare_packing_n, picked.size)
                val packAt = ProgressReporter(4, context, stage)
                val zipId = zipEntries(picked, zipName, packAt)
                if (zipId == null) {
                    skip.element++
                } else {
                    when (waitForTransfer(scope, server, stage, zipId,
                        context.getString(R.string.fileshare_web_receiving, zipName))) {
                        0 -> ok.element++
                        1 -> skip.element++
                        else -> fail.element++
                    }
                }
            }
        }
        // No skips and no fails gives the done text with the ok count, plus the zip suffix when
        // there were several Uris. Otherwise hasErr is raised and all three counts are shown; a
        // null registration, for example, yields 0, 1, 0.
        busy.value = false
        stage.value = if (skip.element == 0 && fail.element == 0)
            context.getString(R.string.fileshare_send_done, ok.element,
                if (uris.size > 1) context.getString(R.string.fileshare_send_done_zip_suffix) else "")
        else { hasErr.value = true; context.getString(R.string.fileshare_partial_fail, ok.element, skip.element, fail.element) }
        val toastMsg = if (skip.element == 0 && fail.element == 0)
            context.getString(R.string.fileshare_send_done_toast, ok.element)
        else
            context.getString(R.string.fileshare_send_result_toast, ok.element, skip.element)
        Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show()
    }

    /** IO 线程：把多个内容 Uri 打包为一个 zip 临时文件，登记外发并返回其 id；失败时删除临时文件并返回 null。 */
    private fun zipEntries(
        entries: List<Pair<String, Uri>>,
        zipName: String,
        packAt: ProgressReporter,
    ): String? {
        if (entries.isEmpty()) return null
        // The current millis plus 8 characters of a random UUID keep two packs started in the same
        // millisecond from sharing a temp name.
        val tmp = File(server.context.cacheDir, "df_zip_${System.currentTimeMillis()}_${UUID.randomUUID().toString().take(8)}.zip")
        return try {
            ZipOutputStream(FileOutputStream(tmp)).use { zos ->
                val used = HashSet<String>()
                entries.forEachIndexed { i, (displayName, uri) ->
                    val entryName = FileShareServer.uniqueName(FileShareServer.safeFileName(displayName), used)
                    // A failed open or a null stream becomes an IOException that aborts the whole
                    // zip. The catch then deletes the partial file and returns null, so a single
                    // unreadable Uri skips the entire batch.
                    val ins = try { server.context.contentResolver.openInputStream(uri) } catch (_: Exception) { null }
                        ?: throw IOException("无法读取：$displayName")
                    ins.use {
                        zos.putNextEntry(ZipEntry(entryName))
                        // Copies in 64 KiB chunks straight into the open entry.
                        it.copyTo(zos, 64 * 1024)
                        zos.closeEntry()
                    }
                    // Progress is reported after each finished entry, e.g. 3 of 5 after the third
                    // file.
                    packAt(i + 1, entries.size, entryName)
                }
            }
            // This runs only after use has closed the stream, so tmp.length() is the finished
            // size. If addOutgoing throws, the catch deletes tmp.
            server.addOutgoing(zipName, tmp.length(), "file://${tmp.absolutePath}", tmp)
        } catch (_: Exception) {
            try { tmp.delete() } catch (_: Throwable) {}
            null
        }
    }

    /** 等待一个外发登记结束：返回 0=成功，1=跳过，2=失败。 */
    private suspend fun waitForTransfer(
        scope: CoroutineScope,
        server: FileShareServer,
        stage: MutableState<String>,
        id: String,
        pendingText: String,
    ): Int {
        while (true) {
            // Each poll prunes first and then searches a snapshot copy of outgoing for the id. A
            // missing entry or any thrown error ends the wait as 1.
            val st = try {
                server.prune()
                server.outgoing.toList().firstOrNull { it.id == id }?.state
            } catch (_: Throwable) { null } ?: return 1
            // Any state other than the four listed here also ends the wait as 1.
            when (st) {
                RequestStatus.PENDING, RequestStatus.ACCEPTED -> stage.value = pendingText
                RequestStatus.DONE -> return 0
                RequestStatus.FAILED -> return 2
                else -> return 1
            }
            // Only a transfer the browser has yet to take keeps the loop going; the state is
            // checked again every 400 ms.
            delay(400)
        }
    }
}
