/*
 * Drives the FTP and TFTP client pages from the app's start against servers on loopback. On the
 * FTP side a fake FTP server with an in-memory file system is used, and on the TFTP side a TFTP
 * server over a cache folder. File choices are answered by replying to the activity the page
 * started for a result, as a document picker would. Each test waits for texts on screen rather
 * than fixed delays, and stops its server in a finally block so the port is freed even when an
 * assertion fails.
 */
package host

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.torsavo.zaltavel.R
import java.io.File
import java.net.DatagramSocket
import org.apache.commons.net.tftp.TFTPServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.mockftpserver.fake.FakeFtpServer
import org.mockftpserver.fake.UserAccount
import org.mockftpserver.fake.filesystem.DirectoryEntry
import org.mockftpserver.fake.filesystem.FileEntry
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: the FTP and TFTP clients against servers on loopback, files picked as a user picks them. */
@RunWith(RobolectricTestRunner::class)
class FileClientsStartTest {
    /**
     * waitFor polls up to 100 times with a 100 ms wait between tries, so about 10 s, then asserts
     * once more so that a text never shown fails with its own name in the message.
     */
    private fun AppStart.Screen.waitFor(text: String) {
        for (i in 0 until 100) {
            if (find(text) != null) return
            run("wait:100")
        }
        assertNotNull("not shown: $text", find(text))
    }

    /** Answers the picker the page just started with [uri]. */
    private fun AppStart.Screen.pick(uri: Uri) {
        // The reply goes to the activity most recently started for a result, so pick has to follow
        // the tap that opens the picker.
        val started = shadowOf(activity()).nextStartedActivityForResult
        shadowOf(activity()).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        run("wait:100")
    }

    /**
     * Agrees to the privacy dialog, opens the network section, then the client page whose title
     * string is given.
     */
    private fun open(title: Int): AppStart.Screen {
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        screen.run("tap:" + activity.getString(R.string.net_title))
        screen.run("tap:" + activity.getString(title))
        return screen
    }

    @Test
    fun ftpConnectsListsDownloadsOpensAFolderUploadsWithProgressAndBacksOut() {
        // /home holds a folder docs and a.txt containing abc, and user u with password p has /home
        // as its home, so after connecting the listing shows docs/ and a.txt.
        val files = UnixFakeFileSystem().apply {
            add(DirectoryEntry("/home/docs"))
            add(FileEntry("/home/a.txt", "abc"))
        }
        val server = FakeFtpServer().apply {
            // Port 0 lets the server choose a free control port; serverControlPort is read again
            // after start to get the real one.
            serverControlPort = 0
            addUserAccount(UserAccount("u", "p", "/home"))
            fileSystem = files
            start()
        }
        try {
            val screen = open(R.string.net_ftp_client)
            val activity = screen.activity()
            screen.run("type:" + activity.getString(R.string.mqtt_host) + "=127.0.0.1")
            screen.run("type:" + activity.getString(R.string.net_port) + "=" + server.serverControlPort)
            screen.run("type:" + activity.getString(R.string.net_ftp_user) + "=u")
            screen.run("type:" + activity.getString(R.string.net_ftp_pass) + "=p")
            screen.run("tap:" + activity.getString(R.string.net_ftp_connect))
            screen.waitFor(activity.getString(R.string.net_ftp_connected))
            screen.waitFor("docs/")
            assertNotNull(screen.find("a.txt"))
            // The download goes to the file whose URI the picker returns, here a file in the cache
            // folder.
            val got = File(activity.cacheDir, "got.txt")
            screen.run("tap:" + activity.getString(R.string.net_ftp_download))
            screen.pick(Uri.fromFile(got))
            screen.waitFor(activity.getString(R.string.net_tftp_download_done))
            assertEquals("abc", got.readText())

            // Tapping the folder entry changes the remote directory, and the page then shows the
            // new path /home/docs.
            screen.run("tap:docs/")
            screen.waitFor("/home/docs")
            val local = File(activity.cacheDir, "b.txt").apply { writeText("hello ftp") }
            screen.run("tap:" + activity.getString(R.string.net_ftp_upload))
            screen.pick(Uri.fromFile(local))
            // The upload's done text names upload.bin, and the next line reads that same path from
            // the fake file system, so the local name b.txt is not the remote name.
            screen.waitFor(activity.getString(R.string.net_ftp_upload_done, "upload.bin"))
            assertEquals("hello ftp", (files.getEntry("/home/docs/upload.bin") as FileEntry).createInputStream().readBytes().decodeToString())
            // The transfer panel follows the store to its end; the bar's back first ends the session, then leaves.
            assertNotNull(screen.find("100%"))
            // Two backs are needed: the first ends the FTP session, which brings back the connect
            // button, and the second leaves the page for the network list, where the TFTP client
            // entry shows.
            screen.run("tap:" + activity.getString(R.string.common_back))
            screen.waitFor(activity.getString(R.string.net_ftp_connect))
            screen.run("tap:" + activity.getString(R.string.common_back))
            screen.waitFor(activity.getString(R.string.net_tftp_client))
        } finally {
            server.stop()
        }
    }

