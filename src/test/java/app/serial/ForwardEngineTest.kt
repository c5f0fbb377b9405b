/*
 * Drives the forwarding engine end to end against real peers on loopback: a UDP sender, TCP
 * sockets, an in-memory MQTT broker, an SSH server, a USB serial device under Robolectric's USB
 * shadow, and the shadowed content resolver. Each test builds its view model with configured,
 * calls startForwarding, feeds data through the peer and checks both what crosses the link and
 * what engineState reports. Progress is polled with awaitUntil, which idles the main looper so the
 * view model's scope can run while the links do their IO. Each test stops forwarding and waits for
 * running to become false before it returns.
 */
package app.serial

import app.sensor.awaitUntil
import android.content.Context
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.content.ContentUris
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import org.robolectric.util.ReflectionHelpers
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.data.ConnectionState
import app.gateway2.RefreshStateTask
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Properties
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.datastore.preferences.core.edit
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.dataStore
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.apache.sshd.server.Environment
import org.apache.sshd.server.ExitCallback
import org.apache.sshd.server.SshServer
import org.apache.sshd.server.channel.ChannelSession
import org.apache.sshd.server.command.Command
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider
import org.apache.sshd.server.shell.ShellFactory
import java.io.InputStream
import java.io.OutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The engine's other links, each against a peer on loopback, started and stopped through the view model. */
@RunWith(RobolectricTestRunner::class)
class ForwardEngineTest {
    /** The settings store is kept for the process: the next test starts without these settings (free period, input, outputs). */
    @After
    fun clearSettings() {
        // runBlocking makes the clear finish before the next test creates its view model and reads
        // the store.
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
    }

    /**
     * Binding port 0 makes the system pick a free port, and the socket closes at once so the
     * engine or a peer can bind that number.
     */
    private fun freePort(): Int = ServerSocket(0).use { it.localPort }

