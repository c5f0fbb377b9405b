package com.torsavo.zaltavel.ui.viewmodel

import android.content.Context
import android.widget.Toast
import app.gateway2.BytesForwardHandler
import app.gateway2.GatewayBridge
import app.gateway2.GatewayConfigLoader
import app.gateway2.GatewayFlowCollector
import app.gateway2.SaveBooleanSetting
import app.gateway2.shutdownService
import app.gateway2.startService
import app.serial.ForwardEngine
import app.ui.util.hexToBytes
import app.ui.util.parseEscapedBytes
import app.ui.util.toHexString
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.SendHistoryItem
import android.bluetooth.BluetoothGattCharacteristic
import app.ble.AppGlobals
import app.ble.BleGattCharacteristic
import app.gateway2.BleStateCollector
import app.gateway2.collectInput
import app.gateway2.collectSharedFlow
import app.gateway2.observeState
import app.gateway2.BleCharKind
import app.gateway2.BleCharMapping
import app.gateway2.BleDirection
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject
import android.app.Activity
import android.content.Intent
import app.gateway2.SaveJt808Config
import app.gateway2.SaveStringSetting
import app.gateway2.SaveMqttTestConfig
import app.ui.stream.ExportStreamAction
import android.graphics.Bitmap
import app.gateway2.FileTransferState
import app.gateway2.Mode
import app.gateway2.ModeType
import app.gateway2.UpdateAvailable
import app.license.LicenseVerifier
import app.data.IrConfigCodec
import app.settings.GetThirdSetting
import app.ble.prefs.SetBooleanPrefOne
import app.ble.prefs.SetFileSharePort
import app.ble.prefs.SetStringPrefOne
import app.ble.prefs.SetStringPrefTwo
import app.gateway2.CheckUpdateTask
import app.gateway2.SaveNotifyConfig
import app.serial.AdConfigHolder
import app.serial.CommandResultRequest
import app.serial.HttpBridgeClient
import com.torsavo.zaltavel.data.model.NotifyConfig
import com.torsavo.zaltavel.config.AppConfig
import app.gateway2.UpdateStatus
import app.settings.LongPrefWriter
import com.torsavo.zaltavel.data.model.Jt808Config
import com.torsavo.zaltavel.data.model.MqttTestConfig
import kotlinx.coroutines.Job
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ble.prefs.PreferenceKeys
import app.ble.prefs.SettingsStore
import app.ble.prefs.dataStore
import app.data.ConnectionState
import app.data.EchoPacket
import app.data.LogEntry
import app.data.LogLevel
import app.gateway2.GatewayUiState
import app.gateway2.ItemType
import app.gateway2.LicenseState
import app.gateway2.LineSeparator
import app.gateway2.LogEntryBuilder
import app.gateway2.SaveListAndRefresh
import app.gateway2.copy
import app.data.SendMode
import app.data.ExpressionParser
import app.data.FilterMatchMode
import app.gateway2.FlushRecvBufferJob
import app.gateway2.FlagSetter
import app.gateway2.UploadAndUpdateProgressJob
import app.settings.IntPreferenceWriter
import app.settings.SaveAppSettings
import app.settings.saveBooleanSetting
import app.settings.SettingsRepository
import com.torsavo.zaltavel.data.model.AdConfig
import com.torsavo.zaltavel.data.model.AppSettings
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.data.model.QuickCommand
import androidx.datastore.preferences.core.edit
import app.gateway2.SaveScreenParams
import app.gateway2.SaveSpeakerParams
import com.torsavo.zaltavel.data.model.copy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.engine.ChartStreamer
import app.engine.EnvSensorMonitor
import app.engine.GamepadVibrator
import app.engine.GnssSensor
import app.engine.IrEmitter
import app.engine.MotionSensorController
import app.engine.TimeSyncController
import app.gateway2.SaveMotionParams
import app.settings.SaveEnabledFlag
import app.settings.SaveEnabledFlagA
import app.settings.SaveEnabledFlagB
import com.torsavo.zaltavel.data.model.IrConfig
import com.torsavo.zaltavel.data.model.MotionParams
import kotlin.math.abs

/**
 * The app's one view model, made for the Activity with the application's context. It holds the
 * gateway's state (input, outputs, statuses, counters, logs, quick commands, filters), loads every
 * stored setting into it and into the feature managers when made, and saves what the screens
 * change.
 */
class GatewayViewModel(context: Context) : ViewModel() {
    @JvmField val appContext: Context = context.applicationContext ?: context
    val gatewayContext: Context get() = appContext

    /** The stored settings; the app.settings tasks read and write through it. */
    val configRepository = SettingsRepository(SettingsStore(appContext))

    /** Set while a start or stop of the forwarding service is under way. */
    val cleared = AtomicBoolean(false)

    // ---- app shell

    val dialogMessage = MutableStateFlow<String?>(null)
    val showNotice = MutableStateFlow(false)

    fun dismissDialogMessage() {
        dialogMessage.value = null
    }

    // ---- the IO panel (sensor/io): its config, the LEDs and displays the input sets, the buttons it sends

    val ioManager = app.engine.BridgeClient()
    val sensorIoEnabled get() = ioManager.enabled
    val ioConfig get() = ioManager.config
    val ledStates get() = ioManager.ledStateFlow
    val displayValues get() = ioManager.dsStateFlow
    val lastIoUpdate get() = ioManager.lastUpdateFlow

    fun setIoButton(index: Int, on: Boolean) = ioManager.setButton(index, on)

    /** The two switches are buttons 7 and 9 of the panel. */
    fun setIoSwitch(index: Int, on: Boolean) = ioManager.setButton(6 + 2 * index, on)

    /** The two mode selectors are buttons 8 and 10, sent with their level. */
    fun setIoMode(index: Int, level: Int) = ioManager.setButtonLevel(7 + 2 * index, level)

    fun updateHorizontalSlider(index: Int, value: Float) = ioManager.setSliderValue(true, index, value)
    fun commitHorizontalSlider(index: Int, value: Float) = ioManager.setSliderValue(true, index, value)
    fun updateVerticalSlider(index: Int, value: Float) = ioManager.setSliderValue(false, index, value)
    fun commitVerticalSlider(index: Int, value: Float) = ioManager.setSliderValue(false, index, value)

    /** The IO panel's mode selectors send their level as buttons 8 and 10 (index 7 and 9). */
    fun sendButton(index: Int, level: Int) = ioManager.setButtonLevel(index, level)

    /** Switches the IO panel on or off and keeps the choice. */
    fun setSensorIoEnabled(on: Boolean) {
        ioManager.setEnabled(on)
        viewModelScope.launch(Dispatchers.IO) { SaveEnabledFlag(configRepository, on)() }
    }

    // ---- the phone's other sensors as devices: chart, gamepad, IR remote, motion, environment, GNSS, time

    val chartManager = ChartStreamer()
    val gamepadManager = GamepadVibrator(appContext)
    val irManager = IrEmitter(appContext)
    @JvmField val motionSensorManager = MotionSensorController(appContext)
    @JvmField val envSensorManager = EnvSensorMonitor(appContext)
    @JvmField val gnssManager = GnssSensor(appContext)
    @JvmField val timeManager = TimeSyncController()

    /** Switches the chart on or off and keeps the choice. */
    fun setChartEnabled(on: Boolean) {
        chartManager.setEnabled(on)
        viewModelScope.launch(Dispatchers.IO) { SaveEnabledFlagA(configRepository, on).save() }
    }

