/*
 * Starts an in-memory Moquette broker on a free loopback port for each test instance and drives
 * GatewayViewModel's MQTT test manager against it. One test feeds a device frame in two pieces and
 * checks that it reaches the manager's messages. It also checks that the frame is dropped once
 * control is off. The other test points the manager at a closed port and checks that the failure
 * is logged and publishing is refused.
 */
package app.jt808

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.torsavo.zaltavel.data.model.MqttPublishSlot
import com.torsavo.zaltavel.data.model.MqttTestConfig
import com.torsavo.zaltavel.data.model.copy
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
    /**
     * Binds port 0 to learn a free port, then closes it at once so the broker can take that port.
     */
    private val brokerPort = ServerSocket(0).use { it.localPort }
    /**
     * Started in a field initializer, so each test method, on its own JUnit instance, gets its own
     * broker, which stop() shuts down after the test.
     */
    private val broker = Server().apply {
        startServer(MemoryConfig(Properties().apply {
            setProperty("host", "127.0.0.1")
            setProperty("port", brokerPort.toString())
            setProperty("websocket_port", "0")
            // Anonymous login lets the client connect with empty credentials; persistence off
            // keeps all broker state in memory.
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

    /**
     * Subscribes to t/1 and fills all 8 publish slots with defaults; the other values follow
     * MqttTestConfig's constructor order.
     */
    private fun config(port: Int, topic: String, payload: String) =
        MqttTestConfig("127.0.0.1", port, "tester", "", "", topic, payload, 1, false, listOf("t/1"), List(8) { MqttPublishSlot() })

    @Test
    fun deviceFrameIsPublishedWhileControlIsOn() {
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication()))[GatewayViewModel::class.java]
        val mqtt = vm.mqttTestManager
        vm.startMqttTest(config(brokerPort, "t/1", "").copy(controlEnabled = true))
        // Waits for CONNECTED and for the subscription log line on t/1, so the subscription is in
        // place before any frame is fed.
        awaitUntil { mqtt.connectionState.value == ConnectionState.CONNECTED && mqtt.logs.value.any { it.text == "已订阅 t/1" } }

        // A device frame from the gateway: 'B', type 0x88, 4-byte length, JSON, CRC FFFF (unchecked), '\n'.
        val json = """{"topic":"t/1","payload":"from device"}""".toByteArray()
        // json.size fills the low byte of the 4-byte length; the other length bytes are zero.
        val frame = byteArrayOf(0x42, 0x88.toByte(), 0, 0, 0, json.size.toByte()) + json + byteArrayOf(-1, -1, 0x0A)
        // The split at byte 10 makes the header and part of the JSON arrive apart, so the manager
        // must buffer until the frame is complete.
        mqtt.onBytes(frame.copyOfRange(0, 10))
        mqtt.onBytes(frame.copyOfRange(10, frame.size))
        awaitUntil { mqtt.messages.value.isNotEmpty() }
        assertEquals(listOf("t/1" to "from device"), mqtt.messages.value.map { it.topic to it.payload })

        // With control off the same frame is dropped.
        mqtt.configState.value = mqtt.configState.value.copy(controlEnabled = false)
        mqtt.onBytes(frame)
        // A dropped frame leaves no state to wait on, so the test sleeps 500 ms before checking
        // that the count has not moved.
        Thread.sleep(500)
        assertEquals(1, mqtt.messages.value.size)
    }

    @Test
    fun refusedConnectionIsReportedAndPublishingRefused() {
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication()))[GatewayViewModel::class.java]
        val mqtt = vm.mqttTestManager
        // A port learned and then closed, so the connection attempt is refused.
        val closed = ServerSocket(0).use { it.localPort }
        vm.startMqttTest(config(closed, "t/1", "hello"))
        awaitUntil { mqtt.logs.value.any { it.dir == LogLevel.ERROR && it.text.startsWith("连接失败") } }
        assertEquals(ConnectionState.DISCONNECTED, mqtt.connectionState.value)
        // After the failure the manager holds no client, publish returns false and the message
        // count stays 0.
        assertEquals(null, mqtt.client)
        assertEquals(false, mqtt.publish(0, "t/1", "x"))
        assertEquals(0, mqtt.messageCount.value)
    }
}
