/*
 * Turns a single untyped argument into a GatewayViewModel operation chosen by the integer kind
 * fixed at construction. invoke casts the argument to the type that kind expects and either acts
 * inline or hands off to a helper. The helpers applyFlag, handleMessage, sendPoints, forwardEvent
 * and createDisposableEffect switch on the same kind again. Several paths update the view model's
 * state at once and then launch a coroutine in viewModelScope with the same value. The manager
 * updates are wrapped in each manager's own lock.
 */
package app.ui.gateway2

import app.ui.util.viewModelScope
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import zaltavel.ui.GatewayViewModelAdapter
import app.data.LogLevel
import app.engine.TouchPoint
import app.protocol.buildFrame
import app.screens.GatewayViewModelDisposable
import app.sensor.GamepadView
import app.gateway2.ApplyDeviceListAction
import app.gateway2.BleCharMapping
import app.gateway2.FlagSetter
import app.gateway2.FlagToggler
import app.gateway2.LoadAndCacheImageJob
import app.gateway2.SaveCameraParamsTask
import app.gateway2.SetFlagTask
import app.settings.saveFirstBooleanPref
import app.gateway2.UpdateQrConfigJob
import com.torsavo.zaltavel.data.model.CameraParams
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 统一的 GatewayViewModel 操作适配器
 *
 * 用途：按 kind 分派各个 lambda 对 viewModel 的访问
 */
