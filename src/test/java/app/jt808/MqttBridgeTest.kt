package app.jt808

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.torsavo.zaltavel.data.model.MqttPublishSlot
import com.torsavo.zaltavel.data.model.MqttTestConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import java.net.ServerSocket
import java.util.Properties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The MQTT test client against a Moquette broker on loopback. */
@RunWith(RobolectricTestRunner::class)
class MqttBridgeTest {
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

    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    private fun config(port: Int, topic: String, payload: String) =
        MqttTestConfig("127.0.0.1", port, "tester", "", "", topic, payload, 1, false, listOf("t/1"), List(8) { MqttPublishSlot() })

    @Test
    fun subscribedTopicReceivesWhatIsPublished() {
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication()))[GatewayViewModel::class.java]
        val mqtt = vm.mqttTestManager
        vm.startMqttTest(config(brokerPort, "t/1", "hello"))
        awaitUntil { mqtt.connectionState.value == ConnectionState.CONNECTED && mqtt.logs.value.any { it.text == "已订阅 t/1" } }

        vm.publishMqttTest(config(brokerPort, "t/1", "hello"))
        awaitUntil { mqtt.messages.value.isNotEmpty() && mqtt.messageCount.value == 1 }
        assertEquals(listOf("t/1" to "hello"), mqtt.messages.value.map { it.topic to it.payload })
        assertTrue(mqtt.logs.value.any { it.dir == LogLevel.RX && it.text == "t/1 ← hello" })

        mqtt.setActive(false)
        assertEquals(ConnectionState.DISCONNECTED, mqtt.connectionState.value)
    }

    @Test
    fun refusedConnectionIsReportedAndPublishingRefused() {
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication()))[GatewayViewModel::class.java]
        val mqtt = vm.mqttTestManager
        val closed = ServerSocket(0).use { it.localPort }
        vm.startMqttTest(config(closed, "t/1", "hello"))
        awaitUntil { mqtt.logs.value.any { it.dir == LogLevel.ERROR && it.text.startsWith("连接失败") } }
        assertEquals(ConnectionState.DISCONNECTED, mqtt.connectionState.value)
        assertEquals(null, mqtt.client)
        assertEquals(false, mqtt.publish(0, "t/1", "x"))
        assertEquals(0, mqtt.messageCount.value)
    }
}
