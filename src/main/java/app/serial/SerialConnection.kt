/*
 * Keeps one USB serial port open for as long as a coroutine scope is active. reconnectLoop
 * repeatedly calls openPort, then polls every 100 ms until a read error sets stopRequested. When
 * that happens it closes everything and waits before the next attempt. openPort finds the driver
 * by device name or product name, asks for USB permission when needed, opens the device with up to
 * three tries, configures the first port and starts a SerialInputOutputManager that forwards
 * received bytes to listener. Opened resources are held in volatile fields and released only
 * through closeResources, which the loop, its finally block and stop all call.
 */
package app.serial

import android.content.Context
import android.hardware.usb.UsbDeviceConnection
import app.data.ConnectionState
import app.data.LogLevel
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.util.SerialInputOutputManager
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

/**
 * USB serial output connection: opens the port and reopens it after it drops.
 */
class SerialConnection(
    @JvmField internal val context: Context,
    id: String,
    @JvmField internal val portName: String,
    private val deviceName: String,
    private val baudRate: Int,
    private val dataBits: Int,
    private val stopBits: Int,
    private val parity: Int,
    @JvmField internal val receiveEnabled: Boolean,
    private val scope: CoroutineScope,
    @JvmField internal val stateListener: (ConnectionState) -> Unit,
    @JvmField internal val logger: LogCallback,
    @JvmField internal val listener: (ByteArray) -> Unit,
) {
    /**
     * Checked by [reconnectLoop] while connected; once set, the port is closed
     * and reopened after a wait.
     */
    @Volatile @JvmField internal var stopRequested: Boolean = false

    /**
     * Live resources, closed by [closeResources] from any thread.
     */
    @Volatile internal var port: UsbSerialPort? = null
    @Volatile private var connection: UsbDeviceConnection? = null
    @Volatile private var ioManager: SerialInputOutputManager? = null
    /**
     * stop() 时取消的 Job。
     */
    var job: Job? = null

    @Volatile private var running: Boolean = false

    /**
     * 连接循环运行标志；循环退出或 stop() 时清除。
     */
    @JvmField val connecting = AtomicBoolean(false)

    /**
     * stop() 的同步锁。
     */
    val lock = Any()

    /**
     * 重连循环：打开串口，断开后等待 3 秒（授权被拒时 30 秒）再重试，
     * 直到 [scope] 不再活跃。
     */
    suspend fun reconnectLoop(scope: CoroutineScope) {
        try {
            // Counts consecutive failed attempts and resets on success. Only an attempt with
            // failCount 0 passes report = true, so retries log little.
            var failCount = 0
            while (scope.isActive) {
                // Clears anything left from the previous round before reopening. Resetting
                // stopRequested keeps an old read error from ending the new session at once.
                closeResources()
                stopRequested = false

                val ok = openPort(scope, failCount == 0)
                if (ok) {
                    failCount = 0
                    // Polling at 100 ms means a read error is noticed within about that long.
                    while (scope.isActive && !stopRequested) {
                        delay(100)
                    }
                    // On cancellation it leaves without logging a disconnect; the finally block
                    // still closes resources.
                    if (!scope.isActive) break
                    closeResources()
                    logger(LogLevel.WARN, "串口输出 [$portName] 连接已断开，3 秒后自动重连...")
                    stateListener(ConnectionState.RECONNECTING)
                } else {
                    failCount++
                    if (failCount == 1 || failCount % 10 == 0) {
                        logger(LogLevel.WARN, "串口输出 [$portName] 连接失败($failCount 次)，正在自动重连...")
                    }
                }

                // permissionDenied is set or cleared by openPort during this round. After a
                // refused grant the next try waits 30 s; otherwise it waits 3 s.
                val waitMs = if (permissionDenied) 30_000L else 3_000L
                // A cancellable sleep. The timeout returns null and the loop continues, while
                // cancellation throws out of awaitCancellation and into the finally block.
                kotlinx.coroutines.withTimeoutOrNull(waitMs) {
                    kotlinx.coroutines.awaitCancellation()
                }
            }
        } finally {
            // 无论如何退出都关闭资源并清除 connecting
            closeResources()
            // Clears the flag however the loop ends, including by exception or cancellation.
            connecting.set(false)
        }
    }

    /**
     * Stops the reader first so it no longer uses the port, then closes the port and the device
     * connection. Each close swallows its own exception so one failure does not skip the rest, and
     * every field is nulled so a second call does nothing.
     */
    private fun closeResources() {
        try { ioManager?.stop() } catch (_: Exception) {}
        ioManager = null
        try { port?.close() } catch (_: Exception) {}
        port = null
        try { connection?.close() } catch (_: Exception) {}
        connection = null
    }

    /** 权限被拒时标记，下一轮轮询等 30 秒再重试 */
    @Volatile private var permissionDenied: Boolean = false

    /**
     * 请求 USB 授权，30 秒超时视为拒绝。
     */
    suspend fun requestPermission(
        usbManager: android.hardware.usb.UsbManager,
        device: android.hardware.usb.UsbDevice,
    ): Boolean = kotlinx.coroutines.withTimeoutOrNull(30_000) {
        // A timeout yields null, which becomes false, so no answer within 30 s counts as a
        // refusal.
        UsbPermissionHelper.awaitUsbPermission(usbManager, device)
    } ?: false

    /**
     * Cancels the job if one is set and also closes resources directly, without waiting for
     * cancellation to reach the loop.
     */
    fun stop() {
        synchronized(lock) {
            connecting.set(false)
            job?.cancel()
            closeResources()
        }
    }

    /**
     * 打开串口。成功返回 true，失败返回 false。
     * [report] 控制是否输出大部分日志（首次连接为 true，重试时为 false）。
     * [scope] 为当前连接 Job 的 scope。
     */
    suspend fun openPort(scope: CoroutineScope, report: Boolean): Boolean {
        // Hold resources opened in this call that are not yet stored in fields, so the catch
        // blocks can close them. They are nulled once ownership passes to the fields.
        var openedPort: UsbSerialPort? = null
        var openedConn: UsbDeviceConnection? = null

        try {
            val usbManager = context.getSystemService(Context.USB_SERVICE)
                as? android.hardware.usb.UsbManager
            if (usbManager == null) {
                if (report) logger(LogLevel.ERROR, "串口输出 [$portName] 无法获取 USB 管理器")
                // State changes are reported only while the scope is active, so a cancelled
                // connection does not announce an error.
                if (scope.isActive) stateListener(ConnectionState.ERROR)
                return false
            }

            val driver = com.hoho.android.usbserial.driver.UsbSerialProber.getDefaultProber()
                .findAllDrivers(usbManager)
                .firstOrNull {
                    // Accepts either the system device name or the product name; the first
                    // matching driver wins.
                    it.device.deviceName == deviceName || it.device.productName == deviceName
                }

            if (driver == null) {
                if (report) logger(LogLevel.ERROR, "串口输出 [$portName] 未找到串口设备: $deviceName（设备未插入或未被识别）")
                // A missing device is reported as IDLE rather than ERROR.
                if (scope.isActive) stateListener(ConnectionState.IDLE)
                return false
            }
            if (report) logger(LogLevel.INFO, "串口输出 [$portName] 找到串口设备: ${driver.device.productName}")

            val usbDevice = driver.device
            var deviceJustGranted = false

            if (!usbManager.hasPermission(usbDevice)) {
                // This message is logged even on silent retries.
                logger(LogLevel.INFO, "串口输出 [$portName] 设备未授权，请求 USB 权限...")
                val granted = requestPermission(usbManager, usbDevice)
                if (!granted) {
                    if (report) logger(LogLevel.ERROR, "串口输出 [$portName] USB 设备授权被拒绝或超时，无法打开串口")
                    permissionDenied = true
                    if (scope.isActive) stateListener(ConnectionState.ERROR)
                    return false
                }
                logger(LogLevel.INFO, "串口输出 [$portName] USB 设备已授权")
                deviceJustGranted = true
            }
            // Cleared once permission is held, so the next wait returns to 3 s.
            permissionDenied = false

            var conn: UsbDeviceConnection? = null
            var openTries = 0
            // Makes up to three tries at openDevice, which returns null on failure. Delays before
            // each try are 500, 300, 300 ms right after a grant, otherwise 0, 300, 300 ms.
            while (conn == null && openTries < 3) {
                if (openTries > 0 || deviceJustGranted) {
                    val delayMs = if (deviceJustGranted && openTries == 0)
                        500L
                    else
                        300L
                    kotlinx.coroutines.delay(delayMs)
                }
                // Throws CancellationException if cancelled; the catch closes what was opened and
                // rethrows it.
                scope.ensureActive()
                conn = usbManager.openDevice(usbDevice)
                openTries++
            }
            if (conn == null) {
                if (report) logger(LogLevel.ERROR, "串口输出 [$portName] 无法打开 USB 设备")
                if (scope.isActive) stateListener(ConnectionState.ERROR)
                return false
            }
            openedConn = conn

            scope.ensureActive()

            val ports = driver.ports
            if (ports.isEmpty()) {
                if (report) logger(LogLevel.ERROR, "串口输出 [$portName] 设备没有可用端口")
                if (scope.isActive) stateListener(ConnectionState.ERROR)
                // A plain return skips the catch blocks, so the connection is closed here.
                try { conn.close() } catch (_: Exception) {}
                return false
            }

            // Only the first port of a multi-port device is used.
            val serialPort = ports[0]
            openedPort = serialPort
            serialPort.open(conn)
            serialPort.setParameters(baudRate, dataBits, stopBits, parity)

            // If cancelled here, the port and connection are still in the local variables and the
            // catch closes them.
            scope.ensureActive()

            port = serialPort
            connection = conn
            // 资源已交给字段，之后由 closeResources 关闭
            openedPort = null
            openedConn = null

            if (report) logger(LogLevel.INFO, "串口输出 [$portName] 已打开: ${baudRate}bps, ${dataBits}${parityName(parity)}${stopBits}")

            stateListener(ConnectionState.CONNECTED)

            val io = SerialInputOutputManager(
                serialPort,
                object : SerialInputOutputManager.Listener {
                    override fun onNewData(data: ByteArray) {
                        listener(data)
                    }

                    // Ends the polling loop in reconnectLoop, which then closes resources and
                    // reconnects.
                    override fun onRunError(e: Exception) {
                        stopRequested = true
                    }
                },
            )
            scope.ensureActive()
            // Stored before start so closeResources can stop the reader even if start fails.
            ioManager = io
            io.start()
            if (report) logger(LogLevel.INFO, "串口输出 [$portName] 读取已启动")
            return true

        } catch (e: Exception) {
            // Cancellation and an inactive scope are not reported as errors.
            if (e !is CancellationException && scope.isActive) {
                if (report) logger(LogLevel.ERROR, "串口输出 [$portName] 错误: ${e.message}")
                stateListener(ConnectionState.ERROR)
            }
            try { openedPort?.close() } catch (_: Exception) {}
            try { openedConn?.close() } catch (_: Exception) {}
            // Rethrown so coroutine cancellation keeps propagating.
            if (e is CancellationException) throw e
            return false
        } catch (e: Throwable) {
            try { openedPort?.close() } catch (_: Exception) {}
            try { openedConn?.close() } catch (_: Exception) {}
            throw e
        }
    }

    companion object {
        /**
         * Maps parity codes to letters for the log line, so 8 data bits, parity 2 and 1 stop bit
         * print as "8E1". Unknown codes print as N.
         */
        private fun parityName(parity: Int): String = when (parity) {
            0 -> "N"
            1 -> "O"
            2 -> "E"
            else -> "N"
        }
    }
}
