/*
 * Checks the file share page and its FileShareServer by making a browser's HTTP requests on
 * loopback. A fake provider under the media store's authority keeps the rows and files the app
 * writes for received uploads, so they can be checked. The first two tests go through the page
 * from the app's start. The last two start the server alone through withServer and change its
 * request lists directly. Both the incoming flow (offer, accept, upload) and the outgoing flow
 * (pick, accept, transfer, done) are driven by requests to paths the server answers, and the
 * results are read from reply bodies, the /state JSON and texts on screen.
 */
package host

import android.app.Activity
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import app.ble.prefs.SettingsStore
import app.serial.FileShareServer
import app.serial.RequestStatus
import com.torsavo.zaltavel.R
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From the start: the file share page's server, with a browser's requests made on loopback. */
@RunWith(RobolectricTestRunner::class)
class FileShareStartTest {
    /** The media store's downloads: keeps the rows inserted and the files written to them. */
    class Downloads : ContentProvider() {
        /**
         * Rows are kept in insertion order, and insert gives back the collection URI with the row
         * count appended, so the first insert gets id 1.
         */
        val rows = mutableListOf<ContentValues>()
        fun file(uri: Uri) = File(context!!.cacheDir, "media_" + uri.lastPathSegment)
        override fun onCreate() = true
        /**
         * Queries always return an empty cursor with only an _id column, so any lookup the app
         * makes finds no rows.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor = MatrixCursor(arrayOf("_id"))
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows.add(ContentValues(values))
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        /**
         * MODE_CREATE is added so that opening a fresh row's URI for writing creates its file.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode) or ParcelFileDescriptor.MODE_CREATE)
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    private class Reply(val code: Int, val body: String)

    /**
     * Sends one request on loopback with 5 s connect and read timeouts and returns the status and
     * body text; when a body is given, it is sent with a fixed length as octet-stream.
     */
    private fun request(port: Int, method: String, path: String, body: ByteArray? = null): Reply {
        val c = URL("http://127.0.0.1:$port$path").openConnection() as HttpURLConnection
        c.connectTimeout = 5000
        c.readTimeout = 5000
        c.requestMethod = method
        // A refused upload leaves its body unread, so no connection is used twice.
        c.setRequestProperty("Connection", "close")
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/octet-stream")
            c.setFixedLengthStreamingMode(body.size)
            c.outputStream.use { it.write(body) }
        }
        val code = c.responseCode
        /**
         * Bodies of replies below 400 come from the input stream, others from the error stream, so
         * refusals such as not accepted are still read; a null error stream gives an empty text.
         */
        val text = (if (code < 400) c.inputStream else c.errorStream)?.use { it.readBytes().decodeToString() } ?: ""
        c.disconnect()
        return Reply(code, text)
    }

    private fun AppStart.Screen.waitFor(text: String) {
        for (i in 0 until 100) {
            if (find(text) != null) return
            run("wait:100")
        }
        assertNotNull("not shown: $text", find(text))
    }

    /**
     * The page is ready once the default port 8080 is shown; a free port is then typed, the
     * service started, and the wait lasts until the stop button appears.
     */
    private fun openStarted(): Pair<AppStart.Screen, Int> {
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        screen.run("tap:" + activity.getString(R.string.fileshare_send_title))
        screen.waitFor("8080")
        // The same free-port trick as elsewhere: bind to 0, read the port, close the socket.
        val port = ServerSocket(0).use { it.localPort }
        screen.run("type:" + activity.getString(R.string.net_port) + "=" + port)
        screen.run("tap:" + activity.getString(R.string.fileshare_start_service))
        screen.waitFor(activity.getString(R.string.fileshare_stop_service))
        return screen to port
    }

