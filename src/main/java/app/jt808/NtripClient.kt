/*
 * Runs one NTRIP 1.0 test session over a socket and mirrors it into Compose states for a test
 * panel. buildRequest makes the request bytes. In MASTER mode it makes a SOURCE upload; otherwise
 * it makes a GET. connectAndStream hands the session to NtripConnectTask, and readResponse reads
 * the caster's header to decide pass or fail, then keeps counting bytes. sendPayload starts an
 * RtcmForwarder for the upload data. The generation counter is the session token: disconnect bumps
 * it, and readResponse stops and stays silent once its gen no longer matches.
 */
package app.jt808

import com.torsavo.zaltavel.data.model.NtripConfig
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.Socket
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.util.appendLog
import androidx.compose.runtime.mutableStateOf

class NtripClient(@JvmField val mode: ConnectionMode) {
    /**
     * SupervisorJob keeps one failed child, such as a forwarder or rate logger, from cancelling
     * the others; the IO dispatcher suits the blocking socket reads.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)

    /**
     * Updated only through update in addLog, which retries on contention, so entries added from
     * different coroutines are not lost.
     */
    private val _logEntries = MutableStateFlow<List<NetLog>>(emptyList())
    val logEntriesFlow: StateFlow<List<NetLog>> = _logEntries.asStateFlow()

    @JvmField val bytesSent = MutableStateFlow(0L)

    /**
     * Raised by every successful read in readResponse, header bytes included.
     */
    @JvmField val bytesReceived = MutableStateFlow(0L)

    /** The caster's status line of this connection; the toolbar clears it as lastError. */
    @JvmField val lastResponse = MutableStateFlow<String?>(null)
    /**
     * The same flow under a second name, so setting or clearing either one changes both.
     */
    val lastError: MutableStateFlow<String?> get() = lastResponse

    /**
     * Volatile because IO coroutines read these while disconnect writes them from another thread.
     */
    @Volatile @JvmField var socket: Socket? = null
    @Volatile @JvmField var generation: Int = 0

    // The test panel's view of this session as states (NtripTestPanel): the caster settings shown (the page
    // hands on the view model's), whether a session runs, whether the data stream is logged, and the log.
    val config = mutableStateOf(NtripConfig())
    val isRunning = mutableStateOf(false)
    val verboseLogging = mutableStateOf(true)
    val receivedLogs = mutableStateOf(emptyList<NetLog>())

    init {
        // These collectors copy the flows into the panel's states for the whole life of scope; any
        // state other than DISCONNECTED counts as running.
        scope.launch { connectionState.collect { isRunning.value = it != ConnectionState.DISCONNECTED } }
        scope.launch { _logEntries.collect { receivedLogs.value = it } }
    }

    /**
     * The socket is read before it is nulled so it can still be closed. generation is bumped
     * first, so when the close makes a pending read throw, readResponse sees a stale gen, exits
     * and logs no read error.
     */
    fun disconnect(logStopped: Boolean) {
        val s = socket
        generation++
        socket = null
        val wasConnected = connectionState.value != ConnectionState.DISCONNECTED
        connectionState.value = ConnectionState.DISCONNECTED
        s?.runCatching { close() }
        // Logs only if a socket existed and the state was not already DISCONNECTED, so repeated
        // calls log "stopped" once.
        if (logStopped && s != null && wasConnected)
            addLog(LogLevel.INFO, "已停止")
    }

    /**
     * Connects with [config], sends the request and reads the caster's reply and data until the
     * connection ends or [gen] is replaced (the body is [NtripConnectTask]).
     */
    fun connectAndStream(gen: Int, config: NtripConfig) {
        NtripConnectTask(this, gen, config, null).invoke(scope, null)
    }

    fun sendPayload(gen: Int, s: Socket, config: NtripConfig) {
        val text = config.sendData
        val payload = when {
            text.isBlank() -> {
                addLog(LogLevel.INFO, "上送内容为空，仅保持连接不发送数据")
                return
            }
            config.sendAsHex -> {
                // If the text is not valid hex, it falls back to uploading it as UTF-8 text rather
                // than failing.
                HexCodec.parseHex(text) ?: run {
                    addLog(LogLevel.ERROR, "上送内容不是合法 HEX，已按文本上送")
                    text.toByteArray(Charsets.UTF_8)
                }
            }
            else -> text.toByteArray(Charsets.UTF_8)
        }
        // Checks the converted bytes as well, since conversion could yield nothing even for
        // non-blank text.
        if (payload.isEmpty()) {
            addLog(LogLevel.INFO, "上送内容为空，仅保持连接不发送数据")
            return
        }
        // The forwarder gets gen so it is tied to this session.
        scope.launch { RtcmForwarder(gen, this@NtripClient, s, config, payload).run() }
    }

    // ── 构建 NTRIP 1.0 请求帧（SOURCE / GET）────────────────────────

    fun buildRequest(config: NtripConfig): ByteArray {
        val cfg = config
        // A SOURCE request carries the password in its first line and, when non-blank, in
        // Source-Password too. A GET adds Basic auth if either credential is set; user "u" with an
        // empty password encodes "u:".
        return if (mode == ConnectionMode.MASTER) {
            buildString {
                append("SOURCE ${cfg.password} /${cfg.mountpoint}\r\n")
                append("Source-Agent: ${cfg.agent}\r\n")
                if (cfg.password.isNotBlank()) {
                    append("Source-Password: ${cfg.password}\r\n")
                }
                append("Ntrip-Version: NTRIP/1.0\r\n")
                append("Host: ${cfg.host}:${cfg.port}\r\n")
                append("\r\n")
            }
        } else {
            buildString {
                append("GET /${cfg.mountpoint} NTRIP/1.0\r\n")
                append("User-Agent: ${cfg.agent}\r\n")
                if (cfg.username.isNotBlank() || cfg.password.isNotBlank()) {
                    val credentials = Base64.getEncoder()
                        .encodeToString("${cfg.username}:${cfg.password}".toByteArray(Charsets.UTF_8))
                    append("Authorization: Basic $credentials\r\n")
                }
                append("Ntrip-Version: NTRIP/1.0\r\n")
                append("Host: ${cfg.host}:${cfg.port}\r\n")
                append("\r\n")
            }
        }.toByteArray(Charsets.US_ASCII)
    }

