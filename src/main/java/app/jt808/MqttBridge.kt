/*
 * Relays device frames to an MQTT broker and exposes connection state, logs, counters and received
 * messages as state flows. connect opens a client for a new generation after disconnect has closed
 * the old one and bumped generation; setActive and update end the link once no test is active and
 * device control is off. Gateway bytes enter receive, which buffers them under lock. parseFrames
 * cuts out checksummed frames, and handleFrame turns their JSON into a call to publish.
 */
package app.jt808

import app.ui.util.appendLog
import app.ui.util.crc16
import com.torsavo.zaltavel.data.model.MqttTestConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import java.io.ByteArrayOutputStream

class MqttBridge {
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * config, configState and configFlow are one flow under three names; connect writes it under
     * lock.
     */
    @JvmField val config = MutableStateFlow(MqttTestConfig())
    val configState: MutableStateFlow<MqttTestConfig> get() = config
    val configFlow: StateFlow<MqttTestConfig> = config.asStateFlow()
    @JvmField val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    val connectionStateFlow: StateFlow<ConnectionState> = connectionState.asStateFlow()
    private val logEntries = MutableStateFlow<List<NetLog>>(emptyList())
    val logs: MutableStateFlow<List<NetLog>> get() = logEntries
    val logFlow: StateFlow<List<NetLog>> = logEntries.asStateFlow()
    /** Publishes the broker accepted; also named messageCount. */
    @JvmField val txBytes = MutableStateFlow(0)
    val messageCount: MutableStateFlow<Int> get() = txBytes
    val txBytesFlow: StateFlow<Int> = txBytes.asStateFlow()
    /** Messages received on the subscribed topics (the newest 200); also named messages. */
    @JvmField val rxBytes = MutableStateFlow<List<MqttRxMessage>>(emptyList())
    val messages: MutableStateFlow<List<MqttRxMessage>> get() = rxBytes
    /**
     * Holds the newest ERROR text passed to log and stays empty until one occurs.
     */
    private val lastError = MutableStateFlow("")
    val lastMessage: MutableStateFlow<String> get() = lastError
    val lastErrorFlow: StateFlow<String> = lastError.asStateFlow()
    /**
     * Gateway bytes not yet consumed, such as the start of a frame whose rest is still to come; it
     * is touched only under lock.
     */
    private val buffer = java.io.ByteArrayOutputStream()
    @JvmField val lock = Any()
    @Volatile @JvmField var client: MqttAsyncClient? = null
    /**
     * Incremented by every disconnect, including the one at the start of connect, so a value
     * captured for an older client no longer equals it.
     */
    @Volatile @JvmField var generation = 0
    /** The connection's generation, as the subscribe dialog passes it back to [subscribe]. */
    val session: Int get() = generation

    /** Whether a test the user started is running; see [update]. */
    @Volatile private var active = false

    /**
     * Connects to the broker of [newConfig] (sanitized) as a new generation, ending any earlier
     * client first. The connect listener subscribes the configured topics; the callback reports the
     * link and the messages received.
     */
    fun connect(newConfig: MqttTestConfig) {
        // Runs first so the old client is closed and generation advanced before gen is captured;
        // false keeps this step out of the log.
        disconnect(false)
        val cfg = newConfig.sanitize()
        synchronized(lock) { config.value = cfg }
        active = true
        val gen = generation
        val serverUri = "tcp://${cfg.host}:${cfg.port}"
        connectionState.value = ConnectionState.CONNECTING
        log(LogLevel.INFO, "正在连接 $serverUri")
        try {
            // A blank client id is replaced by a generated one, and the client keeps its in-flight
            // state only in memory.
            val mqtt = MqttAsyncClient(serverUri, cfg.clientId.ifBlank { MqttAsyncClient.generateClientId() }, MemoryPersistence())
            mqtt.setCallback(MqttClientCallback(gen, this))
            // Stored before connect is called so the catch can close a client whose connect threw.
            client = mqtt
            val options = MqttConnectOptions().apply {
                isCleanSession = true
                isAutomaticReconnect = true
                connectionTimeout = 10
                if (cfg.username.isNotEmpty()) {
                    userName = cfg.username
                    password = cfg.password.toCharArray()
                }
            }
            mqtt.connect(options, null, MqttConnectListener(gen, this, 0))
        } catch (exception: Exception) {
            client?.runCatching { close(true) }
            client = null
            connectionState.value = ConnectionState.DISCONNECTED
            log(LogLevel.ERROR, "连接失败：${exception.message}")
        }
    }

