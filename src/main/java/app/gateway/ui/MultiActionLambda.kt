/*
 * Runs one of several callback bodies, chosen by kind, on the two captured values first and second
 * plus the call argument p1. Effect kinds do their setup at once and return an EffectDisposal
 * built from the captured values. Text kinds forward a string, and the USB kinds unregister a
 * receiver. Other kinds build a chart view, store a picked number or apply a Boolean switch.
 * Feature switches update a GatewayViewModel member synchronously, then launch a matching job in
 * viewModelScope with the same value.
 */
package app.gateway.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Handler
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ble.AppGlobals
import app.ble.BleGattCharacteristic
import app.effects.EffectDisposal
import app.gateway.jobs.AudioToggleJob
import app.gateway.jobs.BatteryToggleJob
import app.gateway.jobs.BluetoothToggleJob
import app.gateway.jobs.EnvSensorToggleJob
import app.gateway.jobs.GpsToggleJob
import app.gateway.jobs.IrConfigJob
import app.gateway.jobs.LightToggleJob
import app.gateway.jobs.MotionSensorToggleJob
import app.gateway.jobs.NfcToggleJob
import app.gateway.jobs.QrConfigJob
import app.gateway.jobs.WifiToggleJob
import app.net.NetCallback
import app.sensor.ChartView
import app.sensor.GatewayFeature
import app.sensor.KeyboardVisibilityListener
import app.serial.SerialConnection
import app.serial.SerialPortConnection
import app.serial.UsbPermissionReceiver
import app.tasks.DispatchRunnable
import com.torsavo.zaltavel.data.model.ChartParams
import com.torsavo.zaltavel.data.model.IrConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

