package app.ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.gateway2.AppEvent
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the BLE central (scan, one GATT connection with its write queue and auto-reconnect) and
 * of the BLE peripheral (GATT server, its connected central and the notification queue). The GATT
 * callbacks only post tasks (ActionTask, ConnectionStateTask, ...) to the handlers below, so every
 * change happens on the main thread.
 */
object AppGlobals {
    /** The application's context; set when the app's view model is made. */
    @JvmField var context: Context? = null
    @JvmField var appContext: Context? = null

    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val mainHandler = handler
    @JvmField val workHandler = handler
    @JvmField val eventHandler = handler

    // ---- central: connection

    @JvmField val gattCallback = GattEventCallback()
    @JvmField var gatt: BluetoothGatt? = null
    @JvmField val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    /** Address and name of the device connected to (or being connected to); reconnects go there. */
    @JvmField val deviceAddress = MutableStateFlow<String?>(null)
    @JvmField val connectedMac = deviceAddress
    @JvmField val deviceName = MutableStateFlow<String?>(null)
    @JvmField val services = MutableStateFlow<List<BleGattService>>(emptyList())
    @JvmField val servicesFlow = services
    @JvmField val selectedCharacteristic = MutableStateFlow<BleGattCharacteristic?>(null)
    @JvmField val rssi = MutableStateFlow<Int?>(null)
    /** Instance ids of the characteristics subscribed to, with "NOTIFY" or "INDICATE". */
    @JvmField val connections = ConcurrentHashMap<Int, String>()
    @JvmField val characteristicNames = connections
    @JvmField val logEntries = MutableStateFlow<List<LogEntry>>(emptyList())
    @JvmField var logCounter = 0L
    @JvmField var timeoutTask: Runnable? = null
    @JvmField var delayedTask: Runnable? = null
    @JvmField var discoveryPending = false
    @JvmField var retryCount = 0
    @JvmField var errorCount = 0

    // ---- central: auto-reconnect

    @JvmField var autoReconnect = true
    @JvmField var disconnectRequested = false
    @JvmField var reconnectRequested = false
    @JvmField var reconnectPending = false
    @JvmField var reconnectAttempts = 0
    @JvmField val reconnecting = MutableStateFlow(false)

    // ---- central: write queue (one write in flight; the next one starts from its callback)

    @JvmField val lock = Any()
    @JvmField val pendingWrites = ArrayDeque<PendingWrite>()
    @JvmField val writeQueue = pendingWrites
    @JvmField var writeInProgress = false
    /** The ATT MTU of the connection; 23 until a larger one is negotiated. */
    @JvmField var mtu = 23

    // ---- scan

    @JvmField val scanning = MutableStateFlow(false)
    /** Devices found by the scan, one entry per address (b.ResultTask keeps it). */
    @JvmField val scanResults = MutableStateFlow<List<BleScanItem>>(emptyList())
    @JvmField val scanningState = scanning
    private val scanCallback = BleScanCallback()

    // ---- peripheral

    @JvmField val serviceUuid: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
    /** The characteristic the peripheral notifies the central through. */
    @JvmField val txUuid: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
    /** The characteristic the central writes the peripheral's received data to. */
    @JvmField val rxUuid: UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")
    @JvmField val dataCharacteristicUuid = rxUuid
    @JvmField val serverCallback = GattServerCallback()
    @JvmField val advertiseCallback = SimpleAdvertiseCallback()
    @JvmField var gattServer: BluetoothGattServer? = null
    @JvmField var notifyCharacteristic: BluetoothGattCharacteristic? = null
    @JvmField var useIndication = false
    @JvmField val serverReadyMutable = MutableStateFlow(false)
    @JvmField var connectedDevice: BluetoothDevice? = null
    @JvmField val connectedName = MutableStateFlow<String?>(null)
    @JvmField val connectedState = MutableStateFlow(false)
    @JvmField var negotiatedMtu = 23
    /** Notifications waiting to be sent to the central, one at a time. */
    @JvmField val deviceLock = Any()
    @JvmField val pendingNotifications = ArrayDeque<ByteArray>()
    @JvmField var busy = false
    @JvmField val packetFlow = MutableStateFlow<BlePeripheralPacket?>(null)
    @JvmField val notifyEnabledFlow = MutableStateFlow(false)

    // ---- gateway use of BLE

    /** True while the running gateway has a BLE input or output. */
    @JvmField var bleActive = false
    @JvmField var toastEnabled = true
    /** True after a write to a mapped BLE output failed, until the next one succeeds. */
    @JvmField val bleOutputError = MutableStateFlow(false)
    /** True while the peripheral's GATT server is up for a mapped BLE output. */
    @JvmField val bleStatus = serverReadyMutable
    @JvmField val events = MutableSharedFlow<AppEvent>(extraBufferCapacity = 16)
    @JvmField var hasLastMac = false
    @JvmField var lastMac: String? = null

    /** A status line of the BLE link (reconnects, discovery retries) for the system log. */
    @JvmStatic
    fun log(message: String) {
        Log.i("AppGlobals", message)
    }

