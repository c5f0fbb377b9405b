/*
 * Opens the scanner page from the first screen and types a code in place of a camera scan, then
 * checks the view model's history. The view model comes from the activity's ViewModelProvider, so
 * it is the same instance the page uses. The test waits for its config load before typing, so the
 * manager has taken its stored settings before the code is entered.
 */
package host

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The scanner page takes a code typed instead of scanned as its result and keeps it in the history. */
@RunWith(RobolectricTestRunner::class)
class ScannerTypedCodeTest {
    @Test
    fun aTypedCodeBecomesTheResultAndHeadsTheHistory() {
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        val vm = ViewModelProvider(activity as ComponentActivity)[GatewayViewModel::class.java]
        for (id in listOf(R.string.privacy_dialog_agree, R.string.channel_type_sensor, R.string.sensor_qr_title, R.string.sensor_scanner_title)) {
            screen.run("tap:" + activity.getString(id))
        }
        // No deadline here: settle is called until the load completes.
        while (!vm.configLoad.isCompleted) screen.settle()
        screen.run("type:" + activity.getString(R.string.sensor_scanner_type) + "=hello")
        screen.run("tap:" + activity.getString(R.string.sensor_scanner_submit))
        // Polls at most 50 times 50 ms for the history to fill; it must then hold exactly the one
        // typed code.
        repeat(50) { if (vm.qrManager.configState.value.scanHistory.isEmpty()) screen.run("wait:50") }
        assertEquals(listOf("hello"), vm.qrManager.configState.value.scanHistory)
        assertNotNull(screen.find(activity.getString(R.string.sensor_scanner_scan_again)))
    }
}