    @Test
    fun tftpDownloadsIntoTheDocumentPickedAndRefusesAMissingName() {
        val screen = open(R.string.net_tftp_client)
        val activity = screen.activity()
        val root = File(activity.cacheDir, "tftp").apply { mkdirs() }
        File(root, "a.bin").writeBytes(byteArrayOf(1, 2, 3, 4))
        // The UDP port is found the same way as a TCP one: bind to 0, read it, close. GET_AND_PUT
        // lets the server both read from and write to root.
        val port = DatagramSocket(0).use { it.localPort }
        val server = TFTPServer(root, root, port, TFTPServer.ServerMode.GET_AND_PUT, null, null)
        try {
            screen.run("type:" + activity.getString(R.string.mqtt_host) + "=127.0.0.1")
            screen.run("type:" + activity.getString(R.string.net_port) + "=" + port)
            screen.run("tap:" + activity.getString(R.string.net_tftp_download))
            // With a host and port but no remote name, the download tap only shows the message
            // asking for host and remote file.
            assertNotNull(screen.find(activity.getString(R.string.net_tftp_need_host_remote)))

            // The remote file field is addressed by its literal label, not by a string resource.
            screen.run("type:Remote file=a.bin")
            screen.run("tap:" + activity.getString(R.string.net_tftp_download))
            val target = File(activity.cacheDir, "got.bin")
            screen.pick(Uri.fromFile(target))
            screen.waitFor(activity.getString(R.string.net_tftp_download_done))
            assertArrayEquals(byteArrayOf(1, 2, 3, 4), target.readBytes())
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun tftpUploadsThePickedDocumentUnderTheRemoteName() {
        val screen = open(R.string.net_tftp_client)
        val activity = screen.activity()
        val root = File(activity.cacheDir, "tftp-up").apply { mkdirs() }
        val port = DatagramSocket(0).use { it.localPort }
        val server = TFTPServer(root, root, port, TFTPServer.ServerMode.GET_AND_PUT, null, null)
        try {
            screen.run("tap:" + activity.getString(R.string.net_tftp_upload))
            // An upload tap with no host yet shows the message asking for a host.
            assertNotNull(screen.find(activity.getString(R.string.net_tftp_need_host)))

            screen.run("type:" + activity.getString(R.string.mqtt_host) + "=127.0.0.1")
            screen.run("type:" + activity.getString(R.string.net_port) + "=" + port)
            screen.run("type:Remote file=up.bin")
            val local = File(activity.cacheDir, "local.bin").apply { writeBytes(byteArrayOf(5, 6, 7)) }
            screen.run("tap:" + activity.getString(R.string.net_tftp_upload))
            screen.pick(Uri.fromFile(local))
            screen.waitFor(activity.getString(R.string.net_tftp_upload_done, "up.bin"))
            // The uploaded bytes land under the remote name typed, up.bin, in the server's root.
            assertArrayEquals(byteArrayOf(5, 6, 7), File(root, "up.bin").readBytes())
        } finally {
            server.shutdown()
        }
    }
}
