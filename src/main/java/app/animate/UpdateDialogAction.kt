/*
 * Puts sixteen click or effect actions behind one no-argument function, with kind choosing the
 * branch and four untyped slots that each branch casts to what it needs. The branches cover these
 * jobs: restarting a target animation, running a block with swapped composer state, channel
 * dispatch, resetting counters, starting or stopping the BLE peripheral, sending JT808 and NTRIP
 * configs, MQTT unsubscribe, editing a filter group, copying to and importing from the clipboard,
 * switching send mode and opening an update link. What each slot holds is set only by the caller,
 * so a kind paired with the wrong arguments fails at run time, not at compile time.
 */
package app.animate

import app.ui.util.hexToBytes
import app.ui.util.parseEscapedBytes
import app.ui.util.toEscapedString
import app.ui.util.toHexString
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.ParcelUuid
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ble.AppGlobals
import app.ui.gateway.GatewayScreens
import app.ui.gateway.ResultUtils
import app.data.SendMode
import app.jt808.LogLevel
import app.jt808.ConnectionState
import app.ui.stream.StreamScreenKt
import app.gateway2.UpdateAvailable2
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.FilterGroup
import com.torsavo.zaltavel.data.model.Jt808Config
import com.torsavo.zaltavel.data.model.MqttTestConfig
import com.torsavo.zaltavel.data.model.NtripConfig
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.util.ArrayList
import java.util.UUID

/**
 * The meaning of receiver, secondArg, thirdArg and fourthArg changes with kind, and each branch
 * below reads them in its own way.
 */
