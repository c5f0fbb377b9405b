/*
 * Opens the licence, scanner, BLE and NFC pages by tapping their titles, waits until the kept
 * settings have loaded, then uses those pages' icons and rows and checks either the view model's
 * state or the clipboard. Icons are found by content description and clicked on their nearest
 * clickable ancestor. The BLE adapter shadow and the NFC feature are set up before the start, and
 * the BLE shadow is cleared in a finally block.
 */
package host

import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.gateway2.BleCharKind
import app.gateway2.BleDirection
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** From the start: the jobs the merged pieces (ComposableContentLambda) put on the licence, scanner and NFC pages. */
@RunWith(RobolectricTestRunner::class)
class MergedPiecesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun start(vararg titles: Int): AppStart.Screen {
        val screen = AppStart.Screen.start()
        screen.run("tap:" + app.getString(R.string.privacy_dialog_agree))
        for (title in titles) screen.run("tap:" + app.getString(title))
        // The titles are tapped first; the load is then awaited for up to 10 seconds, settling the
        // screen between checks.
        val end = System.currentTimeMillis() + 10_000
        while (!screen.viewModel().configLoad.isCompleted) {
            assertTrue("settings not loaded", System.currentTimeMillis() < end)
            screen.settle()
        }
        return screen
    }

    private fun AppStart.Screen.viewModel() = ViewModelProvider(activity() as ComponentActivity)[GatewayViewModel::class.java]

    /** Clicks what holds the icon described [description] (the first so described). */
    private fun AppStart.Screen.tapIcon(description: String) {
        var view: View? = described(description)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        settle()
    }

    /**
     * Assumes a clip exists; the !! fails the test if nothing was copied.
     */
    private fun clip() = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun theLicenceGuideCopiesTheMachineCode() {
        val screen = start(R.string.settings_title, R.string.license_title)
        val code = screen.viewModel().machineCode
        screen.tapIcon(app.getString(R.string.common_copy))
        assertEquals(code, clip())
    }

    @Test
    fun aScanFromTheHistoryIsTheResultAgainAndEntriesGo() {
        val screen = start(R.string.channel_type_sensor, R.string.sensor_qr_title, R.string.sensor_scanner_title)
        val vm = screen.viewModel()
        // Sets the history directly, with no current barcode, so the success text can only come
        // from tapping an entry.
        vm.updateQrConfig(vm.qrManager.configState.value.copy(scanHistory = listOf("first", "second"), barcodeContent = ""))
        screen.settle()
        screen.run("tap:second")
        assertTrue(screen.find(app.getString(R.string.sensor_scanner_success)) != null)
        // The first entry's icon removes it; Clear empties the rest.
        screen.tapIcon(app.getString(R.string.common_delete))
        assertEquals(listOf("second"), vm.qrManager.configState.value.scanHistory)
        screen.run("tap:" + app.getString(R.string.common_clear))
        assertEquals(emptyList<Any>(), vm.qrManager.configState.value.scanHistory)
        assertTrue(screen.find(app.getString(R.string.sensor_scanner_history_empty)) != null)
    }

    @Test
    fun thePeripheralsChannelMappingIsPickedOnItsCard() {
        // Installs the adapter shadow that the BLE page sees; the finally block clears it so it
        // cannot reach other tests.
        BleShadows.adapter()
        try {
            val screen = start(R.string.ble_title)
            AppStart.Screen.shown(screen.root(), ArrayList()).filterIsInstance<android.widget.Switch>().first().performClick()
            screen.settle()
            // Choosing input must map both TX and RX, each as a peripheral mapping with direction
            // INPUT.
            screen.run("tap:" + app.getString(R.string.ble_dir_input))
            val mappings = screen.viewModel().channelMappings.value
            assertEquals(listOf(BleCharKind.TX, BleCharKind.RX), mappings.map { it.kind })
            assertTrue(mappings.all { it.peripheral && it.direction == BleDirection.INPUT })
            screen.run("tap:" + app.getString(R.string.ble_periph_map_none))
            assertEquals(emptyList<Any>(), screen.viewModel().channelMappings.value)
        } finally {
            BleShadows.clear()
        }
    }

    @Test
    fun aReadTagsUidIsCopied() {
        // NFC is reported as present before the start.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val screen = start(R.string.channel_type_sensor, R.string.sensor_nfc_title)
        screen.viewModel().setNfcEnabled(true)
        screen.settle()
        // Tag's static createMockTag is reached by reflection. It takes the UID bytes, a tech
        // list, one extras bundle per tech and a handle.
        val tag = ReflectionHelpers.callStaticMethod<Tag>(
            Tag::class.java, "createMockTag",
            ClassParameter.from(ByteArray::class.java, byteArrayOf(0x04, 0x11, 0x22, 0x33)),
            ClassParameter.from(IntArray::class.java, intArrayOf(1)),
            ClassParameter.from(Array<Bundle>::class.java, arrayOf(Bundle())),
            ClassParameter.from(Long::class.javaPrimitiveType, 0L),
        )
        shadowOf(NfcAdapter.getDefaultAdapter(screen.activity())).dispatchTagDiscovered(tag)
        screen.settle()
        // The clipboard is still empty after the read, so the text below comes from the copy icon.
        assertNull(app.getSystemService(ClipboardManager::class.java).primaryClip)
        screen.tapIcon(app.getString(R.string.common_copy))
        // The UID bytes 0x04, 0x11, 0x22, 0x33 must appear as the hex text 04112233.
        assertEquals("04112233", clip())
    }
}