    // ── 读取应答 ─────────────────────────────────────────────

    /**
     * 读取服务器应答头部并判断测试结果，之后持续统计接收字节数
     */
    fun readResponse(gen: Int, input: InputStream) {
        val buf = ByteArray(4096)
        val accumulated = ByteArrayOutputStream()
        var headerParsed = false
        var resultReceived = false

        // The loop ends on a generation change, a read exception or end of stream; the exception
        // and end-of-stream cases log only if the session is still current.
        while (gen == generation) {
            val read = try {
                input.read(buf)
            } catch (e: Exception) {
                if (generation == gen) addLog(LogLevel.ERROR, "读取中断：${e.message}")
                break
            }

            if (read < 0) {
                if (generation == gen) addLog(LogLevel.INFO, "对端已关闭连接")
                break
            }
            bytesReceived.value += read

            if (!headerParsed) {
                accumulated.write(buf, 0, read)
                val data = accumulated.toByteArray()
                // ISO_8859_1 maps each byte to exactly one char, so crlfIndex is also a byte
                // offset into data, which lets off index data directly.
                val text = String(data, Charsets.ISO_8859_1)
                // 直到出现 \r\n\r\n 后将后续数据视为二进制流
                val crlfIndex = text.indexOf("\r\n\r\n")
                if (crlfIndex < 0) {
                    // Past 8192 bytes without a blank line, it gives up on the header. Reads then
                    // only count bytes, no result is set, and the final check logs that no reply
                    // arrived.
                    if (accumulated.size() > HEADER_LIMIT) headerParsed = true
                    continue
                }
                headerParsed = true

                val header = text.substring(0, crlfIndex)
                // Each non-empty header line is logged. A 500-char line shows as its first 200
                // chars plus "… (500)".
                header.split("\r\n").forEach { line ->
                    if (line.isEmpty()) return@forEach
                    val shown = if (line.length > LINE_LIMIT) {
                        line.take(LINE_LIMIT) + "… (${line.length})"
                    } else line
                    addLog(LogLevel.RX, shown)
                    // Only the first recognised status line decides. "HTTP/1.1 401 Unauthorized"
                    // fails and "ICY 200 OK" passes. Any " 200" in a status line counts, wherever
                    // it appears.
                    if (!resultReceived) {
                        val upper = line.uppercase()
                        val ok = when {
                            upper.startsWith("+ACK") -> true
                            upper.startsWith("-ACK") -> false
                            upper.startsWith("NTRIP/") || upper.startsWith("HTTP/") ->
                                upper.contains(" 200")
                            upper.startsWith("ICY ") -> upper.contains(" 200")
                            else -> null
                        }
                        if (ok != null) {
                            resultReceived = true
                            lastResponse.value = line
                            if (ok) {
                                connectionState.value = ConnectionState.CONNECTED
                                addLog(LogLevel.INFO, "服务器应答完成，测试通过")
                            } else {
                                // After a rejection the loop still keeps reading until end of
                                // stream, error or disconnect.
                                connectionState.value = ConnectionState.DISCONNECTED
                                addLog(LogLevel.ERROR, "服务器拒绝，测试未通过")
                            }
                        }
                    }
                }

                // 头部之后同批到达的数据按数据流记录
                val off = crlfIndex + 4
                // headerParsed stays true from here, so later reads skip this branch and only add
                // to bytesReceived.
                accumulated.reset()
                // Only body bytes that arrived in the same read as the header are logged, as hex,
                // and only when verbose.
                if (off < data.size && verboseLogging.value) {
                    val sample = data.copyOfRange(off, data.size)
                    addLog(LogLevel.RX, "数据流 ${sample.size} 字节：${HexCodec.toHexString(sample.toList().toByteArray())}")
                }
                if (mode == ConnectionMode.CLIENT) {
                    // Started once per session, right after the header, and only when reading as a
                    // client.
                    scope.launch { ByteRateLogger(this@NtripClient, gen).run() }
                }
            }
        }

        // Reached only if this session is still current and no status line decided the result.
        if (generation == gen && !resultReceived)
            addLog(LogLevel.ERROR, "未收到服务器应答，测试未完成")
    }

    // ── 日志 ──────────────────────────────────────────────────────────────

    fun clearLog() {
        _logEntries.value = emptyList()
    }

    fun addLog(level: LogLevel, text: String) {
        val entry = NetLogFactory.createLog(level, text)
        _logEntries.update { appendLog(it, entry) }
    }

    // ── 常量 ─────────────────────────────────────────────────────────────

    companion object {
        private const val HEADER_LIMIT = 8_192
        private const val LINE_LIMIT = 200

        // 只取请求首行，SOURCE 行中的密码以 ****** 代替
        @JvmStatic
        fun sanitizeForLog(data: ByteArray): String {
            val line = String(data, Charsets.US_ASCII).lineSequence().firstOrNull() ?: ""
            return if (line.startsWith("SOURCE"))
                "SOURCE ******" + line.substringAfterLast(' ', line)
            else line
        }
    }
}
