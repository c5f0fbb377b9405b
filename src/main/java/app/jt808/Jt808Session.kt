/*
 * Drives one JT/T 808 terminal session over a TCP socket. It builds, escapes and sends framed
 * packets, reads and unescapes platform replies, and reacts to registration, authentication and
 * command messages. State flows expose the configuration, connection state, log list, auth code
 * and success-ack count. A generation counter ties each read loop and heartbeat to one connection,
 * and disconnect bumps it so stale coroutines stop. Bytes fed in from the device through
 * bufferData are scanned for 'B'-prefixed frames, and type 0x89 frames carry JSON commands that
 * become outgoing packets via sendMessage or sendContent.
 */
package app.jt808

import app.ui.util.appendLog
import app.ui.util.crc16
import com.torsavo.zaltavel.data.model.Jt808Config
import java.io.ByteArrayOutputStream
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** 一路 JT/T 808 终端会话：连接状态、日志与收发。 */
class Jt808Session {

    companion object {
        /** 十六进制大写，左补 0 至 4 位 */
        private fun toHexUpper(value: Int): String = value.toString(16).uppercase().padStart(4, '0')
        /** 字节预览：十六进制，超过 96 字符截断并加省略号 */
        private fun previewHex(bytes: ByteArray): String {
            // An empty input returns "", so the log line gets no trailing preview.
            if (bytes.isEmpty()) return ""
            val hex = HexCodec.toHexString(bytes)
            // 96 hex characters cover the first 48 bytes.
            return if (hex.length > 96) hex.take(96) + "…" else hex
        }
        /** 从字节数组中 [offset, offset+len) 解析十六进制块；任一非法返回 -1 */
        private fun parseHex(offset: Int, len: Int, bytes: ByteArray): Int {
            // There is no bounds check, so callers must ensure offset+len ≤ bytes.size. Digits are
            // ASCII hex: bytes '0','0','1','A' give 0x001A = 26, and a 4-digit block tops out at
            // 0xFFFF.
            var value = 0
            for (idx in 0 until len) {
                val d = Character.digit(bytes[offset + idx].toInt() and 0xFF, 16)
                // The -1 cannot be confused with a real result, because valid results are never
                // negative.
                if (d < 0) return -1
                value = (value shl 4) or d
            }
            return value
        }
    }
    /**
     * Used only to parse the 137-frame JSON text in handleJsonFrame.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /** 当前连接；多线程读写 */
    @Volatile internal var socket: Socket? = null
    /** 连接代号：断开时递增，旧的读循环与心跳据此退出 */
    @Volatile internal var generation = 0
    /** 消息流水号（0~0xFFFF 循环） */
    @Volatile private var sequence = 0
    /** 已启动心跳的连接代号；每个代号只启动一个心跳 */
    @Volatile private var heartbeatGen = -1
    /**
     * Guards buffer. bufferData holds it for the whole append-and-parse, so only one thread parses
     * frames at a time.
     */
    private val lock = Any()
    /**
     * Holds device bytes not yet consumed by parseFrames. A partial frame stays here until more
     * bytes arrive.
     */
    private val buffer = ByteArrayOutputStream()
    /**
     * The SupervisorJob keeps one failed child, such as the heartbeat, from cancelling the others.
     * The IO dispatcher suits the blocking socket calls.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /** 本路配置 */
    val configFlow = MutableStateFlow(Jt808Config())
    /**
     * Returns the same flow object as configFlow.
     */
    val configState: MutableStateFlow<Jt808Config> get() = configFlow

    private val _connState = MutableStateFlow(ConnectionState.DISCONNECTED)
    val connState: StateFlow<ConnectionState> = _connState.asStateFlow()
    /**
     * Writable view of the same flow for code outside this class.
     */
    internal val mutableConnState: MutableStateFlow<ConnectionState> get() = _connState
    private val _logs = MutableStateFlow<List<NetLog>>(emptyList())
    /**
     * Writes from inside this class go through log(), which appends atomically.
     */
    val logs: MutableStateFlow<List<NetLog>> = _logs
    /** 注册成功后平台返回的鉴权码 */
    private val _authCode = MutableStateFlow("")
    val authCode: StateFlow<String> = _authCode.asStateFlow()
    /** 平台通用应答（成功）计数 */
    private val _ackCount = MutableStateFlow(0)
    /**
     * Incremented in readLoop for each 0x8001 reply whose result is 0.
     */
    val ackCount: MutableStateFlow<Int> = _ackCount

