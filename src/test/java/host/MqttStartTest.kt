/*
 * Starts an in-memory Moquette broker on a free loopback port for each test instance, then drives
 * the MQTT page through the UI: settings dialog, host and port, connect, subscribe and publish.
 * Each step waits for text on the screen rather than reading app state. The broker starts in the
 * field initializer, before any test body runs, and is stopped after each test.
 */
package host

import com.torsavo.zaltavel.R
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import java.net.ServerSocket
import java.util.Properties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the start: network services → MQTT test client against a Moquette broker on loopback. */
@RunWith(RobolectricTestRunner::class)
class MqttStartTest {
    /**
     * Opened and closed at once, only to get a free port number for the broker.
     */
    private val brokerPort = ServerSocket(0).use { it.localPort }
    private val broker = Server().apply {
        startServer(MemoryConfig(Properties().apply {
            setProperty("host", "127.0.0.1")
            setProperty("port", brokerPort.toString())
            setProperty("websocket_port", "0")
            // Anonymous access lets the app connect without a username or password.
            setProperty("allow_anonymous", "true")
            setProperty("persistence_enabled", "false")
        }))
    }

    @After
    fun stop() = broker.stopServer()

    private fun AppStart.Screen.waitFor(text: String) {
        // Polls for up to 10 seconds, then fails with a message that names the missing text.
        for (i in 0 until 100) {
            if (find(text) != null) return
            run("wait:100")
        }
        assertNotNull("not shown: $text", find(text))
    }

    /** Clicks the last button that shows [text] (a card's title may show it too). */
    private fun AppStart.Screen.tapButton(text: String) {
        // Takes the last match, since a card title may show the same text, and climbs from it to
        // the nearest clickable view.
        val views = AppStart.Screen.shown(root(), ArrayList()).filter { it is android.widget.TextView && it.text.toString() == text }
        var view: android.view.View? = views.last()
        while (view != null && !view.isClickable) view = view.parent as? android.view.View
        view!!.performClick()
        run("wait:50")
    }

    /** Opens the MQTT page and connects to the broker through the settings dialog's list. */
    private fun connect(): AppStart.Screen {
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        screen.run("tap:" + activity.getString(R.string.net_title))
        screen.run("tap:" + activity.getString(R.string.net_mqtt))
        screen.run("tap:" + activity.getString(R.string.net_mqtt_settings))
        screen.run("type:" + activity.getString(R.string.mqtt_host) + "=127.0.0.1")
        screen.run("type:" + activity.getString(R.string.mqtt_port) + "=" + brokerPort)
        screen.tapButton(activity.getString(R.string.net_test_connect))
        // The connection counts as made once the disconnect button text appears.
        screen.waitFor(activity.getString(R.string.btn_disconnect))
        return screen
    }

    private fun AppStart.Screen.subscribe(topic: String) {
        tapButton(activity().getString(R.string.net_mqtt_subscribe))
        run("type:topic=$topic")
        run("tap:" + activity().getString(R.string.subscribe_apply))
        // Waits for the subscription line for the topic to appear.
        waitFor("已订阅 $topic")
    }

    private fun AppStart.Screen.publish(topic: String, payload: String) {
        run("type:" + activity().getString(R.string.net_mqtt_topic) + "=" + topic)
        run("type:" + activity().getString(R.string.net_mqtt_payload) + "=" + payload)
        tapButton(activity().getString(R.string.net_mqtt_publish))
    }

    @Test
    fun subscribeAndPublishHelloIsReceivedAndCounted() {
        val screen = connect()
        screen.subscribe("t/1")
        screen.publish("t/1", "hello")
        // A received message is logged as topic ← payload, and the sent counter must read 1.
        screen.waitFor("t/1 ← hello")
        screen.waitFor(screen.activity().getString(R.string.net_mqtt_sent, 1))
    }

    @Test
    fun aRetainedMessageReachesALaterSubscriber() {
        val screen = connect()
        val label = AppStart.Screen.shown(screen.root(), ArrayList())
            .first { it is android.widget.TextView && it.text.toString() == screen.activity().getString(R.string.net_mqtt_retain) }
        // Takes the grandparent of the retain label as its row and clicks the first switch in that
        // row; this depends on the label sitting two levels below the row.
        val row = label.parent.parent as android.view.ViewGroup
        AppStart.Screen.shown(row, ArrayList()).first { it is android.widget.CompoundButton }.performClick()
        screen.run("wait:50")
        // The broker keeps retained messages of QoS 1 and 2 (a retained QoS 0 one clears the topic's).
        screen.run("tap:QoS 0")
        screen.run("tap:QoS 1")
        // Publishes before subscribing, so the subscriber can only get the message as a retained
        // one.
        screen.publish("t/r", "kept")
        screen.waitFor(screen.activity().getString(R.string.net_mqtt_sent, 1))
        screen.subscribe("t/r")
        screen.waitFor("t/r ← kept")
    }

    @Test
    fun theSettingsSaveKeepsTheConfigAndAQuickPublishSlotKeepsTheEditedTopic() {
        // This test never connects to the broker; it checks only the save toast and the slot saved
        // with the typed topic and payload.
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        screen.run("tap:" + activity.getString(R.string.net_title))
        screen.run("tap:" + activity.getString(R.string.net_mqtt))
        screen.run("type:" + activity.getString(R.string.net_mqtt_topic) + "=t/s")
        screen.run("type:" + activity.getString(R.string.net_mqtt_payload) + "=hi")
        screen.run("tap:" + activity.getString(R.string.net_mqtt_settings))
        screen.tapButton(activity.getString(R.string.net_test_save))
        assertEquals(activity.getString(R.string.net_test_saved), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        screen.run("tap:" + activity.getString(R.string.net_mqtt_slot_save))
        screen.tapButton(activity.getString(R.string.common_confirm))
        screen.run("tap:" + activity.getString(R.string.net_mqtt_slot))
        // After the slot is tapped, t/s ← hi must appear, using the topic and payload typed
        // earlier.
        screen.waitFor("t/s ← hi")
    }
}
