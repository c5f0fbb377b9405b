package app.ui.gateway

import android.content.Intent
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.foundation.layout.PaddingValues
import app.screens.collectAsMutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import host.Lowered
import app.engine.TtsState
import app.screens.NetworkInfoTask
import app.screens.SlotMenuContent
import app.sensor.CameraController
import app.sensor.CameraPreview
import app.sensor.PhonePermissionJob
import app.sensor.latestPicture
import app.ui.gateway2.GatewayActionHandler
import app.ui.gateway2.SettingsContentLambda
import app.ui.gateway2.SensorQrSlot
import app.sensor.RemoteScreenImage
import app.sensor.ScreenPreviewContent
import app.sensor.SensorParamsCardContent
import app.sensor.SimInfo
import app.sensor.WifiSnapshot
import app.ui.compose.ScreenLambda
import app.settings.ui.ComposableContentLambda
import app.gateway.GatewayActionLambda
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.CameraParams
import com.torsavo.zaltavel.data.model.ScreenParams
import com.torsavo.zaltavel.data.model.copy

// The sensor pages of the phone's own devices, part 2 (sensor/network, av, camera, scanner,
// qrcode, notify, nfc, screen and screen/settings), each over the view model's manager.

@Composable
private fun InfoLine(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = AboutColors.textSecondary())
        Text(value, color = AboutColors.textPrimary(), fontFamily = FontFamily.Monospace)
    }
}

@Composable
private fun SwitchLine(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f), color = AboutColors.textPrimary())
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

// ---- sensor/network

/** Wi-Fi and SIM details through NetworkInfoTask, read when the page opens and on refresh; the SIMs need the phone permission. */
@Composable
fun SensorNetworkScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val granted = { context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED }
    val wifi = remember { mutableStateOf<Any?>(WifiSnapshot()) }
    val permission = remember { mutableStateOf<Any?>(granted()) }
    val sims = remember { mutableStateOf<Any?>(emptyList<SimInfo>()) }
    val time = remember { mutableStateOf<Any?>("") }
    val refresh = remember { NetworkInfoTask(context, wifi, permission, sims, time, 1) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { ok ->
        permission.value = ok
        refresh()
    }
    // On opening: the first reading, and the phone permission asked for when it is missing.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = PhonePermissionJob({ refresh() }, launcher, j0.s1_2.of(permission), null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    SensorPage(stringResource(R.string.sensor_net_title), onBack) {
        Text(stringResource(R.string.sensor_net_privacy_note), color = AboutColors.textSecondary())
        TextButton(onClick = { permission.value = granted(); refresh() }) { Text(stringResource(R.string.sensor_net_refresh)) }
        Text(time.value as String, color = AboutColors.textSecondary())
        val snapshot = wifi.value as WifiSnapshot
        SensorCard {
            InfoLine(stringResource(R.string.sensor_net_ssid), snapshot.ssid)
            InfoLine(stringResource(R.string.sensor_net_ip), snapshot.ip)
            InfoLine(stringResource(R.string.sensor_net_mac), snapshot.mac)
            InfoLine(stringResource(R.string.sensor_net_rssi), snapshot.rssi)
            InfoLine(stringResource(R.string.sensor_net_link_speed), snapshot.linkSpeed)
            InfoLine(stringResource(R.string.sensor_net_standard), snapshot.standard)
            InfoLine(stringResource(R.string.sensor_net_gateway), snapshot.gateway)
            InfoLine("DNS", snapshot.dns)
        }
        if (permission.value != true) {
            SensorCard { with(ScreenLambda(11, launcher)) { CardContent() } }
        }
        @Suppress("UNCHECKED_CAST")
        for (sim in sims.value as List<SimInfo>) {
            SensorCard {
                Text(sim.name, style = MaterialTheme.typography.titleSmall)
                with(ScreenLambda(12, sim)) { CardContent() }
            }
        }
    }
}

// ---- sensor/av

/**
 * The microphone and speaker page: its switch is the AV output; with it on, the speaker switch
 * plays the PCM frames the channel sends (type 0x86) at the set volume, the meter showing their level,
 * and the microphone's switch records and sends its frames (type 0x84) at the set gain.
 */
