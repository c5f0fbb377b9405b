/*
 * Sets AppGlobals state directly, with no connection, and checks what two pieces of UI show. One
 * is the home badge for a connected device or a running peripheral; the other is the IR page's
 * clipboard export and import. Texts come from the app's resources, so the checks follow whatever
 * is displayed. The @After step also clears deviceName, which BleShadows.clear leaves set.
 */
package host

import android.content.ClipData
import android.content.ClipboardManager
import app.ble.AppGlobals
import app.ble.ConnectionState
import com.torsavo.zaltavel.R
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pieces of app.ble.ui on their pages, from the start. */
@RunWith(RobolectricTestRunner::class)
class BlePiecesTest {
    @After
    fun clear() {
        BleShadows.clear()
        AppGlobals.deviceName.value = null
    }

    /** The home page's BLE badge (HomeContentLambda 1): the connected device's name, and the peripheral while it runs. */
    @Test
    fun homeShowsTheBleLinkBadge() {
        // Only the flows are set and no GATT exists, yet the badge shows these values.
        AppGlobals.connectionState.value = ConnectionState.CONNECTED
        AppGlobals.deviceName.value = "Tag"
        val screen = AppStart.Screen.start()
        screen.run("tap:Agree")
        assertNotNull(screen.find("Tag"))
        // Once the peripheral is running, the badge shows its text instead of the device's name,
        // even though the state is still CONNECTED.
        AppGlobals.serverReadyMutable.value = true
        screen.settle()
        assertNotNull(screen.find(screen.activity().getString(R.string.home_ble_peripheral_running)))
        assertNull(screen.find("Tag"))
    }

    /** The IR page's file menu (ComposableRenderLambda kind 4, IrActions kind 2): export to the clipboard, import back, an empty clipboard refused. */
    @Test
    fun irConfigurationIsExportedToAndImportedFromTheClipboard() {
        val screen = AppStart.Screen.start()
        val a = screen.activity()
        val clipboard = a.getSystemService(ClipboardManager::class.java)
        // These steps open the sensor channel type and then the IR page.
        for (step in listOf("tap:Agree", "tap:" + a.getString(R.string.channel_type_sensor), "tap:" + a.getString(R.string.sensor_ir_title))) screen.run(step)
        // The menu icon is tapped again before each entry is chosen.
        screen.run("tap:Filled.Description")
        screen.run("tap:" + a.getString(R.string.sensor_ir_export))
        assertNotNull(screen.find(a.getString(R.string.sensor_ir_exported)))
        // Export puts text beginning with "{" on the clipboard.
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.startsWith("{"))
        screen.run("tap:Filled.Description")
        // Importing the text that was just exported succeeds.
        screen.run("tap:" + a.getString(R.string.sensor_ir_import))
        assertNotNull(screen.find(a.getString(R.string.sensor_ir_imported)))
        // A clip of a single space counts as empty, so blank text is refused just like no text.
        clipboard.setPrimaryClip(ClipData.newPlainText("", " "))
        screen.run("tap:Filled.Description")
        screen.run("tap:" + a.getString(R.string.sensor_ir_import))
        assertNotNull(screen.find(a.getString(R.string.sensor_ir_clipboard_empty)))
    }
}
