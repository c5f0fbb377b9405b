/*
 * Reads every stored gateway setting from the view model's config repository and pushes each into
 * the view model's state and its feature managers, in one suspending pass meant to run once at
 * startup. Each repository read is wrapped in withContext(Dispatchers.IO) and awaited before the
 * next step, so reads happen one after another, never in parallel. The core engine state is filled
 * first in a single copy, then each manager gets its parameters, config and enabled flag. Where a
 * manager exposes a lock, its state write and the follow-up refresh happen inside that lock. The
 * only work left running after return is an optional background picture load.
 */
package app.gateway2

import androidx.lifecycle.viewModelScope
import app.data.SendMode
import app.settings.FirstFlowValueLoader
import app.settings.GamepadParamsLoader
import app.settings.GetFirstSetting
import app.settings.GetSecondSetting
import app.settings.GnssParamsLoader
import app.settings.IoConfigLoader
import app.settings.IrConfigLoader
import app.settings.Jt808ConfigLoader
import app.settings.LoadAdConfigJob
import app.settings.LoadCameraParams
import app.settings.LoadChartParams
import app.settings.LoadDataList
import app.settings.LoadMotionParamsJob
import app.settings.LoadMqttTestConfigJob
import app.settings.LoadNfcConfigJob
import app.settings.LoadNotifyConfig
import app.settings.LoadNtripConfig
import app.settings.LoadSettingsRawJob
import app.settings.LoadStoredValueJob
import app.settings.ModelParamsLoader
import app.settings.PurgeStoreJob
import app.settings.QuickCommandsLoader
import app.settings.RepoValueLoader
import app.settings.RepoValueLoaderN
import app.settings.ScreenParamsLoader
import app.settings.SpeakerParamsLoader
import app.settings.TimeParamsLoader
import app.settings.flagTwelve
import app.settings.loadEnvSensorsParams
import app.settings.loadFilterGroups
import app.settings.loadMicParams
import app.settings.loadQrConfig
import app.settings.loadStringList
import app.settings.readFirstSettings
import app.settings.readSecondSettings
import app.settings.useLiveCaptureMedia
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.data.model.NfcConfig
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own beyond the view model; all results are written into the view model's
 * flows and managers, so load() can be called again to overwrite them with fresh values.
 */
