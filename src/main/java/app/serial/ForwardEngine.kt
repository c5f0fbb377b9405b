package app.serial

import android.content.Context
import app.data.ConnectionState
import app.data.LogLevel
import app.gateway2.GatewayBridge
import app.model.Gateway
import app.ui2.ByteSink
import com.torsavo.zaltavel.data.model.AppSettings
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.io.File
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * The forwarding engine: one input link and any number of output links. Bytes from the input go to
 * every started output, each through its own queue; bytes an output's peer sends back are shown and,
 * where the settings allow it, sent on to the input. Statuses, counters and log lines go to the view
 * model through [logger]. startEngine and stopEngine set it up and tear it down under [lock].
 */
class ForwardEngine(private val context: Context) {
    @JvmField val lock = Any()
    @JvmField @Volatile var running = false
    @JvmField @Volatile var scope: CoroutineScope? = null

    /** Where the links report; set by startEngine, cleared by stopEngine. Also named bridge. */
    @JvmField @Volatile var logger: GatewayBridge? = null
    val bridge: GatewayBridge? get() = logger

    /** True while an input link is started; writes to the input are refused otherwise. Also named started. */
    @JvmField @Volatile var active = false
    var started: Boolean
        get() = active
        set(value) { active = value }

    /** The input that was started. */
    @JvmField @Volatile var lastConfig: InputConfig? = null

    /** The jobs of the output links' loops started in this run. */
    @JvmField val pending = CopyOnWriteArrayList<Job>()

    // ---- file transfer over the input: while forwarding, the input's bytes are held in cache for forward()

    @JvmField @Volatile var forwarding = false
    @JvmField val cache = ArrayDeque<Byte>()
    @JvmField val cacheLock = Any()
    @JvmField val forwarder = Forwarder()

    inner class Forwarder {
        fun write(b: Byte) {
            synchronized(cacheLock) { cache.addLast(b) }
        }
    }

    /** Hands the input's bytes to the Sensor outputs (the phone's own devices). */
    @JvmField @Volatile var sensorBridge: ((ByteArray) -> Unit)? = null

    /** Writers to the BLE characteristics mapped as the input's TX and as outputs' TX. */
    @JvmField @Volatile var txInputCallback: ((ByteArray) -> Unit)? = null
    @JvmField @Volatile var txOutputCallback: ((ByteArray) -> Unit)? = null

    // ---- the input link (one of these, by the input's type)

    @JvmField @Volatile internal var tcpServer: TcpServer? = null
    @JvmField @Volatile var tcpClient: TcpClient? = null
    /** The Telnet input: a TCP client without pre-send. */
    @JvmField @Volatile var tcpClientLegacy: TcpClient? = null
    @JvmField @Volatile internal var sshBridge: PeerBroadcaster? = null
    @JvmField @Volatile var serialPortConnection: SerialPortConnection? = null
    @JvmField @Volatile internal var mqttBridge: MqttBridge? = null
    @JvmField @Volatile internal var udpListener: UdpListener? = null

    // ---- the output links, by type, and each started output's queue

    @JvmField internal val tcpClients = CopyOnWriteArrayList<TcpClient2>()
    @JvmField val tcpServerChannels = CopyOnWriteArrayList<TcpServerChannel>()
    @JvmField val serialConnections = CopyOnWriteArrayList<SerialConnection>()
    @JvmField val fileWriters = CopyOnWriteArrayList<FileDataWriter>()
    @JvmField val mqttOutputs = CopyOnWriteArrayList<MqttOutput>()
    @JvmField val udpChannels = CopyOnWriteArrayList<UdpChannel>()
    @JvmField val senderChannels = CopyOnWriteArrayList<SenderChannel>()

    private fun log(level: LogLevel, message: String) {
        logger?.log(level, message)
    }