    /** The charts' ranges and heights (the chart editor's), kept. */
    fun setChartParams(params: com.torsavo.zaltavel.data.model.ChartParams) {
        chartManager.paramsState.value = params
        viewModelScope.launch(Dispatchers.IO) { app.settings.SaveChartParams(configRepository, params).save() }
    }

    /** Switches the gamepad on or off and keeps the choice. */
    fun setGamepadEnabled(on: Boolean) {
        gamepadManager.setEnabled(on)
        viewModelScope.launch(Dispatchers.IO) { SaveEnabledFlagB(configRepository, on).save() }
    }

    /**
     * The gamepad view's state: its button mask and the sticks (-127..127), each axis inside the
     * dead zone read as 0. In EVENT mode what changed is sent at once; SNAPSHOT mode sends it with
     * the next tick.
     */
    fun updateGamepadState(buttons: Int, leftX: Int, leftY: Int, rightX: Int, rightY: Int) {
        val gamepad = gamepadManager
        val deadZone = gamepad.paramsState.value.deadZone
        fun axis(v: Int) = if (abs(v) < deadZone) 0 else v
        gamepad.triggers = buttons
        gamepad.leftStickX = axis(leftX)
        gamepad.leftStickY = axis(leftY)
        gamepad.rightStickX = axis(rightX)
        gamepad.rightStickY = axis(rightY)
        gamepad.sendChanges()
    }

    /** Sets the IR buttons and the input-control switch, as an import gives them (the caller keeps them). */
    suspend fun applyIrConfig(config: IrConfig) {
        irManager.setConfig(config)
    }

    /** Applies the motion page's rate and protocol switch, and keeps them. */
    fun applyMotionParams(params: MotionParams) {
        motionSensorManager.setParams(params)
        viewModelScope.launch { SaveMotionParams(params) }
    }

    // ---- the input form's helpers

    @JvmField val notifyManager = app.engine.NotifyManager(appContext)

    /** The phone's own IPv4 address (a site-local one first), or null when it has none. */
    suspend fun getLocalIpAddress(): String? =
        @Suppress("UNCHECKED_CAST")
        (withContext(Dispatchers.IO, app.serial.LocalAddressLookup(2, null) as suspend CoroutineScope.() -> Any?) as String).ifEmpty { null }

    /** The BLE mappings the output form lists for a BLE output (it shows the OUTPUT ones). */
    val outputGateways get() = channelMappings

    /** The ad to show over the app, if any; also named selectedChannel. */
    val adConfig = MutableStateFlow<com.torsavo.zaltavel.data.model.AdConfig?>(null)
    val selectedChannel: MutableStateFlow<AdConfig?> get() = adConfig

    /** Closes the ad, stamping when it was shown (GatewayActionLambda kind 2). */
    fun dismissAd() = app.gateway.GatewayActionLambda(this, 2).execute()

    // ---- the forwarding engine: Start and Stop, the input's bytes, sending to the input

    @JvmField val forwardingEngine = ForwardEngine(appContext).also { it.sensorBridge = { bytes -> app.gateway2.dispatchBytes(this, bytes) } }

    /** The Modbus slave simulator: fed with the input's bytes, it answers through the input. */
    @JvmField val modbusSlaveManager = app.modbus.ModbusSlaveManager { forwardingEngine.send(it) }

    /** The screen simulator: input bytes drawn as frames; Stop empties its buffer. */
    val screenSimulator = app.engine.FrameDecoder()
    val screen get() = screenSimulator

    /** Starts the forwarding service and the engine with the current input and outputs (home's Start). */
    fun startForwarding() {
        if (!cleared.compareAndSet(false, true)) return
        viewModelScope.launch { startService(this@GatewayViewModel, engineState.value) }
    }

    /** Stops the engine and the forwarding service (home's Stop). */
    fun stopForwarding() {
        if (!cleared.compareAndSet(false, true)) return
        viewModelScope.launch { shutdownService(this@GatewayViewModel) }
    }

    /**
     * Bytes that reached the input: shown in the stream log and, for the inputs whose link hands
     * them here rather than to the outputs itself (UDP, MQTT, BLE: forEngine), sent on to the outputs.
     */
    fun processBytes(bytes: ByteArray, forEngine: Boolean) {
        if (forEngine) forwardingEngine.injectInput(bytes)
        val hex = displayMode.value == "HEX"
        val settings = engineState.value.settings
        if (hex || !settings.filterEnabled) {
            val text = if (hex) toHexString(bytes) else String(bytes, Charsets.UTF_8)
            appendData(text, hex, LineSeparator.RECV, null)
            return
        }
        // The receive filter keeps or drops whole lines: complete ones (or ones that reach the
        // filter's maximum length) are judged now, the rest waits in partialLine for more text and
        // FlushRecvBufferJob judges it after a pause.
        val max = settings.filterMaxLineLength.coerceAtLeast(1)
        val lines = ArrayList<String>()
        val pending = synchronized(partialLine) {
            partialLine.append(String(bytes, Charsets.UTF_8))
            while (true) {
                val end = partialLine.indexOf("\n")
                val cut = if (end in 0 until max) end + 1 else if (partialLine.length >= max) max else break
                lines.add(partialLine.substring(0, cut))
                partialLine.delete(0, cut)
            }
            partialLine.isNotEmpty()
        }
        for (line in lines) {
            if (matchesFilter(line)) appendData(line, false, LineSeparator.RECV, null)
        }
        flushJob?.cancel()
        if (pending) flushJob = viewModelScope.launch { FlushRecvBufferJob(this@GatewayViewModel).run() }
    }

    private var flushJob: Job? = null

    /**
     * Whether a received line passes the receive filter: any line while the filter is off or has no
     * enabled group with an expression; else a line that one such group matches, by its expression
     * (conditions joined by & | ! and parentheses, see ExpressionParser) or as a regex.
     */
    fun matchesFilter(line: String): Boolean {
        val state = engineState.value
        if (!state.settings.filterEnabled) return true
        val groups = state.filterGroups.filter { it.enabled && it.expression.isNotBlank() }
        if (groups.isEmpty()) return true
        val text = line.trimEnd('\r', '\n')
        return groups.any { group ->
            if (group.matchMode == FilterMatchMode.REGEX) {
                runCatching { Regex(group.expression).containsMatchIn(text) }.getOrDefault(false)
            } else {
                ExpressionParser(group.expression).parse()?.matches(text) ?: false
            }
        }
    }

    /** Bytes from the BLE characteristics mapped as the input: counted and handled as any input's bytes. */
    fun onBytesReceived(bytes: ByteArray) {
        val bridge = forwardingEngine.logger ?: GatewayBridge(this)
        bridge.addByteCount(bytes.size)
        bridge.onBytesReceived(bytes)
    }

    /** The engine's writer to the BLE characteristics mapped as the input's TX. */
    fun refreshTxInputCallback() {
        val tx = activeMappings.filter { it.direction == BleDirection.INPUT && it.kind == BleCharKind.TX }
        forwardingEngine.txInputCallback = if (tx.isEmpty()) null else BytesForwardHandler(tx, this, 0)::forwardBytes
    }

    /** The engine's writer to the BLE characteristics mapped as outputs' TX. */
    fun refreshTxOutputCallback() {
        val tx = activeMappings.filter { it.direction == BleDirection.OUTPUT && it.kind == BleCharKind.TX }
        forwardingEngine.txOutputCallback = if (tx.isEmpty()) null else BytesForwardHandler(tx, this, 0)::forwardBytes
    }