    init {
        configFlow.asStateFlow()
    }

    /** Whether a test the user started is running; see [update]. */
    @Volatile private var active = false

    /**
     * Connects to the platform with [config] (normalized): any earlier connection ends first, and the
     * connect, registration and read loop run on [scope] under the new generation.
     */
    fun connect(config: Jt808Config) {
        // Bumps generation first, so any earlier read loop and heartbeat see a mismatch and stop.
        // notify=false suppresses the "disconnected" log line.
        disconnect(false)
        configFlow.value = config.normalized()
        active = true
        _authCode.value = ""
        _connState.value = ConnectionState.CONNECTING
        // Captured after disconnect's increment. The task and its loops keep running only while
        // generation still equals this value.
        val gen = generation
        scope.launch { ConnectSocketTask(this@Jt808Session, gen).run(this) }
    }

    /** The test page opened or closed: when it closes, [update] decides whether the connection stays. */
    fun setActive(value: Boolean) {
        active = value
        // Passes notify=true, so closing the page while control is off logs the disconnect.
        update(true)
    }

    /** The connection stays while a test is active or the device may control it; otherwise it ends. */
    fun update(notify: Boolean) {
        // Disconnects only when both flags are false. For example, page closed (active=false) with
        // controlEnabled=true keeps the socket open for device commands arriving through
        // bufferData.
        if (!active && !configFlow.value.controlEnabled) disconnect(notify)
    }