    /** The test page opened or closed: when it closes, [update] decides whether the connection stays. */
    fun setActive(value: Boolean) {
        active = value
        update(true)
    }

    /** The connection stays while a test is active or the device may control it; otherwise it ends. */
    fun update(notify: Boolean) {
        // Example: with the test page closed but controlEnabled true, the link stays so device
        // frames can still be published; with both false it ends.
        if (!active && !config.value.controlEnabled) disconnect(notify)
    }

    /** Bytes for the test client from the gateway (the device's frames); see [receive]. */
    fun onBytes(bytes: ByteArray) = receive(bytes)

    /** Adds a line to the log, as the subscribe dialog names [log]. */
    fun addLog(level: LogLevel, message: String) = log(level, message)

    fun disconnect(logIt: Boolean) {
        val oldClient = client
        generation++
        client = null
        // Read before the reset, so the disconnect line is logged only when logIt is set and the
        // state was not already DISCONNECTED.
        val wasConnected = connectionState.value != ConnectionState.DISCONNECTED
        connectionState.value = ConnectionState.DISCONNECTED
        if (oldClient != null) {
            // Failures of the forced disconnect are caught and ignored, so close still runs.
            oldClient.runCatching { disconnectForcibly(1000, 1000) }
            oldClient.runCatching { close() }
            if (logIt && wasConnected) log(LogLevel.INFO, "已断开")
        } else if (logIt && wasConnected) {
            log(LogLevel.INFO, "已断开")
        }
    }

    /**
     * With no client the call does nothing and logs nothing; only an exception thrown by the
     * client's subscribe is logged.
     */
    fun subscribe(index: Int, qos: Int, topic: String) {
        if (topic.isBlank()) return
        runCatching { client?.subscribe(topic, qos, null, MqttSubscribeListener(index, this, topic)) }
            .exceptionOrNull()
            ?.let { log(LogLevel.ERROR, "订阅 $topic 失败：${it.message}") }
    }

    fun receive(bytes: ByteArray) {
        synchronized(lock) {
            // Input is discarded while device control is off.
            if (!config.value.controlEnabled) return@synchronized
            // The oldest bytes are trimmed to fit FRAME_BUFFER_LIMIT: with 16000 buffered and 1000
            // arriving, drop is 616 and 15384 remain, which gives 16384 after the write. A chunk
            // larger than the limit empties the buffer and is still written whole.
            if (buffer.size() + bytes.size > FRAME_BUFFER_LIMIT) {
                val current = buffer.toByteArray()
                val drop = (current.size + bytes.size - FRAME_BUFFER_LIMIT).coerceAtLeast(0)
                buffer.reset()
                if (drop < current.size) {
                    buffer.write(current, drop, current.size - drop)
                }
            }
            buffer.write(bytes)
            parseFrames()
        }
    }