    /**
     * Sends the stream's text (with escapes such as \r\n) or hex to the input, followed by the
     * suffix; gives the error to show, or null once sent.
     */
    fun send(text: String, mode: SendMode, suffix: String): String? {
        val body = if (mode == SendMode.HEX) hexToBytes(text) else parseEscapedBytes(text)
        if (body == null) return appContext.getString(R.string.stream_send_placeholder_hex)
        return sendBytes(body + parseEscapedBytes(suffix), mode, text)
    }

    /** Sends bytes to the input and records them (count, history, stream log) under [shown]. */
    fun sendBytes(bytes: ByteArray, mode: SendMode, shown: String): String? {
        if (!forwardingEngine.send(bytes)) return appContext.getString(R.string.stream_send_input_not_connected)
        val now = System.currentTimeMillis()
        engineState.update {
            val item = SendHistoryItem(now.toString(), now, mode, shown, bytes.size)
            it.copy(sentInputBytes = it.sentInputBytes + bytes.size, history = (listOf(item) + it.history).take(MAX_HISTORY))
        }
        appendData(shown, mode == SendMode.HEX, LineSeparator.SEND, null)
        return null
    }

    /** Sends a quick command as its mode says; an error is shown as a toast. */
    fun sendQuickCommand(context: Context, command: QuickCommand) {
        val error = send(command.content, command.mode, "")
        if (error != null) Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
    }

    // ---- the gateway's state, one flow under the names the screens use

    @JvmField val engineState = MutableStateFlow(
        GatewayUiState(
            InputConfig.TcpServer(8080), emptyList<OutputConfig>(), false, ConnectionState.IDLE, emptyList<ConnectionState>(),
            0L, 0L, 0L, emptyList<LogEntry>(), emptyList<EchoPacket>(), AppSettings(false, 0, 11), emptyList<Any>(),
            emptyList<QuickCommand>(), emptyList<String>(), "默认", emptyList<Any>(), false, null
        )
    )
    val engineStateFlow: MutableStateFlow<GatewayUiState> get() = engineState
    val uiState: MutableStateFlow<GatewayUiState> get() = engineState
    val uiStateFlow: MutableStateFlow<GatewayUiState> get() = engineState
    val gatewayState: MutableStateFlow<GatewayUiState> get() = engineState

    /** The licence and free-period state, read before the engine starts; also named versionState. */
    val versionState = MutableStateFlow(LicenseState("", false, "", false, "", false, false, "", false, 0L, false, false))
    val licenseState: MutableStateFlow<LicenseState> get() = versionState

    /** The gateway page's forwarding switch. */
    val forwardingEnabled = MutableStateFlow(false)

    /**
     * The phone-notification card's check (CardContentLambda kind 4, enabled once the permission
     * is granted): posts a test notification.
     */
    fun checkPermission() {
        val manager = appContext.getSystemService(android.app.NotificationManager::class.java) ?: return
        val title = appContext.getString(com.torsavo.zaltavel.R.string.sensor_notify_title)
        manager.createNotificationChannel(android.app.NotificationChannel("sensor_notify", title, android.app.NotificationManager.IMPORTANCE_DEFAULT))
        manager.notify(
            3001,
            android.app.Notification.Builder(appContext, "sensor_notify").setContentTitle(title)
                .setContentText(appContext.getString(com.torsavo.zaltavel.R.string.sensor_notify_test))
                .setSmallIcon(android.R.drawable.stat_notify_chat).build(),
        )
    }

    // ---- licence, usage time and the update check

    /** The activation code in force (the stored one, or the one just activated); also named licenseKey. */
    var versionText: String = ""
    var licenseKey: String?
        get() = versionText
        set(value) { versionText = value.orEmpty() }
    /** This device's machine code, shown on the licence page and sent to the management server. */
    val machineCode: String by lazy { LicenseVerifier.machineCode(appContext) }
    /** Usage time counted before this session, and when this session's count started. */
    var usedTimeMs: Long = 0L
    var usageStartMs: Long = System.currentTimeMillis()
    /** The update check: UpdateIdle while it runs, then its answer; SECOND when there is nothing to show. */
    @JvmField val linkStatus = MutableStateFlow<UpdateStatus>(UpdateAvailable.SECOND)
    /** The feedback report: Fourth once sent, First when it failed, Second when there is nothing to show. */
    @JvmField val ioLinkState = MutableStateFlow<ModeType>(Mode.Second)
    val cloudState = MutableStateFlow<ModeType>(Mode.First)

    /**
     * Reads the licence state again: the activation code in force, checked against this machine
     * (valid only while the check accepts it and its expiry has not passed), and the management
     * server's stored verdicts, the ban and the free period that lasts to the stored day
     * (yyyy-MM-dd) inclusive.
     */
    fun refreshVersionState() {
        viewModelScope.launch { loadVersionState() }
    }