    @JvmStatic
    fun getAdapter(): BluetoothAdapter? =
        (context?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    @JvmStatic
    fun bluetoothAdapter(): BluetoothAdapter? = getAdapter()

    @JvmStatic
    fun requiredPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= 31) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    @JvmStatic
    fun hasPermissions(context: Context): Boolean =
        requiredPermissions().all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun hasBluetoothPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < 31 ||
            context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun nameOf(uuid: String): String? = STANDARD_NAMES[uuid.lowercase().takeIf { it.length >= 8 }?.substring(4, 8)]
        ?.takeIf { uuid.lowercase().endsWith(BASE_UUID_TAIL) }

    // ---- scan

    @JvmStatic
    fun startScan() {
        scanResults.value = emptyList()
        val scanner = getAdapter()?.takeIf { it.isEnabled }?.bluetoothLeScanner ?: return
        try {
            scanner.startScan(scanCallback)
            scanning.value = true
        } catch (e: SecurityException) {
            scanning.value = false
        }
    }

    @JvmStatic
    fun stopScan() {
        try {
            getAdapter()?.bluetoothLeScanner?.stopScan(scanCallback)
        } catch (e: SecurityException) {
        }
        scanning.value = false
    }

    @JvmStatic
    fun setScanning(on: Boolean) = if (on) startScan() else stopScan()

    @JvmStatic
    fun setFlag(on: Boolean) = setScanning(on)

    @JvmStatic
    fun stop() = stopScan()

    // ---- central: connection

    @JvmStatic
    fun discoverServices() {
        discoveryPending = true
        try {
            gatt?.discoverServices()
        } catch (e: SecurityException) {
        }
    }

    /** Closes the current GATT (after disconnecting it when asked) and drops its write queue. */
    @JvmStatic
    fun closeGatt(disconnectFirst: Boolean) {
        val current = gatt ?: return
        gatt = null
        try {
            if (disconnectFirst) current.disconnect()
            current.close()
        } catch (e: Exception) {
        }
        synchronized(lock) {
            pendingWrites.clear()
            writeInProgress = false
        }
        mtu = 23
        connections.clear()
    }

    /**
     * Drops the current GATT after a failed or timed-out attempt. With forget set the device is
     * also forgotten, so no reconnect follows.
     */
    @JvmStatic
    fun resetGatt(forget: Boolean) {
        closeGatt(false)
        if (forget) {
            reconnectRequested = false
            reconnecting.value = false
        }
    }

    /** Disconnects at the user's request: no auto-reconnect follows. */
    @JvmStatic
    fun disconnect() {
        disconnectRequested = true
        reconnectRequested = false
        timeoutTask?.let { handler.removeCallbacks(it) }
        timeoutTask = null
        delayedTask?.let { handler.removeCallbacks(it) }
        delayedTask = null
        val current = gatt
        if (current == null) {
            connectionState.value = ConnectionState.DISCONNECTED
            return
        }
        try {
            current.disconnect()
        } catch (e: Exception) {
            closeGatt(false)
            connectionState.value = ConnectionState.DISCONNECTED
        }
    }

    /** Called for every disconnect the GATT reports: subscriptions and in-flight writes are gone. */
    @JvmStatic
    fun onDisconnected() {
        connections.clear()
        discoveryPending = false
        synchronized(lock) { writeInProgress = false }
    }

    /** Plans the next reconnect attempt (ActionTask 4) to the last device, 3 s from now. */
    @JvmStatic
    fun scheduleReconnect() {
        if (!autoReconnect || deviceAddress.value == null || disconnectRequested) {
            reconnecting.value = false
            return
        }
        reconnecting.value = true
        reconnectRequested = true
        reconnectAttempts++
        val task = ActionTask(4)
        timeoutTask?.let { handler.removeCallbacks(it) }
        timeoutTask = task
        handler.postDelayed(task, 3000L)
    }

    // ---- central: writes

    /** Queues bytes for the characteristic in MTU-sized chunks; false when nothing can be written. */
    @JvmStatic
    fun writeCharacteristic(characteristic: BluetoothGattCharacteristic?, bytes: ByteArray, noResponse: Boolean): Boolean {
        if (characteristic == null || gatt == null || bytes.isEmpty()) return false
        val chunkSize = (mtu - 3).coerceAtLeast(20)
        synchronized(lock) {
            var offset = 0
            while (offset < bytes.size) {
                val end = minOf(offset + chunkSize, bytes.size)
                pendingWrites.add(PendingWrite(characteristic, bytes.copyOfRange(offset, end), !noResponse))
                offset = end
            }
        }
        processQueue()
        return true
    }

    /** Starts the next queued write unless one is in flight. */
    @JvmStatic
    fun processQueue() {
        val current = gatt ?: return
        val next = synchronized(lock) {
            if (writeInProgress) return
            val item = pendingWrites.poll() ?: return
            writeInProgress = true
            item
        }
        val type = if (next.withResponse) BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT else BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        val started = try {
            @Suppress("DEPRECATION")
            next.characteristic.writeType = type
            @Suppress("DEPRECATION")
            next.characteristic.value = next.chunk
            @Suppress("DEPRECATION")
            current.writeCharacteristic(next.characteristic)
        } catch (e: Exception) {
            false
        }
        if (!started) {
            synchronized(lock) { writeInProgress = false }
            handler.post(ActionTask(7))
        }
    }