    /** A view model whose stored input and outputs are these, ready to start. */
    private fun configured(input: InputConfig, outputs: List<OutputConfig>): GatewayViewModel {
        // A fresh ViewModelStore gives each call its own view model instead of one shared with
        // another test.
        val vm = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication()))[GatewayViewModel::class.java]
        // The stored settings are loaded first, and only then are the input and outputs set below.
        awaitUntil { vm.engineState.value.loaded }
        // The task runs in the view model's scope, which only advances while the main looper is
        // idled, so its effect is awaited below rather than assumed.
        vm.viewModelScope.launch { RefreshStateTask(vm, input).run() }
        vm.updateOutputs(outputs)
        // The wait ends only when the state holds this exact input and this exact list of outputs,
        // so startForwarding sees both of them.
        awaitUntil { vm.engineState.value.inputConfig == input && vm.engineState.value.outputs == outputs }
        return vm
    }

    /**
     * Reads exactly length bytes, looping because a single read may return fewer; the 10-second
     * timeout turns a silent peer into a failed test.
     */
    private fun Socket.readText(length: Int): String {
        soTimeout = 10_000
        val bytes = ByteArray(length)
        var n = 0
        while (n < length) n += getInputStream().read(bytes, n, length - n)
        // The default charset is used here, which is enough for the ASCII payloads in these tests.
        return String(bytes)
    }

    /**
     * UDP hands its datagrams to the view model, which sends them on; what the TCP server output's
     * client answers is kept as an echo and goes back to the datagram's sender.
     */
    @Test
    fun udpInputReachesTcpServerOutputAndTheAnswerGoesBack() {
        val udpPort = freePort()
        val serverPort = freePort()
        // srv is the channel name that the echo check further down looks for.
        val vm = configured(InputConfig.Udp(udpPort), listOf(OutputConfig.TcpServer("t", "srv", serverPort, true)))
        vm.startForwarding()
        // Both links are listening before any peer connects: the UDP input is bound and the TCP
        // server output is waiting for a client.
        awaitUntil { vm.engineState.value.inputStatus == ConnectionState.LISTENING && vm.engineState.value.outputStatuses == listOf(ConnectionState.LISTENING) }
        // Connecting this client moves the output from LISTENING to CONNECTED, and the datagram is
        // only sent after that.
        Socket("127.0.0.1", serverPort).use { client ->
            awaitUntil { vm.engineState.value.outputStatuses == listOf(ConnectionState.CONNECTED) }
            DatagramSocket().use { peer ->
                peer.soTimeout = 10_000
                // The 4-byte datagram ping should reach the TCP client as the same 4 bytes, and
                // receivedBytes should count them as 4.
                peer.send(DatagramPacket("ping".toByteArray(), 4, InetAddress.getLoopbackAddress(), udpPort))
                assertEquals("ping", client.readText(4))
                // The count is asserted without waiting, so it must already be updated by the time
                // the client has read the bytes.
                assertEquals(4L, vm.engineState.value.receivedBytes)

                // The client's reply should come back over UDP to the peer's own address and port,
                // because the peer sent the datagram.
                client.getOutputStream().write("pong".toByteArray())
                // The 16-byte buffer is larger than the 4-byte reply, so answer.length trims the
                // result to pong.
                val answer = DatagramPacket(ByteArray(16), 16)
                peer.receive(answer)
                assertEquals("pong", String(answer.data, 0, answer.length))
                // The echo is matched by channel name and content, so an echo from another channel
                // or with other bytes does not count.
                awaitUntil { vm.engineState.value.echoes.any { it.channelName == "srv" && String(it.bytes) == "pong" } }
            }
        }
        vm.stopForwarding()
        awaitUntil { !vm.engineState.value.running }
    }

    /** A TCP client output without reconnect that is refused ends in ERROR and is not tried again. */
    @Test
    fun refusedTcpClientOutputWithoutReconnectEndsInError() {
        // Nothing listens on this freed port, so a connect to it is refused.
        val closed = freePort()
        val vm = configured(InputConfig.Udp(freePort()), listOf(OutputConfig.TcpClient("c", "peer", "127.0.0.1", closed, true, false, "", false, false)))
        vm.startForwarding()
        // The status has to reach ERROR and stay there; while the output were still retrying, the
        // list would not settle on ERROR.
        awaitUntil { vm.engineState.value.outputStatuses == listOf(ConnectionState.ERROR) }
        // Only the prefix carrying the output's name, peer, is matched, so any detail after it
        // does not matter.
        assertTrue(vm.engineState.value.logs.any { it.message.startsWith("TCP 客户端输出 [peer] 连接失败") })
        vm.stopForwarding()
        awaitUntil { !vm.engineState.value.running }
    }

    /** The MQTT input's messages are published by the MQTT output, both through a broker on loopback. */
    @Test
    fun mqttInputReachesMqttOutput() {
        val brokerPort = freePort()
        val broker = Server().apply {
            startServer(MemoryConfig(Properties().apply {
                setProperty("host", "127.0.0.1")
                setProperty("port", brokerPort.toString())
                setProperty("websocket_port", "0")
                setProperty("allow_anonymous", "true")
                setProperty("persistence_enabled", "false")
            }))
        }
        // The finally block stops the broker even when an assertion fails, so its port and threads
        // are released.
        try {
            // Messages arrive on the MQTT client's callback thread; the blocking queue hands them
            // to the test thread.
            val received = LinkedBlockingQueue<String>()
            val watcher = MqttClient("tcp://127.0.0.1:$brokerPort", "watcher", MemoryPersistence())
            watcher.setCallback(object : MqttCallback {
                override fun connectionLost(cause: Throwable?) {}
                override fun messageArrived(topic: String, message: MqttMessage) { received.add(String(message.payload)) }
                override fun deliveryComplete(token: IMqttDeliveryToken?) {}
            })
            watcher.connect()
            // The watcher subscribes before forwarding starts, because at QoS 0 a message
            // published before the subscription would not be delivered to it.
            watcher.subscribe("gw/out", 0)
            // A message the watcher publishes to gw/in enters the engine through the input and is
            // published by the output to gw/out, where the watcher receives it.
            val vm = configured(
                InputConfig.Mqtt("127.0.0.1", brokerPort, "gw-in", "", "", "gw/in", "gw/back"),
                listOf(OutputConfig.Mqtt("m", "mqtt", "127.0.0.1", brokerPort, "gw-out", "", "", "gw/out", 0, true)),
            )
            vm.startForwarding()
            awaitUntil {
                vm.engineState.value.inputStatus == ConnectionState.CONNECTED &&
                    vm.engineState.value.outputStatuses == listOf(ConnectionState.CONNECTED)
            }
            watcher.publish("gw/in", MqttMessage("hello".toByteArray()))
            // poll returns null after 10 seconds without a message, so the test fails instead of
            // hanging.
            assertEquals("hello", received.poll(10, TimeUnit.SECONDS))
            vm.stopForwarding()
            awaitUntil { !vm.engineState.value.running }
            watcher.disconnect()
        } finally {
            broker.stopServer()
        }
    }

    /** A shell that greets with "hi" and then echoes what it reads. */
    private class EchoShell : Command {
        /**
         * The server sets both streams before it calls start, which reads and writes them.
         */
        private lateinit var input: InputStream
        private lateinit var output: OutputStream

        override fun setInputStream(stream: InputStream) { input = stream }
        override fun setOutputStream(stream: OutputStream) { output = stream }
        override fun setErrorStream(stream: OutputStream) {}
        override fun setExitCallback(callback: ExitCallback) {}
        override fun destroy(channel: ChannelSession) {}

        override fun start(channel: ChannelSession, env: Environment) {
            // start returns at once, and the greeting and the echo loop run on a separate thread.
            Thread {
                try {
                    // The greeting hi is the first thing the output's peer reads, and it shows
                    // that the login worked.
                    output.write("hi".toByteArray())
                    output.flush()
                    val buffer = ByteArray(256)
                    while (true) {
                        val n = input.read(buffer)
                        // A negative count means the channel's input has ended, so the loop stops.
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        output.flush()
                    }
                } catch (_: Exception) {
                }
            }.start()
        }
    }

    /** The SSH input logs in with its password; the shell's output reaches the output, and what is sent goes to the shell. */
    @Test
    fun sshInputShellReachesOutputAndSendWritesToTheShell() {
        val server = SshServer.setUpDefaultServer().apply {
            host = "127.0.0.1"
            // With port 0 the server picks its own port, which is read back below as server.port.
            port = 0
            keyPairProvider = SimpleGeneratorHostKeyProvider()
            // Only user gw with password secret is accepted, which are the credentials the SSH
            // input is given below.
            setPasswordAuthenticator { user, password, _ -> user == "gw" && password == "secret" }
            shellFactory = ShellFactory { EchoShell() }
            start()
        }
        try {
            // The output is a TCP client that connects to this socket, and accept waits up to
            // soTimeout for it.
            ServerSocket(0).use { peer ->
                peer.soTimeout = 10_000
                val vm = configured(
                    InputConfig.Ssh(server.port, "127.0.0.1", "gw", "secret", false),
                    listOf(OutputConfig.TcpClient("o", "peer", "127.0.0.1", peer.localPort, true, false, "", false, false)),
                )
                vm.startForwarding()
                peer.accept().use { output ->
                    assertEquals("hi", output.readText(2))
                    // The status is asserted without waiting, because the greeting can only arrive
                    // after the input has connected.
                    assertEquals(ConnectionState.CONNECTED, vm.engineState.value.inputStatus)
                    // sendBytes is expected to return null here; ok is written to the shell, the
                    // shell echoes it, and the echo reaches the output.
                    assertEquals(null, vm.sendBytes("ok".toByteArray(), app.data.SendMode.ASCII, "ok"))
                    assertEquals("ok", output.readText(2))
                }
                vm.stopForwarding()
                awaitUntil { !vm.engineState.value.running }
            }
        } finally {
            // stop(true) stops the server at once instead of waiting for its sessions to close.
            server.stop(true)
        }
    }

    /** A USB serial device (bulk IN and OUT) named USB-Serial, attached under Robolectric's USB shadow. */
    private fun attachUsbSerialDevice() {
        val bulk = UsbConstants.USB_ENDPOINT_XFER_BULK
        // Endpoint address 0x81 has the direction bit set and is the bulk IN endpoint, while 0x01
        // is bulk OUT; both have a 64-byte packet size.
        val data = UsbInterface(0, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0).apply {
            setEndpoints(arrayOf(UsbEndpoint(0x81, bulk, 64, 0), UsbEndpoint(0x01, bulk, 64, 0)))
        }
        val configuration = UsbConfiguration(1, "serial", 0, 50).apply { setInterfaces(arrayOf(data)) }
        // The product name USB-Serial is what the serial input and the serial output use below to
        // pick the device.
        val device = UsbDevice.Builder(
            "/dev/bus/usb/001/002", 0x1a86, 0x7523, 0, 0, 0, "maker", "USB-Serial", "1.0", arrayOf(configuration),
            "0001", false, false, false, false, false,
        ).build(object : IUsbSerialReader.Stub() {
            // The device's serial is read through this reader and comes back as 0001.
            override fun getSerial(packageName: String?) = "0001"
        })
        val usb = RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE) as UsbManager
        // The device is added with permission granted.
        shadowOf(usb).addOrUpdateUsbDevice(device, true)
    }

    /**
     * A USB serial device (bulk IN and OUT, under Robolectric's USB shadow) as the input: what it
     * sends reaches the output, and what is sent to the input is written to it.
     */
    @Test
    fun usbSerialInputReachesOutputAndSendWritesToTheDevice() {
        attachUsbSerialDevice()
        ServerSocket(0).use { peer ->
            peer.soTimeout = 10_000
            val vm = configured(
                InputConfig.Serial("USB-Serial", 115200, 8, 1, 0),
                listOf(OutputConfig.TcpClient("o", "peer", "127.0.0.1", peer.localPort, true, false, "", false, false)),
            )
            // The serial form's device list (UsbDeviceScanner) offers the device by its product name.
            assertEquals(listOf("USB-Serial"), runBlocking { vm.forwardingEngine.listDevices() }.map { it.name })
            vm.startForwarding()
            peer.accept().use { output ->
                awaitUntil { vm.engineState.value.inputStatus == ConnectionState.CONNECTED }
                // The engine's open port keeps its UsbDeviceConnection in a private field named
                // connection; reflection reaches it so the shadow can feed and read the device's
                // two directions.
                val port = vm.forwardingEngine.serialPortConnection!!.serialPort!!
                val connection = ReflectionHelpers.getField<UsbDeviceConnection>(port, "connection")
                // These bytes arrive as if the device had sent them, and the input should pass
                // them on to the output.
                shadowOf(connection).writeIncomingData("hi".toByteArray())
                assertEquals("hi", output.readText(2))

                assertEquals(null, vm.sendBytes("ok".toByteArray(), app.data.SendMode.ASCII, "ok"))
                val written = ByteArray(2)
                // This reads back what the engine wrote to the device, 2 bytes for ok.
                shadowOf(connection).readOutgoingData(written)
                assertEquals("ok", String(written))
            }
            vm.stopForwarding()
            awaitUntil { !vm.engineState.value.running }
        }
    }

    /** The file output writes to Download/ZaltaVel and continues in a new, dated file once it reaches its size limit. */
    @Test
    fun fileOutputMovesToANewFileAtItsSizeLimit() {
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        // Four streams are registered under Download ids 0 to 3, so whichever of these ids the
        // inserted files get, their bytes land somewhere the test can read.
        val files = List(4) { ByteArrayOutputStream() }
        files.forEachIndexed { id, file ->
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id.toLong()), file)
        }
        val udpPort = freePort()
        // The limit here is 4, so the 4-byte datagram abcd fills x.log and makes the output open a
        // second file.
        val vm = configured(InputConfig.Udp(udpPort), listOf(OutputConfig.File("f", "file", "x.log", true, 4)))
        vm.startForwarding()
        awaitUntil { vm.engineState.value.outputStatuses == listOf(ConnectionState.CONNECTED) }
        DatagramSocket().use { peer ->
            peer.send(DatagramPacket("abcd".toByteArray(), 4, InetAddress.getLoopbackAddress(), udpPort))
            // A second insert means the output has moved on to a new file, and only then is ef
            // sent.
            awaitUntil { resolver.insertStatements.size == 2 }
            peer.send(DatagramPacket("ef".toByteArray(), 2, InetAddress.getLoopbackAddress(), udpPort))
            // A stream that holds exactly ef shows that ef went into the new file and was not
            // appended to x.log.
            awaitUntil { files.any { it.toString() == "ef" } }
        }
        val names = resolver.insertStatements.map { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) }
        assertEquals("x.log", names[0])
        // The new name is data-, eight digits, an underscore, six digits and .log; names[1] is the
        // failure message, so a mismatch shows the actual name.
        assertTrue(names[1], names[1].matches(Regex("data-\\d{8}_\\d{6}\\.log")))
        assertEquals("Download/ZaltaVel/", resolver.insertStatements[0].contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // Unused streams stay empty and are dropped, and the remaining ones follow id order, so
        // abcd comes from the first file and ef from the second.
        assertEquals(listOf("abcd", "ef"), files.map { it.toString() }.filter { it.isNotEmpty() })
        vm.stopForwarding()
        awaitUntil { !vm.engineState.value.running }
    }

    /**
     * In the free period every enabled output starts: the TCP client input connects to its peer,
     * and what the peer sends goes out as a datagram of the UDP output and is written to the USB
     * serial device of the serial output.
     */
    @Test
    fun inTheFreePeriodTcpClientInputReachesUdpAndSerialOutputs() {
        attachUsbSerialDevice()
        // The free-until value is written before the view model is created, so the settings load
        // picks it up.
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it[PreferenceKeys.mgmtFreeUntil] = "2099-12-31" } }
        ServerSocket(0).use { peer ->
            peer.soTimeout = 10_000
            DatagramSocket(0, InetAddress.getLoopbackAddress()).use { udp ->
                udp.soTimeout = 10_000
                val vm = configured(
                    InputConfig.TcpClient(peer.localPort, "127.0.0.1", "", false, false, false),
                    listOf(
                        OutputConfig.Udp(udp.localPort, "u", "udp", "127.0.0.1", true),
                        OutputConfig.Serial("s", "serial", "USB-Serial", 115200, 8, 1, 0, true),
                    ),
                )
                vm.refreshVersionState()
                // Forwarding starts only once the free period shows in versionState, because in
                // that period every enabled output starts.
                awaitUntil { vm.versionState.value.freePeriod }
                vm.startForwarding()
                peer.accept().use { input ->
                    awaitUntil {
                        vm.engineState.value.inputStatus == ConnectionState.CONNECTED &&
                            vm.engineState.value.outputStatuses == listOf(ConnectionState.CONNECTED, ConnectionState.CONNECTED)
                    }
                    // hi enters through the TCP client input and should leave through both
                    // outputs.
                    input.getOutputStream().write("hi".toByteArray())
                    val datagram = DatagramPacket(ByteArray(16), 16)
                    udp.receive(datagram)
                    assertEquals("hi", String(datagram.data, 0, datagram.length))
                    // There is exactly one serial connection, the serial output's; single fails
                    // the test if there are more or none.
                    val port = vm.forwardingEngine.serialConnections.single().port!!
                    val written = shadowOf(ReflectionHelpers.getField<UsbDeviceConnection>(port, "connection")).outgoingDataStream
                    // The bytes reach the device asynchronously, so the test waits until at least
                    // 2 bytes are available before reading them.
                    awaitUntil { written.available() >= 2 }
                    assertEquals("hi", String(written.readNBytes(2)))
                }
                vm.stopForwarding()
                awaitUntil { !vm.engineState.value.running }
            }
        }
    }
}