@Composable
fun SensorAvScreen(onBack: () -> Unit) {
    val vm = gatewayViewModel()
    val speaker = vm.speakerManager
    val mic = vm.micManager
    @Suppress("UNCHECKED_CAST")
    val enabled by (speaker.enabledFlow as kotlinx.coroutines.flow.StateFlow<Boolean>).collectAsState()
    // The page's body (GatewayScreenBody) reads the managers' values as states that follow their flows.
    val forwarding = remember { mutableStateOf(false) }.also { it.value = enabled }
    @Suppress("UNCHECKED_CAST")
    val playing = remember { mutableStateOf(false) }.also { it.value = (speaker.playingState as kotlinx.coroutines.flow.StateFlow<Boolean>).collectAsState().value }
    @Suppress("UNCHECKED_CAST")
    val level = remember { mutableStateOf(0f) }.also { it.value = (speaker.levelState as kotlinx.coroutines.flow.StateFlow<Float>).collectAsState().value }
    @Suppress("UNCHECKED_CAST")
    val params = remember { mutableStateOf(com.torsavo.zaltavel.data.model.SpeakerParams()) }.also {
        it.value = (speaker.paramsState as kotlinx.coroutines.flow.StateFlow<com.torsavo.zaltavel.data.model.SpeakerParams>).collectAsState().value
    }
    val recording = remember { mutableStateOf(false) }.also { it.value = mic.recordingState.collectAsState().value }
    val micParams = remember { mutableStateOf(mic.paramsState.value) }.also { it.value = mic.paramsState.collectAsState().value }
    val micLevel = remember { mutableStateOf(0f) }.also { it.value = mic.levelState.collectAsState().value }
    val context = LocalContext.current
    val granted = remember { mutableStateOf(context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted.value = it }
    // Leaving the page stops the microphone and the speaker.
    DisposableEffect(vm) { GatewayActionHandler(vm, 6).createDisposableEffect(this) }
    SensorPage(stringResource(R.string.sensor_mic_title), onBack, enabled, vm::setAvEnabled) {
        app.screens.GatewayScreenBody(androidx.compose.foundation.layout.PaddingValues(), forwarding, playing, vm, params, level,
            recording, launcher, granted, micParams, micLevel)
    }
}

// ---- sensor/camera

/** The camera output's switch and its settings (mode, frame rate, quality, chunk size). */
@Composable
fun SensorCameraScreen(onBack: () -> Unit) {
    val vm = gatewayViewModel()
    val camera = vm.cameraStreamManager
    val enabled by camera.enabledState.collectAsState()
    val params by camera.paramsState.collectAsState()
    val sent by camera.sentCountState.collectAsState()
    val controller = rememberCamera()
    val quality = remember(params.jpegQuality) { mutableFloatStateOf(params.jpegQuality.toFloat()) }
    // While this page shows the camera, its newest frame is the picture the output sends.
    DisposableEffect(controller) {
        controller.running = true
        camera.frameSource = { controller.latestPicture() }
        onDispose {
            camera.frameSource = null
            controller.running = false
        }
    }
    SensorPage(stringResource(R.string.sensor_camera_title), onBack, enabled, vm::setCameraEnabled) {
        // While the output is off, its hint is a button that switches it on.
        if (!enabled) ad.ui.ScreenContentLambda({ vm.setCameraEnabled(true) }, 21).Content()
        CameraView(controller)
        SensorCard {
            app.settings.ui.cameraSettingsSheet(controller, params, vm::applyCameraParams, quality, true)(this)
            InfoLine("#", sent.toString())
        }
    }
}

@Composable
private fun rememberCamera(): CameraController {
    val context = LocalContext.current
    return remember { CameraController(context) }
}

/** The camera's preview once the camera permission is granted; before that, the request for it. */
@Composable
private fun CameraView(controller: CameraController) {
    val context = LocalContext.current
    val granted = remember { mutableStateOf(context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted.value = it }
    if (granted.value) {
        CameraPreview(controller, Modifier.fillMaxWidth().aspectRatio(4f / 3f))
    } else {
        SensorCard {
            Text(stringResource(R.string.sensor_camera_no_perm), color = AboutColors.textSecondary())
            TextButton(onClick = { launcher.launch(Manifest.permission.CAMERA) }) { Text(stringResource(R.string.ble_perm_grant)) }
        }
    }
}

// ---- sensor/scanner

/** The scanner's last result and its history (what the camera's frames decoded to). */
@Composable
fun SensorScannerScreen(onBack: () -> Unit) {
    val vm = gatewayViewModel()
    val config by vm.qrManager.configFlow.collectAsState()
    val controller = rememberCamera()
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // The first code the camera's frames decode to is the result (Base64 when binary, with its frame) and
    // heads the kept history (ScreenContentLambda kind 4); the next waits until the result is cleared.
    val scanned: j0.m1_2<String?> = remember { j0.s1_2.of(mutableStateOf<String?>(null)) }
    val frame = remember { j0.s1_2.of(mutableStateOf<android.graphics.Bitmap?>(null)) }
    val binary: j0.m1_2<Boolean> = remember { j0.s1_2.of(mutableStateOf(false)) }
    DisposableEffect(controller) {
        controller.eventListener = app.gateway.ui.ScreenContentLambda(controller, vm, scanned, frame, binary, 4)
        onDispose { controller.eventListener = null }
    }
    SensorPage(stringResource(R.string.sensor_scanner_title), onBack) {
        CameraView(controller)
        // A code typed instead of scanned is taken the same way (ViewModelSubmitLambda, kind 4's path).
        val typed = remember { mutableStateOf("") }
        common.LabeledTextField(stringResource(R.string.sensor_scanner_type), typed.value, { typed.value = it })
        TextButton(onClick = { app.sensor.ViewModelSubmitLambda(context, vm, scanned, 0)(typed.value) }) {
            Text(stringResource(R.string.sensor_scanner_submit))
        }
        // The last result (copied, shared, or cleared, with its binary mark, to scan again), then its forwarding.
        val result = scanned.value
        if (result != null) SensorCard {
            app.settings.ui.scanResultContent({ scanned.value = null; binary.value = false },
                result, { clipboard.setText(AnnotatedString(it)) }, { text ->
                    context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, text), null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }, binary.value)(this)
            TextButton(onClick = { vm.forwardingEngine.injectInput(result.toByteArray()) }) {
                Text(stringResource(R.string.sensor_scanner_send))
            }
        }
        // The history: a tap makes an entry the result again, its icon removes it, Clear empties it.
        val history = config.scanHistory.filterIsInstance<String>()
        val qr = { vm.qrManager.configState.value }
        SensorCard {
            ComposableContentLambda(history, GatewayActionLambda(vm, 16)::execute,
                { text: String -> binary.value = false; scanned.value = text },
                { text: String -> vm.updateQrConfig(qr().copy(scanHistory = qr().scanHistory.filter { it != text })) }, 10,
            ).renderCardContent(this)
        }
    }
}

// ---- sensor/qrcode

/** The QR display: while on, the four slots show what 'f' frames set (qr1..qr4); a slot's icon empties it. */
@Composable
fun SensorQrScreen(onBack: () -> Unit, onScanner: () -> Unit) {
    val vm = gatewayViewModel()
    val config by vm.qrManager.configFlow.collectAsState()
    SensorPage(stringResource(R.string.sensor_qr_title), onBack, config.displayEnabled, vm::setQrDisplayEnabled) {
        TextButton(onClick = onScanner) { Text(stringResource(R.string.sensor_scanner_title)) }
        val editing = remember { mutableStateOf(false) }
        if (!editing.value) {
            TextButton(onClick = { editing.value = true }) { Text(stringResource(R.string.sensor_qr_edit)) }
        } else {
            // The four slots' texts edited together, kept by Confirm.
            val drafts = remember { config.displayContents.map { mutableStateOf(it as String) } }
            SensorCard {
                Text(stringResource(R.string.sensor_qr_edit_title), style = MaterialTheme.typography.titleSmall)
                drafts.forEachIndexed { slot, draft -> SensorQrSlot(slot, draft) }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = { editing.value = false }) { Text(stringResource(R.string.common_cancel)) }
                    TextButton(onClick = {
                        vm.updateQrConfig(vm.qrManager.configState.value.copy(displayContents = drafts.map { it.value }))
                        editing.value = false
                    }) { Text(stringResource(R.string.common_confirm)) }
                }
            }
        }
        for (row in config.displayContents.withIndex().chunked(2)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for ((slot, content) in row) {
                    Column(modifier = Modifier.weight(1f)) {
                        val clear = {
                            val slots = vm.qrManager.configState.value.displayContents.toMutableList()
                            slots[slot] = ""
                            vm.updateQrConfig(vm.qrManager.configState.value.copy(displayContents = slots))
                        }
                        SlotMenuContent(content as String, {}, clear, slot, 3)()
                    }
                }
            }
        }
    }
}