    /** Starts the input link of [config]; its bytes go to the outputs, its status to the input status. */
    fun startInput(config: InputConfig) {
        val scope = scope ?: return
        lastConfig = config
        active = true
        val onLog: (LogLevel, String) -> Unit = { level, message -> log(level, message) }
        val onState: (ConnectionState, Int?) -> Unit = { state, code -> logger?.setStatus(state, code ?: 0) }
        val onData = ModemCallback(this, 3)
        // UDP and MQTT hand their bytes to the view model, which sends them on (GatewayBridge.onBytesReceived).
        val onPacket: (ByteArray) -> Unit = { bytes ->
            logger?.let {
                it.addByteCount(bytes.size)
                it.onBytesReceived(bytes)
            }
        }
        when (config) {
            is InputConfig.TcpServer -> {
                val server = TcpServer(
                    config.port, scope, onData, ModemCallback(this, 5), LogCallback(onLog), ModemCallback(this, 1)
                )
                server.running.set(true)
                server.job = scope.launch(Dispatchers.IO) { TcpServerLoop(server).run(this) }
                tcpServer = server
            }
            is InputConfig.TcpClient -> {
                val client = TcpClient(
                    config.host, config.port, config.autoReconnect, scope, { onData(it) }, onState, onLog,
                    config.preSend, config.preSendEnabled, config.preSendHex
                )
                client.running.set(true)
                client.job = scope.launch(Dispatchers.IO) { ConnectLauncher(client).launch(this) }
                tcpClient = client
            }
            is InputConfig.Telnet -> {
                val client = TcpClient(
                    config.host, config.port, config.autoReconnect, scope, { onData(it) }, onState, onLog, "", false, false
                )
                client.running.set(true)
                client.job = scope.launch(Dispatchers.IO) { ConnectLauncher(client).launch(this) }
                tcpClientLegacy = client
            }
            is InputConfig.Ssh -> {
                val ssh = PeerBroadcaster(
                    config.host, config.port, config.username, config.password, config.autoReconnect,
                    { onData(it) }, onState, onLog, File(context.filesDir, "ssh_known_hosts")
                )
                sshBridge = ssh
                ssh.start(scope)
            }
            is InputConfig.Serial -> {
                val serial = SerialPortConnection(
                    context, config.deviceName, config.baudRate, config.dataBits, config.stopBits, config.parity, scope,
                    { onData(it) }, { ModemCallback(this, 2).invoke(it) }, onLog
                )
                serialPortConnection = serial
                serial.start()
            }
            is InputConfig.Mqtt -> {
                val mqtt = MqttBridge(
                    config.host, config.port, config.clientId, config.username, config.password, config.topic,
                    config.sendTopic, onPacket, onState, onLog
                )
                mqttBridge = mqtt
                mqtt.start(scope)
            }
            is InputConfig.Udp -> {
                val udp = UdpListener(config.port, scope, onPacket, { ModemCallback(this, 1).invoke(it) }, onLog)
                udpListener = udp
                udp.start()
            }
            // The BLE input's bytes come through the view model's BLE collectors, and its status
            // follows the BLE link.
            is InputConfig.Ble -> Unit
        }
    }

