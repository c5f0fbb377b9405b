/*
 * A zero-argument action whose integer kind selects one of many UI tasks. Each task reads the
 * three captured slots owner, ref and value with its own casts. invoke handles kinds 0 to 4 and 25
 * itself and returns their values. It sends 5 through 24 to runAction and returns Unit for them.
 * Any other kind goes to filterCertificates. The two secondary constructors only reorder their
 * arguments into the primary slots. Casts are unchecked, so a slot holding the wrong type for its
 * kind fails with a ClassCastException when invoked.
 */
package app.ui2

import app.ui.util.toHexString
import app.ui.util.viewModelScope
import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.compose.FloatStateHolder
import app.compose.MutableState
import app.compose.MutableState3
import app.compose.ValueHolder
import app.gnss.ExpandAnimationJob
import app.gnss.ExpandState
import app.gnss.ExpandableItem
import app.gateway2.ApplyProfileNameJob
import app.gateway2.GatewayUiState
import app.gateway2.copy
import app.screens.FtpEntry
import app.screens.GatewayScreenKt
import app.sensor.SaveSensorDocCoroutine
import app.data.DataRecord
import app.data.FilterMatchMode as MatchMode
import app.data.SendMode
import app.engine.ConsumeLoop
import app.ui.actions.ActivityLauncher
import app.ui.gateway.GatewayScreens
import app.ui.gateway.ResultUtils
import app.ui.stream.StreamScreenKt
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.CameraParams
import com.torsavo.zaltavel.data.model.FilterGroup
import com.torsavo.zaltavel.data.model.MqttPublishSlot
import com.torsavo.zaltavel.data.model.MqttTestConfig
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.data.model.QuickCommand
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.InputStream
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

/**
 * Multi-purpose action lambda; [kind] selects which of the captured values are used and how.
 */