    fun disconnect(notify: Boolean = true) {
        // The increment comes before the close, so a read loop woken by the close exception sees
        // the new generation and skips its error log.
        val old = socket
        generation++
        socket = null
        // Captured before the reset, so the log below fires only when a live or pending connection
        // actually ended.
        val wasConnected = _connState.value != ConnectionState.DISCONNECTED
        _connState.value = ConnectionState.DISCONNECTED
        old?.let {
            // Close failures are ignored, and the disconnect still completes.
            runCatching { it.close() }
            if (notify && wasConnected) log(LogLevel.INFO, "已断开")
        }
    }
    /**
     * 喂入收到的字节：追加到缓冲并解析其中的完整帧；未开启控制时忽略。
     */
    fun bufferData(bytes: ByteArray) {
        // The append and the parse both run under lock, so concurrent callers cannot interleave
        // bytes or parse the same buffer twice.
        synchronized(lock) {
            // With control off, incoming bytes are dropped rather than buffered.
            if (!configFlow.value.controlEnabled) return
            // 缓冲上限防内存暴涨：保留尾部 16KB
            if (buffer.size() + bytes.size > 16 * 1024) {
                val existing = buffer.toByteArray()
                // Keeps the tail so that old tail plus new bytes fit in 16 KB. Example: existing
                // 12000, new 6000 → keep = 1616, so 10384 old bytes remain plus 6000 new = 16384.
                // If the new chunk alone exceeds 16 KB, nothing old is kept and the whole chunk is
                // still written.
                val keep = (existing.size + bytes.size - 16 * 1024).coerceAtLeast(0)
                buffer.reset()
                if (keep < existing.size) buffer.write(existing, keep, existing.size - keep)
            }
            buffer.write(bytes)
            parseFrames()
        }
    }
    /** 解析并执行一条 137 帧 JSON 指令：msgId/body 决定发送方式，id 仅用于日志 */
    private fun handleJsonFrame(offset: Int, length: Int, data: ByteArray) {
        val text = String(data, offset, length, Charsets.UTF_8)
        // Malformed JSON is logged and dropped. Valid JSON that is not an object is dropped
        // silently.
        val obj = try {
            json.parseToJsonElement(text) as? JsonObject
        } catch (e: Exception) {
            log(LogLevel.ERROR, "137 帧 JSON 非法，已丢弃")
            return
        } ?: return
        val config = configFlow.value
        // Only primitive values count: a nested object or array reads as absent, and JSON null
        // reads as null.
        val field: (String) -> String? = { key -> (obj[key] as? JsonPrimitive)?.contentOrNull }
        val id = field("id") ?: config.phoneNumber
        val msg = field("msg")
        val bodyMsgId = field("msgId")
        val body = field("body")
        // At least one of the three keys is needed. For example, {"msg":"hi"} goes to sendContent
        // as 0x0900, while {"body":"0102"} is sent under config.customMsgId with body hex 0102.
        if (body == null && msg == null && bodyMsgId == null) {
            log(LogLevel.ERROR, "137 帧缺少 msg / body，已丢弃")
            return
        }
        // The log preview cuts msg and body to 60 characters each.
        log(LogLevel.RX, "设备指令：" + buildList {
            if (!msg.isNullOrEmpty()) add("msg=" + msg.take(60))
            if (!bodyMsgId.isNullOrEmpty()) add("msgId=$bodyMsgId")
            if (!body.isNullOrEmpty()) add("body=" + body.take(60))
        }.joinToString(" "))
        // 有 body 或 msgId 走 sendMessage（自带 msgId/hex 校验），否则按文本发送
        if (body == null && bodyMsgId == null) sendContent(msg ?: "")
        else sendMessage(bodyMsgId ?: config.customMsgId, body ?: "")
        // The id never picks the target, because both send paths use the configured phone number.
        // A differing id is only reported, cut to its last 20 characters.
        if (id.isNotBlank() && id != config.phoneNumber) {
            log(LogLevel.INFO, "帧内终端手机号＝${id.takeLast(20)}")
        }
    }
    /**
     * Appends inside a StateFlow update, so entries logged at the same time by the read loop,
     * heartbeat and callers are not lost.
     */
    internal fun log(level: LogLevel, text: String) {
        val entry = NetLogFactory.createLog(level, text)
        _logs.update { appendLog(it, entry) }
    }
    /**
     * 从缓冲扫描完整帧，帧以 'B'(0x42) 开头、类型 1 字节、以 '\n' 结尾：
     * 文本帧（类型 a–z）：'B' | 类型1 | 长度4(HEX) | 内容 | 校验2(HEX) | '\n'；长度 FFFF 表示内容以 '\n' 定界，校验 FF 表示不校验。
     * 二进制帧：'B' | 类型1 | 长度4(高 2 位不计) | 内容 | CRC2 | '\n'；CRC 为 FFFF 表示不校验。
     * 仅类型 0x89(137) 的帧内容按 JSON 指令执行。
     */
    private fun parseFrames() {
        // Works on a snapshot copy. keepFrom marks the first byte still needed, and everything
        // before it is dropped at the end.
        val bytes = buffer.toByteArray()
        var index = 0
        var keepFrom = 0
        parsing@ while (index < bytes.size) {
            // Bytes other than 'B' are skipped and treated as consumed.
            if ((bytes[index].toInt() and 0xFF) != 0x42) { index++; keepFrom = index; continue }
            // Fewer than 5 bytes from the 'B' means waiting for more data, keeping the bytes from
            // the 'B' on.
            if (index + 5 > bytes.size) break@parsing
            val frameStart = index
            val id1 = bytes[frameStart + 1].toInt() and 0xFF
            // Types 'a'..'z' (0x61–0x7A) use the ASCII-hex layout. Any other type byte falls
            // through to the binary layout below.
            if (id1 in (0x61 until 0x7B)) {
                if (frameStart + 6 > bytes.size) break@parsing
                val bodyStart = frameStart + 6
                // Reads four ASCII hex digits. "0010" gives 16 body bytes, and "FFFF" switches to
                // newline-delimited mode.
                var bodyLen = parseHex(frameStart + 2, 4, bytes)
                if (bodyLen == 0xFFFF) {
                    var lineEnd = bodyStart
                    // In newline mode the frame must be complete up to '\n', otherwise parsing
                    // waits for more bytes.
                    while (lineEnd < bytes.size && (bytes[lineEnd].toInt() and 0xFF) != 0x0A) lineEnd++
                    if (lineEnd >= bytes.size) break@parsing
                    keepFrom = lineEnd + 1
                    // Requires B + type + length(4) + check(2) = 8 bytes before '\n', so crcPos is
                    // not before bodyStart. Shorter lines are consumed and ignored.
                    if (lineEnd - frameStart < 8) { index = keepFrom; continue }
                    val crcPos = lineEnd - 2
                    // The check is the two hex characters just before '\n'. They are compared with
                    // the low byte of crc16 over type through body.
                    val crc = parseHex(crcPos, 2, bytes)
                    if (crc != 0xFF) { // 0xFF＝不校验
                        if (crc < 0 || (crc16(bytes.copyOfRange(frameStart + 1, crcPos)) and 0xFF) != crc) { index = keepFrom; continue }
                    }
                    // The body is everything between the length field and the check.
                    bodyLen = crcPos - bodyStart
                    if (bodyLen > 65535) { index = keepFrom; continue }
                } else {
                    // A bad length digit means this 'B' was not a frame start. Only that byte is
                    // skipped before rescanning, so a real frame right after it is not lost.
                    if (bodyLen < 0 || bodyLen > 65535) { index = frameStart + 1; keepFrom = index; continue }
                    val crcPos = bodyStart + bodyLen
                    // Frame end = body + 2 check chars + '\n'. For example, frameStart 0 and
                    // length 16 give bodyStart 6, crcPos 22 and next index 25.
                    index = crcPos + 3
                    if (index > bytes.size) break@parsing
                    keepFrom = index
                    // On a wrong terminator the claimed span is still consumed, and no resync is
                    // tried inside it.
                    if ((bytes[crcPos + 2].toInt() and 0xFF) != 0x0A) continue
                    val crc = parseHex(crcPos, 2, bytes)
                    if (crc < 0 || (crc16(bytes.copyOfRange(frameStart + 1, crcPos)) and 0xFF) != crc) continue
                }
                if (id1 == 0x89 && bodyLen > 0) handleJsonFrame(bodyStart, bodyLen, bytes)
                index = keepFrom
                continue
            }
            if (frameStart + 6 > bytes.size) break@parsing
            // The binary length is 4 big-endian bytes with the top two bits masked off. For
            // example, 40 00 00 10 gives 16.
            val bodyLen = (((bytes[frameStart + 2].toInt() and 0xFF) shl 24) or ((bytes[frameStart + 3].toInt() and 0xFF) shl 16) or
                    ((bytes[frameStart + 4].toInt() and 0xFF) shl 8) or (bytes[frameStart + 5].toInt() and 0xFF)) and 0x3FFFFFFF
            // Same resync as the text layout: drop only the 'B' and rescan.
            if (bodyLen > 65535) { index = frameStart + 1; keepFrom = index; continue }
            val bodyStart = frameStart + 6
            val crcPos = bodyStart + bodyLen
            val frameEnd = crcPos + 3
            // The whole frame, including CRC and '\n', must be buffered before it is checked.
            if (frameEnd > bytes.size) break@parsing
            // A frame with a terminator mismatch is still consumed up to frameEnd, without resync.
            if ((bytes[crcPos + 2].toInt() and 0xFF) == 0x0A) {
                // The binary check is a 16-bit big-endian value compared with the full crc16
                // result. 0xFFFF skips the check.
                val crc = ((bytes[crcPos].toInt() and 0xFF) shl 8) or (bytes[crcPos + 1].toInt() and 0xFF)
                // Only type 0x89 with a non-empty body becomes a command. Other valid frames are
                // consumed silently.
                if ((crc == 0xFFFF || crc16(bytes.copyOfRange(frameStart + 1, crcPos)) == crc) && id1 == 0x89 && bodyLen > 0) {
                    handleJsonFrame(bodyStart, bodyLen, bytes)
                }
            }
            index = frameEnd
            keepFrom = index
        }
        // 丢弃已处理的字节，保留未完成的帧
        if (keepFrom > 0) {
            buffer.reset()
            buffer.write(bytes, keepFrom, bytes.size - keepFrom)
        }
    }