    /**
     * Starts the output at [index] of the output list. Its link writes whatever the input sends
     * from now on; what its peer sends back is shown, and sent to the input when the settings'
     * sendEnabled is on.
     */
    fun startOutput(index: Int, output: OutputConfig, settings: AppSettings) {
        val scope = scope ?: return
        val name = output.name
        val onLog = LogCallback { level, message -> log(level, message) }
        val onState: (ConnectionState, Int) -> Unit = { state, code -> logger?.setOutputStatus(index, state, code) }
        val onReturn = ByteSink { bytes -> returned(name, bytes, settings.sendEnabled) }
        val write: (ByteArray) -> Boolean = when (output) {
            is OutputConfig.TcpClient -> {
                val client = TcpClient2(
                    output.id, name, output.host, output.port, settings.sendEnabled, output.autoReconnect, scope,
                    onState, onLog, onReturn, output.preSend, output.preSendEnabled, output.preSendHex
                )
                client.running = true
                val job = scope.launch(Dispatchers.IO) { LoopLauncher(client).launch(this) }
                client.job = job
                pending.add(job)
                tcpClients.add(client)
                ({ bytes -> client.socket?.getOutputStream()?.write(bytes) != null })
            }
            is OutputConfig.TcpServer -> {
                val channel = TcpServerChannel(
                    output.id, name, output.port, scope,
                    StatusCallback { up -> onState(if (up) ConnectionState.CONNECTED else ConnectionState.LISTENING, 0) },
                    onLog, settings.sendEnabled, onReturn
                )
                val job = scope.launch(Dispatchers.IO) { serveOutput(channel, onState, this) }
                channel.job = job
                pending.add(job)
                tcpServerChannels.add(channel)
                ({ bytes -> channel.clientSocket?.getOutputStream()?.write(bytes) != null })
            }
            is OutputConfig.Udp -> {
                val channel = UdpChannel(
                    output.id, name, output.host, output.port, settings.sendEnabled, scope,
                    StatusCallback { up -> onState(if (up) ConnectionState.CONNECTED else ConnectionState.ERROR, 0) },
                    onLog, onReturn
                )
                val job = scope.launch(Dispatchers.IO) {
                    try {
                        channel.socket = DatagramSocket()
                        channel.onData.invoke(true)
                        onLog(LogLevel.INFO, "UDP 输出 [$name] 发送到 ${output.host}:${output.port}")
                        // With sendEnabled the peer's replies are read and sent back to the input.
                        if (channel.keepAlive) {
                            @Suppress("UNCHECKED_CAST")
                            (UdpReceiveLoop2(channel, null) as suspend CoroutineScope.() -> Unit).invoke(this)
                        }
                    } catch (e: IOException) {
                        onLog(LogLevel.ERROR, "UDP 输出 [$name] 打开失败: ${e.message}")
                        channel.onData.invoke(false)
                    }
                }
                channel.job = job
                pending.add(job)
                udpChannels.add(channel)
                ({ bytes ->
                    channel.socket?.send(DatagramPacket(bytes, bytes.size, InetAddress.getByName(channel.host), channel.port)) != null
                })
            }
            is OutputConfig.Serial -> {
                val serial = SerialConnection(
                    context, output.id, name, output.deviceName, output.baudRate, output.dataBits, output.stopBits,
                    output.parity, true, scope, { state -> onState(state, 0) }, onLog, onReturn
                )
                serial.connecting.set(true)
                val job = scope.launch(Dispatchers.IO) { serverRunCoroutine(this, serial) }
                serial.job = job
                pending.add(job)
                serialConnections.add(serial)
                ({ bytes -> serial.port?.write(bytes, 1000) != null })
            }
            is OutputConfig.File -> {
                val writer = FileDataWriter(
                    context, output.id, name, output.filename, output.maxFileSizeBytes, scope,
                    StatusCallback { ok -> onState(if (ok) ConnectionState.CONNECTED else ConnectionState.ERROR, 0) },
                    onLog
                )
                fileWriters.add(writer)
                pending.add(scope.launch(Dispatchers.IO) { synchronized(writer) { writer.open(output.filename) } })
                ({ bytes -> writeFile(writer, bytes) })
            }
            is OutputConfig.Mqtt -> {
                val mqtt = MqttOutput(
                    output.id, name, output.host, output.port, output.clientId, output.username, output.password,
                    output.topic, output.qos, scope,
                    MqttConnectionCallback { up -> onState(if (up) ConnectionState.CONNECTED else ConnectionState.RECONNECTING, 0) },
                    MqttLogCallback(onLog)
                )
                mqttOutputs.add(mqtt)
                pending.add(scope.launch(Dispatchers.IO) { connectOutput(mqtt, this) })
                ({ bytes ->
                    val client = mqtt.client
                    client != null && client.isConnected &&
                        client.publish(mqtt.topic, MqttMessage(bytes).apply { qos = mqtt.qos }) != null
                })
            }
            // The BLE outputs write to the characteristics mapped as outputs; their status follows the BLE link.
            is OutputConfig.Ble -> ({ bytes -> txOutputCallback?.invoke(bytes) != null })
            is OutputConfig.Sensor -> {
                onState(ConnectionState.CONNECTED, 0)
                val sensors = ModemCallback(this, 6)
                ({ bytes -> sensors.invoke(bytes) as Boolean })
            }
        }
        val queue = Channel<ByteArray>(Channel.UNLIMITED)
        val job = scope.launch(Dispatchers.IO) { ChannelForwarder(queue, write, this@ForwardEngine, index).run() }
        senderChannels.add(SenderChannel(index, queue, job))
    }