    @Test
    fun servesItsPageTakesAnUploadOnceTheUserAcceptsAndOffersAPickedFile() {
        // The fake provider is registered under MediaStore.AUTHORITY so that the app's inserts
        // into downloads land in it.
        val downloads = Robolectric.setupContentProvider(Downloads::class.java, MediaStore.AUTHORITY)
        val (screen, port) = openStarted()
        val activity = screen.activity()
        try {
            val page = request(port, "GET", "/")
            assertEquals(200, page.code)
            assertTrue(page.body.contains("/incoming/new"))

            val offer = request(port, "POST", "/incoming/new?name=a.txt&size=3")
            // The offer's id is taken from the JSON body by a regex on the id field.
            val id = Regex("\"id\":\"([^\"]+)\"").find(offer.body)!!.groupValues[1]
            // An upload before the user accepts is refused with 400 and not accepted, and the
            // offer stays open for the real upload later.
            val early = request(port, "POST", "/upload?id=$id", "abc".toByteArray())
            assertEquals(400, early.code)
            assertEquals("not accepted", early.body)

            screen.waitFor("a.txt")
            // Accepting on the page is what lets the same id's upload through.
            screen.run("tap:" + activity.getString(R.string.fileshare_accept))
            val upload = request(port, "POST", "/upload?id=$id", "abc".toByteArray())
            assertEquals("ok", upload.body)
            // The saved file's display name, relative path and contents are checked through the
            // rows and files the fake provider kept.
            assertEquals("a.txt", downloads.rows.single().getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            assertEquals("Download/ZaltaVel/", downloads.rows.single().getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            assertEquals("abc", downloads.file(Uri.parse("content://media/1")).readText())
            screen.waitFor(activity.getString(R.string.fileshare_state_received))
            screen.waitFor(activity.getString(R.string.fileshare_incoming_title, 1))
            screen.run("tap:" + activity.getString(R.string.fileshare_open_folder))
            assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(activity).nextStartedActivity.action)
            // The port typed on the page is expected to have been stored in SettingsStore.
            assertEquals(port, runBlocking { SettingsStore(activity.applicationContext).getPort() })

            val local = File(activity.cacheDir, "b.txt").apply { writeText("hello web") }
            screen.run("tap:" + activity.getString(R.string.fileshare_select_file))
            // The page's select-file tap started the picker, which is answered with the local
            // file's URI.
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(local)))
            screen.waitFor(activity.getString(R.string.fileshare_state_waiting))
            val state = request(port, "GET", "/state").body
            // The outgoing id is the first entry of the outgoing array in the /state JSON.
            val outId = Regex("\"outgoing\":\\[\\{\"id\":\"([^\"]+)\"").find(state)!!.groupValues[1]
            // These three requests are the browser's side of an outgoing file: accept, fetch the
            // bytes, then report done.
            assertEquals("ok", request(port, "POST", "/outgoing/accept?id=$outId").body)
            assertEquals("hello web", request(port, "GET", "/transfer?id=$outId").body)
            assertEquals("ok", request(port, "POST", "/outgoing/done?id=$outId").body)
            screen.waitFor(activity.getString(R.string.fileshare_send_done, 1, ""))
        } finally {
            // Stopping the service in finally frees the port even when an assertion above fails.
            screen.run("tap:" + activity.getString(R.string.fileshare_stop_service))
        }
    }

    @Test
    fun aPortOutOfRangeStartsNothing() {
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        screen.run("tap:" + activity.getString(R.string.fileshare_send_title))
        screen.waitFor("8080")
        // 70000 is above 65535, the largest TCP port, so the page shows the invalid-port message
        // and the start button stays.
        screen.run("type:" + activity.getString(R.string.net_port) + "=70000")
        screen.run("tap:" + activity.getString(R.string.fileshare_start_service))
        assertNotNull(screen.find(activity.getString(R.string.fileshare_port_invalid)))
        assertNotNull(screen.find(activity.getString(R.string.fileshare_start_service)))
    }

    /** The server alone, started on a free port. */
    private fun <T> withServer(block: (FileShareServer, Int) -> T): T {
        // Free port, server started, block run, server stopped in finally; the block's result is
        // returned.
        val port = ServerSocket(0).use { it.localPort }
        val server = FileShareServer(RuntimeEnvironment.getApplication(), port)
        server.start()
        try {
            return block(server, port)
        } finally {
            server.stop()
        }
    }

    @Test
    fun anUploadOfAnotherSizeThanOfferedIsRefusedAndFails() = withServer { server, port ->
        request(port, "POST", "/incoming/new?name=a.txt&size=5")
        // The state is set to ACCEPTED directly, skipping the page, so the upload reaches the size
        // check.
        server.incoming.single().state = RequestStatus.ACCEPTED
        val reply = request(port, "POST", "/upload?id=" + server.incoming.single().id, "abc".toByteArray())
        assertEquals(400, reply.code)
        // The body is 3 bytes against the offered 5, which gives this message, and the incoming
        // request then shows as FAILED in /state.
        assertEquals("size mismatch: 3 != 5", reply.body)
        assertTrue(request(port, "GET", "/state").body.contains("\"state\":\"FAILED\""))
    }

    @Test
    fun aFileOfferedToTheBrowserIsDecidedOnceAndServedOnlyAfterAccept() = withServer { server, port ->
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "c.txt").apply { writeText("xyz") }
        // addOutgoing returns a nullable id, asserted non-null here.
        val id = server.addOutgoing("c.txt", 3, Uri.fromFile(file).toString(), null)!!
        // A transfer before any decision is refused; a reject succeeds; a later accept gets
        // invalid state, and the entry stays REJECTED, so a file is decided only once.
        assertEquals("not accepted", request(port, "GET", "/transfer?id=$id").body)
        assertEquals("ok", request(port, "POST", "/outgoing/reject?id=$id").body)
        assertEquals("invalid state", request(port, "POST", "/outgoing/accept?id=$id").body)
        assertEquals(RequestStatus.REJECTED, server.outgoing.single().state)
    }
}