    /** 读循环：持续收包并按 7E 分帧解析 JT/T 808 平台应答。 */
    fun readLoop(gen: Int, socket: Socket) {
        // pending carries the bytes from the last unclosed 7E across reads, so a packet split over
        // several TCP reads is put back together.
        val input = socket.getInputStream()
        val chunk = ByteArray(4096)
        val pending = ByteArrayOutputStream()
        // The loop ends when generation changes (disconnect or reconnect), at end of stream, or on
        // a read exception.
        while (gen == generation) {
            val n = try { input.read(chunk) } catch (e: Exception) {
                // Errors from a socket closed by disconnect are not logged, because generation has
                // already moved on.
                if (gen == generation) log(LogLevel.ERROR, "读取中断：${e.message}")
                break
            }
            if (n < 0) break
            if (n == 0) continue
            pending.write(chunk, 0, n)
            val data = pending.toByteArray()
            var start = 0
            while (true) {
                // Finds the opening 7E. Bytes before it are ignored.
                while (start < data.size && (data[start].toInt() and 0xff) != 0x7e) start++
                if (start >= data.size) break
                var end = start + 1
                while (end < data.size && (data[end].toInt() and 0xff) != 0x7e) end++
                if (end >= data.size) break
                // Fewer than 13 bytes between flags cannot hold a header and check code. The
                // closing flag becomes the next opening flag.
                if (end - start < 13) {
                    start = end
                    continue
                }
                // The copy includes both flag bytes.
                val escaped = data.copyOfRange(start, end + 1)
                // 去掉首尾 7E 并反转义：7D 01 → 7D，7D 02 → 7E
                var from = 0
                var to = escaped.size
                if (to > 0 && (escaped[0].toInt() and 0xFF) == 0x7e) from = 1
                if (to > from && (escaped[to - 1].toInt() and 0xFF) == 0x7e) to--
                val inner = escaped.copyOfRange(from, to)
                val unescaped = ByteArrayOutputStream(inner.size)
                var pos = 0
                while (pos < inner.size) {
                    val bv = inner[pos].toInt() and 0xFF
                    // A 7D followed by anything other than 01 or 02, or sitting at the end, is
                    // kept as-is, and the next byte is read normally.
                    if (bv == 0x7d && pos + 1 < inner.size) {
                        when (inner[pos + 1].toInt() and 0xFF) {
                            0x01 -> { unescaped.write(0x7d); pos += 2 }
                            0x02 -> { unescaped.write(0x7e); pos += 2 }
                            else -> { unescaped.write(bv); pos++ }
                        }
                        continue
                    }
                    unescaped.write(bv)
                    pos++
                }
                val packet = unescaped.toByteArray()
                // 消息头：msgId2 attr2 [ver1] phone6/10 sn2 [分包4] | 消息体 | BCC1
                var msg: Jt808Message? = null
                // 13 bytes is a 2013 header (12 bytes) plus the check code. With no body, the BCC
                // sits at index 12.
                if (packet.size >= 13) {
                    val msgId = ((packet[0].toInt() and 0xFF) shl 8) or (packet[1].toInt() and 0xFF)
                    val attr = ((packet[2].toInt() and 0xFF) shl 8) or (packet[3].toInt() and 0xFF)
                    // Bit 14 of the attribute marks the 2019 layout: one version byte at index 4,
                    // then a 10-byte phone instead of 6 bytes.
                    val is2019 = (attr and 0x4000) != 0
                    val phoneStart = if (is2019) 5 else 4
                    val phoneEnd = phoneStart + (if (is2019) 10 else 6)
                    var bodyStart = phoneEnd + 2
                    if (bodyStart <= packet.size) {
                        val phoneBytes = packet.copyOfRange(phoneStart, phoneEnd)
                        // Each byte holds two BCD digits, high nibble first. For example, 01 38
                        // gives "0138".
                        val phone = StringBuilder(phoneBytes.size * 2).apply {
                            for (b in phoneBytes) {
                                append(Character.forDigit(((b.toInt() and 0xFF) shr 4) and 0xF, 10))
                                append(Character.forDigit(b.toInt() and 0xF, 10))
                            }
                        }.toString()
                        val serial = ((packet[phoneEnd].toInt() and 0xFF) shl 8) or (packet[phoneEnd + 1].toInt() and 0xFF)
                        // Bit 13 marks a sub-packaged message. Its 4-byte package total/index
                        // field sits between the serial and the body.
                        if ((attr and 0x2000) != 0) bodyStart = phoneEnd + 6
                        if (bodyStart <= packet.size) {
                            // The body length is the low 10 bits of the attribute. For a 2013
                            // header with attr 0x0005, the body spans 12..16 and the BCC is at 17,
                            // so 18 bytes are needed.
                            val bodyEnd = (attr and 0x3FF) + bodyStart
                            if (bodyEnd + 1 <= packet.size) {
                                val body = packet.copyOfRange(bodyStart, bodyEnd)
                                var bcc = 0
                                // The BCC is the XOR of every byte from message ID through body. A
                                // mismatch is only flagged, and the message is still handled.
                                for (b in packet.copyOfRange(0, bodyEnd)) bcc = bcc xor (b.toInt() and 0xFF)
                                val bccOk = (bcc and 0xFF) == (packet[bodyEnd].toInt() and 0xFF)
                                msg = Jt808Message(msgId, attr, is2019, phone, serial, body, bccOk)
                            }
                        }
                    }
                }
                if (msg == null) {
                    // Logs the frame as received, still escaped and with its flags.
                    log(LogLevel.ERROR, "报文解析失败：${HexCodec.toHexString(escaped)}")
                } else {
                    val bccPart = if (msg.bccOk) "" else " [BCC 校验失败]"
                    log(LogLevel.RX, "${HexCodec.describeCode(msg.msgId)}(0x${toHexUpper(msg.msgId)}) sn=${msg.serial} len=${msg.body.size}$bccPart ${previewHex(msg.body)}")
                    // Every parsed packet is logged, but state changes and replies happen only for
                    // the current generation.
                    if (gen == generation) {
                        when (msg.msgId) {
                            0x8001 -> { // 平台通用应答: replySerial(2) replyMsgId(2) result(1)
                                val body = msg.body
                                if (body.size >= 5) {
                                    val replySerial = ((body[0].toInt() and 0xFF) shl 8) or (body[1].toInt() and 0xFF)
                                    val replyMsgId = ((body[2].toInt() and 0xFF) shl 8) or (body[3].toInt() and 0xFF)
                                    val result = (body[4].toInt() and 0xFF)
                                    val detail = if (result == 0) "成功" else "结果码=$result"
                                    log(LogLevel.INFO, "平台应答 ${HexCodec.describeCode(replyMsgId)}(0x${toHexUpper(replyMsgId)}) sn=$replySerial $detail")
                                    // Counts every successful general reply, whatever message it
                                    // answers.
                                    if (result == 0) _ackCount.value = _ackCount.value + 1
                                    // 0x0102 is authentication. Success marks the session
                                    // CONNECTED and may start the heartbeat.
                                    if (replyMsgId == 0x0102) {
                                        if (result == 0) {
                                            _connState.value = ConnectionState.CONNECTED
                                            log(LogLevel.INFO, "鉴权成功，终端已上线")
                                            val config = configFlow.value
                                            // heartbeatGen allows one heartbeat per generation,
                                            // even if the platform acknowledges authentication
                                            // twice.
                                            if (config.heartbeatEnabled && heartbeatGen != gen) {
                                                heartbeatGen = gen
                                                // The heartbeat uses the config snapshot from ack
                                                // time. Later edits to heartbeatSec or the phone
                                                // apply only to a heartbeat started for a later
                                                // generation.
                                                scope.launch {
                                                    // 心跳：定时发送 0x0002，连接代号变化即停止
                                                    while (gen == generation) {
                                                        // Waits first, so the first heartbeat goes out
                                                        // heartbeatSec seconds after authentication. The
                                                        // generation is checked again after waking.
                                                        delay(config.heartbeatSec * 1000L)
                                                        if (gen != generation) break
                                                        // The heartbeat has an empty body and is logged in
                                                        // short form.
                                                        sendPacket(config.phoneNumber, ByteArray(0), 0x0002, shortLog = true)
                                                    }
                                                }
                                            }
                                        } else {
                                            _connState.value = ConnectionState.DISCONNECTED
                                            log(LogLevel.ERROR, "鉴权失败，结果码=$result")
                                        }
                                    }
                                }
                            }
                            0x8100 -> { // 终端注册应答: replySerial(2) result(1) [auth]
                                val body = msg.body
                                // The body is the replied serial (2), the result (1), then the
                                // auth code as text in HexCodec.charset. A body under 3 bytes is
                                // rejected.
                                val reg = if (body.size < 3) null else {
                                    val result = body[2].toInt() and 0xFF
                                    val auth = if (body.size > 3) String(body, 3, body.size - 3, HexCodec.charset) else ""
                                    result to auth
                                }
                                if (reg == null) log(LogLevel.ERROR, "注册应答消息体过短")
                                else {
                                    val (result, auth) = reg
                                    if (result == 0) {
                                        _authCode.value = auth
                                        log(LogLevel.INFO, "注册成功，鉴权码＝$auth")
                                        // An empty returned code falls back to the configured
                                        // authCode.
                                        authenticate(auth.ifBlank { configFlow.value.authCode })
                                    } else {
                                        // Only the state changes here; the socket stays open.
                                        _connState.value = ConnectionState.DISCONNECTED
                                        log(LogLevel.ERROR, "注册失败，结果码=$result${if (auth.isNotEmpty()) " 原因=$auth" else ""}")
                                    }
                                }
                            }
                            0x8103, 0x8300, 0x8900 -> { // 需终端通用应答的平台指令 → 0x0001 成功应答
                                val sn = msg.serial
                                // The general reply body is the platform serial (2), the platform
                                // msgId (2), then result 0. For example, sn 5 and msgId 0x8103
                                // give 00 05 81 03 00.
                                val ack = byteArrayOf(
                                    ((sn shr 8) and 0xFF).toByte(), sn.toByte(),
                                    ((msg.msgId shr 8) and 0xFF).toByte(), msg.msgId.toByte(),
                                    0x00,
                                )
                                sendPacket(configFlow.value.phoneNumber, ack, 0x0001, shortLog = true)
                            }
                            else -> { /* 仅记录 */ }
                        }
                    }
                }
                start = end
            }
            pending.reset()
            if (start < data.size) {
                // 未闭合的帧缓冲上限防内存暴涨：保留尾部 16KB
                val from = maxOf(start, data.size - 16 * 1024)
                pending.write(data, from, data.size - from)
            }
        }
    }

