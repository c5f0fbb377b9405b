/*
 * Sends JSON reports to an HTTP bridge server with OkHttp and passes parsed replies to callbacks.
 * start launches a single IO coroutine, guarded by a lock. That coroutine first reports the
 * heartbeat with retries and a one-time switch to the server address, then loops: run an IoRunner,
 * wait the report period, invoke a DeviceHeartbeatRequest. The sends shown here go through the
 * three-argument post, which builds the URL from the volatile baseUrl, adds key headers when the
 * key is not blank, and returns true only for a 2xx reply whose JSON does not set ok to false.
 * stop cancels the loop; sendDeviceCommand and sendEvent post single messages on their own.
 */
package app.serial

import app.data.LogLevel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/** 设备桥接服务 HTTP 客户端：上报 /device-bridge */
class HttpBridgeClient(
    private val scope: CoroutineScope,
    baseUrl: String,
    @JvmField val deviceName: String,
    private val serverAddress: String?,
    @JvmField val heartbeatPayload: () -> String,
    @JvmField val onPayload: (JSONObject) -> Unit,
    @JvmField val logger: (level: app.data.LogLevel, message: String) -> Unit
) {
    /**
     * Guards _job, so start and stop cannot interleave and launch two loops.
     */
    private val _lock = Any()
    @Volatile
    @JvmField var baseUrl = baseUrl
    /**
     * In seconds: the loop waits 600 * 1000 ms, which is ten minutes, between rounds.
     */
    private val _reportPeriod = 600
    /** The key sent with each request (none while blank); connect sets the one given. */
    @Volatile var _apiKey = ""

    private var _job: Job? = null

    private val _jsonType = "application/json; charset=utf-8".toMediaType()

    /**
     * Each phase (connect, read, write) gives up after 10 s, so a stuck post returns false instead
     * of hanging.
     */
    private val _httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()

    /** 生成上报时间戳：yyyy-MM-dd HH:mm:ss */
    fun timestamp(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

    /** 第1次立即发送，失败后第2次间隔1分钟、第3次间隔3分钟，3次均失败则放弃；若配置了下发地址且上报失败则自动切换到下发地址并立即重试 */
    suspend fun reportWithRetry(scope: CoroutineScope) {
        // Up to four posts can happen: the first, one immediate retry on the server address, then
        // retries after 60 s and after 180 s; once attempt reaches 2, the method gives up.
        val retryDelaysMs = listOf(60 * 1000L, 180 * 1000L)
        var attempt = 0
        var triedServerAddress = false
        while (scope.isActive) {
            val sent = post("device-bridge", heartbeatPayload()) { json -> onPayload(json) }
            if (sent) break

            // 若已配置下发地址且与当前地址不同，先切换到下发地址并立即再试
            if (!triedServerAddress) {
                triedServerAddress = true
                // Trailing slashes are removed before comparing with baseUrl. The switch happens
                // at most once, and baseUrl stays changed for every later post.
                val addr = serverAddress?.trimEnd('/')
                if (!addr.isNullOrBlank() && addr != baseUrl) {
                    baseUrl = addr
                    logger(LogLevel.WARN, "BGH 下发地址上报失败，回退默认地址：$addr")
                    _onUrlChanged?.invoke(addr)
                    // attempt is not increased, so the new address gets its full set of timed
                    // retries.
                    continue
                }
            }

            if (attempt >= retryDelaysMs.size) {
                logger(LogLevel.WARN, "BGH 上报 3 次均失败，本次运行不再重试")
                break
            }

            logger(LogLevel.WARN, "BGH 上报失败，${retryDelaysMs[attempt] / 1000}s 后重试")
            delay(retryDelaysMs[attempt])
            attempt += 1
        }
    }

    /** URL 变更时通知外部 */
    private val _onUrlChanged: ((String) -> Unit)? = null

    fun post(path: String, jsonStr: String, onResponse: (JSONObject) -> Unit): Boolean {
        // Reads the volatile field once, so a concurrent change cannot give a request a mixed
        // address.
        val baseUrl = baseUrl
        if (baseUrl.isBlank()) {
            logger(LogLevel.WARN, "BGH 未启用")
            return false
        }
        val url = "${baseUrl.trimEnd('/')}/$path"

        // execute blocks the calling thread, which is why the callers shown here run it on
        // Dispatchers.IO.
        val response: Response = try {
            val req = Request.Builder()
                .url(url)
                .post(jsonStr.toRequestBody(_jsonType))
                .apply {
                    if (_apiKey.isNotBlank()) {
                        header("apikey", _apiKey)
                        header("Authorization", "Bearer $_apiKey")
                    }
                }
                .build()
            _httpClient.newCall(req).execute()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger(LogLevel.WARN, "BGH 请求失败")
            return false
        }

        return try {
            // use closes the response. The early return false below leaves post itself, and use
            // still closes the response.
            response.use { resp ->
                if (resp.code !in 200..299) {
                    logger(LogLevel.WARN, "BGH 响应异常(HTTP ${resp.code})")
                    return false
                }
                val text = resp.body?.string()

                // 响应体无法解析时按空对象处理
                val json = try {
                    // An empty or non-JSON body becomes an empty object. Because "ok" then
                    // defaults to true, a 200 reply with an empty body counts as sent.
                    JSONObject(text ?: "")
                } catch (e: Exception) {
                    JSONObject()
                }
                if (json.optBoolean("ok", true)) {
                    onResponse(json)
                    true
                } else {
                    logger(LogLevel.WARN, "BGH 响应失败")
                    false
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger(LogLevel.WARN, "BGH 请求失败")
            false
        }
    }

    /** Posts a report of [kind]; the server's reply goes to the reply handler. */
    fun post(path: String, jsonStr: String, kind: ReportKind): Boolean =
        post(path, jsonStr, BridgeResponseHandler(this, 1 + kind.ordinal))

    /**
     * Reports the heartbeat now (with the retries of reportWithRetry), polls the server's
     * commands, then does both again every report period, until [stop].
     */
    fun start() {
        // A second start while the job is active does nothing.
        synchronized(_lock) {
            if (_job?.isActive == true) return
            _job = scope.launch(Dispatchers.IO) {
                // Gets the launched coroutine's scope, so stop's cancel also ends the retry loop
                // and its delays.
                reportWithRetry(this)
                while (isActive) {
                    IoRunner(this@HttpBridgeClient).run()
                    delay(_reportPeriod * 1000L)
                    @Suppress("UNCHECKED_CAST")
                    (DeviceHeartbeatRequest(this@HttpBridgeClient, null) as suspend CoroutineScope.() -> Any?)(this)
                }
            }
        }
    }

    fun stop() {
        synchronized(_lock) {
            // Clearing the job lets a later start launch a fresh loop.
            _job?.cancel()
            _job = null
        }
    }

    companion object {
        /** The report time stamp, as the Java requests take it. */
        @JvmStatic
        fun timestamp(client: HttpBridgeClient): String = client.timestamp()
    }

    /** Reports a command typed on the device to the server (type device_command), on the IO dispatcher; true when it was taken. */
    suspend fun sendDeviceCommand(command: String): Boolean = kotlinx.coroutines.withContext(Dispatchers.IO) {
        val body = JSONObject().put("type", "device_command").put("device_code", deviceName)
            .put("command", command).put("timestamp", timestamp())
        // The reply is ignored; the result is only whether post counted the send as taken.
        post("device-bridge", body.toString()) { }
    }

    /** 在 IO 线程异步上报单条事件 */
    fun sendEvent(path: String, event: String, message: String, extra: JSONObject) {
        // Fire-and-forget on the constructor's scope, not on the start job, so stop does not
        // cancel it and the result is dropped.
        scope.launch(Dispatchers.IO) {
            val body = JSONObject()
                .put("device", deviceName)
                .put("event", event)
                .put("message", message)
                .put("time", timestamp())
                .put("data", extra)
            post(path, body.toString()) { }
        }
    }
}
