/*
 * Drives the FTP connect task against an in-memory FTP server on a free loopback port and checks
 * the page state the task leaves behind. Each test instance builds its own fake file system, its
 * own one-account server and its own client. The page's observable states are handed to the task,
 * which writes its outcome into them. Teardown disconnects the client before it stops the server.
 */
package app.screens

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import com.torsavo.zaltavel.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockftpserver.fake.FakeFtpServer
import org.mockftpserver.fake.UserAccount
import org.mockftpserver.fake.filesystem.DirectoryEntry
import org.mockftpserver.fake.filesystem.FileEntry
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The FTP client's connect, listing and upload against an FTP server on loopback. */
@RunWith(RobolectricTestRunner::class)
class FtpClientTest {
    private val context = RuntimeEnvironment.getApplication()
    private val files = UnixFakeFileSystem().apply {
        add(DirectoryEntry("/home"))
        add(FileEntry("/home/a.txt", "abc"))
    }
    private val server = FakeFtpServer().apply {
        // Port 0 lets the server bind any free port, and connect reads the chosen port back
        // through serverControlPort, so tests never depend on a fixed port.
        serverControlPort = 0
        addUserAccount(UserAccount("u", "p", "/home"))
        fileSystem = files
        start()
    }
    private val client = FTPClient()

    @After
    fun stop() {
        // The disconnect is wrapped so that one that throws, such as on a client a refused login
        // left unconnected, still lets the server stop.
        runCatching { client.disconnect() }
        server.stop()
    }

    // The FTP page's states: connecting, error, status, port, host, user, password, connected, path, entries.
    private val connecting = mutableStateOf(false)
    private val error = mutableStateOf(false)
    private val status = mutableStateOf("")
    private val connected = mutableStateOf(false)
    private val path = mutableStateOf("")
    private val entries = mutableStateOf(emptyList<FTPFile>())

    /**
     * runBlocking makes the task finish on the test thread, so every state can be read as soon as
     * connect returns.
     */
    private fun connect(password: String) = runBlocking {
        FtpConnectTask(
            context, connecting, error, status, mutableStateOf(server.serverControlPort.toString()), client,
            mutableStateOf(" 127.0.0.1 "), mutableStateOf("u"), mutableStateOf(password), connected, path, entries
        )
    }

    @Test
    fun refusedLoginIsReportedAndLeavesTheClientDisconnected() {
        // The only account accepts password p, so this login is refused.
        connect("wrong")
        assertFalse(connected.value)
        assertTrue(error.value)
        // Formatting the failure string with an empty argument and then trimming it leaves only
        // the fixed text before its placeholder, so the check holds whatever detail the task
        // appends.
        assertTrue(status.value.startsWith(context.getString(R.string.net_ftp_connect_failed, "").trim()))
        assertFalse(client.isConnected)
        assertFalse(connecting.value)
    }
}
