package host

import com.torsavo.zaltavel.R
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import java.net.ServerSocket
import java.util.Properties
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the start: network services → MQTT test client against a Moquette broker on loopback. */
@RunWith(RobolectricTestRunner::class)
class MqttStartTest {
    private val brokerPort = ServerSocket(0).use { it.localPort }
    private val broker = Server().apply {
        startServer(MemoryConfig(Properties().apply {
            setProperty("host", "127.0.0.1")
            setProperty("port", brokerPort.toString())
            setProperty("websocket_port", "0")
            setProperty("allow_anonymous", "true")
            setProperty("persistence_enabled", "false")
        }))
    }

    @After
    fun stop() = broker.stopServer()

    private fun AppStart.Screen.waitFor(text: String) {
        for (i in 0 until 100) {
            if (find(text) != null) return
            run("wait:100")
        }
        assertNotNull("not shown: $text", find(text))
    }

    /** Clicks the last button that shows [text] (a card's title may show it too). */
    private fun AppStart.Screen.tapButton(text: String) {
        val views = AppStart.Screen.shown(root(), ArrayList()).filter { it is android.widget.TextView && it.text.toString() == text }
        var view: android.view.View? = views.last()
        while (view != null && !view.isClickable) view = view.parent as? android.view.View
        view!!.performClick()
        run("wait:50")
    }

    @Test
    fun subscribeAndPublishHelloIsReceivedAndCounted() {
        val screen = AppStart.Screen.start()
        val activity = screen.activity()
        screen.run("tap:" + activity.getString(R.string.privacy_dialog_agree))
        screen.run("tap:" + activity.getString(R.string.net_title))
        screen.run("tap:" + activity.getString(R.string.net_mqtt))
        screen.run("tap:" + activity.getString(R.string.net_mqtt_settings))
        screen.run("type:" + activity.getString(R.string.net_mqtt_broker) + "=127.0.0.1")
        screen.run("type:" + activity.getString(R.string.net_port) + "=" + brokerPort)
        screen.tapButton(activity.getString(R.string.net_test_connect))
        screen.waitFor(activity.getString(R.string.btn_disconnect))

        screen.tapButton(activity.getString(R.string.net_mqtt_subscribe))
        screen.run("type:topic=t/1")
        screen.run("tap:" + activity.getString(R.string.subscribe_apply))
        screen.waitFor("已订阅 t/1")

        screen.run("type:" + activity.getString(R.string.net_mqtt_topic) + "=t/1")
        screen.run("type:" + activity.getString(R.string.net_mqtt_payload) + "=hello")
        screen.tapButton(activity.getString(R.string.net_mqtt_publish))
        screen.waitFor("t/1 ← hello")
        screen.waitFor(activity.getString(R.string.net_mqtt_sent, 1))
    }
}