class UpdateDialogAction(
    private val receiver: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val kind: Int,
) : () -> Unit {
    /**
     * Builds the kind 0 action and reorders its arguments. receiver gets initialValue, secondArg
     * gets targetValue, thirdArg gets the animation and fourthArg gets the spec, which is the
     * layout branch 0 expects.
     */
    constructor(
        initialValue: Number,
        animation: AnimationLike,
        targetValue: Number,
        animationSpec: AnimationSpecLike,
    ) : this(initialValue, targetValue, animation, animationSpec, 0)

    override fun invoke() = perform()

    /**
     * Each branch casts its slots when it starts, and smart casts let the rest of the branch use
     * them as typed values. The unchecked warning is suppressed because the casts to generic
     * MutableState and function types do not check their type arguments at run time.
     */
    @Suppress("UNCHECKED_CAST")
    private fun perform() {
        when (kind) {
            0 -> {
                // Restarts the animation only when the start or end value changed.
                thirdArg as AnimationLike
                // Example: if the stored endpoints are 0f to 1f and the new request is also 0f to
                // 1f, nothing happens. A request for 0f to 2f falls through and replaces the
                // animation.
                if (receiver == thirdArg.initialValue && secondArg == thirdArg.targetValue) return
                val animationSpec = fourthArg as AnimationSpecLike
                // The new endpoints are stored before TargetAnimation is built, so it is created
                // from them and the next call compares against them.
                thirdArg.initialValue = receiver
                thirdArg.targetValue = secondArg
                val gestureImage = thirdArg
                TargetAnimation(
                    animationSpec,
                    gestureImage.converter,
                    gestureImage.initialValue,
                    gestureImage.targetValue,
                    null,
                ).also { gestureImage.animation = it }
                // Marks the owner for refresh and the animation as unfinished with a start
                // pending, so anything reading these fields sees a new run instead of the previous
                // finished one.
                gestureImage.owner.refreshNeeded.value = true
                gestureImage.finished = false
                gestureImage.pendingStart = true
                return
            }
            // Runs block with the receiver's changes, composer and nodeCounts temporarily
            // replaced, and nodeCounts set to null for the duration.
            1 -> {
                receiver as MutableStateHolderLike
                secondArg as List<*>
                thirdArg as ComposerLike
                val block = fourthArg as () -> Any?
                val previousSnapshot = receiver.changes
                // The try/finally blocks are nested. The inner one restores composer and
                // nodeCounts, and the outer one restores changes, so all three get their old
                // values back even if block throws.
                try {
                    receiver.changes = secondArg
                    val previousComposer = receiver.composer
                    val scopeSnapshot = receiver.nodeCounts
                    receiver.nodeCounts = null
                    try {
                        receiver.composer = thirdArg
                        block()
                    } finally {
                        receiver.composer = previousComposer
                        receiver.nodeCounts = scopeSnapshot
                    }
                } finally {
                    receiver.changes = previousSnapshot
                }
            }
            // Passes the three other slots to the channel unchanged: secondArg is the callback,
            // thirdArg the node and fourthArg the input.
            2 -> (receiver as ChannelLike).dispatch(secondArg as () -> Unit, thirdArg as ChannelNodeLike, fourthArg as ChannelInputLike)
            3 -> {
                receiver as ClearableLike
                secondArg as IntSetterLike
                thirdArg as LongSetterLike
                fourthArg as MutableState<Any?>
                // Resets four pieces of state together: it clears the receiver, sets the int and
                // long setters to zero and sets the state in fourthArg to null.
                receiver.clear()
                secondArg.intValue = 0
                thirdArg.longValue = 0L
                fourthArg.value = null
                return
            }
            4 -> {
                // Stops a running BLE peripheral, otherwise sets up the GATT service and starts advertising.
                if (GatewayScreens.getBooleanState(secondArg as State<*>)) {
                    AppGlobals.stopPeripheral()
                    return
                }
                // Both options are read once here, so changing these states later only takes
                // effect on the next start.
                val useIndication = (thirdArg as MutableState<Boolean>).value
                val withResponse = (fourthArg as MutableState<Boolean>).value
                val context = AppGlobals.context
                // started is one chain of && conditions. It stops at the first missing context or
                // permission, missing manager or adapter, disabled adapter, failed server open or
                // failed addService, and any false ends in the failure toast below.
                val started =
                    context != null && AppGlobals.hasPermissions(context) && run {
                        val manager = context.getSystemService("bluetooth") as? BluetoothManager
                        val adapter = manager?.adapter
                        manager != null && adapter != null && adapter.isEnabled &&
                            run {
                                // The current connection and peripheral are ended first, so the
                                // new server is set up after the old session is closed.
                                AppGlobals.disconnect()
                                AppGlobals.stopPeripheral()
                                // Only txCharacteristic gets the descriptor added below; the rx
                                // characteristic has none.
                                val txCharacteristic = BluetoothGattCharacteristic(
                                    AppGlobals.txUuid,
                                    0x30,
                                    17,
                                )
                                txCharacteristic.addDescriptor(
                                    BluetoothGattDescriptor(
                                        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                                        17,
                                    )
                                )
                                // Its properties depend on withResponse.
                                val rxCharacteristic = BluetoothGattCharacteristic(
                                    AppGlobals.rxUuid,
                                    if (withResponse) BluetoothGattCharacteristic.PROPERTY_WRITE else BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                                    BluetoothGattCharacteristic.PERMISSION_WRITE,
                                )
                                val service = BluetoothGattService(AppGlobals.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
                                service.addCharacteristic(txCharacteristic)
                                service.addCharacteristic(rxCharacteristic)
                                // If openGattServer throws, the result becomes null, which ends
                                // the chain with started set to false.
                                val gattServer = try {
                                    manager.openGattServer(context, AppGlobals.serverCallback)
                                } catch (ignored: Exception) {
                                    null
                                }
                                gattServer != null &&
                                    run {
                                        val serviceAdded = try {
                                            gattServer.addService(service)
                                        } catch (ignored: Exception) {
                                            false
                                        }
                                        // A server that could not take the service is closed here
                                        // because it is not stored anywhere else. Errors from
                                        // close are ignored.
                                        if (!serviceAdded) {
                                            try {
                                                gattServer.close()
                                            } catch (ignored: Exception) {
                                            }
                                            false
                                        } else {
                                            // The globals are set only after addService succeeds,
                                            // so a failed start leaves them as the stop and
                                            // disconnect calls above left them.
                                            AppGlobals.gattServer = gattServer
                                            AppGlobals.notifyCharacteristic = txCharacteristic
                                            AppGlobals.useIndication = useIndication
                                            // Advertising is optional. If multiple advertisement
                                            // is not supported, the advertiser is null, or
                                            // startAdvertising throws, the start still counts as a
                                            // success and the server stays up without advertising.
                                            if (adapter.isMultipleAdvertisementSupported) {
                                                try {
                                                    adapter.bluetoothLeAdvertiser?.startAdvertising(
                                                        AdvertiseSettings.Builder()
                                                            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                                                            .setConnectable(true)
                                                            .setTimeout(0)
                                                            .build(),
                                                        AdvertiseData.Builder()
                                                            .setIncludeDeviceName(true)
                                                            .addServiceUuid(
                                                                ParcelUuid(AppGlobals.serviceUuid)
                                                            )
                                                            .build(),
                                                        AppGlobals.advertiseCallback,
                                                    )
                                                } catch (ignored: Exception) {
                                                }
                                            }
                                            // The ready flag and keep-alive are set only on the
                                            // success path, and the true returned here is what
                                            // prevents the failure toast.
                                            AppGlobals.serverReadyMutable.value = true
                                            AppGlobals.startKeepAlive()
                                            true
                                        }
                                    }
                            }
                    }
                // receiver is cast to Context only here; the failure toast is the only place this
                // branch uses it.
                if (!started) {
                    Toast.makeText(
                        receiver as Context,
                        receiver.getString(R.string.ble_periph_start_failed),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                return
            }
            // Copies secondArg into the state in thirdArg only when receiver is null, then always
            // sets fourthArg to false. When receiver is not null, only the false write happens.
            5 -> {
                if (receiver == null) (thirdArg as MutableState<Any?>).value = secondArg
                (fourthArg as MutableState<Boolean>).value = false
                return
            }
            // Passes the JT808 config and the flag in thirdArg to ResultUtils.sendWriteConfig,
            // then sets fourthArg to true once that call returns.
            6 -> {
                ResultUtils.sendWriteConfig(
                    receiver as GatewayViewModel,
                    secondArg as Jt808Config,
                    thirdArg as MutableState<Boolean>,
                )
                (fourthArg as MutableState<Boolean>).value = true
                return
            }
            7 -> {
                val current = receiver as GatewayViewModel
                val config = secondArg as MqttTestConfig
                val topic = thirdArg as String
                val remaining = ArrayList<String>()
                // The config is rewritten only when the topic is in the list. Otherwise only
                // fourthArg is cleared.
                if (config.subscriptions.contains(topic)) {
                    // removed makes sure only the first matching entry is dropped. For example,
                    // removing a from [a, b, a] gives [b, a].
                    var removed = false
                    for (item in config.subscriptions) {
                        if (!removed && item == topic) {
                            removed = true
                        } else {
                            remaining.add(item as String)
                        }
                    }
                    // The new config is applied before the broker call, so the list changes even
                    // if the unsubscribe then fails.
                    current.applyMqttTestConfig(config.copy(subscriptions = remaining))
                    val manager = current.mqttTestManager
                    // The list is matched on the raw topic, but the broker gets the trimmed one. A
                    // topic that trims to empty is removed from the list with no broker call and
                    // no log.
                    val normalizedTopic = topic.trim()
                    if (normalizedTopic.isNotEmpty()) {
                        val existingClient = manager.client
                        // With no client or a state other than CONNECTED, only the info log is
                        // written, and it is the same message a successful unsubscribe logs.
                        // Errors thrown by unsubscribe are caught by runCatching and logged at
                        // ERROR with the exception message.
                        if (existingClient == null || manager.connectionState.value != ConnectionState.CONNECTED) {
                            manager.log(LogLevel.INFO, "已取消订阅 $normalizedTopic")
                        } else {
                            runCatching { existingClient.unsubscribe(normalizedTopic) }
                                .onSuccess { manager.log(LogLevel.INFO, "已取消订阅 $normalizedTopic") }
                                .onFailure { throwable ->
                                    manager.log(
                                        LogLevel.ERROR,
                                        "取消订阅 $normalizedTopic 失败：${throwable.message}",
                                    )
                                }
                        }
                    }
                }
                (fourthArg as MutableState<Any?>).value = null
                return
            }
            8 -> {
                val manager = receiver as ActionTarget
                // The command read from fourthArg may be null and is wrapped in a CommandValue as
                // it is. Then thirdArg is shown as a toast, using secondArg as the context.
                val command = (fourthArg as MutableState<String?>).value
                val request = CommandValue(command, null, 6)
                manager.setText(request)
                Toast.makeText(secondArg as Context, thirdArg as String, Toast.LENGTH_SHORT).show()
                return
            }
            // Same shape as kind 6, but for an NTRIP config, sent through sendNtripConfig.
            9 -> {
                ResultUtils.sendNtripConfig(
                    receiver as GatewayViewModel,
                    secondArg as NtripConfig,
                    thirdArg as MutableState<Boolean>,
                )
                (fourthArg as MutableState<Boolean>).value = true
                return
            }
            10 -> {
                // If longitude does not parse, the branch ends without calling receiver, while a
                // latitude or elevation that does not parse is passed on as null. Example:
                // longitude "abc" does nothing, and longitude "1.5" with an empty latitude calls
                // receiver(null, elevation, 1.5f).
                val longitude = (secondArg as MutableState<String>).value.toFloatOrNull() ?: return
                val latitude = ((thirdArg as MutableState<String>).value).trim().toFloatOrNull()
                val elevation = (fourthArg as MutableState<String>).value.trim().toFloatOrNull()
                (receiver as (Float?, Float?, Float) -> Unit).invoke(latitude, elevation, longitude)
                return
            }
            11 -> {
                val update = receiver as UpdateAvailable2
                val context = secondArg as Context
                // A blank download URL and a failing startActivity, such as when no app handles
                // the link, show the same open-failed toast. fourthArg is called afterwards either
                // way.
                if (update.downloadUrl.isBlank()) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.about_update_open_failed),
                        Toast.LENGTH_SHORT,
                    ).show()
                } else {
                    runCatching {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(update.downloadUrl))
                        )
                    }.onFailure {
                        Toast.makeText(
                            context,
                            context.getString(R.string.about_update_open_failed),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
                (fourthArg as () -> Unit).invoke()
                return
            }
            12 -> {
                // Copies thirdArg as plain text under the clip label secondArg, then shows
                // fourthArg as a toast.
                val context = receiver as Context
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(secondArg as String, thirdArg as String)
                )
                Toast.makeText(context, fourthArg as String, Toast.LENGTH_SHORT).show()
                return
            }
            // Passes a copy of the group whose name is the trimmed text from thirdArg, which may
            // be empty, then sets fourthArg to false.
            13 -> {
                (receiver as (FilterGroup) -> Unit).invoke(
                    (secondArg as FilterGroup).copy(
                        name = (thirdArg as MutableState<String>).value.trim(),
                    )
                )
                (fourthArg as MutableState<Boolean>).value = false
                return
            }
            14 -> {
                // Converts the entered text between ASCII and hex when the send mode changes.
                secondArg as MutableState<SendMode?>
                thirdArg as MutableState<ByteArrayHolder>
                fourthArg as MutableState<String>
                val nextMode = receiver as SendMode
                // Picking the mode that is already selected does nothing.
                if (nextMode == secondArg.value) return
                // If the text is blank, only the mode changes and fourthArg is cleared; the text
                // itself is left alone.
                if (thirdArg.value.content.text.trim().isEmpty()) {
                    secondArg.value = nextMode
                    fourthArg.value = ""
                    return
                }
                try {
                    // The text is decoded using the current mode, not nextMode: as escaped ASCII
                    // when leaving ASCII, and as hex otherwise. A null result or any exception
                    // still switches the mode but keeps the old text.
                    val rawInput = if (secondArg.value == SendMode.ASCII) {
                        parseEscapedBytes(thirdArg.value.content.text)
                    } else {
                        hexToBytes(thirdArg.value.content.text)
                    }
                    if (rawInput == null) {
                        secondArg.value = nextMode
                        fourthArg.value = ""
                    } else {
                        // The decoded bytes are written back in the new mode's notation, so the
                        // same bytes are shown as hex or as escaped text.
                        val displayValue = if (nextMode == SendMode.ASCII) {
                            toEscapedString(rawInput)
                        } else {
                            toHexString(rawInput)
                        }
                        // The range is packed as length to length. For example, a six-character
                        // result gives 6 and 6, a range that sits at the end of the new text.
                        thirdArg.value = ByteArrayHolder(
                            displayValue,
                            ResultUtils.packRange(displayValue.length, displayValue.length),
                            4,
                        )
                        // Every path that changes the mode also clears fourthArg.
                        secondArg.value = nextMode
                        fourthArg.value = ""
                    }
                } catch (e: Exception) {
                    secondArg.value = nextMode
                    fourthArg.value = ""
                }
                return
            }
            else -> {
                // Imports quick commands from the clipboard, one per line, with an optional "[name]" prefix.
                val context = receiver as Context
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the first clip item is read. No clip, no items, or blank text all lead to
                // the empty-clipboard toast.
                val clipboardText = clipboardManager.primaryClip
                    ?.takeIf { it.itemCount > 0 }
                    ?.getItemAt(0)
                    ?.text
                    ?.toString()
                if (clipboardText.isNullOrBlank()) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.stream_quick_clipboard_empty),
                        Toast.LENGTH_SHORT,
                    ).show()
                } else {
                    val parsedCommands = clipboardText.lines()
                        .mapNotNull { line ->
                            val trimmedLine = line.trim()
                            if (trimmedLine.isEmpty()) {
                                null
                            } else {
                                // A label needs a leading "[" and a later "]". In "[]cmd" the
                                // label is empty, so ifBlank turns it into null. A line like "[x]"
                                // with nothing after the bracket is dropped. A line without
                                // brackets keeps all of its trimmed text as the command.
                                val hasLabel = trimmedLine.startsWith("[") && trimmedLine.indexOf(']') > 0
                                val closeIndex = trimmedLine.indexOf(']')
                                val label = if (hasLabel) {
                                    trimmedLine.substring(1, closeIndex).trim().ifBlank { null }
                                } else {
                                    null
                                }
                                val command = if (hasLabel) {
                                    trimmedLine.substring(closeIndex + 1).trim()
                                } else {
                                    trimmedLine
                                }
                                command.takeIf { it.isNotEmpty() }?.let { label to it }
                            }
                        }
                    // If every line was empty or had an empty command, the no-valid-command toast
                    // is shown and nothing is stored.
                    if (parsedCommands.isEmpty()) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.stream_quick_no_valid_cmd),
                            Toast.LENGTH_SHORT,
                        ).show()
                    } else {
                        // The parsed commands replace the value in thirdArg as a whole rather than
                        // being added to it. fourthArg is set to true only on this path.
                        val addedCommands = ArrayList<QuickCommand>()
                        // Unlabelled commands get their name from
                        // StreamScreenKt.extractCommandName, which is passed the default-name
                        // string. Each id joins the current time with the line index, so ids from
                        // one import differ even when the clock reading repeats.
                        for ((index, commandValue) in parsedCommands.withIndex()) {
                            val commandName = commandValue.first
                                ?: StreamScreenKt.extractCommandName(
                                    commandValue.second,
                                    context.getString(R.string.stream_quick_default_cmd_name),
                                )
                            // Imported commands are always ASCII, and they go into the
                            // group from secondArg.
                            addedCommands.add(
                                QuickCommand(
                                    id = "cmd-${System.currentTimeMillis()}-$index",
                                    label = commandName,
                                    content = commandValue.second,
                                    mode = SendMode.ASCII,
                                    group = secondArg as String,
                                )
                            )
                        }
                        (thirdArg as MutableState<List<QuickCommand>>).value = addedCommands
                        (fourthArg as MutableState<Boolean>).value = true
                    }
                }
                return
            }
        }
    }
}
