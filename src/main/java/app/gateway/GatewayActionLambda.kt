/*
 * Runs one of the gateway screen's actions, chosen by an integer kind, or builds a heartbeat JSON
 * message. invoke sends kinds 0 to 24 to execute, which mostly clears or resets state held by the
 * view model and its managers, sometimes saving the result in a coroutine on viewModelScope. Any
 * other kind, negatives included, goes to buildHeartbeat. That method reads the license state,
 * advances the stored used time and returns a JSON string. Several branches take a manager's lock
 * before touching shared buffers, so other code holding the same lock sees each reset as one step.
 */
package app.gateway

import androidx.lifecycle.viewModelScope
import app.gateway2.UpdateAvailable
import app.gateway2.UpdateIdle
import app.gateway2.copy
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Gateway screen actions; [kind] selects the action. Kinds above 24 build the heartbeat message.
 */
class GatewayActionLambda(
    private val viewModel: GatewayViewModel,
    private val kind: Int
) : () -> Any {
    /**
     * Returns Unit for kinds that run an action and the JSON string for all others, so a caller
     * must check the result type when kind may fall outside 0..24.
     */
    override fun invoke(): Any {
        if (kind in 0..24) {
            execute()
            return Unit
        }
        return buildHeartbeat()
    }

    /**
     * Kind 24 and any unlisted value reach the else branch and clear the log. Calling execute
     * directly skips the range check in invoke, so even a heartbeat kind only clears the log here.
     */
    fun execute() {
        when (kind) {
            // Kinds 0 and 1 do the same thing: they deselect the device.
            0 -> viewModel.selectedDevice.value = null
            1 -> viewModel.selectedDevice.value = null
            2 -> {
                val selected = viewModel.selectedChannel
                if (selected.value != null) {
                    val now = System.currentTimeMillis()
                    // The channel's config is stamped with the current time, the pending config is
                    // recomputed from a second clock reading, and the stamped copy is the one
                    // handed to the saver.
                    val config = viewModel.adManager.primaryConfig.value.copy(lastShownAt = now)
                    viewModel.adManager.primaryConfig.value = config
                    viewModel.adManager._pendingConfig.value = viewModel.adManager.selectActiveConfig(System.currentTimeMillis())
                    viewModel.viewModelScope.launch {
                        app.gateway2.AdConfigSaver(viewModel, config)
                    }
                }
                // The selection is cleared whether or not a channel was selected.
                selected.value = null
            }
            3 -> viewModel.uiState.value = viewModel.uiState.value.copy(history = emptyList())
            4 -> {
                // The packet counter and the echo state are reset inside one bufferLock block, so
                // code holding that lock never sees one reset without the other.
                synchronized(viewModel.bufferLock) {
                    viewModel.pendingPackets = 0L
                    viewModel.uiState.update { it.copy(echoBytes = 0L, echoes = emptyList()) }
                }
            }
            5 -> {
                val phone = viewModel.jt808Manager.configFlow.value.phoneNumber
                // Sends an empty body to the phone number from the current config, with shortLog
                // set.
                viewModel.jt808Manager.sendPacket(phone, byteArrayOf(), 2, shortLog = true)
            }
            6 -> {
                viewModel.jt808Manager.logs.value = emptyList()
                viewModel.jt808Manager.ackCount.value = 0
            }
            7 -> {
                val mqtt = viewModel.mqttTestManager
                mqtt.logs.value = emptyList()
                mqtt.messages.value = emptyList()
                mqtt.lastMessage.value = ""
                mqtt.messageCount.value = 0
            }
            8 -> {
                val chart = viewModel.chartManager
                synchronized(chart.lock) {
                    for (list in chart.series) {
                        list.clear()
                    }
                    chart.counts.fill(0)
                    // The series are cleared in place, so bumping version is what tells observers
                    // the data changed.
                    chart.version.value = chart.version.value + 1L
                }
            }
            9 -> viewModel.nfcManager.tagState.value = null
            10 -> {
                // The flow holds the cleared copy before the save starts, so saveConfig receives
                // exactly the value now shown.
                val cfg = viewModel.nfcManager.configFlow.value.copy(history = emptyList())
                viewModel.nfcManager.configFlow.value = cfg
                viewModel.viewModelScope.launch {
                    viewModel.nfcManager.saveConfig(cfg)
                }
            }
            11 -> {
                // Posts a fixed test notification whose id comes from nextId, so each tap gets the
                // next id in turn.
                viewModel.phoneNotifyManager.showNotification("测试通知", viewModel.phoneNotifyManager.nextId.getAndIncrement(), "这是一条来自示例应用的测试通知", 1)
            }
            12 -> {
                val tts = viewModel.ttsManager
                // Only an enabled engine is restarted: pending handler callbacks and messages are
                // removed before shutdown, and retryCount goes back to 0 before initEngine runs.
                if (tts.enabled.value) {
                    tts.handler.removeCallbacksAndMessages(null)
                    tts.shutdownEngine()
                    tts.retryCount = 0
                    tts.initEngine()
                }
            }
            13 -> viewModel.ttsManager.speak("语音播报测试，示例应用")
            14 -> {
                val tts = viewModel.ttsManager
                // The queue is emptied under queueLock before the current utterance is stopped.
                synchronized(tts.queueLock) {
                    tts.queue.clear()
                }
                try {
                    tts.textToSpeech?.stop()
                } catch (e: Exception) {
                    // stopping an unavailable engine is not an error here
                }
            }
            15 -> viewModel.phoneNotifyManager.historyState.value = emptyList()
            16 -> {
                // Scan history is cleared in the state first, and that cleared config is then
                // saved in a coroutine.
                val def = viewModel.qrManager.configState.value.copy(scanHistory = emptyList<Any>())
                viewModel.qrManager.configState.value = def
                viewModel.viewModelScope.launch {
                    app.gateway2.QrConfigSaver(viewModel, def)
                }
            }
            17 -> {
                val params = viewModel.screenSimulator.params.value
                // A blank path means there is no background image, so no delete is launched. The
                // delete runs on Dispatchers.IO while the state and params are cleared at once, so
                // they can change before the file is gone.
                params.bgImagePath.takeIf { !it.isBlank() }?.let { path ->
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.gatewayContext.deleteFile(path)
                    }
                }
                viewModel.bgImageState.value = null
                viewModel.applyScreenParams(params.copy(bgImagePath = ""))
            }
            18 -> {
                // Does nothing when already UpdateIdle. Without a cloudClient the status becomes
                // FIRST (the check failed) and no network check runs.
                if (viewModel.linkStatus.value != UpdateIdle.INSTANCE) {
                    if (viewModel.cloudClient == null) {
                        viewModel.linkStatus.value = UpdateAvailable.FIRST
                    } else {
                        viewModel.linkStatus.value = UpdateIdle.INSTANCE
                        viewModel.viewModelScope.launch {
                            viewModel.checkNetwork()
                        }
                    }
                }
            }
            19 -> {
                viewModel.linkStatus.value = UpdateAvailable.SECOND
            }
            20 -> {
                viewModel.uiState.value = viewModel.uiState.value.copy(logs = emptyList())
            }
            21 -> viewModel.stopScan()
            22 -> viewModel.stopScan()
            23 -> {
                val sensors = viewModel.modbusSlaveManager
                synchronized(sensors.lock) {
                    // Resets the tables under lock: 64 coils at 0, 64 discrete inputs alternating
                    // 0 and 1 (index 3 gives 1), 32 input registers equal to their index (index 5
                    // gives 5) and 32 holding registers at 0.
                    sensors.coils.value = IntArray(64)
                    sensors.discreteInputs.value = IntArray(64) { it % 2 }
                    sensors.inputRegisters.value = IntArray(32) { it }
                    sensors.holdingRegisters.value = IntArray(32)
                }
            }
            else -> {
                viewModel.clearLog()
            }
        }
    }

    /**
     * Builds the heartbeat JSON and adds the time since the last heartbeat to the used time.
     */
    private fun buildHeartbeat(): String {
        val license = viewModel.licenseState.value
        // Free is checked before valid, so a license that is both reports free. Invalid is
        // reported only when a non-blank licenseKey is stored.
        val status = if (license.isFree) {
            "free"
        } else if (license.isValid) {
            "valid"
        } else if (!viewModel.licenseKey.isNullOrBlank()) {
            "invalid"
        } else {
            "none"
        }
        // Produces three comma-separated parts: status, expiry and type. A license that is not
        // valid leaves the last two empty, as in none,,.
        val licenseField = if (license.isValid) {
            // expiry is stored as yyyyMMdd
            val expiry = license.expiryDate.takeIf { it.length == 8 }?.let {
                if (it == "20991231") {
                    "2099-12-31"
                } else {
                    // An 8-character value such as 12345678 becomes 1234-56-78. Any other length
                    // gives an empty expiry.
                    it.substring(0, 4) + "-" + it.substring(4, 6) + "-" + it.substring(6, 8)
                }
            } ?: ""
            "$status,$expiry,${license.licenseType}"
        } else {
            "$status,,"
        }
        val previous = viewModel.usedTimeMs
        // Adds the time since usageStartMs to the stored total and then restarts the interval, so
        // each heartbeat counts only the span since the previous one. With 5000 ms stored and 3000
        // ms elapsed, total is 8000 and usedseconds is 8.
        val total = System.currentTimeMillis() - viewModel.usageStartMs + previous
        viewModel.usedTimeMs = total
        viewModel.usageStartMs = System.currentTimeMillis()
        // The new total is saved in a coroutine while the JSON is returned right away.
        viewModel.viewModelScope.launch {
            viewModel.saveUsedTime(total)
        }
        // usedseconds uses integer division, so 8999 ms reports 8. The timestamp is formatted with
        // the default locale.
        return JSONObject()
            .put("type", "heartbeat")
            .put("device_code", license.deviceCode)
            .put("license", licenseField)
            .put("version", "1.1.2")
            .put("usedseconds", total / 1000)
            .put("ad_id", viewModel.adManager.currentAdId())
            .put("timestamp", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()))
            .toString()
    }
}
