/*
 * Drives each device page under the sensors hub from the first screen and checks it against
 * Robolectric shadows or against frames handed to the managers. open agrees, enters the sensors
 * area, opens one entry and waits for the view model's config load; the extension helpers then
 * read the shown views, their texts and the page's first switch. Inputs come either from shadows
 * set up before or after opening (Wi-Fi, subscriptions, audio, speech, NFC, camera) or from built
 * frames passed straight to a manager. Results are read from the views, from view model state, or
 * from writers and jobs that the test replaces with lists. Tests that install static listeners or
 * sources remove them in finally.
 */
package host

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.wifi.WifiManager
import android.speech.tts.TextToSpeech
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.protocol.buildFrame
import app.sensor.PixelGridView
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** From the start: the sensors page, then each device's page, fed through the shadows or its frames. */
@RunWith(RobolectricTestRunner::class)
class SensorDevicesTest {
    /** Agrees, opens the sensors page and the entry [title]. */
    private fun open(title: Int): AppStart.Screen {
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        screen.run("tap:" + activity.getString(R.string.channel_type_sensor))
        screen.run("tap:" + activity.getString(title))
        // The managers take their stored settings after engineState is loaded: wait for the whole load.
        val end = System.currentTimeMillis() + 10_000
        while (!screen.viewModel().configLoad.isCompleted) {
            assertTrue("settings not loaded", System.currentTimeMillis() < end)
            screen.settle()
        }
        return screen
    }

    /**
     * ViewModelProvider on the activity gives the instance the pages share, so the state read here
     * is the state the pages change.
     */
    private fun AppStart.Screen.viewModel() = ViewModelProvider(activity() as ComponentActivity)[GatewayViewModel::class.java]

    private fun AppStart.Screen.shown() = AppStart.Screen.shown(root(), ArrayList())

    /**
     * Every shown TextView counts, buttons and switches included, since they are TextView
     * subclasses.
     */
    private fun AppStart.Screen.texts() = shown().filterIsInstance<TextView>().map { it.text.toString() }

    /** The page's switch in its top bar (the first one shown). */
    private fun AppStart.Screen.pageSwitch() = shown().filterIsInstance<CompoundButton>().first()

    /**
     * The shadowed WifiManager reports the SSID lab before the page opens and no phone permission
     * is granted, so the page must show the network and ask for READ_PHONE_STATE.
     */
    @Test
    fun networkInfoShowsTheWifiAndAsksForThePhonePermission() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("lab")
        shadowOf(context.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)