    /** A write of [queue] has finished: the next one starts. */
    @JvmStatic
    fun enqueueWrite(queue: ArrayDeque<PendingWrite>) {
        synchronized(lock) { writeInProgress = false }
        if (queue.isNotEmpty()) processQueue()
    }

    /** Turns notifications (or indications) of a characteristic on or off, at the peer too. */
    @JvmStatic
    fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic, enable: Boolean, indicate: Boolean): Boolean {
        val current = gatt ?: return false
        return try {
            if (!current.setCharacteristicNotification(characteristic, enable)) return false
            val cccd = characteristic.getDescriptor(CCCD_UUID)
            if (cccd != null) {
                @Suppress("DEPRECATION")
                cccd.value = when {
                    !enable -> BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                    indicate -> BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    else -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                }
                @Suppress("DEPRECATION")
                current.writeDescriptor(cccd)
            }
            if (enable) connections[characteristic.instanceId] = if (indicate) "INDICATE" else "NOTIFY"
            else connections.remove(characteristic.instanceId)
            true
        } catch (e: SecurityException) {
            false
        }
    }

    // ---- peripheral

    /** Sends bytes to the connected central through the notify characteristic, in MTU-sized chunks. */
    @JvmStatic
    fun notifyPeripheral(bytes: ByteArray): Boolean {
        if (gattServer == null || notifyCharacteristic == null || connectedDevice == null || bytes.isEmpty()) return false
        val chunkSize = (negotiatedMtu - 3).coerceAtLeast(20)
        synchronized(deviceLock) {
            var offset = 0
            while (offset < bytes.size) {
                val end = minOf(offset + chunkSize, bytes.size)
                pendingNotifications.add(bytes.copyOfRange(offset, end))
                offset = end
            }
        }
        sendNextNotification(pendingNotifications)
        return true
    }

    @JvmStatic
    fun sendToPeripheral(bytes: ByteArray): Boolean = notifyPeripheral(bytes)

    /** The previous notification was sent: the next queued one goes out. */
    @JvmStatic
    fun onNotificationSent(queue: ArrayDeque<ByteArray>) {
        synchronized(deviceLock) { busy = false }
        sendNextNotification(queue)
    }

    private fun sendNextNotification(queue: ArrayDeque<ByteArray>) {
        val server = gattServer ?: return
        val characteristic = notifyCharacteristic ?: return
        val device = connectedDevice ?: return
        val chunk = synchronized(deviceLock) {
            if (busy) return
            val next = queue.poll() ?: return
            busy = true
            next
        }
        try {
            @Suppress("DEPRECATION")
            characteristic.value = chunk
            @Suppress("DEPRECATION")
            val queued = server.notifyCharacteristicChanged(device, characteristic, useIndication)
            if (!queued) {
                synchronized(deviceLock) {
                    busy = false
                    queue.clear()
                }
            }
        } catch (e: Exception) {
            synchronized(deviceLock) {
                busy = false
                queue.clear()
            }
        }
    }

    /** Stops advertising and closes the GATT server. */
    @JvmStatic
    fun stopPeripheral() {
        try {
            getAdapter()?.bluetoothLeAdvertiser?.stopAdvertising(advertiseCallback)
        } catch (e: Exception) {
        }
        try {
            gattServer?.close()
        } catch (e: Exception) {
        }
        gattServer = null
        notifyCharacteristic = null
        connectedDevice = null
        connectedName.value = null
        connectedState.value = false
        synchronized(deviceLock) {
            pendingNotifications.clear()
            busy = false
        }
        negotiatedMtu = 23
        serverReadyMutable.value = false
        context?.let { it.stopService(Intent().setClassName(it, KEEP_ALIVE_SERVICE)) }
    }

    /** Keeps the app running while the peripheral is up (a foreground service with a notification). */
    @JvmStatic
    fun startKeepAlive() {
        val ctx = context ?: return
        try {
            ctx.startForegroundService(Intent().setClassName(ctx, KEEP_ALIVE_SERVICE))
        } catch (e: Exception) {
        }
    }

    /** service.BleKeepAliveService, the foreground service that keeps the app alive. */
    private const val KEEP_ALIVE_SERVICE = "com.torsavo.zaltavel.service.BleKeepAliveService"
    private val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    private const val BASE_UUID_TAIL = "-0000-1000-8000-00805f9b34fb"
    private val STANDARD_NAMES = mapOf(
        "1800" to "Generic Access",
        "1801" to "Generic Attribute",
        "180a" to "Device Information",
        "180d" to "Heart Rate",
        "180f" to "Battery Service",
        "2a00" to "Device Name",
        "2a01" to "Appearance",
        "2a19" to "Battery Level",
        "2a24" to "Model Number String",
        "2a25" to "Serial Number String",
        "2a26" to "Firmware Revision String",
        "2a29" to "Manufacturer Name String",
        "2a37" to "Heart Rate Measurement",
    )
}