    /** 鉴权 0x0102：消息体＝鉴权码（去首尾空白）字节；为空时依次用注册返回码、配置中的鉴权码。 */
    fun authenticate(authCode: String = ""): Boolean {
        val config = configFlow.value
        // Precedence is the argument, then the code from the last registration reply, then the
        // configured one.
        val code = authCode.ifBlank { _authCode.value.ifBlank { config.authCode } }
        if (code.isBlank()) { log(LogLevel.ERROR, "鉴权码为空，请先完成注册或手填鉴权码"); return false }
        // The body is the trimmed code encoded in HexCodec.charset.
        return sendPacket(config.phoneNumber, code.trim().toByteArray(HexCodec.charset), 0x0102, shortLog = false)
    }

    /** 上行透传 0x0900：消息体＝文本 UTF-8 字节；内容为空时用配置中的内容。 */
    fun sendContent(content: String = ""): Boolean {
        val config = configFlow.value
        // A blank argument falls back to config.content. Only an empty result is rejected, so
        // whitespace-only config content is still sent.
        val text = content.ifBlank { config.content }
        if (text.isEmpty()) { log(LogLevel.ERROR, "内容为空，未发送"); return false }
        return sendPacket(config.phoneNumber, text.toByteArray(Charsets.UTF_8), 0x0900, shortLog = false)
    }