    /**
     * index and keepFrom are equal at the top of every pass, so a break on an incomplete frame
     * keeps that frame and what follows for the next receive, while everything before it is
     * dropped.
     */
    private fun parseFrames() {
        val data = buffer.toByteArray()
        var index = 0
        var keepFrom = 0
        while (index < data.size) {
            if ((data[index].toInt() and 0xFF) != FRAME_START) {
                index += 1
                keepFrom = index
                continue
            }
            if (index + 5 > data.size) break
            val encryption = data[index + 1].toInt() and 0xFF
            // Marker bytes 0x61 to 0x7A select the text header; any other value is read as a
            // binary header.
            if (encryption in 0x61..0x7A) {
                // Text header: four hex digits of length; 0xFFFF means the frame runs to the line end
                val contentStart = index + 6
                if (contentStart > data.size) break
                // A non-hex digit yields -1, which the range check treats as a false start,
                // consuming one byte.
                var length = parseHexField(index + 2, 4, data)
                val frameEnd: Int
                if (length != JT808_MESSAGE_MAX) {
                    if (length < 0 || length > JT808_MESSAGE_MAX) {
                        index += 1
                        keepFrom = index
                        continue
                    }
                    // Example: length 5 puts content at index+6..index+10, checksum digits at
                    // index+11 and index+12 and FRAME_END at index+13, so frameEnd is index+14.
                    val checksumStart = contentStart + length
                    frameEnd = checksumStart + 3
                    if (frameEnd > data.size) break
                    keepFrom = frameEnd
                    // With a valid length the span is consumed whole, even when the end byte or
                    // checksum is wrong.
                    if ((data[checksumStart + 2].toInt() and 0xFF) != FRAME_END) {
                        index = frameEnd
                        continue
                    }
                    // The checksum covers the marker through the content end, and only the low
                    // byte of crc16 is compared with the two hex digits.
                    val calculatedChecksum = crc16(data.copyOfRange(index + 1, checksumStart))
                    val receivedChecksum = parseHexField(checksumStart, 2, data)
                    if (receivedChecksum < 0 || (calculatedChecksum and 0xFF) != receivedChecksum) {
                        index = frameEnd
                        continue
                    }
                } else {
                    var end = contentStart
                    // Without a FRAME_END yet, the frame stays buffered.
                    while (end < data.size && (data[end].toInt() and 0xFF) != FRAME_END) end += 1
                    if (end >= data.size) break
                    frameEnd = end + 1
                    keepFrom = frameEnd
                    // The header takes six bytes and the checksum the two before FRAME_END, so end
                    // must be at least index+8; at index+7 the checksum would overlap the length
                    // digits.
                    if (end - index < 8) {
                        index = frameEnd
                        continue
                    }
                    val checksumStart = end - 2
                    val receivedChecksum = parseHexField(checksumStart, 2, data)
                    // A checksum of 0xFF disables the check
                    if (receivedChecksum != 0xFF && (receivedChecksum < 0 ||
                            (crc16(data.copyOfRange(index + 1, checksumStart)) and 0xFF) != receivedChecksum)
                    ) {
                        index = frameEnd
                        continue
                    }
                    length = checksumStart - contentStart
                    if (length > JT808_MESSAGE_MAX) {
                        index = frameEnd
                        continue
                    }
                }
                // Only marker 0x88 with non-empty content reaches handleFrame; other accepted
                // frames are consumed without a log.
                if (encryption == 0x88 && length > 0) {
                    handleFrame(data, contentStart, length)
                }
                index = frameEnd
                continue
            }
            // Binary header: 30-bit big-endian length, 16-bit checksum (0xFFFF disables the check)
            if (index + 6 > data.size) break
            // Example: bytes 00 00 00 03 give length 3, so content is at index+6..index+8, the
            // checksum at index+9..index+10, FRAME_END at index+11 and end is index+12.
            val dataLength = ((data[index + 2].toInt() and 0xFF) shl 24) or
                ((data[index + 3].toInt() and 0xFF) shl 16) or
                ((data[index + 4].toInt() and 0xFF) shl 8) or
                (data[index + 5].toInt() and 0xFF)
            val length = dataLength and 0x3FFFFFFF
            if (length > JT808_MESSAGE_MAX) {
                index += 1
                keepFrom = index
                continue
            }
            val contentStart = index + 6
            val checksumStart = contentStart + length
            val end = checksumStart + 3
            if (end > data.size) break
            // A frame with a wrong end byte, checksum or marker is still consumed whole, up to
            // end.
            if ((data[checksumStart + 2].toInt() and 0xFF) == FRAME_END) {
                val receivedChecksum = ((data[checksumStart].toInt() and 0xFF) shl 8) or
                    (data[checksumStart + 1].toInt() and 0xFF)
                if ((receivedChecksum == 0xFFFF ||
                        crc16(data.copyOfRange(index + 1, checksumStart)) == receivedChecksum) &&
                    encryption == 0x88 && length > 0
                ) {
                    handleFrame(data, contentStart, length)
                }
            }
            keepFrom = end
            index = end
        }
        if (keepFrom > 0) {
            buffer.reset()
            buffer.write(data, keepFrom, data.size - keepFrom)
        }
    }

