package app.sensor

import android.app.Application
import android.content.ContentUris
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J35, saving the protocol document: the writer, started as a suspend block on the IO dispatcher,
 * puts the text into Download/ZaltaVel through MediaStore and returns the file name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SensorDocWriterTest {
    @Test
    fun savesTheDocumentIntoDownloadsAndReturnsItsName() {
        val context = RuntimeEnvironment.getApplication()
        val resolver = shadowOf(context.contentResolver)
        // The shadow resolver numbers inserted rows from 1.
        val written = ByteArrayOutputStream()
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), written)

        @Suppress("UNCHECKED_CAST")
        val save = SensorDocWriter(context, "# Sensor protocol\n", null) as suspend CoroutineScope.() -> Any?
        val name = runBlocking { withContext(Dispatchers.IO, save) }

        assertEquals("ZaltaVel_sensor_protocol.md", name)
        assertEquals("# Sensor protocol\n", written.toString("UTF-8"))
        val values = resolver.insertStatements.single().contentValues
        assertEquals("Download/ZaltaVel/", values.getAsString("relative_path"))
        assertEquals("ZaltaVel_sensor_protocol.md", values.getAsString("_display_name"))
    }
}