    /** 自定义消息：按十六进制消息 ID 与十六进制消息体发送。 */
    fun sendMessage(msgIdText: String, bodyHex: String): Boolean {
        // Accepts an optional 0x/0X prefix. "0x0200" gives 0x200, while "" or "10000" give null,
        // and nothing is sent.
        val msgId = msgIdText.trim().removePrefix("0x").removePrefix("0X").let { it.takeIf(String::isNotEmpty)?.toIntOrNull(16)?.takeIf { n -> n in 0..0xFFFF } }
        if (msgId == null) {
            log(LogLevel.ERROR, "消息 ID 非法：${msgIdText.ifBlank { "（空）" }}")
            return false
        }
        val rawBody = HexCodec.parseHex(bodyHex)
        if (rawBody == null) {
            log(LogLevel.ERROR, "消息体 HEX 非法：${bodyHex.take(40)}")
            return false
        }
        return sendPacket(configFlow.value.phoneNumber, rawBody, msgId, shortLog = false)
    }

    /**
     * JT/T 808 统一发包：
     * [7E] msgId2 attr2 [ver1] phone6/10 sn2 body bcc1 [7E]
     * version=2019 → attr bit14=1、手机号 10 字节、header 含版本1字节(0x01)
     * body.size ≤ 1023（10 位限制）
     * shortLog：日志只记消息名与流水号
     */
    internal fun sendPacket(phone: String, body: ByteArray, msgId: Int, shortLog: Boolean): Boolean {
        // Uses a local copy, so a concurrent disconnect that nulls the field cannot break the
        // checks or the write below.
        val socket = this.socket
        if (socket == null || socket.isClosed || !socket.isConnected) {
            log(LogLevel.ERROR, "未连接平台，发送失败")
            return false
        }
        // The length lives in the 10 low bits of attr, so 1023 is the largest body it can encode.
        if (body.size > 1023) {
            log(LogLevel.ERROR, "消息体 ${body.size} 字节超出 1023 上限，请分包或缩短")
            return false
        }
        val config = configFlow.value
        // The serial increments before use, so the first packet gets 1, and it wraps from 0xFFFF
        // to 0. The same monitor also serializes the socket writes below.
        val serial = synchronized(this) {
            sequence = (sequence + 1) and 0xFFFF
            sequence
        }
        // A blank phone falls back to the configured one.
        val phoneNumber = phone.ifBlank { config.phoneNumber }
        val is2019 = config.protocolVersion == 2019
        val phoneLen = if (is2019) 10 else 6
        val out = ByteArrayOutputStream(body.size + 24)
        out.write((msgId shr 8) and 0xFF)
        out.write(msgId and 0xFF)
        val attr = (body.size and 0x03FF) or (if (is2019) 1 shl 14 else 0)
        out.write((attr shr 8) and 0xFF)
        out.write(attr and 0xFF)
        if (is2019) out.write(0x01) // 协议版本号(2019)
        // Non-digits are dropped, then the digits are left-padded or cut to the last 12/20. For
        // example, "138-0013-8000" becomes "013800138000", giving bytes 01 38 00 13 80 00.
        val phoneDigits = phoneNumber.filter { it.isDigit() }
        val phoneBcd = phoneDigits.padStart(phoneLen * 2, '0').takeLast(phoneLen * 2)
            .chunked(2).map { (Character.digit(it[0], 16) shl 4 or Character.digit(it[1], 16)).toByte() }.toByteArray()
        out.write(phoneBcd)
        out.write((serial shr 8) and 0xFF)
        out.write(serial and 0xFF)
        out.write(body)
        val content = out.toByteArray()
        var bcc = 0
        // The BCC covers header and body and is computed before escaping.
        for (cb in content) bcc = bcc xor (cb.toInt() and 0xFF)
        val packetRaw = content + byteArrayOf((bcc and 0xFF).toByte())

        val flag = 0x7e.toByte()
        val escaped = ByteArrayOutputStream(packetRaw.size + 8)
        // Escaping covers header, body and BCC, so any inner 7E or 7D becomes two bytes and only
        // the outer flags are raw 7E.
        for (b in packetRaw) {
            val bv = b.toInt() and 0xFF
            when (bv) {
                0x7e -> { escaped.write(0x7d); escaped.write(0x02) }
                0x7d -> { escaped.write(0x7d); escaped.write(0x01) }
                else -> escaped.write(bv)
            }
        }
        val packet = byteArrayOf(flag) + escaped.toByteArray() + byteArrayOf(flag)
        return try {
            // Held while writing, so packets from the heartbeat, the read loop and callers do not
            // interleave on the stream.
            synchronized(this) {
                val output = socket.getOutputStream()
                output.write(packet)
                output.flush()
            }
            // Short form omits the length and the hex preview.
            if (shortLog) {
                log(LogLevel.TX, "${HexCodec.describeCode(msgId)}(0x${toHexUpper(msgId)}) sn=$serial")
            } else {
                log(LogLevel.TX, "${HexCodec.describeCode(msgId)}(0x${toHexUpper(msgId)}) sn=$serial len=${body.size} ${previewHex(packet)}")
            }
            true
        } catch (e: Exception) {
            log(LogLevel.ERROR, "发送失败：${e.message}")
            false
        }
    }

