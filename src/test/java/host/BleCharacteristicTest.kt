/*
 * Drives a characteristic's page through the app's screen with Robolectric's Bluetooth shadows.
 * BleShadows.connect starts the app, scans, and connects to a device that offers service fff0 with
 * the given characteristic; each test then taps into that service and characteristic. Outgoing
 * writes are checked against the shadow GATT's last written bytes, or against a wrapping callback
 * when chunking is tested. Incoming data is pushed by calling the app's own GATT callback directly
 * and then letting the screen settle. AppGlobals is process-wide, so the @After step resets it
 * before the next test.
 */
package host

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.AppGlobals
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.content.ClipboardManager
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * A characteristic's page from the start: hex "01 02" reaches the shadow GATT; a notification 0x41 is
 * logged (BatchSampleLogger) as "A" and "41"; the bar's actions copy and save the log, and clear it.
 */
@RunWith(RobolectricTestRunner::class)
class BleCharacteristicTest {
    /**
     * BleShadows.clear closes any GATT, empties the pending write queue, stops the peripheral and
     * resets AppGlobals' flows. Without it, a later test in the same process would begin with this
     * test's connection and log.
     */
    @After
    fun clear() = BleShadows.clear()

    @Test
    fun hexIsWrittenAndNotificationsAreLogged() {
        // This characteristic both notifies and accepts writes, so its page offers sending and
        // also logs notifications. connect returns the screen after Connect is tapped, together
        // with the GATT the app opened.
        val (screen, gatt) = BleShadows.connect("AA:BB:CC:DD:EE:01", BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        // The first tap opens service fff0 and the second opens its characteristic fff1; both
        // labels are the full UUID strings.
        screen.run("tap:0000fff0-0000-1000-8000-00805f9b34fb")
        screen.run("tap:0000fff1-0000-1000-8000-00805f9b34fb")

        // With HEX chosen, "01 02" is sent as the two bytes 1 and 2 rather than as the bytes of
        // its characters.
        screen.run("tap:HEX")
        // The step names the field by its shown label, hint included, and enters the text after
        // the "=".
        screen.run("type:HEX, e.g. 01 02 AB=01 02")
        screen.run("tap:AutoMirrored.Filled.Send")
        // The last write the shadow saw carried both bytes together.
        assertArrayEquals(byteArrayOf(1, 2), shadowOf(gatt).latestWrittenBytes)

        // The characteristic is fetched from the GATT itself, so the callback receives the same
        // instance the app discovered.
        val characteristic = gatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")).getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"))
        // This calls the app's registered callback as an arriving notification would, with the
        // value passed explicitly in the three-argument overload.
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, characteristic, byteArrayOf(0x41))
        // The screen must catch up on the notification before it is searched.
        screen.settle()
        assertNotNull(screen.find("41"))
        assertNotNull(screen.find("A"))
    }

    @Test
    fun theChosenLineEndingIsAppendedToWhatIsSent() {
        // Only PROPERTY_WRITE is set here, with no notify, since this test only sends.
        val (screen, gatt) = BleShadows.connect("AA:BB:CC:DD:EE:01", BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        // The steps open the characteristic, open the line-ending chooser labelled "Append: none",
        // and pick \r\n. In Kotlin source the doubled backslashes make the label text a literal
        // backslash, r, backslash, n.
        for (step in listOf("tap:0000fff0-0000-1000-8000-00805f9b34fb", "tap:0000fff1-0000-1000-8000-00805f9b34fb", "tap:Append: none", "tap:\\r\\n")) screen.run(step)
        // The chooser's label now names the chosen ending, and no "None" entry is left on screen.
        assertNotNull(screen.find("Append: \\r\\n"))
        assertNull(screen.find("None"))
        // Text is typed in the default text mode, not HEX, so "A" goes out as its character byte.
        screen.run("type:Text to send=A")
        screen.run("tap:AutoMirrored.Filled.Send")
        // The payload is 0x41 for "A" followed by 0x0D 0x0A, the carriage return and line feed
        // that the chosen ending adds after the text.
        assertArrayEquals(byteArrayOf(0x41, 0x0D, 0x0A), shadowOf(gatt).latestWrittenBytes)
    }

    @Test
    fun theLogIsCopiedSavedAndCleared() {
        // The characteristic is notify only, with permissions 0; that is enough to log a
        // notification without any writing.
        val (screen, gatt) = BleShadows.connect("AA:BB:CC:DD:EE:01", BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0))
        screen.run("tap:0000fff0-0000-1000-8000-00805f9b34fb")
        screen.run("tap:0000fff1-0000-1000-8000-00805f9b34fb")
        val characteristic = gatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")).getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"))
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, characteristic, byteArrayOf(0x41))
        screen.settle()

        // The application context gives access to both the clipboard and the content resolver that
        // the save goes through.
        val app = RuntimeEnvironment.getApplication()
        screen.run("tap:Copy")
        // The copied log is a single line whose prefix is not fixed, so only its ending, " RECV A
        // [41]" plus a newline, is checked.
        val line = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(line, line.endsWith(" RECV A [41]\n"))
        // The toast counts every character of the copied text, newline included; for example, a
        // 30-character line gives "Copied 30 characters".
        assertEquals("Copied ${line.length} characters", ShadowToast.getTextOfLatestToast())

        // This buffer collects whatever the app writes to the saved file.
        val file = ByteArrayOutputStream()
        // The stream is registered under the id the next Downloads insert will receive. With the
        // counter set to 0 on the next line, the shadow resolver hands out 1, which matches the
        // "/1" suffix.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI.toString() + "/1"), file)
        shadowOf(app.contentResolver).setNextDatabaseIdForInserts(0)
        screen.run("tap:Save")
        // The saved file holds exactly the copied text, decoded as UTF-8.
        assertEquals(line, file.toString(Charsets.UTF_8))
        // Only the folder and the start of the file name are fixed; the rest of the name varies.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to Download/ZaltaVel/ble_"))

        // Clear empties the log, so the "41" line is no longer found.
        screen.run("tap:Clear")
        assertNull(screen.find("41"))
    }

    @Test
    fun aLongWriteGoesOutInChunksOfTheMtuOneAfterAnother() {
        val (screen, gatt) = BleShadows.connect("AA:BB:CC:DD:EE:01", BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        // Each write the peer takes is recorded before the app hears of it.
        val chunks = mutableListOf<ByteArray>()
        // The app's own callback is kept so that each write completion is forwarded to it;
        // otherwise the app would never hear that a chunk finished.
        val app = shadowOf(gatt).gattCallback
        // This replaces the shadow's callback with a wrapper that records each chunk and then
        // forwards it.
        shadowOf(gatt).setGattCallback(object : BluetoothGattCallback() {
            // The three-argument overload is deprecated and carries no value, so the bytes are
            // read from the characteristic itself.
            @Suppress("DEPRECATION")
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                // Copying keeps this chunk's bytes as they are now, whatever a later write sets on
                // the characteristic.
                chunks.add(c.value.copyOf())
                app.onCharacteristicWrite(g, c, status)
            }
        })
        screen.run("tap:0000fff0-0000-1000-8000-00805f9b34fb")
        screen.run("tap:0000fff1-0000-1000-8000-00805f9b34fb")

        // The link's MTU less the 3-byte ATT header is the most one write carries.
        val chunk = AppGlobals.mtu - 3
        // The payload is two full chunks plus 5 bytes, filled 0, 1, 2 and so on, with toByte
        // wrapping past 127. For example, with an MTU of 23 the chunk is 20 bytes and there are 45
        // bytes in all.
        val bytes = ByteArray(2 * chunk + 5) { it.toByte() }
        screen.run("tap:HEX")
        // Each byte is written as two upper-case hex digits separated by spaces, the same form as
        // "01 02".
        screen.run("type:HEX, e.g. 01 02 AB=" + bytes.joinToString(" ") { "%02X".format(it) })
        screen.run("tap:AutoMirrored.Filled.Send")
        // The wait gives the queued chunks time to go out one by one before they are counted.
        screen.run("wait:1600")
        // The sizes must be two full chunks followed by the 5-byte remainder, in that order.
        assertEquals(listOf(chunk, chunk, 5), chunks.map { it.size })
        // Joined back in order, the chunks equal the typed bytes, so no byte is lost, repeated or
        // reordered.
        assertArrayEquals(bytes, chunks.reduce { a, b -> a + b })
    }

    /** The indications switch (app.gateway.ui.ScreenContentLambda kind 2): on subscribes by indication, off unsubscribes; the switch follows. */
    @Test
    fun theSwitchTurnsIndicationsOnAndOff() {
        // The characteristic offers only indicate, so the switch can subscribe by indication
        // alone.
        val (screen, gatt) = BleShadows.connect("AA:BB:CC:DD:EE:01", BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_INDICATE, 0))
        screen.run("tap:0000fff0-0000-1000-8000-00805f9b34fb")
        screen.run("tap:0000fff1-0000-1000-8000-00805f9b34fb")
        // instanceId is the key that AppGlobals.connections uses for this characteristic, as the
        // assertions below rely on.
        val id = gatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")).getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")).instanceId
        // The switch is found anew on each call, as the first CompoundButton in what Screen.shown
        // returns for the root, rather than keeping one view.
        fun switch() = AppStart.Screen.shown(screen.root(), ArrayList()).filterIsInstance<android.widget.CompoundButton>().first()
        switch().performClick()
        screen.settle()
        // Switching on stores INDICATE for this characteristic.
        assertEquals("INDICATE", AppGlobals.connections[id])
        assertTrue(switch().isChecked)
        switch().performClick()
        screen.settle()
        // Switching off removes the entry entirely, and the switch's checked state follows it.
        assertNull(AppGlobals.connections[id])
        assertTrue(!switch().isChecked)
    }
}