internal class ViewModelActionLambda(
    val owner: Any?,
    val ref: Any?,
    val value: Any?,
    val kind: Int,
) : Lambda<Any?>(0),
    Function0<Any?> {

    /**
     * Stores the state as ref; owner and value keep their places.
     */
    constructor(state: MutableState3<*>, owner: Any?, value: Any?, kind: Int) :
        this(owner, state as Any?, value, kind)

    /**
     * Stores the holder as value and the given ref as ref.
     */
    constructor(owner: Any?, holder: MutableState<*>, ref: Any?, kind: Int) :
        this(owner, ref, holder as Any?, kind)

    /**
     * Kind 26 filters the captured list against a host string. If the store or its result is null,
     * it returns the list unchanged, cast element by element to X509Certificate. Every other kind
     * that reaches here loads a chain from the source and filters it against the request's host.
     * The non-null assertion throws if the store is null.
     */
    private fun filterCertificates(): List<Any?> {
        return if (this.kind == 26) {
            val store = (this.owner as CertHolder).store
            val filtered = store?.filterChain(this.ref as List<*>, this.value as String)
            (filtered ?: (this.ref as List<*>)).map { it as X509Certificate }
        } else {
            val store = (this.owner as CertHolder).store!!
            store.filterChain((this.ref as CertSource).load(), (this.value as CertRequest).settings.host)
        }
    }

    private fun runAction() {
        when (this.kind) {
            // Detaches the attach-state listener from the view and removes the other listener from
            // the tree owner's set.
            5 -> {
                val view = this.owner as HostView
                view.removeOnAttachStateChangeListener(this.ref as AttachStateWrapper)
                findTreeOwner(view).setListeners
                    .remove(this.value as ViewAttachListener)
            }
            6 -> (this.owner as Function2<String, String, Unit>).invoke(this.ref as String, this.value as String)
            7 -> {
                // Rebuilds the list without any entry whose key equals the disabled config's key,
                // keeping order, then hands it to the view model. Several entries that share the
                // key are all dropped.
                val activeFilters = this.owner as List<*>
                val disabled = this.value as OutputConfig
                val remaining = ArrayList<OutputConfig>()
                val iterator = activeFilters.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    if ((element as OutputConfig).key() != disabled.key()) {
                        remaining.add(element)
                    }
                }
                (this.ref as GatewayViewModel).applyFilterList(remaining)
            }
            8 -> {
                // Records the clicked entry's name as expanded before the launcher opens it.
                val expandedState = this.value as MutableState<Any?>
                val clicked = this.owner as FtpEntry
                expandedState.setValue(clicked.name)
                (this.ref as ActivityLauncher).openEntry(clicked.name)
            }
            9 -> {
                // Applies the test config and clears the publish slot. Then it publishes with the
                // config's QoS, topic and payload.
                val vm = this.owner as GatewayViewModel
                val config = this.ref as MqttTestConfig
                vm.applyMqttTestConfig(config)
                val publishSlot = this.value as MutableState<MqttPublishSlot?>
                GatewayScreenKt.SLOT_NONE
                publishSlot.setValue(null)
                vm.mqttTestManager.publish(config.qos, config.topic, config.payload)
            }
            10 -> {
                val slot = this.owner as MqttPublishSlot
                // An empty slot is not passed to the callback, but the expanded flag is cleared
                // either way.
                if (!slot.isEmpty) {
                    (this.ref as Function1<MqttPublishSlot, Unit>).invoke(slot)
                }
                val expanded = this.value as MutableState<Boolean?>
                GatewayScreenKt.SLOT_NONE
                expanded.setValue(false)
            }
            11 -> {
                val profile = (this.ref as MutableState3<CameraParams>).value as CameraParams
                val vm = this.owner as GatewayViewModel
                // In stream mode, streaming is set to the opposite of the captured flag.
                // Otherwise, if the stream manager is enabled, its consume loop is launched on the
                // manager's own scope.
                if (profile.streamMode) {
                    vm.setCameraStreaming(!(this.value as MutableState3<Boolean>).value as Boolean)
                } else if (vm.cameraStreamManager.enabled.value as Boolean) {
                    vm.cameraStreamManager.scope.launch(block = ConsumeLoop(vm.cameraStreamManager, null))
                }
            }
            12 -> {
                val paramsUpdater = this.ref as CameraParams
                val qualitySlider = this.value as ValueHolder<Float>
                val sliderValue = (qualitySlider as FloatStateHolder).value
                // The slider value is rounded to the nearest integer, with ties going up (42.5
                // becomes 43). It is passed with bounds 1 and 100 to clampInt, and the result goes
                // into the copied params.
                val quality = GatewayScreens.clampInt(sliderValue.roundToInt(), 1, 100)
                (this.owner as Function1<CameraParams, Unit>).invoke(paramsUpdater.copy(quality))
            }
            13 -> {
                val functionCode = (this.value as MutableState<Int>).value as Number
                val registersInput = this.ref as MutableState<String>
                val registersText = registersInput.value as String
                (this.owner as Function2<Int, String, Unit>)
                    .invoke(functionCode.toInt(), registersText.normalize().toString())
            }
            // Submits the record to the callback first, then closes the form.
            14 -> {
                val formData = this.ref as DataRecord
                (this.owner as Function1<DataRecord, Unit>).invoke(formData)
                val formOpen = this.value as MutableState<Boolean?>
                formOpen.setValue(false)
            }
            15 -> {
                val text = this.owner as String
                // A non-empty text calls the connect callback. An empty text shows the dialog
                // instead.
                if (text.length > 0) {
                    val onConnect = this.ref as Function0<Unit>
                    onConnect.invoke()
                } else {
                    val onShowDialog = this.value as Function0<Unit>
                    onShowDialog.invoke()
                }
            }
            // Passes ref to the callback, then resets the delete confirmation to false.
            16 -> {
                (this.owner as Function1<Any?, Unit>).invoke(this.ref)
                val deleteConfirm = this.value as MutableState<Boolean?>
                deleteConfirm.setValue(false)
            }
            17 -> {
                // Saving is launched only when a document name is set. A null name skips it
                // without any message.
                val docName = (this.value as MutableState<String?>).value
                if (docName != null) {
                    val scope = this.owner as CoroutineScope
                    scope.launch(block = SaveSensorDocCoroutine(this.ref as Context, docName, null))
                }
            }
            // Writes a fixed text payload to the clipboard host, then shows the captured message
            // as a short toast.
            18 -> {
                val payload = TextPayload("acmeSupport", null, 6)
                (this.owner as ClipboardHost).write(payload)
                Toast.makeText(this.ref as Context, this.value as String, Toast.LENGTH_SHORT).show()
            }
            19 -> {
                // Removes every group whose id matches the target's id, keeps the rest in order
                // and passes the new list on.
                val currentGroups = this.ref as List<FilterGroup>
                val targetGroup = this.value as FilterGroup
                val remaining = ArrayList<FilterGroup>()
                val iterator = currentGroups.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    if ((element as FilterGroup).id != targetGroup.id) {
                        remaining.add(element)
                    }
                }
                (this.owner as Function1<List<FilterGroup>, Unit>).invoke(remaining)
            }
            20 -> {
                // Creates an enabled group with an empty name and pattern and an id built from the
                // prefix and the current time. It appends the group to the list and adds the id to
                // the expanded set.
                val group = FilterGroup(
                    id = generateId("fg-", System.currentTimeMillis()),
                    enabled = true,
                    name = "",
                    matchMode = MatchMode.SIMPLE,
                    pattern = "",
                )
                (this.owner as Function1<List<FilterGroup>, Unit>).invoke((this.ref as List<FilterGroup>).plus(group))
                val expandedIds = this.value as MutableState<Set<String>?>
                expandedIds.setValue(
                    (expandedIds.value as Set<*>).addElement(group.id).toSet(),
                )
            }
            21 -> {
                // Passes on a copy of the group in which only the match mode is replaced.
                val group = this.ref as FilterGroup
                val modeMenuOpen = this.value as MatchMode
                (this.owner as Function1<FilterGroup, Unit>).invoke(group.copy(matchMode = modeMenuOpen))
            }
            22 -> {
                val querySection = this.owner as ByteArray?
                if (querySection != null) {
                    val vm = this.ref as GatewayViewModel
                    val context = this.value as Context
                    vm.sendBytes(querySection, SendMode.HEX, toHexString(querySection))
                    Toast.makeText(context, context.getString(R.string.stream_modbus_frame_sent, querySection.size), 0).show()
                    Unit
                }
            }
            23 -> {
                val vm = this.owner as GatewayViewModel
                val name = this.ref as String
                // The profile name in the UI state is updated at once. Then the job that applies
                // the name is launched on the view model scope, and the dropdown is closed.
                val uiState = vm.engineState
                uiState.setValue((uiState.value as GatewayUiState).copy(profileName = name))
                vm.viewModelScope.launch(block = ApplyProfileNameJob(vm, name, null))
                val dropdownOpen = this.value as MutableState<Boolean?>
                StreamScreenKt.MODBUS_FUNCTIONS
                dropdownOpen.setValue(false)
            }
            24 -> {
                val vm = this.owner as GatewayViewModel
                val uiState = this.ref as MutableState3<GatewayUiState>
                StreamScreenKt.MODBUS_FUNCTIONS
                // Builds the command list without any command sharing the given id and passes it
                // to applyTimerList.
                val currentCommands = uiState.value.quickCommands
                val command = this.value as QuickCommand
                val remaining = ArrayList<QuickCommand>()
                val iterator = currentCommands.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    if ((element as QuickCommand).id != command.id) {
                        remaining.add(element)
                    }
                }
                vm.applyTimerList(remaining)
                Unit
            }
        }
    }

    public override fun invoke(): Any? = when (this.kind) {
        // Combines the anchor size with the offset computed for this density only when both are
        // specified. If either is unspecified, the result is unspecified.
        0 -> {
            val offsetProvider = (this.ref as MutableState3<Function1<Density, SizeValue>>).value
            val offset = offsetProvider.invoke(this.owner as Density).packedValue
            val anchorState = this.value as MutableState<SizeValue>
            val combined = if (ResultUtils.isSpecified(anchorState.value.packedValue) && ResultUtils.isSpecified(offset)) {
                SizeValue.combine(anchorState.value.packedValue, offset)
            } else {
                SizeValue.UNSPECIFIED
            }
            SizeValue(combined)
        }
        1 -> {
            // Builds the item range from the provider's current progression and the key provider.
            // It then wraps the range with the layout info and the item scope.
            val keyProvider = (this.ref as MutableState3<LazyItemKeyProvider>).value
            val layoutInfo = this.owner as LazyListLayoutInfo
            val range = LazyItemRange((layoutInfo.provider.items as RangeState).value as IntProgression, keyProvider)
            LazyListItems(
                layoutInfo,
                keyProvider,
                this.value as LazyItemScope,
                range,
            )
        }
        2 -> {
            // The integer argument is whatever the captured provider returns at the moment invoke
            // runs.
            val content = (this.ref as MutableState3<Function4<Any?, Any?, Any?, Any?, Any?>>).value
            AnimatedPlacement(
                content,
                this.owner as Function1<Any?, Any?>,
                ((this.value as Function0<*>).invoke() as Number).toInt(),
            )
        }
        3 -> {
            // Finds the requested rect in local coordinates, and a null rect is returned as null.
            // A zero requester size means the parents are not placed yet, so it throws. Otherwise
            // the rect is shifted by the negated scroll offset; an offset of (0, 120) moves it by
            // (0, -120).
            val responder = this.owner as BringIntoViewResponder
            val rect = BringIntoViewResponder.localRectOf(
                responder,
                this.ref as LayoutCoords,
                this.value as Function0<Rect?>,
            )
            if (rect != null) {
                val state = responder.requesterState as BringIntoViewState
                if (PackedSize.areEqual(state.size, 0L)) {
                    throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                val scrollOffset = state.computeScrollOffset(state.size, rect)
                rect.translate(
                    ResultUtils.toOffset(
                        -SizeValue.widthOf(scrollOffset),
                        -SizeValue.heightOf(scrollOffset),
                    ),
                )
            } else {
                null
            }
        }
        4 -> {
            val item = this.owner as ExpandableItem
            // Launches the expand animation only when the predicate accepts Expanded. The result
            // is true either way.
            if ((item.expansion.predicate.invoke(ExpandState.Expanded) as Boolean)) {
                val scope = this.ref as CoroutineScope
                scope.launch(
                    block = ExpandAnimationJob(
                        this.value as ExpandableItem,
                        null,
                    ),
                )

                true
            } else {
                true
            }
        }
        5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24 -> {
            this.runAction()

        }
        25 -> {
            // Opens the URI through the view model's content resolver. Any throwable is caught and
            // wrapped by ResultUtils.failure, and a Failure result is returned as null, so the
            // caller gets a stream or null.
            val ctx = this.ref as GatewayViewModel
            val uri = this.value as Uri
            var result: Any?
            try {
                result = ctx.appContext.contentResolver.openInputStream(uri)
            } catch (t: Throwable) {
                result = ResultUtils.failure(t)
            }
            (if (result is Failure) null else result) as InputStream?
        }
        else -> this.filterCertificates()
    }
}
