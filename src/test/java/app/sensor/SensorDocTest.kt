/*
 * Opens the protocol document page, waits until the asset is rendered, and checks its blocks. It
 * then taps the download icon and checks that the asset's exact bytes went, through the content
 * resolver, into a row under Download/ZaltaVel. The shadow resolver captures both the written
 * stream and the insert. The toast serves as the sign that the save has finished.
 */
package app.sensor

import android.content.ContentUris
import android.provider.MediaStore
import android.widget.ImageView
import app.ui.gateway.SensorDocScreen
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The protocol document page: it shows the asset's blocks (headings, tables, code); its download icon saves the asset into Download/ZaltaVel. */
@RunWith(RobolectricTestRunner::class)
class SensorDocTest {
    @Test
    fun pageShowsTheAssetsBlocksAndItsDownloadSavesThem() {
        val page = showPage { SensorDocScreen {} }.root
        // The appearance of one of the document's frame lines marks the rendering as done.
        awaitUntil { "BaFFFF{\"LED1\":3}FF" in texts(page) }
        val shown = texts(page)
        assertEquals(2, shown.count { it == "Sensor protocol" }) // the top bar and the document's heading
        assertTrue(shown.containsAll(listOf("Frames", "Field", "Size", "Content")))
        assertTrue(shown.contains("Turn on the Sensor output in the output channels and start forwarding. A page that is switched off ignores its frames."))

        // The shadow resolver numbers inserted rows from 1.
        val context = RuntimeEnvironment.getApplication()
        val written = ByteArrayOutputStream()
        // Registering the stream for row 1 before the tap lets the test read back what the save
        // writes.
        shadowOf(context.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), written)
        var icon: android.view.View = views(page).first { it is ImageView && it.contentDescription == "Save to Download" }
        // Climbs from the icon to its clickable ancestor.
        while (!icon.isClickable) icon = icon.parent as android.view.View
        icon.performClick()
        // The toast appears after the save, so waiting for it waits for the write.
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(com.torsavo.zaltavel.R.string.stream_saved_to, "ZaltaVel_sensor_protocol.md"), ShadowToast.getTextOfLatestToast())
        val asset = context.assets.open("sensor_protocol.md").readBytes().toString(Charsets.UTF_8)
        // The saved file holds the asset unchanged.
        assertEquals(asset, written.toString("UTF-8"))
        val values = shadowOf(context.contentResolver).insertStatements.single().contentValues
        assertEquals("Download/ZaltaVel/", values.getAsString("relative_path"))
    }
}