    /** The accept loop of a TCP server output: the newest client is the one written to. */
    private fun serveOutput(channel: TcpServerChannel, onState: (ConnectionState, Int) -> Unit, scope: CoroutineScope) {
        var server: ServerSocket? = null
        try {
            server = ServerSocket().apply {
                reuseAddress = true
                bind(InetSocketAddress(channel.port))
            }
            channel.serverSocket = server
            channel.onLog.invoke(LogLevel.INFO, "TCP 服务端输出 [${channel.name}] 监听端口 :${channel.port}")
            channel.onData.invoke(false)
            while (scope.isActive) {
                val client = server.accept()
                try { channel.clientSocket?.close() } catch (_: IOException) {}
                channel.clientSocket = client
                channel.onData.invoke(true)
                channel.onLog.invoke(LogLevel.INFO, "TCP 服务端输出 [${channel.name}] 客户端已连接: ${client.inetAddress.hostAddress}")
                @Suppress("UNCHECKED_CAST")
                scope.launch(block = SocketReader(client, channel, null) as suspend CoroutineScope.() -> Unit)
                    .invokeOnCompletion {
                        if (channel.clientSocket === client) {
                            channel.clientSocket = null
                            if (scope.isActive) channel.onData.invoke(false)
                        }
                    }
            }
        } catch (e: IOException) {
            if (scope.isActive) {
                channel.onLog.invoke(LogLevel.ERROR, "TCP 服务端输出 [${channel.name}] 错误: ${e.message}")
                onState(ConnectionState.ERROR, ErrorClassifier.classify(e))
            }
        } finally {
            try { server?.close() } catch (_: IOException) {}
        }
    }

    /** Connects an MQTT output, trying again every 3 s until the first connection; Paho reconnects after that. */
    private suspend fun connectOutput(mqtt: MqttOutput, scope: CoroutineScope) {
        var reported = false
        while (scope.isActive) {
            val client = MqttAsyncClient(
                "tcp://${mqtt.host}:${mqtt.port}", mqtt.clientId.ifBlank { MqttAsyncClient.generateClientId() }, MemoryPersistence()
            )
            client.setCallback(MqttCallbackAdapter(mqtt))
            mqtt.client = client
            mqtt.connected = true
            try {
                val options = MqttConnectOptions().apply {
                    isAutomaticReconnect = true
                    isCleanSession = true
                    connectionTimeout = 10
                    if (mqtt.username.isNotBlank()) userName = mqtt.username
                    if (mqtt.password.isNotEmpty()) password = mqtt.password.toCharArray()
                }
                client.connect(options).waitForCompletion(15_000)
                return
            } catch (e: Exception) {
                mqtt.connected = false
                mqtt.client = null
                try { client.close(true) } catch (_: Exception) {}
                if (!scope.isActive) return
                if (!reported) {
                    mqtt.logger.invoke(LogLevel.ERROR, "MQTT 输出 [${mqtt.name}] 连接失败: ${e.message}")
                    mqtt.onConnectionChange.invoke(false)
                    reported = true
                }
                delay(3_000)
            }
        }
    }

    /** Appends to a file output, moving to a new file once the size limit is reached. */
    private fun writeFile(writer: FileDataWriter, bytes: ByteArray): Boolean = synchronized(writer) {
        val stream = writer.stream ?: return false
        stream.write(bytes)
        stream.flush()
        writer.bytesWritten += bytes.size
        if (writer.maxSizeBytes > 0 && writer.bytesWritten >= writer.maxSizeBytes) writer.rotate()
        true
    }

    /** Bytes an output's peer sent back: kept as an echo, and sent to the input when allowed. */
    private fun returned(source: String, bytes: ByteArray, toInput: Boolean) {
        val bridge = logger ?: return
        GatewayViewModel.appendChunk(bridge.viewModel, bytes, source)
        if (toInput) send(bytes)
    }

    /** Hands bytes from the input to every started output's queue. */
    fun forwardRaw(bytes: ByteArray) {
        for (sender in senderChannels) {
            @Suppress("UNCHECKED_CAST")
            (sender.channel as Channel<ByteArray>).trySend(bytes)
        }
    }

