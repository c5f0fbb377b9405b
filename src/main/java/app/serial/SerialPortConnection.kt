/*
 * Manages one USB serial link to a device picked by name and keeps it open until stopped. start
 * launches a job on the IO dispatcher through ServiceStarter, and stop cancels that job.
 * monitorLoop calls openPort over and over, then polls the disconnected flag, which the reader's
 * error callback sets. openPort asks for USB permission through awaitPermission, opens the
 * connection and first port, and hands incoming bytes to onData. The connection, port and reader
 * live in shared volatile fields that closeResources clears, while lock keeps start, stop and the
 * loop's final cleanup in order.
 */
package app.serial

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.os.Build
import app.data.ConnectionState
import app.data.LogLevel
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.hoho.android.usbserial.util.SerialInputOutputManager
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class SerialPortConnection(
    @JvmField internal val context: Context,
    private val deviceName: String,
    private val baudRate: Int,
    private val dataBits: Int,
    private val stopBits: Int,
    private val parity: Int,
    private val scope: CoroutineScope,
    @JvmField internal val onData: (ByteArray) -> Unit,
    @JvmField internal val onStateChange: (ConnectionState) -> Unit,
    @JvmField internal val onLog: (LogLevel, String) -> Unit,
) {
    /**
     * Written by the IO job and cleared by stop from other threads, so these fields are volatile.
     */
    @Volatile private var connection: UsbDeviceConnection? = null
    @Volatile internal var serialPort: UsbSerialPort? = null
    @Volatile private var ioManager: SerialInputOutputManager? = null

    /**
     * Read and written only under lock; the loop's finally block compares against it to decide
     * whether it still owns the port.
     */
    private var job: Job? = null
    @Volatile
    @JvmField internal var disconnected = false
    @Volatile
    private var permissionDenied = false
    @JvmField internal val started = AtomicBoolean(false)
    private val lock = Any()

    fun start() {
        synchronized(lock) {
            // compareAndSet inside the lock means two quick calls launch only one job; the second
            // call just logs a warning.
            if (!started.compareAndSet(false, true)) {
                onLog.invoke(LogLevel.WARN, "串口通道已在运行，忽略重复启动")
                return
            }

            job = scope.launch(Dispatchers.IO) { ServiceStarter(this@SerialPortConnection).run(this) }
        }
    }

    /** Opens the port and reopens it 3 s after it drops (30 s after a denied permission), while [scope] is active. */
    suspend fun monitorLoop(scope: CoroutineScope) {
        // Zero means the last attempt worked (or none has run yet), so openPort logs in detail
        // only then; repeated failures stay quiet.
        var reconnectFailCount = 0
        try {
            while (scope.isActive) {
                // Clears whatever the last attempt left behind so each open starts from nulled
                // fields.
                closeResources()
                disconnected = false

                val connected = openPort(
                    scope,
                    log = (reconnectFailCount == 0),
                )
                if (connected) {
                    reconnectFailCount = 0
                    // Polls instead of suspending on a signal, so a drop is noticed within about
                    // 100 ms of disconnected being set.
                    while (scope.isActive && !disconnected) {
                        delay(100)
                    }
                    if (scope.isActive) {
                        closeResources()
                        onLog.invoke(LogLevel.WARN, "串口连接已断开，3 秒后自动重连...")
                        onStateChange.invoke(ConnectionState.RECONNECTING)
                    } else break
                } else {
                    reconnectFailCount++
                    if (reconnectFailCount == 1 || reconnectFailCount % 10 == 0) {
                        onLog.invoke(LogLevel.WARN, "串口连接失败(${reconnectFailCount} 次)，正在自动重连...")
                    }
                }

                // Wait before the next attempt; longer after the USB permission was denied
                withTimeoutOrNull(if (permissionDenied) 30_000L else 3_000L) {
                    // The endless loop makes withTimeoutOrNull act as a delay that cancellation
                    // can still cut short.
                    while (true) { delay(100) }
                }
            }
        } finally {
            synchronized(lock) {
                // Only the loop that is still the current job owns the port and the flag.
                if (job === scope.coroutineContext[Job]) {
                    // A stop followed by a new start replaces job, so an old loop that is
                    // finishing late skips this and leaves the new port and flag alone.
                    closeResources()
                    started.set(false)
                }
            }
        }
    }

    fun stop() {
        synchronized(lock) {
            // Clears started before cancelling so a start right after this can launch a new job,
            // and closes resources at once rather than waiting for the loop's finally.
            started.set(false)
            job?.cancel()
            closeResources()
        }
    }

    /**
     * Stops the reader before closing the port it reads, then closes the connection last. Each
     * step swallows its own exception and nulls its field anyway, so calling this twice is
     * harmless.
     */
    private fun closeResources() {
        try { ioManager?.stop() } catch (_: Exception) {}
        ioManager = null
        try { serialPort?.close() } catch (_: Exception) {}
        serialPort = null
        try { connection?.close() } catch (_: Exception) {}
        connection = null
    }

    suspend fun awaitPermission(usbManager: UsbManager, device: UsbDevice): Boolean {
        // Returns false on a 30 s timeout as well as on refusal; timing out cancels the inner
        // coroutine, which unregisters the receiver.
        val result = withTimeoutOrNull(30_000L) {
            suspendCancellableCoroutine<Boolean> { cont ->
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(ctx: Context?, intent: Intent?) {
                        if (intent?.action == UsbSerialService.ACTION_USB_PERMISSION) {
                            // The receiver unregisters itself on the first matching broadcast; the
                            // catch in the cancellation handler covers the case where it is
                            // already gone.
                            ctx?.unregisterReceiver(this)
                            val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                            cont.resume(granted)
                        }
                    }
                }
                val filter = IntentFilter(UsbSerialService.ACTION_USB_PERMISSION)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    @Suppress("UnspecifiedRegisterReceiverFlag")
                    context.registerReceiver(receiver, filter)
                }
                cont.invokeOnCancellation {
                    try { context.unregisterReceiver(receiver) } catch (_: Exception) {}
                }

                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Android 12 and later require the mutability to be chosen explicitly; mutable
                    // lets the system add EXTRA_PERMISSION_GRANTED to the broadcast.
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val pi = PendingIntent.getBroadcast(
                    context, 0, Intent(UsbSerialService.ACTION_USB_PERMISSION).setPackage(context.packageName), flags
                )
                usbManager.requestPermission(device, pi)
            }
        }
        return result ?: false
    }

    suspend fun openPort(scope: CoroutineScope, log: Boolean): Boolean {
        var testPort: UsbSerialPort? = null
        var testConn: UsbDeviceConnection? = null

        try {
            val usbManager = context.getSystemService(Context.USB_SERVICE) as? UsbManager
            if (usbManager == null) {
                if (log) onLog.invoke(LogLevel.ERROR, "无法获取 USB 管理器")
                if (scope.isActive) onStateChange.invoke(ConnectionState.ERROR)
                return false
            }

            val drivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager)
            // Matches on either the system device path or the product name and takes the first
            // driver that fits.
            val driver = drivers.firstOrNull { d ->
                d.device.deviceName == deviceName || d.device.productName == deviceName
            }

            if (driver == null) {
                if (log) onLog.invoke(LogLevel.ERROR, "未找到串口设备: $deviceName（设备未插入或未被识别）")
                // A missing device reports IDLE rather than ERROR, since it may simply not be
                // plugged in.
                if (scope.isActive) onStateChange.invoke(ConnectionState.IDLE)
                return false
            }
            if (log) onLog.invoke(LogLevel.INFO, "找到串口设备: ${driver.device.productName}")

            val usbDevice = driver.device
            var needDelay = false
            if (!usbManager.hasPermission(usbDevice)) {
                onLog.invoke(LogLevel.INFO, "串口设备未授权，请求 USB 权限...")
                val granted = awaitPermission(usbManager, usbDevice)
                if (!granted) {
                    if (log) onLog.invoke(LogLevel.ERROR, "USB 设备授权被拒绝或超时，无法打开串口")
                    permissionDenied = true
                    if (scope.isActive) onStateChange.invoke(ConnectionState.ERROR)
                    return false
                }
                onLog.invoke(LogLevel.INFO, "USB 设备已授权")
                needDelay = true
            }
            permissionDenied = false

            var retryCount = 0
            // Up to three tries. Right after a grant the waits are 500, 300 and 300 ms, about 1.1
            // s in all; otherwise the first try is immediate and the rest wait 300 ms.
            while (testConn == null && retryCount < 3) {
                if (retryCount > 0 || needDelay) {
                    delay(if (retryCount == 0) 500 else 300)
                }
                scope.ensureActive()
                testConn = usbManager.openDevice(usbDevice)
                retryCount++
            }
            if (testConn == null) {
                if (log) onLog.invoke(LogLevel.ERROR, "无法打开 USB 设备")
                if (scope.isActive) onStateChange.invoke(ConnectionState.ERROR)
                return false
            }
            scope.ensureActive()

            val ports = driver.ports
            if (ports.isEmpty()) {
                if (log) onLog.invoke(LogLevel.ERROR, "设备没有可用端口")
                if (scope.isActive) onStateChange.invoke(ConnectionState.ERROR)
                try { testConn.close() } catch (_: Exception) {}
                return false
            }

            // Only the first port of a multi-port device is used.
            testPort = ports[0]
            testPort.open(testConn)
            testPort.setParameters(baudRate, dataBits, stopBits, parity)

            scope.ensureActive()

            connection = testConn
            serialPort = testPort

            if (log) onLog.invoke(
                LogLevel.INFO,
                "串口已打开: ${baudRate}bps, $dataBits${if (parity == 1) "O" else if (parity == 2) "E" else "N"}$stopBits"
            )
            onStateChange.invoke(ConnectionState.CONNECTED)

            val ioMgr = SerialInputOutputManager(testPort, object : SerialInputOutputManager.Listener {
                override fun onNewData(data: ByteArray) {
                    onData.invoke(data)
                }

                override fun onRunError(e: Exception) {
                    // Checks the class's own scope, not the loop's; once that is cancelled, a read
                    // error from closing the port is ignored.
                    if (this@SerialPortConnection.scope.isActive) {
                        onLog.invoke(LogLevel.WARN, "串口设备已断开")
                        onStateChange.invoke(ConnectionState.IDLE)
                        disconnected = true
                    }
                }
            })
            scope.ensureActive()
            ioManager = ioMgr
            ioMgr.start()
            if (log) onLog.invoke(LogLevel.INFO, "串口读取已启动")
            return true

        } catch (e: CancellationException) {
            closePort(testPort, testConn)
            throw e
        } catch (e: Exception) {
            if (scope.isActive) {
                if (log) onLog.invoke(LogLevel.ERROR, "串口错误: ${e.message}")
                onStateChange.invoke(ConnectionState.ERROR)
            }
            closePort(testPort, testConn)
            return false
        } catch (e: Throwable) {
            closePort(testPort, testConn)
            throw e
        }
    }

    /**
     * Closes the local port and connection even if they were already copied into the fields;
     * closeResources later closes those again and swallows the errors.
     */
    private fun closePort(port: UsbSerialPort?, conn: UsbDeviceConnection?) {
        try { port?.close() } catch (_: Exception) {}
        try { conn?.close() } catch (_: Exception) {}
    }
}