/** Lambda bodies of the gateway screens; [kind] selects which one runs. */
@Suppress("UNCHECKED_CAST")
internal class MultiActionLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Each kind expects specific runtime types in first, second and p1; a mismatch throws
     * ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // These kinds return the DisposableEffectResult itself instead of Unit.
            0, 5, 8, 10 -> return onEffect(p1 as DisposableEffectScope)
            // Stop listening for USB permission results
            1 -> {
                (first as SerialConnection).context.unregisterReceiver(second as UsbPermissionReceiver)
            }
            // Same as kind 1, but the context comes from a SerialPortConnection.
            2 -> {
                (first as SerialPortConnection).context.unregisterReceiver(second as UsbPermissionReceiver)
            }
            // Kind 3 delivers the text to a BLE callback, and kind 6 posts it to a Handler.
            3, 6 -> onText(p1 as String)
            // The state is negated, so it becomes true exactly when the permissions are missing.
            4 -> {
                (second as MutableState<Boolean>).value = !AppGlobals.hasPermissions(first as Context)
            }
            7 -> {
                // The chart reads its points through the captured provider function rather than a
                // fixed list.
                val params = second as ChartParams
                val dataProvider = first as () -> Any?
                val context = p1 as Context
                return ChartView(context).apply {
                    setDataProvider(dataProvider)
                    // Clamped to 2..10000, so a maxPoints of 1 becomes 2 and 50000 becomes 10000.
                    setMaxPoints(params.maxPoints.coerceIn(2, 10000))
                }
            }
            // Slider-style pick: p1 may be any Number, for example Int 3 becomes 3.0f.
            9 -> {
                val onPick = first as (Float) -> Any?
                val currentValue = second as MutableFloatState
                val value = (p1 as Number).toFloat()
                // The shared state is written before onPick runs, so the callback already sees the
                // new value.
                currentValue.floatValue = value
                onPick(value)
            }
            else -> onToggle(p1 as Boolean)
        }
        // Every branch that does not return early yields Unit.
        return Unit
    }

    /**
     * Setup happens now, during the effect, and the returned EffectDisposal receives a distinct
     * code (9, 11, 13 or 14) plus the objects it needs.
     */
    private fun onEffect(scope: DisposableEffectScope): DisposableEffectResult = when (kind) {
        0 -> EffectDisposal(9, first, second)
        5 -> EffectDisposal(11, first as AtomicReference<*>, second as Handler)
        8 -> {
            // The activity may be null; in that case the orientation is left unchanged but an
            // EffectDisposal is still returned.
            val activity = first as Activity?
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            EffectDisposal(13, activity, second as GatewayViewModel)
        }
        else -> {
            val view = first as View
            // The listener writes keyboard visibility into the captured j0.m1_2 state.
            val listener = KeyboardVisibilityListener(view, second as j0.m1_2<Boolean>)
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            // The same view and listener instance that were just registered are handed to the
            // disposal.
            EffectDisposal(14, view, listener)
        }
    }

    private fun onText(text: String) {
        // Kind 3 calls the captured function with the captured characteristic and the text.
        if (kind == 3) {
            (first as (BleGattCharacteristic, String) -> Any?)(second as BleGattCharacteristic, text)
        } else {
            // Hand the received line over to the handler's thread
            (first as Handler).post(DispatchRunnable(8, second as NetCallback, text))
        }
    }

    private fun onToggle(enabled: Boolean) {
        // Kind 11 is a plain switch rather than a feature toggle.
        if (kind == 11) {
            (second as MutableState<Boolean>).value = enabled
            // Switching on stores true and then runs the callback, while switching off only stores
            // false.
            if (enabled) {
                (first as () -> Any?)()
            }
            return
        }
        // Apply the switched feature, then start its background job
        when ((first as GatewayFeature).ordinal) {
            // Forwarding only flips a flag on the view model and launches no job.
            0 -> {
                (second as GatewayViewModel).forwardingEnabled.value = enabled
            }
            1 -> {
                val model = second as GatewayViewModel
                val emitter = model.irManager
                // Keeps the current buttons and replaces only the enabled flag; the emitter gets
                // this config before the job receives the same instance.
                val config = IrConfig(emitter.config.value.buttons, enabled)
                emitter.setConfig(config)
                model.viewModelScope.launch(block = IrConfigJob(model, config, null))
            }
            2 -> {
                val model = second as GatewayViewModel
                model.nfcReader.setEnabled(enabled)
                model.viewModelScope.launch(block = NfcToggleJob(model, enabled, null))
            }
            3 -> {
                val model = second as GatewayViewModel
                model.gpsTracker.setEnabled(enabled)
                model.viewModelScope.launch(block = GpsToggleJob(model, enabled, null))
            }
            4 -> {
                val model = second as GatewayViewModel
                model.audioMonitor.setEnabled(enabled)
                model.viewModelScope.launch(block = AudioToggleJob(model, enabled, null))
            }
            5 -> {
                val model = second as GatewayViewModel
                val monitor = model.envSensorManager
                // Setting the state and refreshing happen under the manager's lock, so other
                // holders of that lock never see one without the other; the job launches after the
                // lock is released.
                synchronized(monitor.lock) {
                    monitor.enabledState.value = enabled
                    monitor.refresh()
                }
                model.viewModelScope.launch(block = EnvSensorToggleJob(model, enabled, null))
            }
            6 -> {
                val model = second as GatewayViewModel
                val controller = model.motionSensorManager
                // Same locked update-then-refresh pattern as the environment sensor.
                synchronized(controller.lock) {
                    controller.enabledState.value = enabled
                    controller.refresh()
                }
                model.viewModelScope.launch(block = MotionSensorToggleJob(model, enabled, null))
            }
            7 -> {
                val model = second as GatewayViewModel
                model.bluetoothScanner.setEnabled(enabled)
                model.viewModelScope.launch(block = BluetoothToggleJob(model, enabled, null))
            }
            8 -> {
                val model = second as GatewayViewModel
                model.wifiScanner.setEnabled(enabled)
                model.viewModelScope.launch(block = WifiToggleJob(model, enabled, null))
            }
            9 -> {
                val model = second as GatewayViewModel
                val configFlow = model.qrScanner.config
                // copy changes only the enabled field, and the new config is published to the flow
                // before the job is launched with it.
                val config = configFlow.value.copy(enabled = enabled)
                configFlow.value = config
                model.viewModelScope.launch(block = QrConfigJob(model, config, null))
            }
            // The camera is delegated entirely to the view model, with no job launched here.
            10 -> {
                (second as GatewayViewModel).setCameraEnabled(enabled)
            }
            11 -> {
                val model = second as GatewayViewModel
                model.batteryMonitor.setEnabled(enabled)
                model.viewModelScope.launch(block = BatteryToggleJob(model, enabled, null))
            }
            // One switch drives both the light sensor and the flashlight, and one job covers both.
            12 -> {
                val model = second as GatewayViewModel
                model.lightSensor.setEnabled(enabled)
                model.flashlight.setEnabled(enabled)
                model.viewModelScope.launch(block = LightToggleJob(model, enabled, null))
            }
            else -> {}
        }
    }
}
