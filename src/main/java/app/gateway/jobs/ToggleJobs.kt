@file:Suppress("UNUSED_PARAMETER", "FunctionName")

package app.gateway.jobs

import app.gateway2.FlagToggler
import app.gateway2.GnssConfigSaver
import app.gateway2.IrConfigSaver
import app.gateway2.QrConfigSaver
import app.settings.EnabledPreferenceWriter
import app.settings.saveFirstBooleanPref
import com.torsavo.zaltavel.data.model.IrConfig
import com.torsavo.zaltavel.data.model.QrConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The gateway page's switches keep the switched feature's setting with these jobs, in the form they
// are launched in: `launch(block = XJob(vm, value, null))`.

/** Keeps the IR buttons and the input-control switch. */
fun IrConfigJob(vm: GatewayViewModel, config: IrConfig, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { IrConfigSaver(vm, config) }

/** Keeps the QR display's config. */
fun QrConfigJob(vm: GatewayViewModel, config: QrConfig, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { QrConfigSaver(vm, config) }

/** Keeps the GNSS parameters, whose enabled flag the switch has just set. */
fun GpsToggleJob(vm: GatewayViewModel, enabled: Boolean, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { GnssConfigSaver(vm, vm.gnssManager.params.value) }

/** Keeps the AV output's switch (av_enabled). */
fun AudioToggleJob(vm: GatewayViewModel, enabled: Boolean, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { withContext(Dispatchers.IO) { EnabledPreferenceWriter(vm.configRepository, enabled).write() } }

/** Keeps the environment sensors' switch (env_enabled). */
fun EnvSensorToggleJob(vm: GatewayViewModel, enabled: Boolean, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { withContext(Dispatchers.IO) { saveFirstBooleanPref(vm.configRepository, enabled) } }

/** Keeps the motion sensors' switch (motion_enabled). */
fun MotionSensorToggleJob(vm: GatewayViewModel, enabled: Boolean, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { FlagToggler(vm, enabled) }

// The app keeps no setting for the NFC reader's, Bluetooth's, Wi-Fi's, the battery's or the light's
// switch (the stored settings have no key for them, and the start restores none): their jobs write nothing.

fun NfcToggleJob(vm: GatewayViewModel, enabled: Boolean, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {}

fun BluetoothToggleJob(vm: GatewayViewModel, enabled: Boolean, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {}

fun WifiToggleJob(vm: GatewayViewModel, enabled: Boolean, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {}

fun BatteryToggleJob(vm: GatewayViewModel, enabled: Boolean, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {}

fun LightToggleJob(vm: GatewayViewModel, enabled: Boolean, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {}
