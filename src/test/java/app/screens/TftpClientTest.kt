/*
 * Starts a commons-net TFTP server over a cache directory on a free UDP port and runs the picker's
 * Uri handler against it. The handler updates running, failed and status as the transfer goes on.
 * The test polls until running drops with failed set, then checks the failure text.
 */
package app.screens

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import com.torsavo.zaltavel.R
import java.io.File
import java.net.DatagramSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.apache.commons.net.tftp.TFTPServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The TFTP client's get of a file the server lacks, as the picker hands its Uri on, against commons-net's TFTP server. */
@RunWith(RobolectricTestRunner::class)
class TftpClientTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = File(context.cacheDir, "tftp-root").apply { mkdirs() }
    /**
     * A socket on port 0 borrows a free UDP port and is closed at once, which leaves the port free
     * for the server.
     */
    private val port = DatagramSocket(0).use { it.localPort }
    private val server = TFTPServer(root, root, port, TFTPServer.ServerMode.GET_AND_PUT, null, null)

    @After
    fun stop() = server.shutdown()

    private val running = mutableStateOf(false)
    private val failed = mutableStateOf(false)
    private val remoteName = mutableStateOf("")
    private val status = mutableStateOf("")

    /**
     * Dispatchers.Unconfined starts the launched work on the calling thread and keeps it there up
     * to its first suspension.
     */
    private fun handler(mode: Int) = UriSelectionHandler(
        kotlinx.coroutines.CoroutineScope(Dispatchers.Unconfined), context, running, failed, remoteName, status,
        mutableStateOf("127.0.0.1"), mutableStateOf(port.toString()), mutableStateOf(true), mode
    )

    /**
     * Polls every 10 ms and fails with "timed out" once 10 seconds have passed.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    @Test
    fun missingRemoteFileFailsTheTransfer() {
        // none.bin is never written into the server root, so the get cannot find it.
        remoteName.value = "none.bin"
        handler(0)(Uri.fromFile(File(context.cacheDir, "none.bin")))
        await { !running.value && failed.value }
        assertTrue(status.value.startsWith(context.getString(R.string.net_tftp_transfer_failed, "").trim()))
    }
}