class GatewayConfigLoader(private val viewModel: GatewayViewModel) {
    suspend fun load() {
        val repo = viewModel.configRepository
        // A null model config is not an error: it falls back to a TCP server on port 8080 when
        // engineState is built below.
        val input = withContext(Dispatchers.IO) { ModelParamsLoader(repo).load() }
        val outputs = withContext(Dispatchers.IO) { LoadDataList(repo)() }
        val settings = withContext(Dispatchers.IO) { FirstFlowValueLoader(repo).load() }

        // The three built-in commands are used only when the stored list is empty; they are placed
        // in the state but not written back to the repository here.
        val quick = withContext(Dispatchers.IO) { QuickCommandsLoader(repo).load() }.ifEmpty {
            listOf(
                QuickCommand("builtin-at", "AT+TEST", "AT+TEST", SendMode.ASCII, true),
                QuickCommand("builtin-reset", "AT-TEST", "AT-TEST", SendMode.ASCII, true),
                QuickCommand("builtin-version", "AT+ESTATUS", "AT+ESTATUS", SendMode.ASCII, true)
            )
        }
        // An empty stored group list becomes a one-entry list holding the fixed default group
        // name, the same name used below when no current group is stored.
        val groups = withContext(Dispatchers.IO) { repo.loadStringList() }.let { loaded ->
            loaded.ifEmpty { listOf("默认") }
        }
        val currentGroup = withContext(Dispatchers.IO) { RepoValueLoaderN(repo).load() } ?: "默认"
        // Groups with neither pattern set are dropped
        val filterGroups = withContext(Dispatchers.IO) { repo.loadFilterGroups() }.filterNot { group ->
            group.expression.isBlank()
        }

        // All core fields and loaded = true go out in one copy, so an observer of engineState
        // never sees loaded set while some of these fields still hold their previous values.
        viewModel.engineState.value = viewModel.engineState.value.copy(
            inputConfig = input ?: InputConfig.TcpServer(8080),
            outputs = outputs,
            settings = settings,
            quickCommands = quick,
            quickGroups = groups,
            quickCurrentGroup = currentGroup,
            filterGroups = filterGroups,
            loaded = true
        )

        val screenParams = withContext(Dispatchers.IO) { ScreenParamsLoader(repo).load() }
        viewModel.screenSimulator.setParams(screenParams)
        viewModel.screenSimulator.setEnabled(withContext(Dispatchers.IO) { repo.store.getFlagFive() })
        viewModel.motionSensorManager.setParams(withContext(Dispatchers.IO) { LoadMotionParamsJob(repo).run() })
        val motionEnabled = withContext(Dispatchers.IO) { PurgeStoreJob(repo).run() }
        // The flag is set and refresh() runs inside the manager's lock, so no other holder of that
        // lock can act between the new enabled value and the refresh; the IO read itself is done
        // before taking the lock.
        synchronized(viewModel.motionSensorManager.lock) {
            viewModel.motionSensorManager.enabledState.value = motionEnabled
            viewModel.motionSensorManager.refresh()
        }
        viewModel.envSensorManager.setParams(withContext(Dispatchers.IO) { repo.loadEnvSensorsParams() })
        val envEnabled = withContext(Dispatchers.IO) { repo.flagTwelve() }
        synchronized(viewModel.envSensorManager.lock) {
            viewModel.envSensorManager.enabledState.value = envEnabled
            viewModel.envSensorManager.refresh()
        }
        viewModel.gnssManager.setParams(withContext(Dispatchers.IO) { GnssParamsLoader(repo).load() })
        val timeParams = withContext(Dispatchers.IO) { TimeParamsLoader(repo).load() }
        // The time params and the schedule rebuild are applied as one locked step, so the schedule
        // is always computed from the params just stored.
        synchronized(viewModel.timeManager.stateLock) {
            viewModel.timeManager._timeParams.value = timeParams
            viewModel.timeManager.refreshSchedule()
        }
        viewModel.notifyManager.configFlow.value = withContext(Dispatchers.IO) { LoadNotifyConfig(repo)() }
        viewModel.phoneNotifyManager.setEnabled(withContext(Dispatchers.IO) { repo.useLiveCaptureMedia() })
        viewModel.ttsManager.setEnabled(withContext(Dispatchers.IO) { GetSecondSetting(repo).load() })
        val gamepadParams = withContext(Dispatchers.IO) { GamepadParamsLoader(repo).load() }
        synchronized(viewModel.gamepadManager.lock) {
            viewModel.gamepadManager.paramsState.value = gamepadParams
            viewModel.gamepadManager.applyState()
        }
        // Enabling comes after applyState(), so the gamepad is switched on with the new params
        // already in place.
        viewModel.gamepadManager.setEnabled(withContext(Dispatchers.IO) { RepoValueLoader(repo).load() })
        val chartParams = withContext(Dispatchers.IO) { LoadChartParams(repo)() }
        synchronized(viewModel.chartManager.lock) {
            viewModel.chartManager.paramsState.value = chartParams
        }
        viewModel.chartManager.setEnabled(withContext(Dispatchers.IO) { repo.store.getFlagTen() })
        val ioConfig = withContext(Dispatchers.IO) { IoConfigLoader(repo).load() }
        synchronized(viewModel.ioManager.lock) {
            // The manager receives the sanitized copy of the IO config, not the raw loaded value.
            viewModel.ioManager.configState.value = ioConfig.sanitized()
        }
        viewModel.ioManager.setEnabled(withContext(Dispatchers.IO) { GetFirstSetting(repo).load() })
        viewModel.irManager.setConfig(withContext(Dispatchers.IO) { IrConfigLoader(repo).load() })
        viewModel.irManager.applyState()
        viewModel.qrManager.configState.value = withContext(Dispatchers.IO) { repo.loadQrConfig() }.normalized()
        val nfcConfig = withContext(Dispatchers.IO) { LoadNfcConfigJob(repo).run() }
        // Only the newest ten history entries are kept; a history of 25 entries leaves entries 16
        // to 25.
        viewModel.nfcManager.configFlow.value = NfcConfig(nfcConfig.history.takeLast(10), nfcConfig.reportEnabled)
        val mqttTestConfig = withContext(Dispatchers.IO) { LoadMqttTestConfigJob(repo).run() }
        synchronized(viewModel.mqttTestManager.lock) {
            // The manager gets the sanitized config while mqttTestConfigState on the next line
            // keeps the config exactly as loaded, so the two can differ.
            viewModel.mqttTestManager.configState.value = mqttTestConfig.sanitize()
        }
        viewModel.mqttTestConfigState.value = mqttTestConfig
        val jt808Config = withContext(Dispatchers.IO) { Jt808ConfigLoader(repo).load() }
        // Same split as the MQTT test config: the manager holds the normalized config and
        // jt808ConfigState holds the raw loaded one.
        viewModel.jt808Manager.configState.value = jt808Config.normalized()
        viewModel.jt808ConfigState.value = jt808Config
        viewModel.ntripState.value = withContext(Dispatchers.IO) { LoadNtripConfig(repo)() }
        viewModel.modbusSlaveManager.setPort(withContext(Dispatchers.IO) { readFirstSettings(repo) })
        viewModel.modbusSlaveManager.setEnabled(withContext(Dispatchers.IO) { readSecondSettings(repo) })
        viewModel.cameraStreamManager.updateParams(withContext(Dispatchers.IO) { LoadCameraParams(repo)() })
        viewModel.cameraStreamManager.setEnabled(withContext(Dispatchers.IO) { LoadStoredValueJob(repo).run() })
        viewModel.micManager.setParams(withContext(Dispatchers.IO) { loadMicParams(repo) })
        viewModel.speakerManager.setParams(withContext(Dispatchers.IO) { SpeakerParamsLoader(repo).load() })
        // One stored flag (the AV switch) turns both the microphone and the speaker on or off.
        val advanced = withContext(Dispatchers.IO) { LoadSettingsRawJob(repo).run() }
        viewModel.micManager.setEnabled(advanced)
        viewModel.speakerManager.setEnabled(advanced)
        val adConfig = withContext(Dispatchers.IO) { LoadAdConfigJob(repo).run() }
        viewModel.adManager.primaryConfig.value = adConfig
        // The pending config is chosen from the freshly stored primary config using the clock at
        // this moment.
        viewModel.adManager._pendingConfig.value = viewModel.adManager.selectActiveConfig(System.currentTimeMillis())
        val now = System.currentTimeMillis()
        val initialForeground = viewModel.adManager.selectActiveConfig(now)
        // Show the ad right away only if its interval has passed since it was last shown
        if (initialForeground.isEnabled() && !initialForeground.isExpired(now)) {
            // A period of 0 or below is raised to 1 minute, so the interval is never zero; a
            // period of 5 gives 5 × 60,000 = 300,000 ms.
            val intervalMinutes = initialForeground.period.coerceAtLeast(1)
            val screenIntervalMs = intervalMinutes * 60_000L
            val lastScreenAt = viewModel.adManager.primaryConfig.value.lastShownAt
            // A lastShownAt of 0 or below counts as never shown and always passes; with a 300,000
            // ms interval and 200,000 ms elapsed since the last showing, the check fails and
            // nothing is selected.
            val shouldShowNow = lastScreenAt <= 0L || now - lastScreenAt >= screenIntervalMs
            if (shouldShowNow) {
                // What gets published is the manager's current activeConfigState value, read at
                // this point, not the initialForeground value chosen above.
                viewModel.selectedChannel.value = viewModel.adManager.activeConfigState.value
            }
        }

        // A blank background picture path means no picture is loaded.
        val initialScreenUrl = screenParams.bgImagePath.takeIf { it.isNotBlank() }
        if (initialScreenUrl != null) {
            // The load runs in viewModelScope on IO, so load() returns without waiting for the
            // picture.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadScreenUrl(initialScreenUrl)
            }
        }

        // Runs last, after every sensor manager above has its params and enabled state, so the
        // callback refresh sees the loaded configuration.
        viewModel.refreshSensorCallback()
    }

}