        val screen = open(R.string.sensor_net_title)

        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("lab") })
        // The check above accepts lab anywhere inside a text; this one needs a text equal to lab,
        // so quotes around the SSID would fail it.
        assertTrue("the SSID without the platform's quotes: " + screen.texts(), "lab" in screen.texts())
        assertNotNull(screen.find(screen.activity().getString(R.string.sensor_net_no_phone_perm)))
        // lastRequestedPermission is the latest request the shadow recorded, and it must ask for
        // READ_PHONE_STATE alone.
        assertEquals(listOf(android.Manifest.permission.READ_PHONE_STATE), shadowOf(screen.activity()).lastRequestedPermission?.requestedPermissions?.toList())
    }

    /**
     * With the permission granted, one active subscription with id 3 named Work is set up, and a
     * separate TelephonyManager built by reflection is registered for id 3, so the page reads that
     * SIM's operator and network type from it.
     */
    @Test
    fun withThePhonePermissionEachSimIsShown() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        val sim = org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(3).setDisplayName("Work").buildSubscriptionInfo()
        shadowOf(context.getSystemService(android.telephony.SubscriptionManager::class.java)).setActiveSubscriptionInfos(sim)
        val telephony = context.getSystemService(android.telephony.TelephonyManager::class.java)
        val forSim = ReflectionHelpers.callConstructor(android.telephony.TelephonyManager::class.java, ClassParameter.from(Context::class.java, context))
        shadowOf(forSim).setSimOperatorName("Lab Mobile")
        // Data network type 13 must appear on the page as 4G (LTE), as checked below.
        shadowOf(forSim).setDataNetworkType(13)
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(3, forSim)

        val screen = open(R.string.sensor_net_title)

        assertNotNull(screen.find("Work"))
        assertNotNull(screen.find("Lab Mobile"))
        assertNotNull(screen.find("4G (LTE)"))
        // With the permission held, the no-permission hint must not show.
        assertEquals(null, screen.find(screen.activity().getString(R.string.sensor_net_no_phone_perm)))
    }

    @Test
    fun theSpeakerPlaysThePcmFramesItGets() {
        // Room for 8 writes: offer drops a write once the queue is full rather than blocking the
        // writer, and each buffer is copied so the compared bytes are the ones written at that
        // moment.
        val written = ArrayBlockingQueue<ByteArray>(8)
        val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> written.offer(data.copyOf()) }
        ShadowAudioTrack.addAudioDataListener(listener)
        try {
            val screen = open(R.string.sensor_mic_title)
            val vm = screen.viewModel()
            // The AV output on, then the speaker.
            screen.pageSwitch().performClick()
            screen.settle()
            // After the page switch turns the AV output on, the second switch shown is the
            // speaker's; settle after each click lets the state update before the next read.
            screen.shown().filterIsInstance<CompoundButton>()[1].performClick()
            screen.settle()
            assertTrue(vm.speakerManager.playingState.value as Boolean)
            assertNotNull(screen.find(screen.activity().getString(R.string.sensor_mic_speaker_on)))

            val pcm = byteArrayOf(0x00, 0x10, 0x00, -0x10)
            // The frame's payload is the byte 0x20 followed by the four PCM bytes; only the PCM
            // must reach the AudioTrack, and the check waits up to five seconds for it.
            vm.speakerManager.onBytes(buildFrame(0x86, byteArrayOf(0x20) + pcm))

            assertEquals(pcm.toList(), written.poll(5, TimeUnit.SECONDS)?.toList())
            // Playback stops before the finally block removes the listener; the listener is
            // static, so if it were left in place it would catch writes from later tests.
            vm.setSpeakerPlaying(false)
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener)
        }
    }

    /**
     * The microphone permission is granted and the shadowed recorder is fed a repeating pattern; a
     * writer that appends to a list collects every frame the manager sends.
     */
    @Test
    fun theMicrophoneSendsItsFramesWhileOnAndStopsWhenOff() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // The microphone hears the sample 0x0100 again and again, a chunk each 10 ms.
        Devices.microphone { if (it % 2 == 0) 0 else 1 }
        try {
            val screen = open(R.string.sensor_mic_title)
            val vm = screen.viewModel()
            val frames = java.util.concurrent.CopyOnWriteArrayList<ByteArray>()
            // The writer is swapped before recording starts, so no frame can go anywhere else.
            vm.micManager.writer = { frames.add(it) }
            // The 64 shows up in the size check below: each frame is nine bytes plus 1 + 64.
            vm.updateMicParams(com.torsavo.zaltavel.data.model.MicParams(8000, 64, 2f))
            screen.pageSwitch().performClick()
            screen.settle()
            // The third switch shown is the microphone's, and 300 ms of wall time must yield at
            // least three frames.
            screen.shown().filterIsInstance<CompoundButton>()[2].performClick()
            screen.run("wait:300")

            assertTrue(frames.size >= 3)
            val first = frames.first()
            // Bytes 0, 1 and 6 of the first frame are masked with 0xFF because Kotlin bytes are
            // signed, so 0x84 compares as 132 and not as -124.
            assertEquals(listOf(0x42, 0x84, 0x20), listOf(first[0], first[1], first[6]).map { it.toInt() and 0xFF })
            assertEquals(1 + 64, first.size - 9)
            // Twice the heard sample: 0x0200, little-endian.
            assertEquals(listOf(0, 2), listOf(first[7], first[8]).map { it.toInt() })

            // Clicking the same switch again stops recording; the 100 ms wait lets a frame already
            // in flight land before the count is taken, and the count must not grow over a further
            // 300 ms.
            screen.shown().filterIsInstance<CompoundButton>()[2].performClick()
            screen.run("wait:100")
            val stopped = frames.size
            screen.run("wait:300")
            assertEquals(stopped, frames.size)
            assertEquals(false, vm.micManager.recordingState.value)
        } finally {
            // Clears the shadow's audio source so that later tests do not hear this pattern.
            ShadowAudioRecord.clearSource()
        }
    }

    @Test
    fun aQrFrameFillsItsSlot() {
        val screen = open(R.string.sensor_qr_title)
        val vm = screen.viewModel()
        screen.pageSwitch().performClick()
        screen.settle()

        // The frame carries the key qr2 with the value abc, which must land at index 1 of the four
        // display contents, the slot labelled 2, while the other three slots stay empty.
        vm.qrManager.onBytes("BfFFFF{\"qr2\":\"abc\"}FF\n".toByteArray())
        screen.settle()

        assertEquals(listOf("", "abc", "", ""), vm.qrManager.configFlow.value.displayContents)
        val texts = screen.texts()
        val slot2 = texts.indexOf(screen.activity().getString(R.string.sensor_qr_slot, 2))
        // Starting from the slot 2 label, the first text that is either abc or the empty-slot text
        // must be abc, so that slot shows the content and not the placeholder.
        assertEquals("abc", texts.drop(slot2).first { it == "abc" || it == screen.activity().getString(R.string.sensor_qr_empty) })
    }

    @Test
    fun aTestNotificationIsPostedAndSpeechSpeaks() {
        val screen = open(R.string.sensor_notify_title)
        val activity = screen.activity()
        // Rebuilt on each call, so the second lookup sees the buttons present after speech is
        // switched on.
        val tests = { screen.shown().filterIsInstance<TextView>().filter { it.text.toString() == activity.getString(R.string.sensor_notify_test) } }
        fun click(view: android.view.View) {
            var v = view
            // Walks up from the label to its nearest clickable ancestor, which takes the click,
            // and then settles.
            while (!v.isClickable) v = v.parent as android.view.View
            v.performClick()
            screen.settle()
        }
        // The first test button must post exactly one notification with the expected title, and
        // the page must show that title too.
        click(tests()[0])
        val posted = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals("测试通知", posted.single().extras.getString(Notification.EXTRA_TITLE))
        assertTrue(screen.texts().any { it.contains("测试通知") })

        // Speech on, then its test.
        screen.shown().filterIsInstance<CompoundButton>()[1].performClick()
        screen.settle()
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // The test itself reports a successful init through the listener the page gave the engine,
        // so speech is ready before the second test button is pressed.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        screen.settle()
        click(tests()[1])
        // lastSpokenText holds the most recent text passed to speak.
        assertEquals("语音播报测试，示例应用", shadowOf(tts).lastSpokenText)
    }

    @Test
    fun aTagsUidAndTechnologiesAreShown() {
        // Devices.nfc() runs before the page opens, and the page is switched on before a tag
        // arrives.
        Devices.nfc()
        val screen = open(R.string.sensor_nfc_title)
        screen.pageSwitch().performClick()
        screen.settle()
        // Devices.tag must return true; the four UID bytes must then show as uppercase hex
        // 04A1B2C3, along with the NfcA technology.
        assertTrue(Devices.tag(screen.activity(), byteArrayOf(0x04, 0xA1.toByte(), 0xB2.toByte(), 0xC3.toByte())))
        screen.settle()

        assertNotNull(screen.find("04A1B2C3"))
        assertNotNull(screen.find("NfcA"))
    }

    @Test
    fun theNfcReportSwitchShowsTheReadersStatus() {
        Devices.nfc()
        val screen = open(R.string.sensor_nfc_title)
        val off = screen.activity().getString(R.string.sensor_nfc_engine_off)
        // While reporting is off, the engine-off status is hidden.
        assertNull(screen.find(off))
        // The report switch is reached through its label: the label's parent row must hold exactly
        // one CompoundButton among its direct children.
        val row = screen.find(screen.activity().getString(R.string.sensor_nfc_report_switch))!!.parent as ViewGroup
        (0 until row.childCount).map(row::getChildAt).filterIsInstance<CompoundButton>().single().performClick()
        screen.settle()

        assertNotNull(screen.find(off))
        // After the click, the engine-off status shows and reportEnabled is set in the config.
        assertTrue(screen.viewModel().nfcManager.configFlow.value.reportEnabled)
    }

    /** The screen page at 8 × 8 pixels, switched on. */
    private fun openEightByEightScreen(): AppStart.Screen {
        // Sets 8 by 8 and confirms, leaves the settings with Back, taps the preview background,
        // then turns the screen on with the page switch.
        val screen = open(R.string.sensor_screen_settings_title)
        val activity = screen.activity()
        screen.run("type:" + activity.getString(R.string.sensor_screen_width) + "=8")
        screen.run("type:" + activity.getString(R.string.sensor_screen_height) + "=8")
        screen.run("tap:" + activity.getString(R.string.common_confirm))
        screen.run("back")
        screen.run("tap:" + activity.getString(R.string.sensor_screen_preview_bg))
        screen.pageSwitch().performClick()
        screen.settle()
        return screen
    }

    @Test
    fun anEightByEightScreenIsFilledByAFrame() {
        val screen = openEightByEightScreen()
        val vm = screen.viewModel()

        // Fill with red in the default colour format, RGB565.
        vm.screenSimulator.process(buildFrame(0x81, byteArrayOf(0x05, 0xF8.toByte(), 0x00)))
        screen.settle()

        // render gives the grid's bitmap, which must match the 8 by 8 size set on the page.
        val bitmap = screen.shown().filterIsInstance<PixelGridView>().single().render()!!
        assertEquals(8, bitmap.width)
        assertEquals(8, bitmap.height)
        val pixels = IntArray(64).also { bitmap.getPixels(it, 0, 8, 0, 0, 8, 8) }
        assertEquals(List(64) { 0xFFF80000.toInt() }, pixels.toList())
    }

    @Test
    fun theRefreshDirectionFormatAndTouchReportAreKeptUnderAPreview() {
        val screen = open(R.string.sensor_screen_settings_title)
        val activity = screen.activity()
        // Exactly one PixelGridView is shown on the settings page, as the preview.
        assertEquals(1, screen.shown().filterIsInstance<PixelGridView>().size)
        // Taps each choice in turn, and the later tap of each pair wins: BR_V over TL_H and RGB888
        // over RGB565. A single tap on touch report leaves it false, and confirm stores the
        // params.
        for (step in listOf("TL_H", "BR_V", "RGB565", "RGB888", activity.getString(R.string.sensor_screen_touch_report),
                activity.getString(R.string.common_confirm))) screen.run("tap:$step")

        val params = screen.viewModel().screenSimulator.params.value
        assertEquals(listOf("BR_V", "RGB888", false), listOf(params.scanMode, params.colorFormat, params.touchEnabled))
    }

    @Test
    fun tapsOnTheScreenGoOutAsOneTouchFrameOnSend() {
        val screen = openEightByEightScreen()
        val vm = screen.viewModel()
        val frames = java.util.concurrent.CopyOnWriteArrayList<ByteArray>()
        // job is replaced with a list, so frames are captured instead of being sent.
        vm.screenSimulator.job = { frames.add(it) }
        // The screen image is the grid's nearest container that takes touches: a tap in its middle.
        var image: android.view.View = screen.shown().filterIsInstance<PixelGridView>().single()
        // Walks up from the grid to the first view with a touch listener, then taps at that view's
        // middle.
        while (shadowOf(image).onTouchListener == null) image = image.parent as android.view.View
        screen.touch(image, image.width / 2f, image.height / 2f)
        // Exactly one touch point must be recorded; if not, the message shows the view's size.
        assertEquals("${image.width} x ${image.height}", 1, vm.touchPoints.value.size)

        screen.run("tap:" + screen.activity().getString(R.string.common_send))

        // One point, pressed, in the middle of the 8 × 8 screen, pointer 0.
        assertEquals(listOf(buildFrame(0x81, byteArrayOf(0x02, 1, 0, 4, 0, 4, 0)).toList()), frames.map { it.toList() })
        // Sending clears the recorded points.
        assertTrue(vm.touchPoints.value.isEmpty())
    }

    @Test
    @Config(shadows = [ShadowCameraFrame::class])
    fun theCameraSendsItsPicturesAtTheChosenRateUntilSwitchedOff() {
        // A back camera is registered with the shadows before the page opens; ShadowCameraFrame is
        // added through Config.
        CameraShadows.addBackCamera()
        val screen = open(R.string.sensor_camera_title)
        val activity = screen.activity()
        val vm = screen.viewModel()
        val camera = vm.cameraStreamManager
        val frames = java.util.concurrent.CopyOnWriteArrayList<ByteArray>()
        camera.writer = { frames.add(it) }
        // startPreview returns the controller that holds the chosen size, the capture request and
        // the image reader.
        val controller = CameraShadows.startPreview(screen)
        // The sheet's size choice opens the camera again at that size.
        screen.run("tap:1080P")
        // Tapping 1080P must select size index 2, and the preview line must read 1920×1080 after
        // its ": ".
        assertEquals(2, controller.sizeIndex.value)
        assertEquals("1920×1080", screen.texts().first { it.startsWith("Preview") }.substringAfter(": "))
        screen.run("tap:" + activity.getString(R.string.sensor_camera_mode_stream))
        screen.run("tap:5 fps")
        screen.run("tap:5 fps#2")
        screen.pageSwitch().performClick()
        screen.run("wait:300")
        // With the switch on but no frame shot yet, 300 ms must pass with nothing sent.
        assertEquals("no picture before the camera's first frame", 0L, camera.sentCountState.value)

        // The pictures go out on the wall clock, which a loaded machine stretches past the wait asked for.
        val start = System.nanoTime()
        CameraShadows.shoot(controller)
        screen.run("wait:1000")
        val elapsedMs = (System.nanoTime() - start) / 1_000_000

        val sent = camera.sentCountState.value
        // At 5 fps one picture goes out every 200 ms, so the count must be at least 2 and at most
        // elapsedMs / 200 + 2; for example, a 1000 ms wait that really took 1200 ms allows up to
        // 8.
        assertTrue("$sent pictures in $elapsedMs ms at 5 fps", sent in 2L..(elapsedMs / 200 + 2))
        val first = frames.first()
        // The first picture must start with the bytes 0x42 0x82 and have 0x10 at index 6.
        assertEquals(listOf(0x42, 0x82), first.take(2).map { it.toInt() and 0xFF })
        assertEquals(0x10, first[6].toInt())
        screen.pageSwitch().performClick()
        screen.settle()
        val stopped = camera.sentCountState.value
        screen.run("wait:600")
        // After switching off, the sent count must not change over 600 ms.
        assertEquals(stopped, camera.sentCountState.value)
    }

    @Test
    fun theCameraOffHintSwitchesTheOutputOn() {
        CameraShadows.addBackCamera()
        val screen = open(R.string.sensor_camera_title)
        screen.run("tap:" + screen.activity().getString(R.string.sensor_camera_disabled_hint))
        // Tapping the disabled hint alone must set enabledState true.
        assertTrue(screen.viewModel().cameraStreamManager.enabledState.value)
    }

    @Test
    @Config(shadows = [ShadowCameraFrame::class])
    fun aTapOnThePreviewFocusesThere() {
        CameraShadows.addBackCamera()
        val screen = open(R.string.sensor_camera_title)
        val controller = CameraShadows.startPreview(screen)
        val preview = screen.shown().filterIsInstance<android.view.TextureView>().single()
        // Laid out at 640 by 480, so a down and an up at 320, 240 land at the exact middle.
        preview.layout(0, 0, 640, 480)
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            preview.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, action, 320f, 240f, 0))
        }
        // The middle of the view is the middle of the sensor's 4000 x 3000 array: a 240-pixel region there.
        val region = controller.requestBuilder.get(android.hardware.camera2.CaptureRequest.CONTROL_AF_REGIONS)!!.single()
        // The point 320, 240 scales to 2000, 1500 in the 4000 by 3000 array, and 120 pixels on
        // either side gives 1880 to 2120 by 1380 to 1620.
        assertEquals(android.graphics.Rect(1880, 1380, 2120, 1620), region.rect)
    }

    @Test
    @Config(shadows = [ShadowCameraFrame::class])
    fun theScannerReadsTheCodeInFrontOfTheCamera() {
        CameraShadows.addBackCamera()
        val screen = open(R.string.sensor_qr_title)
        val activity = screen.activity()
        screen.run("tap:" + activity.getString(R.string.sensor_scanner_title))
        val controller = CameraShadows.startPreview(screen)
        val reader = controller.imageReader!!
        // The scene is a code for hello drawn at the image reader's own size, and one frame of it
        // is shot.
        CameraShadows.scene = CameraShadows.qrCode("hello", reader.width, reader.height)

        CameraShadows.shoot(controller)
        // Polls up to 50 times 50 ms for the history to fill.
        for (i in 0 until 50) {
            if (screen.viewModel().qrManager.configState.value.scanHistory.isNotEmpty()) break
            screen.run("wait:50")
        }

        assertEquals(listOf("hello"), screen.viewModel().qrManager.configState.value.scanHistory)
        // hello must show twice: once on the result card and once in the history.
        assertTrue(screen.texts().toString(), screen.texts().count { it == "hello" } == 2)
        // The result card copies the result and clears it to scan again (the history keeps it).
        screen.run("tap:" + activity.getString(R.string.common_copy))
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text.toString())
        screen.run("tap:" + activity.getString(R.string.sensor_scanner_scan_again))
        // Scan again clears barcodeContent, so hello then shows once, in the history.
        assertEquals("", screen.viewModel().qrManager.configState.value.barcodeContent)
        assertTrue(screen.texts().toString(), screen.texts().count { it == "hello" } == 1)
    }
}