// ---- sensor/notify

/** Phone notifications (a test one, the history) and text to speech (state, a test, stop). */
@Composable
fun SensorNotifyScreen(onBack: () -> Unit) {
    val vm = gatewayViewModel()
    val notifier = vm.phoneNotifyManager
    val tts = vm.ttsManager
    val notifyOn by notifier.enabled.collectAsState()
    val history by notifier.historyState.collectAsState()
    val ttsOn by tts.enabled.collectAsState()
    val ttsState by tts.stateFlow.collectAsState()
    SensorPage(stringResource(R.string.sensor_notify_title), onBack) {
        SensorCard {
            SwitchLine(stringResource(R.string.sensor_notify_switch), notifyOn, vm::setPhoneNotifyEnabled)
            TextButton(onClick = {
                // Each test notification gets its own id.
                notifier.showNotification("测试通知", notifier.nextId.getAndIncrement(), "这是一条来自示例应用的测试通知", 1)
            }) { Text(stringResource(R.string.sensor_notify_test)) }
            Text(stringResource(R.string.sensor_notify_history), style = MaterialTheme.typography.titleSmall)
            if (history.isEmpty()) Text(stringResource(R.string.sensor_notify_history_empty), color = AboutColors.textSecondary())
            for (record in history) Text("${record.time}  #${record.id}  ${record.title}: ${record.text}", fontFamily = FontFamily.Monospace)
        }
        SensorCard {
            SwitchLine(stringResource(R.string.sensor_tts_switch), ttsOn, vm::setTtsEnabled)
            if (ttsState != null) Text(ttsState!!.name, color = if (ttsState == TtsState.READY) AboutColors.accent() else AboutColors.textSecondary())
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = { tts.speak("语音播报测试，示例应用") }) { Text(stringResource(R.string.sensor_tts_test)) }
                TextButton(onClick = {
                    synchronized(tts.queueLock) { tts.queue.clear() }
                    try {
                        tts.textToSpeech?.stop()
                    } catch (_: Exception) {
                    }
                }) { Text(stringResource(R.string.sensor_tts_stop)) }
            }
        }
    }
}