    /**
     * Invalid JSON is logged and dropped, while valid JSON that is not an object is dropped
     * silently.
     */
    private fun handleFrame(data: ByteArray, start: Int, length: Int) {
        val rawText = String(data, start, length, Charsets.UTF_8)
        val obj = try {
            json.parseToJsonElement(rawText) as? JsonObject
        } catch (exception: Exception) {
            log(LogLevel.ERROR, "136 帧 JSON 非法，已丢弃")
            return
        } ?: return
        val topic = (obj["topic"] as? JsonPrimitive)?.contentOrNull.orEmpty()
        val payload = (obj["payload"] as? JsonPrimitive)?.contentOrNull
        // A missing or non-integer qos becomes -1, and an empty topic or absent payload is passed
        // on blank, so publish fills each from the configured defaults.
        val qos = (obj["qos"] as? JsonPrimitive)?.intOrNull ?: -1
        if (topic.isEmpty() && payload == null) {
            log(LogLevel.ERROR, "136 帧缺少 topic / payload，已丢弃")
            return
        }
        log(LogLevel.RX, "设备指令：${preview(if (topic.isEmpty()) payload.orEmpty() else "$topic | $payload")}")
        publish(qos, topic, payload.orEmpty())
    }

    /**
     * Blank topic or payload and negative QoS fall back to the configured defaults; other QoS
     * values are clamped to 0..2. True means the client accepted the message, not that it was
     * delivered. With [retain] the broker keeps the message for later subscribers.
     */
    fun publish(qos: Int, topic: String, payload: String, retain: Boolean = false): Boolean {
        val snapshot = synchronized(lock) { config.value }
        val finalTopic = topic.ifBlank { snapshot.topic }
        val text = payload.ifBlank { snapshot.payload }
        // Example: qos 5 becomes 2, and qos -1 takes the snapshot's QoS, which is read once under
        // lock together with the topic and payload.
        val finalQos = if (qos < 0) snapshot.qos else qos.coerceIn(0, 2)
        val mqtt = client
        if (mqtt == null || connectionState.value != ConnectionState.CONNECTED) {
            log(LogLevel.ERROR, "未连接，发布失败")
            return false
        }
        if (finalTopic.isBlank()) {
            log(LogLevel.ERROR, "主题为空，发布失败")
            return false
        }
        val currentGeneration = generation
        return try {
            val message = MqttMessage(text.encodeToByteArray()).apply { this.qos = finalQos; isRetained = retain }
            mqtt.publish(finalTopic, message, null, MqttConnectListener(currentGeneration, this, 1))
            // Logged as TX once the client accepted the call, before any delivery result.
            log(LogLevel.TX, "$finalTopic → ${preview(text)}  (QoS$finalQos)")
            true
        } catch (exception: Exception) {
            log(LogLevel.ERROR, "发布异常：${exception.message}")
            false
        }
    }

    /**
     * The update is atomic, so entries appended from several threads are not lost.
     */
    fun log(level: LogLevel, message: String) {
        if (level == LogLevel.ERROR) lastError.value = message
        val entry = NetLogFactory.createLog(level, message)
        logEntries.update { appendLog(it, entry) }
    }

    /**
     * Reads length ASCII hex digits of either case from start, so 00A3 gives 163; any non-hex byte
     * returns -1. Callers keep start + length inside data.
     */
    private fun parseHexField(start: Int, length: Int, data: ByteArray): Int {
        var result = 0
        for (offset in 0 until length) {
            val nibble = Character.digit(data[start + offset].toInt() and 0xFF, 16)
            if (nibble < 0) return -1
            result = (result shl 4) or nibble
        }
        return result
    }

    companion object {
        /**
         * Newlines become ⏎ and carriage returns are removed before the cut, so a 130-character
         * text shows its first 120 characters followed by ….
         */
        @JvmStatic fun preview(value: String): String {
            val text = value.replace('\n', '⏎').replace("\r", "")
            return if (text.length > 120) text.take(120) + "…" else text
        }

        private const val FRAME_START = 0x42
        private const val FRAME_END = 0x0A
        private const val FRAME_BUFFER_LIMIT = 16 * 1024
        /**
         * The largest content length accepted; in a text header the value FFFF instead marks a
         * line-end frame.
         */
        private const val JT808_MESSAGE_MAX = 0xFFFF
    }
}