    /** 终端注册 0x0100：省域ID(2)+市县域ID(2)+制造商ID+终端型号+终端ID+车牌颜色(1)+车牌；2019 版三字段为 11/30/30 字节，否则 5/20/7 字节 */
    fun sendRegister(): Boolean {
        // Province and city are 2-byte big-endian values, and the text fields use fixed widths
        // from HexCodec.encodeFixed. The plate goes last with no length field, taking the rest of
        // the body.
        val config = configFlow.value
        val is2019 = config.protocolVersion == 2019
        val manufacturerLen = if (is2019) 11 else 5
        val modelLen = if (is2019) 30 else 20
        val terminalIdLen = if (is2019) 30 else 7
        val out = ByteArrayOutputStream(manufacturerLen + modelLen + terminalIdLen + 16)
        out.write(byteArrayOf((config.provinceId shr 8).toByte(), config.provinceId.toByte()))
        out.write(byteArrayOf((config.cityId shr 8).toByte(), config.cityId.toByte()))
        out.write(HexCodec.encodeFixed(manufacturerLen, config.manufacturerId))
        out.write(HexCodec.encodeFixed(modelLen, config.model))
        out.write(HexCodec.encodeFixed(terminalIdLen, config.terminalId))
        // Only the low byte of plateColor is written.
        out.write(config.plateColor and 0xFF)
        if (config.plate.isNotEmpty()) out.write(config.plate.toByteArray(HexCodec.charset))
        // An oversized body is rejected by sendPacket, not here.
        return sendPacket(config.phoneNumber, out.toByteArray(), 0x0100, shortLog = false)
    }

}