// ---- sensor/nfc

/** The NFC reader: while on and the page open, the adapter's reader mode reads tags into the last card and the history. */
@Composable
fun SensorNfcScreen(onBack: () -> Unit) {
    val vm = gatewayViewModel()
    val context = LocalContext.current
    val reader = vm.nfcManager
    val enabled by reader.enabled.collectAsState()
    val adapter = remember { NfcAdapter.getDefaultAdapter(context) }
    val activity = context as? Activity
    DisposableEffect(enabled, adapter) {
        if (enabled && adapter != null && activity != null) {
            adapter.enableReaderMode(activity, reader, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or
                NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V, null)
        }
        onDispose { if (enabled && adapter != null && activity != null) adapter.disableReaderMode(activity) }
    }
    val running = vm.uiState.collectAsState().value.running
    val engineOff = stringResource(R.string.sensor_nfc_engine_off)
    val status = remember(running, engineOff) { mutableStateOf(if (running) "" else engineOff) }
    val adapterOn = remember(adapter) { mutableStateOf(adapter?.isEnabled == true) }
    val config = reader.configFlow.collectAsMutableState()
    SensorPage(stringResource(R.string.sensor_nfc_title), onBack, enabled, { GatewayActionHandler(vm, 12)(it) }, { SettingsContentLambda(8, config, vm)(this) }) {
        app.screens.NfcSensorContent(adapter != null, adapterOn, context, config, status,
            reader.tagState.collectAsMutableState(), vm, LocalClipboardManager.current,
            stringResource(R.string.common_copy_content, stringResource(R.string.sensor_nfc_uid)))(PaddingValues())
    }
}

// ---- sensor/screen and its settings