class GatewayActionHandler(
    private val viewModel: GatewayViewModel,
    private val kind: Int
) : (Any?) -> Any {

    /**
     * Each kind expects one argument type, and an argument of the wrong type throws
     * ClassCastException. Kind 5 returns the GamepadView and the effect kinds (2, 3, 6, 8, 10)
     * return a DisposableEffectResult. Every other kind that returns returns Unit, and any kind
     * from 29 up falls through to sendBytes.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> forwardEvent(p1 as BleCharMapping)
        1 -> forwardEvent(p1 as BleCharMapping)
        2 -> createDisposableEffect(p1 as DisposableEffectScope)
        3 -> createDisposableEffect(p1 as DisposableEffectScope)
        4 -> {
            val p = p1 as CameraParams
            // The stream manager gets the new params synchronously, before SaveCameraParamsTask
            // receives the same object in a coroutine, so the live stream does not wait on that
            // task.
            viewModel.cameraStreamManager.updateParams(p)
            viewModel.viewModelScope.launch { SaveCameraParamsTask(viewModel, p).run() }
            Unit
        }
        5 -> {
            val context = p1 as Context
            val gamepadView = GamepadView(context).apply {
                // Gamepad state changes are routed to the view model through
                // GatewayViewModelAdapter with its own kind 2.
                setOnStateChange(GatewayViewModelAdapter(viewModel, 2))
            }
            gamepadView
        }
        6 -> createDisposableEffect(p1 as DisposableEffectScope)
        7 -> applyFlag(p1 as Boolean)
        8 -> createDisposableEffect(p1 as DisposableEffectScope)
        9 -> applyFlag(p1 as Boolean)
        10 -> createDisposableEffect(p1 as DisposableEffectScope)
        11 -> applyFlag(p1 as Boolean)
        12 -> applyFlag(p1 as Boolean)
        13 -> applyFlag(p1 as Boolean)
        14 -> handleMessage(p1 as String)
        // A null Uri launches nothing.
        15 -> { val uri = p1 as Uri?; if (uri != null) viewModel.viewModelScope.launch { LoadAndCacheImageJob(viewModel, uri) }; Unit }
        16 -> sendPoints(p1 as List<*>)
        17 -> sendPoints(p1 as List<*>)
        18 -> applyFlag(p1 as Boolean)
        // Only the exact strings "TEXT" and "HEX" change displayMode; any other value leaves it as
        // it was.
        19 -> { val m = p1 as String; if (m == "TEXT" || m == "HEX") viewModel.displayMode.value = m; Unit }
        // Only the exact string "ENTRY" enables logging; every other string, including an empty
        // one, disables it.
        20 -> { val e = p1 as String; viewModel.logEnabled.value = e == "ENTRY"; Unit }
        21 -> sendBytes(p1 as ByteArray)
        22 -> sendBytes(p1 as ByteArray)
        23 -> sendBytes(p1 as ByteArray)
        24 -> sendBytes(p1 as ByteArray)
        25 -> handleMessage(p1 as String)
        26 -> sendBytes(p1 as ByteArray)
        27 -> sendBytes(p1 as ByteArray)
        28 -> sendBytes(p1 as ByteArray)
        else -> sendBytes(p1 as ByteArray)
    }

    /**
     * Reached from invoke for kinds 7, 9, 11, 12, 13 and 18; kind 18 lands in the else branch and
     * drives the Modbus slave manager.
     */
    private fun applyFlag(value: Boolean) { when (kind) {
        7 -> viewModel.setSpeakerPlaying(value)
        9 -> {
            // The enabled value and the refresh happen under the manager's lock, so both happen
            // before another caller that takes the same lock can run; the preference write runs on
            // the IO dispatcher.
            synchronized(viewModel.envSensorManager.lock) { viewModel.envSensorManager.enabledState.value = value; viewModel.envSensorManager.refresh() }
            viewModel.viewModelScope.launch(Dispatchers.IO) { saveFirstBooleanPref(viewModel.configRepository, value) }
        }
        11 -> {
            synchronized(viewModel.motionSensorManager.lock) { viewModel.motionSensorManager.enabledState.value = value; viewModel.motionSensorManager.refresh() }
            // Same locked write-then-refresh pattern as the environment sensor, followed by a
            // FlagToggler built with the same value inside viewModelScope.
            viewModel.viewModelScope.launch { FlagToggler(viewModel, value) }
        }
        12 -> viewModel.setNfcEnabled(value)
        13 -> {
            viewModel.ttsManager.setEnabled(value)
            viewModel.viewModelScope.launch { SetFlagTask(viewModel, value).run() }
        }
        else -> {
            viewModel.modbusSlaveManager.setEnabled(value)
            viewModel.viewModelScope.launch { FlagSetter(viewModel, value) }
        }
    }}

    /**
     * From invoke only kinds 14 and 25 arrive here; kind 25 takes the else branch and logs the
     * message at INFO level.
     */
    private fun handleMessage(msg: String) { when (kind) {
        14 -> {
            // A copy of the current QR config, not the stored instance, gets the new barcode
            // content. The job below receives exactly the snapshot that was published.
            val updated = viewModel.qrManager.configState.value.copy(barcodeContent = msg)
            viewModel.qrManager.configState.value = updated
            viewModel.viewModelScope.launch { UpdateQrConfigJob(viewModel, updated).run() }
        }
        19 -> { if (msg == "TEXT" || msg == "HEX") viewModel.displayMode.value = msg }
        20 -> viewModel.logEnabled.value = msg == "ENTRY"
        else -> viewModel.appendStatus(LogLevel.INFO, msg)
    }}

    /**
     * Kinds 21 to 24 and 26 to 28 all forward their bytes unchanged, as does any kind from 29 up.
     */
    private fun sendBytes(bytes: ByteArray) { viewModel.forwardingEngine.send(bytes) }

    /**
     * Kind 16 builds a touch frame for the screen simulator; kind 17 passes the raw list to
     * ApplyDeviceListAction.
     */
    private fun sendPoints(points: List<*>) { when (kind) {
        16 -> {
            val ss = viewModel.screenSimulator
            // Nothing is sent when the simulator is off, touch is disabled or the list is empty.
            if (!ss.enabledFlow.value || !ss.paramsFlow.value.touchEnabled || points.isEmpty()) return
            // A null job means no sender is attached, so the points are dropped.
            val sender = ss.job ?: return
            // Width and height are read as one pair under the simulator lock so they cannot come
            // from two different updates.
            val (w, h) = synchronized(ss.lock) { ss.width to ss.height }
            // Points outside 0 until width and 0 until height are dropped; with width 1080, x =
            // 1080 is rejected and x = 1079 kept. A list element that is not a TouchPoint throws
            // here.
            val valid = points.map { it as TouchPoint }.filter { it.pointerX in 0 until w && it.pointerY in 0 until h }
            if (valid.isEmpty()) return
            // 帧格式：0x02 + 每个触点 6 字节（状态、X 高低位、Y 高低位、ID）
            val payload = ByteArray(1 + valid.size * 6)
            // Two valid points give a payload of 1 + 2 × 6 = 13 bytes.
            payload[0] = 0x02
            // Point i starts at offset 1 + 6i, so the second point occupies bytes 7 to 12.
            valid.forEachIndexed { i, pt ->
                val off = 1 + i * 6
                payload[off] = pt.state.toByte()
                // Coordinates are written high byte first; x = 300 becomes 0x01 then 0x2C, and
                // only the low 16 bits survive.
                payload[off + 1] = ((pt.pointerX shr 8) and 0xFF).toByte()
                payload[off + 2] = (pt.pointerX and 0xFF).toByte()
                payload[off + 3] = ((pt.pointerY shr 8) and 0xFF).toByte()
                payload[off + 4] = (pt.pointerY and 0xFF).toByte()
                // Only the low 8 bits of the pointer id are kept, so id 257 is sent as 1.
                payload[off + 5] = (pt.pointerId and 0xFF).toByte()
            }
            // An exception thrown while building or sending the frame is discarded, and no error
            // reaches the caller.
            try { sender(buildFrame(0x81, payload)) } catch (_: Exception) {}
        }
        else -> viewModel.viewModelScope.launch(block = ApplyDeviceListAction(viewModel, points, null))
    }}

    /**
     * Kinds 0 and 1 both remove the mapping keyed by MAC, service UUID, characteristic UUID and
     * mapping kind.
     */
    private fun forwardEvent(ble: BleCharMapping) { when (kind) {
        0 -> viewModel.removeMapping(ble.mac, ble.serviceUuid, ble.charUuid, ble.kind)
        else -> viewModel.removeMapping(ble.mac, ble.serviceUuid, ble.charUuid, ble.kind)
    }}

    /** DisposableEffect 辅助：根据 kind 创建对应的 DisposableEffectResult */
    fun createDisposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        // Kinds 2, 3 and 6 return GatewayViewModelDisposable with index 0, 1 or 2 and change
        // nothing else. Kind 8 first activates the environment sensors, GNSS and time schedule.
        // Any other kind, which is 10 from invoke, activates the motion sensors.
        return when (kind) {
            2 -> { GatewayViewModelDisposable(viewModel, 0) }
            3 -> { GatewayViewModelDisposable(viewModel, 1) }
            6 -> { GatewayViewModelDisposable(viewModel, 2) }
            8 -> {
                // Each manager takes the same lock it uses in applyFlag, so the active flag and
                // the refresh happen together as in that method.
                synchronized(viewModel.envSensorManager.lock) { viewModel.envSensorManager.active = true; viewModel.envSensorManager.refresh() }
                viewModel.gnssManager.setActiveRequest(true)
                synchronized(viewModel.timeManager.stateLock) { viewModel.timeManager.active = true; viewModel.timeManager.refreshSchedule() }
                GatewayViewModelDisposable(viewModel, 3)
            }
            else -> {
                synchronized(viewModel.motionSensorManager.lock) {
                    viewModel.motionSensorManager.active = true; viewModel.motionSensorManager.refresh()
                }
                GatewayViewModelDisposable(viewModel, 4)
            }
        }
    }
}