    /** Bytes of an input that reaches the engine from outside its own links (UDP, MQTT, BLE) go to the outputs. */
    fun injectInput(bytes: ByteArray) {
        if (!running) return
        forwardRaw(bytes)
    }

    /** Writes to the input link; false when it is not connected or cannot be written. */
    fun writeInput(bytes: ByteArray): Boolean {
        if (!active) return false
        return when (lastConfig) {
            is InputConfig.TcpServer -> tcpServer?.clientSocket?.let { socket ->
                socket.getOutputStream().write(bytes)
                true
            } ?: false
            is InputConfig.TcpClient -> tcpClient?.socket?.let { socket ->
                socket.getOutputStream().write(bytes)
                true
            } ?: false
            is InputConfig.Telnet -> tcpClientLegacy?.socket?.let { socket ->
                socket.getOutputStream().write(bytes)
                true
            } ?: false
            is InputConfig.Ssh -> sshBridge?.write(bytes) ?: false
            is InputConfig.Serial -> serialPortConnection?.serialPort?.let { port ->
                port.write(bytes, 1000)
                true
            } ?: false
            is InputConfig.Mqtt -> mqttBridge?.write(bytes) ?: false
            is InputConfig.Udp -> {
                val udp = udpListener
                val socket = udp?.socket
                val peer = udp?.remoteAddress
                if (socket == null || peer == null) false else {
                    socket.send(DatagramPacket(bytes, bytes.size, peer))
                    true
                }
            }
            is InputConfig.Ble -> txInputCallback?.let {
                it(bytes)
                true
            } ?: false
            null -> false
        }
    }

    /** Sends to the input; a failure is logged and gives false. */
    fun send(bytes: ByteArray): Boolean = try {
        writeInput(bytes)
    } catch (e: Exception) {
        log(LogLevel.ERROR, "输入通道发送失败: ${e.message}")
        false
    }

    /** The next byte the input holds for a file transfer, waiting up to [delayMillis]; null after that. */
    suspend fun forward(delayMillis: Long): Byte? {
        val deadline = System.currentTimeMillis() + delayMillis
        while (true) {
            synchronized(cacheLock) { cache.removeFirstOrNull() }?.let { return it }
            if (System.currentTimeMillis() >= deadline) return null
            delay(5)
        }
    }

    /**
     * Receives a file over the input with [protocol] ("XMODEM-…" or "YMODEM-…"); while it runs the
     * input's bytes go to the transfer instead of the outputs. Gives the sender's file name (empty
     * for XMODEM) and the data, or null when nothing was received.
     */
    suspend fun fetchData(protocol: String, onProgress: (Int, Int) -> Unit): Pair<String, ByteArray>? {
        if (!running) return null
        synchronized(cacheLock) { cache.clear() }
        forwarding = true
        try {
            val receive = DelayedCallCoroutine(this)
            val modemLog = ModemCallback(this, 0)
            @Suppress("UNCHECKED_CAST")
            val transfer = XYModemTransfer(
                InputSender(this, null) as suspend (ByteArray) -> Unit,
                { timeout -> receive.run(timeout) as Byte? },
                onProgress,
                { running && forwarding },
                { message -> modemLog.invoke(message) }
            )
            return if (protocol.startsWith("YMODEM", ignoreCase = true)) transfer.receiveYmodem()
            else transfer.receiveXmodem()?.let { "" to it }
        } finally {
            forwarding = false
            synchronized(cacheLock) { cache.clear() }
        }
    }

    /** The phone's own IPv4 address for the server inputs, or "" when it has none. */
    suspend fun getLocalAddresses(): String {
        @Suppress("UNCHECKED_CAST")
        return withContext(Dispatchers.IO, LocalAddressLookup(2, null) as suspend CoroutineScope.() -> Any?) as String
    }

    /** The USB side: device list, permission and opening. */
    val deviceManager = DeviceManager(context)

    /** The attached USB devices. */
    suspend fun listDevices(): List<Gateway> = deviceManager.listDevices()

    /** The same list under the name the forms' device loader calls. */
    suspend fun loadGateways(): List<Gateway> = listDevices()
}