/** The simulated screen: the pixels the 0x81 frames draw, at the set size, scale and look. */
@Composable
fun SensorScreenPreview(onBack: () -> Unit) {
    val vm = gatewayViewModel()
    val screen = vm.screenSimulator
    val enabled by screen.enabled.collectAsState()
    val params by screen.params.collectAsState()
    val frames by screen.frameCount.collectAsState()
    val stats by screen.stats.collectAsState()
    val background by vm.bgImageState.collectAsState()
    val touches = vm.touchPoints.collectAsState()
    SensorPage(stringResource(R.string.sensor_screen_preview_bg), onBack, enabled, vm::setScreenEnabled, { SettingsContentLambda(3, touches, vm)(this) }) {
        // The tree's screen image (ScreenPreviewBox), over the kept background picture when there is one;
        // each tap on it is a touch point in screen pixels, kept until the top bar's send sends them.
        val modifier = Modifier.fillMaxWidth().aspectRatio(params.width.toFloat() / params.height.coerceAtLeast(1))
            .pointerInput(params) {
                detectTapGestures { tap ->
                    val points = vm.touchPoints.value
                    val x = (tap.x * params.width / size.width.coerceAtLeast(1)).toInt()
                    val y = (tap.y * params.height / size.height.coerceAtLeast(1)).toInt()
                    vm.touchPoints.value = points + app.engine.TouchPoint(1, x, y, points.size)
                }
            }
        val image = background
        if (image != null) ScreenPreviewContent(params, image, screen.pixels, frames, !enabled, {}, modifier, params.touchEnabled)()
        else RemoteScreenImage(params, null, screen.pixels, frames, !enabled, {}, modifier, params.touchEnabled)
        InfoLine("${params.width} × ${params.height}", params.parseColorFormat().name)
        InfoLine("#", frames.toString())
        InfoLine("RX", stats.totalBytes.toString())
    }
}

/**
 * The screen's settings: size, corner radius, scale and border (SensorParamsCardContent) and the
 * colour format, applied and kept by Confirm.
 */
@Composable
fun SensorScreenSettings(onBack: () -> Unit) {
    val vm = gatewayViewModel()
    val context = LocalContext.current
    val params by vm.screenSimulator.params.collectAsState()
    val scale = remember(params) { mutableStateOf(params.scale) }
    val color = remember(params) { mutableStateOf(java.lang.Long.toHexString(params.borderColor)) }
    val width = remember(params) { mutableStateOf(params.width.toString()) }
    val height = remember(params) { mutableStateOf(params.height.toString()) }
    val radius = remember(params) { mutableStateOf(params.cornerRadiusPx.toString()) }
    val border = remember(params) { mutableStateOf(params.borderWidthPx.toString()) }
    val format = remember(params) { mutableStateOf(params.parseColorFormat()) }
    val direction = remember(params) { mutableStateOf(params.parseScanMode()) }
    val touch = remember(params) { mutableStateOf(params.touchEnabled) }
    val background = vm.bgImageState.collectAsState()
    val metrics = context.resources.displayMetrics
    SensorPage(stringResource(R.string.sensor_screen_settings_title), onBack) {
        Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
            SensorParamsCardContent(scale, color, metrics.widthPixels, metrics.heightPixels, width, height, radius, border, params)(this)
        }
        // The refresh: direction, pixel format and touch report (j0.z_2 kind 8); the preview at the kept settings (kind 7).
        Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
            Lowered.content(this, j0.z_2(j0.s1_2.of(direction), j0.s1_2.of(format), j0.s1_2.of(touch), 8))
        }
        Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
            Lowered.content(this, j0.z_2(params, vm, j0.s1_2.of(background), 7))
        }
        TextButton(onClick = {
            // Fields that don't read as numbers keep their value.
            vm.applyScreenParams(
                ScreenParams(
                    width.value.trim().toIntOrNull() ?: params.width,
                    height.value.trim().toIntOrNull() ?: params.height,
                    scale.value,
                    radius.value.trim().toIntOrNull() ?: params.cornerRadiusPx,
                    border.value.trim().toIntOrNull() ?: params.borderWidthPx,
                    color.value.trim().removePrefix("#").toLongOrNull(16) ?: params.borderColor,
                    params.bgColor,
                    params.bgImagePath,
                    direction.value.name,
                    format.value.name,
                    touch.value,
                )
            )
        }) { Text(stringResource(R.string.common_confirm)) }
    }
}