    private suspend fun loadVersionState() {
        val store = configRepository.store
        val banned = withContext(Dispatchers.IO) { store.getFlagSixteen() }
        val freeUntil = withContext(Dispatchers.IO) { store.getFlagSeventeen() }
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val free = !freeUntil.isNullOrBlank() && freeUntil.trim() >= today
        val machine = withContext(Dispatchers.IO) { machineCode }
        val code = versionText.trim()
        val accepted = code.isNotEmpty() && LicenseVerifier.verify(code, machine)
        val info = if (accepted) AppConfig.parseLicense(code) else null
        val permanent = info?.expireDate == "991231"
        // Kept as yyyyMMdd; a permanent licence reads 20991231.
        val expiry = info?.let { "20" + it.expireDate }.orEmpty()
        val valid = info != null && (permanent || expiry >= SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()))
        val s = versionState.value
        versionState.value = LicenseState(
            machine, valid, expiry, permanent, s.featureCode, free, s.activateSuccess,
            s.activateMessage, s.countdownActive, s.countdownSeconds, s.autoPaused, banned
        )
    }

    // ---- the management server: heartbeat and commands, update check, feedback

    /**
     * The management server's client, made at start for the stored server address
     * (mgmt_server_address); null while none is stored, and then nothing is sent. Also named client.
     */
    @Volatile var cloudClient: HttpBridgeClient? = null
    val client: HttpBridgeClient? get() = cloudClient

    /**
     * The management server's link (the settings page's status item): connecting from the start of
     * its client until its first answer, then connected; a failed report while connecting is an error.
     */
    val serverState = MutableStateFlow(app.ble.ConnectionState.DISCONNECTED)

    /** Set while the management server has the service stopped on this device. */
    val serviceStopped = MutableStateFlow(false)

    /** The update check against the management server; its answer goes to linkStatus. */
    suspend fun checkNetwork() {
        val c = cloudClient
        if (c == null) linkStatus.value = UpdateAvailable.FIRST else CheckUpdateTask(c, this).run()
    }

    /**
     * A reply of the management server. The commands it carries ("commands": a list of {cmd_id,
     * cmd_type, content}) are applied in order, and each is answered with its cmd_result ("done",
     * or "unsupported" for a type this app does not know).
     */
    fun onServerReply(reply: JSONObject) {
        val commands = reply.optJSONArray("commands") ?: return
        viewModelScope.launch {
            for (i in 0 until commands.length()) {
                val command = commands.optJSONObject(i) ?: continue
                val type = command.optString("cmd_type")
                val done = applyServerCommand(type, command.optJSONObject("content") ?: JSONObject())
                val c = cloudClient ?: continue
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.IO, CommandResultRequest(c, command.optString("cmd_id"), type, if (done) "done" else "unsupported", null, null) as suspend CoroutineScope.() -> Any?)
            }
        }
    }

    /**
     * One command of the management server: ban / unban (kept in mgmt_banned), stop_service /
     * resume_service, free_until (content "date", yyyy-MM-dd, kept in mgmt_free_until),
     * server_address (content "url", kept in mgmt_server_address for the next start), ad (content:
     * the ad, kept as the primary one) and ad_fallback (the secondary one), notice (content "text").
     */
    private suspend fun applyServerCommand(type: String, content: JSONObject): Boolean {
        val store = appContext.dataStore
        when (type) {
            "ban", "unban" -> withContext(Dispatchers.IO) { store.edit(SetBooleanPrefOne(type == "ban", null)) }
            "stop_service", "resume_service" -> serviceStopped.value = type == "stop_service"
            "free_until" -> withContext(Dispatchers.IO) { store.edit(SetStringPrefOne(content.optString("date"), null)) }
            "server_address" -> withContext(Dispatchers.IO) { store.edit(SetStringPrefTwo(content.optString("url"), null)) }
            "ad", "ad_fallback" -> {
                val config = try {
                    IrConfigCodec.json.decodeFromString(AdConfig.serializer(), content.toString())
                } catch (e: Exception) {
                    return false
                }
                if (type == "ad") {
                    adManager.primaryConfig.value = config
                    app.gateway2.AdConfigSaver(this@GatewayViewModel, config)
                } else {
                    adManager.secondaryConfig.value = config
                }
                adManager._pendingConfig.value = adManager.selectActiveConfig(System.currentTimeMillis())
                return true
            }
            "notice" -> {
                selectedDevice.value = content.optString("text")
                showNotice.value = true
            }
            else -> return false
        }
        refreshVersionState()
        return true
    }

    /**
     * The platform tip: the text of the management server's notice while the notice dialog shows
     * it (PlatformTipContent); GatewayActionLambda kinds 0 and 1 close it.
     */
    val selectedDevice = MutableStateFlow<String?>(null)

    // ---- the ads: the primary one (kept in ad_params) while enabled and unexpired, else the secondary

    @JvmField val adManager = AdConfigHolder()

    /** The ad in force now (AdConfigHolder.selectActiveConfig), as the ad page shows it. */
    val activeAd get() = adManager.activeConfigState

    // ---- the settings page's notifications of link changes

    /** Applies the notification switches (engine, input, output) and keeps them. */
    fun applyNotifyConfig(config: NotifyConfig) {
        notifyManager.configFlow.value = config
        viewModelScope.launch { SaveNotifyConfig(config) }
    }

    /** Stores the total usage time. */
    suspend fun saveUsedTime(totalMs: Long) = withContext(Dispatchers.IO) {
        LongPrefWriter(configRepository, totalMs).write()
    }

    // ---- the file share page

    /** Keeps the port the file share server started on (file_share_port), the page's port next time. */
    fun saveFileSharePort(port: Int) {
        viewModelScope.launch(Dispatchers.IO) { appContext.dataStore.edit(SetFileSharePort(port, null)) }
    }

    // ---- test clients' settings as the screens edit them

    val mqttTestConfigState = MutableStateFlow(MqttTestConfig())
    val jt808ConfigState = MutableStateFlow(Jt808Config())

    fun applyMqttTestConfig(config: MqttTestConfig) {
        mqttTestConfigState.value = config
        viewModelScope.launch { SaveMqttTestConfig(config) }
    }

    /** The MQTT section's publish options (retain) applied: the config is kept. */
    fun applyMqttTestOptions(config: MqttTestConfig) = applyMqttTestConfig(config)

    fun saveJt808Config(config: Jt808Config) {
        jt808ConfigState.value = config
        viewModelScope.launch { SaveJt808Config(config) }
    }

    // ---- network test clients: JT/T 808 terminal, MQTT client, NTRIP client

    @JvmField val jt808Manager = app.jt808.Jt808Session()
    @JvmField val mqttTestManager = app.jt808.MqttBridge()
    /** The NTRIP test's role, set by the page opened (master or client); ntripClient is the one of that role. */
    val ntripMode = MutableStateFlow(app.jt808.ConnectionMode.CLIENT)
    private val ntripClients = app.jt808.ConnectionMode.entries.associateWith { app.jt808.NtripClient(it) }
    val ntripClient: app.jt808.NtripClient get() = ntripClients.getValue(ntripMode.value)
    val ntripState = MutableStateFlow(com.torsavo.zaltavel.data.model.NtripConfig())

    /** Saves the edited config and connects the terminal to the platform with it. */
    fun startJt808Test(config: Jt808Config) {
        saveJt808Config(config)
        jt808Manager.connect(config)
    }

    fun stopJt808Test() = jt808Manager.disconnect(true)

    /** Saves the edited config and connects the MQTT test client to its broker. */
    fun startMqttTest(config: MqttTestConfig) {
        applyMqttTestConfig(config)
        mqttTestManager.connect(config)
    }

    /** Saves the edited config and publishes its payload to its topic. */
    fun publishMqttTest(config: MqttTestConfig) {
        applyMqttTestConfig(config)
        mqttTestManager.publish(config.qos, config.topic, config.payload, config.retain)
    }

    // ---- file transfer (XMODEM/YMODEM), one at a time; also named fileTransfer

    val scanState = MutableStateFlow(FileTransferState(false, "", "", 0, false, 791))
    val fileTransfer: MutableStateFlow<FileTransferState> get() = scanState
    var scanJob: Job? = null
    var fileReceiveJob: Job? = null

    /** Stops the running send or receive; the transfer shows as cancelled. */
    fun cancelFileTransfer() {
        scanJob?.cancel()
        scanJob = null
        fileReceiveJob?.cancel()
        fileReceiveJob = null
        val state = scanState.value
        if (state.active) {
            scanState.value = FileTransferState.`copy$default`(state, null, 0, 0, false, true, true, null, 798)
        }
    }

    /**
     * Sends a file over the input by XMODEM or YMODEM ([protocol] as the tools sheet names it),
     * one transfer at a time and only while the engine runs.
     */
    fun sendFile(name: String, data: ByteArray, protocol: String) {
        if (scanState.value.active) return
        if (!engineState.value.running) {
            appendStatus(LogLevel.WARN, "\u5f15\u64ce\u672a\u8fd0\u884c\uff0c\u65e0\u6cd5\u53d1\u9001\u6587\u4ef6")
            return
        }
        scanState.value = FileTransferState(active = true, protocol = protocol, fileName = name, total = data.size)
        scanJob = viewModelScope.launch { UploadAndUpdateProgressJob(this@GatewayViewModel, data, protocol, name) }
    }

    // ---- Modbus RTU: the master's frames and the slave simulator

    /** Sends a master frame to the input and says how many bytes went. */
    fun sendModbusFrame(frame: ByteArray, context: Context) {
        val error = sendBytes(frame, SendMode.HEX, toHexString(frame))
        if (error != null) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            return
        }
        Toast.makeText(context, context.getString(R.string.stream_modbus_frame_sent, frame.size), Toast.LENGTH_SHORT).show()
    }

    /** The slave's address as typed (1..247, kept); other text changes nothing. */
    fun setModbusSlaveAddress(text: String) {
        val address = text.trim().toIntOrNull() ?: return
        if (address !in 1..247) return
        modbusSlaveManager.setPort(address)
        viewModelScope.launch(Dispatchers.IO) { IntPreferenceWriter(configRepository, address).write() }
    }

    /** Turns the slave's automatic replies on or off, and keeps the choice. */
    fun setModbusSlaveEnabled(enabled: Boolean) {
        modbusSlaveManager.setEnabled(enabled)
        viewModelScope.launch { FlagSetter(this@GatewayViewModel, enabled) }
    }

    /** Sets a coil (region 0) or a discrete input (region 1) of the slave. */
    fun setModbusSlaveBit(region: Int, index: Int, on: Boolean) {
        val table = if (region == 0) modbusSlaveManager.coils else modbusSlaveManager.discreteInputs
        synchronized(modbusSlaveManager.lock) {
            if (index in table.value.indices) table.value = table.value.copyOf().also { it[index] = if (on) 1 else 0 }
        }
    }

    /** Sets a holding register of the slave from the typed value (0..65535); other text changes nothing. */
    fun setModbusSlaveRegister(index: Int, text: String) {
        val value = text.trim().toIntOrNull() ?: return
        val table = modbusSlaveManager.holdingRegisters
        synchronized(modbusSlaveManager.lock) {
            if (index in table.value.indices) table.value = table.value.copyOf().also { it[index] = value.coerceIn(0, 65535) }
        }
    }

    fun clearModbusSlaveStats() = modbusSlaveManager.clearStats()

    // ---- the phone's devices, part 2: QR display, speaker, camera, NFC, notifications and speech

    /** The QR display: 'f' frames set its four slots while it is on. */
    val qrManager = app.engine.QrConfigReceiver()
    val qrScanner get() = qrManager
    val speakerManager = app.engine.AudioPlayer()
    val micManager = app.engine.MicRecorder()
    val cameraStreamManager = app.engine.FrameStreamer()
    val nfcManager = app.engine.NfcReader(configRepository)
    val nfcReader get() = nfcManager
    val phoneNotifyManager = app.engine.PhoneNotifier(appContext)
    val ttsManager = app.engine.TtsManager(appContext)

    /** The gateway page's feature switches (MultiActionLambda) name these managers so. */
    val gpsTracker get() = gnssManager
    val audioMonitor get() = speakerManager
    val bluetoothScanner = app.gateway.jobs.FeatureSwitch()
    val wifiScanner = app.gateway.jobs.FeatureSwitch()
    val batteryMonitor = app.gateway.jobs.FeatureSwitch()
    val lightSensor = app.gateway.jobs.FeatureSwitch()
    val flashlight = app.gateway.jobs.FeatureSwitch.torch(appContext)

    /** Switches the QR display on or off and keeps it. */
    fun setQrDisplayEnabled(on: Boolean) = updateQrConfig(qrManager.configState.value.copy(displayEnabled = on))

    /** Sets the QR display's config (slots, switch, scans) and keeps it. */
    fun updateQrConfig(config: com.torsavo.zaltavel.data.model.QrConfig) {
        qrManager.configState.value = config.normalized()
        viewModelScope.launch(Dispatchers.IO) { app.gateway2.QrConfigSaver(this@GatewayViewModel, qrManager.configState.value) }
    }

    /** The AV output on or off (speaker and microphone), kept; off also stops the speaker. */
    fun setAvEnabled(on: Boolean) {
        speakerManager.setEnabled(on)
        micManager.setEnabled(on)
        viewModelScope.launch(block = app.gateway.jobs.AudioToggleJob(this, on, null))
    }

    /** While the AV output is on, the speaker plays the PCM frames that arrive. */
    fun setSpeakerPlaying(on: Boolean) {
        if (on) {
            speakerManager.startPlayback()
        } else {
            synchronized(speakerManager.lock) { speakerManager.stopPlayback() }
        }
    }

    /** While the AV output is on, the microphone records and sends its PCM frames (type 0x84). */
    fun setMicRecording(on: Boolean) = micManager.setRecording(on)

    fun toggleMic() = setMicRecording(!micManager.recordingState.value)

    /** Sets the microphone's rate, chunk size and gain and keeps them. */
    fun updateMicParams(params: com.torsavo.zaltavel.data.model.MicParams) {
        micManager.setParams(params)
        viewModelScope.launch { app.gateway2.MicConfigSaver(this@GatewayViewModel, params) }
    }

    /** The audio page's speaker switch: playing stops, stopped plays. */
    fun toggleSpeaker() = setSpeakerPlaying(!(speakerManager.playingState.value as Boolean))

    fun updateSpeakerParams(params: com.torsavo.zaltavel.data.model.SpeakerParams) = setSpeakerVolume(params.volume)

    fun setSpeakerVolume(volume: Int) {
        val params = com.torsavo.zaltavel.data.model.SpeakerParams(speakerManager.sampleRate, volume)
        speakerManager.setParams(params)
        viewModelScope.launch { SaveSpeakerParams(params) }
    }

    /** Camera output on or off (kept); the camera page's frames are sent while it is on. */
    fun setCameraEnabled(on: Boolean) {
        cameraStreamManager.setEnabled(on)
        viewModelScope.launch { app.gateway2.setDeviceEnabled(this@GatewayViewModel, on) }
    }

    fun setCameraStreaming(on: Boolean) = setCameraEnabled(on)

    fun applyCameraParams(params: com.torsavo.zaltavel.data.model.CameraParams) {
        cameraStreamManager.updateParams(params)
        viewModelScope.launch { app.gateway2.SaveCameraParamsTask(this@GatewayViewModel, params).run() }
    }

    fun setNfcEnabled(on: Boolean) = nfcManager.setEnabled(on)

    /** The NFC page's report switch, kept with the cards read. */
    fun setNfcReportEnabled(on: Boolean) {
        val config = com.torsavo.zaltavel.data.model.NfcConfig(nfcManager.configFlow.value.history, on)
        nfcManager.configFlow.value = config
        viewModelScope.launch { nfcManager.saveConfig(config) }
    }

    /** The sensor pages' bar switches (SettingsContentLambda 4 and 5): the motion sensors and the environment sensors. */
    fun applyFlag(on: Boolean) = app.ui.gateway2.GatewayActionHandler(this, 11)(on)

    fun applyToggle(on: Boolean) = app.ui.gateway2.GatewayActionHandler(this, 9)(on)

    /** The simulated screen's touch points not yet sent: sendPoints sends them as one touch frame (GatewayActionHandler 16). */
    val touchPoints = MutableStateFlow<List<app.engine.TouchPoint>>(emptyList())

    fun sendPoints() {
        app.ui.gateway2.GatewayActionHandler(this, 16)(touchPoints.value)
        touchPoints.value = emptyList()
    }

    /** A sensor page's refresh: the outputs' status and the sensors' reply path read again. */
    fun refresh() = refreshSensors()

    /** The NFC page's clear of the last card read. */
    fun clearNfcLastCard() {
        nfcManager.tagState.value = null
    }

    /** The NFC page's clear of the cards read, kept. */
    fun clearNfcHistory() {
        val config = nfcManager.configFlow.value.copy(history = emptyList())
        nfcManager.configFlow.value = config
        viewModelScope.launch { nfcManager.saveConfig(config) }
    }

    /** Phone notifications on or off, kept. */
    fun setPhoneNotifyEnabled(on: Boolean) {
        phoneNotifyManager.setEnabled(on)
        viewModelScope.launch { SaveBooleanSetting(on) }
    }

    /** Text to speech on or off, kept. */
    fun setTtsEnabled(on: Boolean) {
        ttsManager.setEnabled(on)
        viewModelScope.launch { app.gateway2.SetFlagTask(this@GatewayViewModel, on).run() }
    }

    /** The screen simulator on or off, kept. */
    fun setScreenEnabled(on: Boolean) {
        screenSimulator.setEnabled(on)
        viewModelScope.launch(Dispatchers.IO) { configRepository.saveBooleanSetting(on) }
    }

    /** Sets the simulated screen's size, colour format, scan order and look, and keeps them. */
    fun applyScreenParams(params: com.torsavo.zaltavel.data.model.ScreenParams) {
        screenSimulator.setParams(params)
        viewModelScope.launch { SaveScreenParams(params) }
    }

    // ---- screen simulator background, raw capture, BLE packet bookkeeping

    /** The screen simulator's background picture; also named nfcTagState. */
    val bgImageState = MutableStateFlow<Bitmap?>(null)
    @JvmField val nfcTagState: MutableStateFlow<Bitmap?> = bgImageState

    /** Shows the kept background picture (the file at path) in bgImageState; null when it can't be read (LoadBackgroundCoroutine). */
    fun loadScreenUrl(path: String) {
        app.gateway2.LoadBackgroundCoroutine(this, path, null).invoke(viewModelScope, null)
    }

    val rawCapturePackets = ArrayList<ByteArray>()
    var rawCaptureEnabled = false
    /** Time of the newest BLE log entry already forwarded. */
    @JvmField var pendingAckTime = 0L
    var pendingPackets = 0L
    val bufferLock = Any()

    // ---- status log (engineState.logs)

    private val logIds = AtomicLong()

    /** Adds a line to the status log; the newest 500 lines are kept. */
    fun appendStatus(level: LogLevel, message: String) {
        val entry = LogEntry(logIds.incrementAndGet().toString(), System.currentTimeMillis(), level, message)
        engineState.update { it.copy(logs = (it.logs + entry).takeLast(500)) }
    }

    fun log(level: LogLevel, message: String) = appendStatus(level, message)

    // ---- stream log: headers and data of what was received and sent

    val logBuffer = ArrayList<LogEntryBuilder>()
    /** Received text after the last line break, flushed into the log by FlushRecvBufferJob. */
    val partialLine = StringBuilder()
    val displayMode = MutableStateFlow("TEXT")
    /** Counts the stream log's changes, so the stream screen knows when to read it again. */
    val logCount = MutableStateFlow(0L)
    /** Receive mode ENTRY: each chunk under its own header; RAW: one running text. */
    val logEnabled = MutableStateFlow(true)

    /** The whole stream log as text, one line per entry. */
    val logText: String
        get() = synchronized(logBuffer) { logBuffer.joinToString("\n") { it.builder } }

    /**
     * Adds text to the stream log: in ENTRY mode under a header with the time, the direction and the
     * source (if any); in RAW mode onto the running text.
     */
    fun appendData(text: String, hex: Boolean, direction: LineSeparator, source: String?) {
        if (!logEnabled.value) {
            synchronized(logBuffer) {
                val last = logBuffer.lastOrNull()
                if (last != null && last.kind == ItemType.DATA) last.builder.append(text)
                else logBuffer.add(LogEntryBuilder(ItemType.DATA, StringBuilder(text)))
                trimLogLocked(MAX_LOG_ENTRIES)
            }
            logCount.update { it + 1 }
            return
        }
        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date())
        val arrow = if (direction == LineSeparator.RECV) "RX" else "TX"
        val header = buildString {
            append('[').append(time).append("] ").append(arrow)
            if (hex) append(" HEX")
            if (!source.isNullOrEmpty()) append(" · ").append(source)
        }
        synchronized(logBuffer) {
            logBuffer.add(LogEntryBuilder(ItemType.HEADER, StringBuilder(header)))
            logBuffer.add(LogEntryBuilder(ItemType.DATA, StringBuilder(text)))
            trimLogLocked(MAX_LOG_ENTRIES)
        }
        logCount.update { it + 1 }
    }

    /**
     * Data that came back from an output (or a BLE device mapped as one): kept as an echo for the
     * monitor, counted, and shown in the stream log under its source.
     */
    private fun recordChunk(bytes: ByteArray, source: String) {
        val now = System.currentTimeMillis()
        engineState.update {
            val echo = EchoPacket(-1, echoIds.incrementAndGet(), now, source, bytes)
            it.copy(echoes = (it.echoes + echo).takeLast(MAX_ECHOES), echoBytes = it.echoBytes + bytes.size)
        }
        val hex = displayMode.value == "HEX"
        val text = if (hex) bytes.joinToString(" ") { "%02X".format(it) } else String(bytes, Charsets.UTF_8)
        appendData(text, hex, LineSeparator.RECV, source)
    }

    private val echoIds = AtomicLong()

    /** Saves the stream log as a text file under Download/ZaltaVel. */
    fun exportLog(context: Context) = ExportStreamAction(this, context, 0).invoke()

    /** Hands the stream log's text to another app. */
    fun shareLog(context: Context) {
        val text = logText
        if (text.isEmpty()) return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, null)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /** Keeps the newest half of the stream log. */
    fun trimLog() {
        synchronized(logBuffer) { trimLogLocked(logBuffer.size / 2) }
        logCount.update { it + 1 }
    }

    private fun trimLogLocked(keep: Int) {
        var drop = logBuffer.size - keep
        // A data entry is not left without its header.
        if (drop > 0 && drop < logBuffer.size && logBuffer[drop].kind != ItemType.HEADER) drop++
        if (drop > 0) logBuffer.subList(0, minOf(drop, logBuffer.size)).clear()
    }

    fun clearLog() {
        synchronized(logBuffer) { logBuffer.clear() }
        synchronized(partialLine) { partialLine.setLength(0) }
        logCount.update { it + 1 }
        engineState.update { it.copy(logs = emptyList()) }
    }

    fun clearEchoes() {
        engineState.update { it.copy(echoes = emptyList(), echoBytes = 0L) }
    }

    fun clearSendHistory() {
        engineState.update { it.copy(history = emptyList()) }
    }

    /** Sets the receive mode ("ENTRY" or "RAW") and keeps it. */
    fun setReceiveMode(mode: String) {
        logEnabled.value = mode == "ENTRY"
        viewModelScope.launch { SaveStringSetting(mode) }
    }

    // ---- outputs, quick commands, settings

    /** Saves the output list, then shows it. */
    fun updateOutputs(outputs: List<OutputConfig>) {
        viewModelScope.launch { SaveListAndRefresh(outputs) }
    }

    fun applyFilterList(outputs: List<OutputConfig>) = updateOutputs(outputs)

    fun updateQuickCommands(commands: List<QuickCommand>) {
        viewModelScope.launch { app.gateway2.UpdateDeviceListJob(this@GatewayViewModel, commands).run() }
    }

    fun updateStreams(commands: List<QuickCommand>) = updateQuickCommands(commands)
    fun applyTimerList(commands: List<QuickCommand>) = updateQuickCommands(commands)

    suspend fun saveQuickCommands(commands: List<QuickCommand>) = withContext(Dispatchers.IO) { app.gateway2.DeviceListSaver(this@GatewayViewModel, commands) }

    suspend fun saveQuickCommandsAndGroups(commands: List<QuickCommand>, groups: List<String>, currentGroup: String) =
        app.gateway2.MultiListSaver(this, commands, groups, currentGroup)

    fun applySettings(settings: AppSettings) {
        engineState.update { it.copy(settings = settings) }
        viewModelScope.launch(Dispatchers.IO) { SaveAppSettings(configRepository, settings)() }
    }

    fun updateSettings(settings: AppSettings) = applySettings(settings)

    /** After the outputs changed: the BLE outputs show the BLE side's status again. */
    fun refreshSensors() {
        updateBleOutputStatus()
        refreshSensorCallback()
    }

    /**
     * While an enabled Sensor output is among the outputs, what the sensor pages send goes back as
     * input (forwardBytes: to the outputs, as if the input device had sent it); otherwise nowhere.
     */
    fun refreshSensorCallback() {
        val on = engineState.value.outputs.any { it is OutputConfig.Sensor && it.enabled }
        val reply: ((ByteArray) -> Unit)? = if (on) { bytes -> forwardingEngine.injectInput(bytes) } else null
        val sink = reply?.let { send -> { bytes: ByteArray -> send(bytes) } }
        ioManager.callback = reply
        gamepadManager.sender = reply
        cameraStreamManager.writer = reply
        micManager.writer = reply
        screenSimulator.job = reply
        motionSensorManager.callback = sink
        envSensorManager.callback = sink
        gnssManager.job = sink
        timeManager.timeSource = reply?.let { send -> timing.TimeSourceHandle { send(it) } }
    }

    // ---- BLE channel mappings: characteristics used as the gateway's BLE input or outputs

    @JvmField val channelMappings = MutableStateFlow<List<BleCharMapping>>(emptyList())

    /** The directions the mappings use; empty when BLE has no part in the gateway. */
    val bleDirections: List<BleDirection>
        get() = channelMappings.value.map { it.direction }.distinct()

    /** Adds a mapping, replacing one for the same characteristic and kind, then saves and applies. */
    fun addMapping(mapping: BleCharMapping) {
        channelMappings.update { list ->
            list.filterNot { it.mac == mapping.mac && it.serviceUuid == mapping.serviceUuid && it.charUuid == mapping.charUuid && it.kind == mapping.kind } + mapping
        }
        saveChannelMappings()
        applyChannelMappings()
    }

    fun removeMapping(mac: String, serviceUuid: String, charUuid: String, kind: BleCharKind) {
        channelMappings.update { list ->
            list.filterNot { it.mac == mac && it.serviceUuid == serviceUuid && it.charUuid == charUuid && it.kind == kind }
        }
        saveChannelMappings()
        applyChannelMappings()
    }

    fun saveChannelMappings() {
        val json = JSONArray()
        for (m in channelMappings.value) {
            json.put(
                JSONObject()
                    .put("mac", m.mac).put("serviceUuid", m.serviceUuid).put("charUuid", m.charUuid)
                    .put("direction", m.direction.name).put("kind", m.kind.name)
                    .put("writeWithResponse", m.writeWithResponse).put("useIndicate", m.useIndicate)
                    .put("deviceName", m.deviceName).put("peripheral", m.peripheral)
            )
        }
        viewModelScope.launch(Dispatchers.IO) {
            appContext.dataStore.edit { it[PreferenceKeys.bleChannelMappings] = json.toString() }
        }
    }

    /**
     * The local peripheral's mapping as its settings card picks it: its two characteristics (FFF1,
     * notified or indicated; FFF2, written with or without response) as the gateway's input ([mode]
     * 1) or output (2), or not mapped (0); left as it is while the peripheral runs ([config]).
     * GatewayScreenLambda kind 6 does it, over the card's values.
     */
    fun applyNotifyConfig(config: Any?, target: Any?, indicate: Boolean, withResponse: Boolean, mode: Int) {
        fun state(value: Any?) = j0.s1_2.of(androidx.compose.runtime.mutableStateOf(value))
        app.ui.actions.GatewayScreenLambda(state(config), this, state(target), state(indicate), state(withResponse), 6).invoke(mode)
    }

    /** The mappings that apply now: the peripheral's own, and those of the device connected to. */
    val activeMappings: List<BleCharMapping>
        get() {
            val mac = AppGlobals.connectedMac.value
            return channelMappings.value.filter { it.peripheral || (mac != null && it.mac == mac) }
        }

    /** After the mappings changed: the connected device's RX characteristics are subscribed again. */
    fun applyChannelMappings() {
        if (AppGlobals.connectionState.value == app.ble.ConnectionState.CONNECTED) restoreMappedSubscriptions()
        updateBleOutputStatus()
    }

    /**
     * Subscribes every RX characteristic the active mappings name on the connected device (with
     * indications where the mapping asks and the characteristic offers them); returns how many are
     * subscribed now.
     */
    fun restoreMappedSubscriptions(): Int {
        var subscribed = 0
        for (mapping in activeMappings) {
            if (mapping.peripheral || mapping.kind != BleCharKind.RX) continue
            val ch = findCharacteristic(mapping.serviceUuid, mapping.charUuid) ?: continue
            if (AppGlobals.connections.containsKey(ch.instanceId)) {
                subscribed++
                continue
            }
            val indicate = mapping.useIndicate && (ch.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
            val canNotify = (ch.properties and (BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0
            if (canNotify && AppGlobals.setCharacteristicNotification(ch.gatt, true, indicate)) subscribed++
        }
        return subscribed
    }

    /** A characteristic of the connected device's discovered services, by service and UUID. */
    fun findCharacteristic(serviceUuid: String, charUuid: String): BleGattCharacteristic? =
        AppGlobals.services.value.firstOrNull { it.uuid.equals(serviceUuid, ignoreCase = true) }
            ?.characteristics?.filterIsInstance<BleGattCharacteristic>()
            ?.firstOrNull { it.uuid.equals(charUuid, ignoreCase = true) }

    // ---- BLE link status of the gateway's BLE input and outputs

    private val bleLinkStatus = MutableStateFlow(ConnectionState.IDLE)

    fun buildBleStatus(ble: app.ble.ConnectionState, bleOutputError: Boolean, bleStatus: Boolean): ConnectionState =
        computeLinkStatus(ble, bleOutputError, bleStatus)

    fun applyBleStatus(status: ConnectionState) {
        bleLinkStatus.value = status
    }

    fun onBleConnectionChanged(state: app.ble.ConnectionState) {
        if (state != app.ble.ConnectionState.CONNECTED) AppGlobals.bleOutputError.value = false
        updateBleOutputStatus()
    }

    /** While running, the BLE input and every BLE output show the BLE side's status. */
    fun updateBleOutputStatus() {
        val status = buildBleStatus(AppGlobals.connectionState.value, AppGlobals.bleOutputError.value, AppGlobals.bleStatus.value)
        bleLinkStatus.value = status
        // At Start the status is often unchanged, and bleLinkStatus then emits nothing: the writers
        // to the mapped TX characteristics are set here as well.
        if (engineState.value.running) {
            refreshTxInputCallback()
            refreshTxOutputCallback()
        }
        engineState.update { state ->
            if (!state.running) return@update state
            val statuses = state.outputStatuses.toMutableList()
            while (statuses.size < state.outputs.size) statuses.add(ConnectionState.IDLE)
            state.outputs.forEachIndexed { i, output -> if (output is OutputConfig.Ble) statuses[i] = status }
            state.copy(
                inputStatus = if (state.inputConfig is InputConfig.Ble) status else state.inputStatus,
                outputStatuses = statuses
            )
        }
    }

    fun stopScan() = AppGlobals.stopScan()

    private suspend fun loadChannelMappings() {
        val raw = withContext(Dispatchers.IO) { appContext.dataStore.data.first()[PreferenceKeys.bleChannelMappings] } ?: return
        channelMappings.value = try {
            val json = JSONArray(raw)
            List(json.length()) { i ->
                val o = json.getJSONObject(i)
                BleCharMapping(
                    o.getString("mac"), o.getString("serviceUuid"), o.getString("charUuid"),
                    BleDirection.valueOf(o.getString("direction")), BleCharKind.valueOf(o.getString("kind")),
                    o.optBoolean("writeWithResponse", true), o.optBoolean("useIndicate", false),
                    o.optString("deviceName", ""), o.optBoolean("peripheral", false)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * The load of every stored setting into engineState and the managers (GatewayConfigLoader),
     * started when the view model is made; engineState is loaded before the managers are.
     */
    val configLoad: Job

    /** The start-up load of the licence state and of a kept server address (loadLicenseState); a connect waits for it. */
    private val licenseLoad: Job

    init {
        AppGlobals.context = appContext
        AppGlobals.appContext = appContext
        gateway.GatewayActions.viewModel = this
        // The sensors' way back into the input (refreshSensorCallback) follows the loaded outputs.
        configLoad = viewModelScope.launch {
            logEnabled.value = (withContext(Dispatchers.IO) { app.settings.LoadRawString(configRepository)() } ?: "ENTRY") == "ENTRY"
            GatewayConfigLoader(this@GatewayViewModel).load()
        }
        viewModelScope.launch { loadChannelMappings() }
        licenseLoad = viewModelScope.launch { loadLicenseState() }
        viewModelScope.launch { engineState.collect(BleStateCollector.INSTANCE) }
        viewModelScope.launch { collectInput(this@GatewayViewModel) }
        viewModelScope.launch { observeState(this@GatewayViewModel) }
        viewModelScope.launch { collectSharedFlow(this@GatewayViewModel) }
        viewModelScope.launch { AppGlobals.logEntries.collect(GatewayFlowCollector(this@GatewayViewModel, 0)) }
        viewModelScope.launch { bleLinkStatus.collect(GatewayFlowCollector(this@GatewayViewModel, 1)) }
        viewModelScope.launch { AppGlobals.connectionState.collect(GatewayFlowCollector(this@GatewayViewModel, 2)) }
        viewModelScope.launch { AppGlobals.services.collect(GatewayFlowCollector(this@GatewayViewModel, 3)) }
        viewModelScope.launch { AppGlobals.packetFlow.collect(GatewayFlowCollector(this@GatewayViewModel, 4)) }
    }

    /**
     * Loads the kept activation code and usage time, reads the licence state, and starts the
     * management server's client when a server address is kept.
     */
    private suspend fun loadLicenseState() {
        val repo = configRepository
        versionText = withContext(Dispatchers.IO) { GetThirdSetting(repo).load() }.orEmpty()
        usedTimeMs = withContext(Dispatchers.IO) { repo.store.getLongOrZero() }
        loadVersionState()
        val address = withContext(Dispatchers.IO) { repo.store.getRawPreference23() }.orEmpty().trim()
        if (address.isNotEmpty()) startServerClient(address)
    }

    private suspend fun startServerClient(address: String, key: String = "") {
        cloudClient?.stop()
        val machine = withContext(Dispatchers.IO) { machineCode }
        serverState.value = app.ble.ConnectionState.CONNECTING
        // The heartbeat report is built by GatewayActionLambda (kinds above 24); the client
        // reports it now and polls the server's commands, then both again every period.
        cloudClient = HttpBridgeClient(viewModelScope, address, machine, address, {
            app.gateway.GatewayActionLambda(this, 25)() as String
        }, { reply ->
            // A reply to a request still under way at disconnect (a command's result) leaves the link disconnected.
            val before = serverState.getAndUpdate { if (it == app.ble.ConnectionState.DISCONNECTED) it else app.ble.ConnectionState.CONNECTED }
            if (before != app.ble.ConnectionState.DISCONNECTED) onServerReply(reply)
        }) { level, message ->
            if (level == LogLevel.WARN && serverState.value == app.ble.ConnectionState.CONNECTING) {
                serverState.value = app.ble.ConnectionState.ERROR
            }
            appendStatus(level, message)
        }.also { it._apiKey = key; it.start() }
    }

    /** Keeps [address] as the management server's (mgmt_server_address) and connects its client now, sending [key]. */
    fun connectServer(address: String, key: String = "") {
        viewModelScope.launch {
            // A start-up load still running would read this address and restart the client just connected.
            licenseLoad.join()
            withContext(Dispatchers.IO) { appContext.dataStore.edit(SetStringPrefTwo(address, null)) }
            startServerClient(address, key)
        }
    }

    /** Stops the management server's client. */
    fun disconnectServer() {
        cloudClient?.stop()
        cloudClient = null
        serverState.value = app.ble.ConnectionState.DISCONNECTED
    }

    companion object {
        private const val MAX_LOG_ENTRIES = 4000

        /** The picture in the stream [open] gives (the file or the picked document); null when it can't be opened or read. */
        @JvmStatic
        fun decodeBitmap(viewModel: GatewayViewModel, open: () -> Any?): Bitmap? =
            runCatching { (open() as java.io.InputStream?)?.use { android.graphics.BitmapFactory.decodeStream(it) } }.getOrNull()
        private const val MAX_ECHOES = 500
        private const val MAX_HISTORY = 50

        /**
         * The BLE side's status: a failed output write wins, then the central link, then the peripheral;
         * without arguments (StateRefreshAction), from the current BLE values.
         */
        @JvmStatic
        @JvmOverloads
        fun computeLinkStatus(
            ble: app.ble.ConnectionState = AppGlobals.connectionState.value,
            bleOutputError: Boolean = AppGlobals.bleOutputError.value,
            bleStatus: Boolean = AppGlobals.bleStatus.value,
        ): ConnectionState = when {
            bleOutputError -> ConnectionState.ERROR
            ble == app.ble.ConnectionState.CONNECTED -> ConnectionState.CONNECTED
            ble == app.ble.ConnectionState.CONNECTING ->
                if (AppGlobals.reconnecting.value) ConnectionState.RECONNECTING else ConnectionState.CONNECTING
            ble == app.ble.ConnectionState.ERROR -> ConnectionState.ERROR
            bleStatus -> ConnectionState.LISTENING
            else -> ConnectionState.IDLE
        }

        /** Records data that came back from an output, as the engine's Java callers name it. */
        @JvmStatic
        fun appendChunk(viewModel: GatewayViewModel, bytes: ByteArray, source: String) = viewModel.recordChunk(bytes, source)

        @JvmStatic
        fun restoreMappedSubscriptions(viewModel: GatewayViewModel): Int = viewModel.restoreMappedSubscriptions()

        /** A characteristic of the connected device by UUID, when that device is the one named. */
        @JvmStatic
        fun findDevice(mac: String, charUuid: String): BleGattCharacteristic? {
            if (AppGlobals.connectedMac.value != mac) return null
            return AppGlobals.services.value.asSequence()
                .flatMap { it.characteristics.filterIsInstance<BleGattCharacteristic>() }
                .firstOrNull { it.uuid.equals(charUuid, ignoreCase = true) }
        }
    }
}
