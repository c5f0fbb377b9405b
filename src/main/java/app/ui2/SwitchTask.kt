/*
 * Bundles many unrelated zero-argument callbacks into one class: the constructor stores an integer
 * kind and two captured values, and invoke() branches on kind. Kinds 1, 2, 3 and 5 to 8 compute
 * and return a value, with 5 and 8 routed through evaluateFlag() and 6 and 7 through
 * computeOffset(). Every other kind goes to run(), which only performs side effects, and invoke()
 * then returns Unit. Kinds 21 to 28 and run()'s final else work on app-level state: saving
 * consent, reading a BLE characteristic, opening a GATT connection with a timeout, toggling
 * expanded services, disconnecting, forwarding items to callbacks and toggling one output in the
 * gateway view model. Each kind casts first and second to fixed types, so a caller passing other
 * types gets a ClassCastException when the task runs.
 */
package app.ui2

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.widget.Toast
import app.ble.AppGlobals
import app.ble.BleGattCharacteristic
import app.ble.BleGattService
import ble.BleRunnable
import app.ble.ConnectionState
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.data.model.copy
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import app.gateway2.BleCharMapping
import app.gnss.c5_2
import app.gnss.l6_2
import app.gnss.u4_2
import app.gnss.v4_2
import app.compose.s3_2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Zero-argument lambda whose behaviour is chosen by [kind]; [first] and [second] are its captured values.
class SwitchTask(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes kind at 14 and swaps the argument order: the reference goes into first and the node
     * into second, which is the layout that run() case 14 casts to.
     */
    constructor(node: androidx.compose.ui.node.a_2, ref: kotlin.jvm.internal.Ref.ObjectRef<Any?>) : this(14, ref, node)

    /**
     * Value-producing kinds return their result directly; any kind without a branch here falls to
     * the else, which runs run() for its side effect and returns Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                // first is itself a lambda and is evaluated on every call, so the result reflects
                // its current value rather than one fixed at construction.
                val distanceFraction = (first as () -> Any?).invoke() as x.p_2
                val override = second as w.d_2
                // override.a decides which type override.c is cast to before d() is called: 0
                // means w.c0_2 and any other value means y.i0_2, and a mismatch throws
                // ClassCastException.
                val calculation =
                    if (override.a == 0) (override.c as w.c0_2).d()
                    else (override.c as y.i0_2).d()
                // When d() returns true the result is distanceFraction.c() plus one, so 0.25f
                // becomes 1.25f; otherwise it is override.a() converted to Float.
                return if (calculation) distanceFraction.c() + 1.0f else override.a().toFloat()
            }

            2 -> {
                // The state is read through value at call time, and the range passed to x.m0_2
                // comes from the scope's d.f.value, which must hold an IntRange.
                val positionState = (first as s3_2<Any?>).value as y.s_2
                val textSelectionScope = second as y.i0_2
                val textSelectionRange =
                    x.m0_2(textSelectionScope.d.f.value as IntRange, positionState)
                return y.t_2(textSelectionScope, positionState, textSelectionRange)
            }

            3 -> {
                // A non-null first is returned unchanged; only when it is null is a fallback
                // derived from second.
                var adjustment = first as y0.d_2?
                if (adjustment == null) {
                    // If H0() returns null, adjustment stays null and invoke() returns null.
                    val node = (second as z.g_2).H0()
                    adjustment = node?.let {
                        val offsetAbsolute = d2.h_2.o(it.B())
                        f0.b_2.Q(y0.c_2.b, offsetAbsolute)
                    }
                }
                return adjustment
            }

            // Kinds 5 and 8 share evaluateFlag(), which picks its own branch by kind; both
            // branches end by returning true.
            5 -> return evaluateFlag()
            6, 7 -> {
                // computeOffset() yields a packed Long, which is wrapped in y0.c_2 so that
                // invoke() returns that type instead of a raw Long.
                val maxWidth = computeOffset()
                return y0.c_2(maxWidth)
            }

            8 -> return evaluateFlag()
            else -> {run(); return Unit}
        }
    }

    /**
     * Holds the side-effect kinds and is reached through invoke() for every kind without a value
     * branch; any kind not matched below falls to the final else, which expects a GatewayViewModel
     * and an OutputConfig.
     */
    fun run() {
        when (kind) {
            0 -> {
                // The result of o1.h_2.p is written into the shared reference so that whoever
                // holds the same Ref can read it after this runs.
                val offset = first as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                val text = second as r.t0_2
                offset.element = o1.h_2.p(text, m1.u0_2.a)
            }

            4 -> {
                val state = first as b2.f0_2
                val stateRef = second as androidx.compose.runtime.MutableState<Any?>
                // Compares the b fields of the incoming and current values with v1.c0_2.a; the
                // write is skipped only if that returns true and the c fields are also equal.
                val ref = v1.c0_2.a(state.b, (stateRef.value as b2.f0_2).b)
                if (ref) {
                    val value = (stateRef.value as b2.f0_2).c
                    val concrete = state.c
                    if (concrete == value) {
                        return
                    }
                }
                // Any difference in b or c replaces the state, so an equal value never causes a
                // write.
                stateRef.value = state
            }

            9 -> {
                val callback = first as c5_2
                // The callback in second runs only while callback.b.value is false; a null second
                // is skipped by the safe call.
                val ref = callback.b.value as Boolean
                if (!ref) {
                    val callbackValue = second as (() -> Unit)?
                    val nextState = callbackValue?.invoke()
                }
            }

            10 -> {
                val entry = first as l6_2
                l6_2.a(entry, second)
            }

            11 -> {
                val navController = first as w0.c_2
                val destination = second as w0.d_2
                // Passes the destination to the function held in navController.v.
                navController.v.invoke(destination)
            }

            12 -> {
                val focusState = first as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                val nodeFocusState = second as x0.q_2
                // Writes H0() of the node into the shared reference; a null result overwrites any
                // earlier value.
                focusState.element = nodeFocusState.H0()
            }

            // Walks the chain of lambda.C, visiting only nodes whose i has bit 8 set, and lets
            // each o1.p1_2 found write into the t1.i_2 held by lambdaRef; when bit 8 of node.e.j
            // is clear the walk is skipped entirely.
            14 -> {
                val lambda = second as androidx.compose.ui.node.a_2
                val lambdaRef = first as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                val node = lambda.C
                if ((node.e.j and 8) != 0) {
                    var node3: u0.o_2? = node.d
                    // Outer loop steps through siblings linked by k, starting at node.d.
                    while (node3 != null) {
                        if ((node3.i and 8) != 0) {
                            var node4: u0.o_2? = node3
                            var mask2: k0.h_2? = null
                            // node4 is the current candidate; o1.p_2 nodes expand into their
                            // children, and extra children are pushed onto mask2, so several
                            // matching children at one level are all visited.
                            while (node4 != null) {
                                if (node4 is o1.p1_2) {
                                    if (node4.e0()) {
                                        // When e0() is true a fresh t1.i_2 with i set replaces
                                        // whatever lambdaRef held before.
                                        val info = t1.i_2()
                                        lambdaRef.element = info
                                        info.i = true
                                    }
                                    // If e0() was false, lambdaRef.element must already hold a t1.i_2
                                    // from an earlier node, or this cast and the one below fail.
                                    if (node4.g0()) {
                                        (lambdaRef.element as t1.i_2).e = true
                                    }
                                    // v0 receives the shared object, so each matching node adds to
                                    // the same instance until another e0() node replaces it.
                                    node4.v0(lambdaRef.element as t1.i_2)
                                } else if ((node4.i and 8) != 0 && node4 is o1.p_2) {
                                    // Children are reached through u and then l, and only those
                                    // with bit 8 set are counted.
                                    var node6 = node4.u
                                    var childCount = 0
                                    while (node6 != null) {
                                        if ((node6.i and 8) != 0) {
                                            childCount++
                                            if (childCount == 1) {
                                                // The first matching child becomes the next
                                                // candidate without using the stack, so a single
                                                // match needs no allocation.
                                                node4 = node6
                                            } else {
                                                if (mask2 == null) {
                                                    // The stack is created only on the second match,
                                                    // with room for 16 entries and a count of 0.
                                                    mask2 = k0.h_2().also {
                                                        it.b = arrayOfNulls<u0.o_2>(16)
                                                        it.i = 0
                                                    }
                                                }
                                                // On the second match the earlier candidate moves
                                                // from node4 onto the stack together with the new
                                                // child; for matching children A, B and C, node4
                                                // ends null and the stack holds A, B, C.
                                                if (node4 != null) {
                                                    mask2.b(node4)
                                                    node4 = null
                                                }
                                                mask2.b(node6)
                                            }
                                        }
                                        node6 = node6.l
                                    }
                                    // With exactly one match the loop continues with that child;
                                    // with zero or several it falls through and takes the next
                                    // candidate from the stack.
                                    if (childCount == 1) {
                                        continue
                                    }
                                }
                                // The next candidate comes from o1.h_2.f(mask2), and the inner
                                // loop ends once that returns null.
                                node4 = o1.h_2.f(mask2)
                            }
                        }
                        node3 = node3.k
                    }
                }
            }

            // Runs two passes over the children from measurable.A.a.w(): the first saves each
            // child's n into m and resets n, then Q(o1.g_2.i) and x0().e() run, and the second
            // pass calls l0() on children whose n was not given a new value.
            15 -> {
                val measurable = first as o1.k0_2
                val measurableResults = second as o1.p0_2
                val measurableResults2 = measurable.A
                measurableResults2.i = 0
                var measureResultsRef = measurableResults2.a.w()
                var next = measureResultsRef.i
                if (next > 0) {
                    var current = 0
                    val array = measureResultsRef.b
                    do {
                        val child = array[current] as androidx.compose.ui.node.a_2
                        // The !! throws NullPointerException if any child has no D.o object.
                        val measureResults3 = child.D.o!!
                        measureResults3.m = measureResults3.n
                        // Int.MAX_VALUE marks n as not yet reassigned; a child with n 3 leaves
                        // this loop with m 3 and n MAX, and if nothing assigns n again it reaches
                        // l0() below.
                        measureResults3.n = Int.MAX_VALUE
                        // A value of 2 in o becomes 3; any other value is kept.
                        measureResults3.o = if (measureResults3.o!=2) measureResults3.o else 3
                        current++
                    } while (current < next)
                }
                measurable.Q(o1.g_2.i)
                measurableResults.x0().e()
                // The list is read again rather than reusing the first array, so the second pass
                // sees the children as they are after e().
                measureResultsRef = measurable.A.a.w()
                next = measureResultsRef.i
                if (next > 0) {
                    var current = 0
                    val array = measureResultsRef.b
                    do {
                        val measureResults4 = (array[current] as androidx.compose.ui.node.a_2).D.o!!
                        val value = measureResults4.m
                        val value3 = measureResults4.n
                        // Children whose m was already Int.MAX_VALUE are not passed to l0(), since
                        // m and n are then equal.
                        if (value != value3 && value3 == Int.MAX_VALUE) {
                            measureResults4.l0()
                        }
                        current++
                    } while (current < next)
                }
                measurable.Q(o1.g_2.j)
            }

            // Same two-pass pattern as kind 15, applied to each child's D.n, but the second pass
            // compares m with t() and marks the parent through J() and z() on any difference.
            16 -> {
                val measurable = first as o1.m0_2
                val measurableResults2 = second as androidx.compose.ui.node.a_2
                val measurableResults3 = measurable.D
                measurableResults3.j = 0
                var measureResultsRef = measurableResults3.a.w()
                var next = measureResultsRef.i
                if (next > 0) {
                    var current = 0
                    val array = measureResultsRef.b
                    do {
                        val child = array[current] as androidx.compose.ui.node.a_2
                        val measureResults4 = child.D.n
                        measureResults4.m = measureResults4.n
                        measureResults4.n = Int.MAX_VALUE
                        // A value of 2 in q_3 becomes 3; any other value is kept.
                        measureResults4.q_3 = if (measureResults4.q_3 == 2) 3 else measureResults4.q_3
                        current++
                    } while (current < next)
                }
                measurable.Q(o1.g_2.l)
                measurableResults2.C.b.x0().e()
                val parent = measurable.D.a
                measureResultsRef = parent.w()
                next = measureResultsRef.i
                if (next > 0) {
                    var current = 0
                    val array = measureResultsRef.b
                    do {
                        val value2 = array[current] as androidx.compose.ui.node.a_2
                        // J() and z() run once for each changed child, so several changes repeat
                        // those calls on the same parent; l0() follows only when t() is
                        // Int.MAX_VALUE.
                        if (value2.D.n.m != value2.t()) {
                            parent.J()
                            parent.z()
                            if (value2.t() == Int.MAX_VALUE) {
                                value2.D.n.l0()
                            }
                        }
                        current++
                    } while (current < next)
                }
                measurable.Q(o1.g_2.m)
            }

            17 -> {
                val mRootScope = first as o1.a1_2
                val state = second as z0.o_2
                val graphicsDefaults = o1.a1_2.F
                mRootScope.I0(state)
            }

            18 -> {
                val host = first as p1.x_2
                val handler = host.`getAndroidViewsHandler$ui_release`()
                val holder = second as i2.g_2
                // Removes the holder from the layout first, then drops both map entries; the
                // holder-to-node entry is removed first because its returned node is the key for
                // the node-to-holder map.
                handler.removeViewInLayout(holder)
                val map = host.`getAndroidViewsHandler$ui_release`().getLayoutNodeToHolder()
                val value = host.`getAndroidViewsHandler$ui_release`().getHolderToLayoutNode()
                    .remove(holder)
                map.remove(value)
                val weakViews = w2.q0_2.a
                w2.b0_2.s(holder, 0)
            }

            19 -> {
                // scroll.i and scroll.j hold the previously seen positions; deltas are measured
                // against them, and they are refreshed at the end of every call whether or not an
                // event is sent.
                val scroll = first as p1.g2_2
                val scrollPosition = scroll.k
                val scrollState = scroll.l
                val oldScrollX = scroll.i
                val oldScrollY = scroll.j
                // A missing provider or missing previous value gives a delta of 0; a previous 100f
                // and a current 130f give 30f.
                val scrollX = if (scrollPosition != null && oldScrollX != null) {
                    (scrollPosition.a.invoke() as Number).toFloat() - oldScrollX
                } else {
                    0f
                }
                val scrollY = if (scrollState != null && oldScrollY != null) {
                    (scrollState.a.invoke() as Number).toFloat() - oldScrollY
                } else {
                    0f
                }
                // Events are sent only when at least one axis moved.
                if (scrollX != 0f || scrollY != 0f) {
                    val connection = second as p1.k0_2
                    val semanticsIds = p1.k0_2.K
                    val verticalScrollables = connection.x(scroll.b)
                    // Reports a TYPE_WINDOW_CONTENT_CHANGED event for the node with id scroll.b,
                    // passing 1 and 8 to C.
                    p1.k0_2.C(
                        connection,
                        verticalScrollables,
                        AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                        1,
                        8,
                    )
                    val canScrollHorizontally =
                        connection.h(verticalScrollables, AccessibilityEvent.TYPE_VIEW_SCROLLED)
                    if (scrollPosition != null) {
                        // Positions and maximums go through Float to Int, so fractions are
                        // dropped; 130.7f becomes 130.
                        val currentX = (scrollPosition.a.invoke() as Number).toFloat().toInt()
                        canScrollHorizontally.setScrollX(currentX)
                        val maxX = (scrollPosition.b.invoke() as Number).toFloat().toInt()
                        canScrollHorizontally.setMaxScrollX(maxX)
                    }
                    if (scrollState != null) {
                        val currentY = (scrollState.a.invoke() as Number).toFloat().toInt()
                        canScrollHorizontally.setScrollY(currentY)
                        val maxY = (scrollState.b.invoke() as Number).toFloat().toInt()
                        canScrollHorizontally.setMaxScrollY(maxY)
                    }
                    // Deltas are added through p1.b0_2.a only on API level 28 and above; the event
                    // is still sent on older levels.
                    if (Build.VERSION.SDK_INT >= 28) {
                        p1.b0_2.a(
                            canScrollHorizontally, scrollX.toInt(), scrollY.toInt(),
                        )
                    }
                    connection.A(canScrollHorizontally)
                }
                if (scrollPosition != null) {
                    // The current value becomes the baseline for the next call; the cast expects
                    // the provider to return a Float or null.
                    scroll.i = scrollPosition.a.invoke() as Float?
                }
                if (scrollState != null) {
                    scroll.j = scrollState.a.invoke() as Float?
                }
            }

            20 -> {
                val holder = first as n3.n_2
                val state = second as m3.i_2
                holder.e(state, false)
            }

            21 -> {
                val context = first as Context
                // Stores consent in the privacy_consent preferences with apply(), which writes
                // asynchronously, then sets the state to true so observers update without reading
                // the preferences again.
                context.getSharedPreferences(
                    "privacy_consent",
                    Context.MODE_PRIVATE
                ).edit().putBoolean("privacy_agreed", true).apply()
                (second as androidx.compose.runtime.MutableState<Any?>).value = true
            }

            22 -> {
                val appContext = AppGlobals.context
                val characteristic = first as BleGattCharacteristic
                val state = characteristic.gatt
                val gatt = AppGlobals.gatt
                // A toast appears when there is no GATT or readCharacteristic returns false; a
                // read that starts shows nothing here, and its result arrives elsewhere.
                if (gatt == null || !gatt.readCharacteristic(state)) {
                    val context = second as Context
                    Toast.makeText(
                        context,
                        context.getString(R.string.ble_char_read_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            23 -> {
                val appContext = AppGlobals.context
                // Connects to the device at address; nothing is attempted unless a context exists,
                // Bluetooth permission is granted, an adapter exists and getRemoteDevice returns a
                // device.
                val address = first as String
                val deviceName = second as String?
                AppGlobals.disconnectRequested = false
                // Both flags are cleared first, even when a check below stops the connection.
                AppGlobals.reconnectPending = false
                val device = AppGlobals.context
                if (device != null && (AppGlobals.hasBluetoothPermission(device))) {
                    val class4 = AppGlobals.bluetoothAdapter()
                    if (class4 != null) {
                        val remoteDevice = class4.getRemoteDevice(address)
                        if (remoteDevice != null) {
                            // Any existing GATT is closed before a new one is opened.
                            AppGlobals.closeGatt(true)
                            val prevCooldownTask = AppGlobals.timeoutTask
                            val handler = AppGlobals.handler
                            // A pending timeout from an earlier attempt is removed so it cannot
                            // fire against this connection.
                            if (prevCooldownTask != null) {
                                handler.removeCallbacks(prevCooldownTask)
                            }
                            AppGlobals.timeoutTask = null
                            val connectionState = AppGlobals.connectionState
                            // State is reset before connectGatt: CONNECTING, the new address, the
                            // name only if it is not blank (otherwise null), and an empty service
                            // list.
                            connectionState.value = ConnectionState.CONNECTING
                            AppGlobals.deviceAddress.value = address
                            AppGlobals.deviceName.value = deviceName?.takeIf { name -> name.isNotBlank() }
                            AppGlobals.services.value = emptyList()
                            try {
                                // autoConnect is false and LE transport is requested.
                                val nextState2 = remoteDevice.connectGatt(
                                    device,
                                    false,
                                    AppGlobals.gattCallback,
                                    BluetoothDevice.TRANSPORT_LE
                                )
                                AppGlobals.gatt = nextState2
                                // A null GATT or any exception sets ERROR; otherwise
                                // BleRunnable(0) is posted to run after 15000 ms unless it is
                                // removed first.
                                if (nextState2 == null) {
                                    connectionState.value = ConnectionState.ERROR
                                } else {
                                    val timeoutTask = BleRunnable(0)
                                    AppGlobals.timeoutTask = timeoutTask
                                    handler.postDelayed(timeoutTask, 15000L)
                                }
                            } catch (e: Exception) {
                                connectionState.value = ConnectionState.ERROR
                            }
                        }
                    }
                }
            }

            24 -> {
                val expandedServices = second as androidx.compose.runtime.MutableState<Any?>
                val service = first as BleGattService
                // Toggles the service UUID: a present UUID is removed and an absent one added, and
                // a new set is assigned so the state sees a changed value.
                val selectionSet = (expandedServices.value as Set<Any?>).contains(service.uuid)
                val uuid = service.uuid
                expandedServices.value =
                    if (selectionSet) {
                        (expandedServices.value as Set<Any?>) - uuid
                    } else (expandedServices.value as Set<Any?>) + uuid
            }

            25 -> {
                val state = second as androidx.compose.runtime.MutableState<Any?>
                // The state is set to false before disconnecting, and the first callback runs only
                // after disconnect() returns.
                val initialConfig = false as Any
                state.value = initialConfig
                val device = AppGlobals.context
                AppGlobals.disconnect()
                (first as () -> Any?).invoke()
            }

            26 -> {
                // Kinds 26 to 28 only forward second, or for 28 the OutputConfig id, to the
                // function held in first.
                val state = first as (BleGattCharacteristic) -> Unit
                state.invoke(second as BleGattCharacteristic)
            }

            27 -> {
                val state = first as (BleCharMapping) -> Unit
                state.invoke(second as BleCharMapping)
            }

            28 -> {
                val state = first as (String) -> Unit
                state.invoke((second as OutputConfig).id)
            }

            else -> {
                // Every remaining kind lands here: the output list is rebuilt with the entry whose
                // id matches second's id flipped between enabled and disabled, and the new list is
                // passed to updateOutputs.
                val mGatewayViewModel = first as GatewayViewModel
                val value3 = (second as OutputConfig).id
                val items = mGatewayViewModel.uiState.value.outputs
                // The list is sized to the current outputs; the fallback of 10 applies only when
                // outputs is not a Collection.
                val mutableList = ArrayList<OutputConfig>(if (items is Collection<*>) items.size else 10)
                items.forEach { outputConfig ->
                    val isMatch = outputConfig.id == value3
                    val updated = if (isMatch) {
                        // Each known subtype is matched for its own copy call; any other subtype
                        // throws NoWhenBranchMatchedException.
                        if (outputConfig is OutputConfig.TcpClient) {
                            outputConfig.copy(enabled = !outputConfig.enabled)
                        } else if (outputConfig is OutputConfig.TcpServer) {
                            outputConfig.copy(enabled = !outputConfig.enabled)
                        } else if (outputConfig is OutputConfig.Serial) {
                            outputConfig.copy(enabled = !outputConfig.enabled)
                        } else if (outputConfig is OutputConfig.File) {
                            outputConfig.copy(enabled = !outputConfig.enabled)
                        } else if (outputConfig is OutputConfig.Mqtt) {
                            outputConfig.copy(enabled = !outputConfig.enabled)
                        } else if (outputConfig is OutputConfig.Udp) {
                            outputConfig.copy(enabled = !outputConfig.enabled)
                        } else if (outputConfig is OutputConfig.Ble) {
                            outputConfig.copy(enabled = !outputConfig.enabled)
                        } else {
                            if (outputConfig !is OutputConfig.Sensor) {
                                throw NoWhenBranchMatchedException()
                            }
                            outputConfig.copy(enabled = !outputConfig.enabled)
                        }
                    } else outputConfig
                    mutableList.add(updated)
                }
                mGatewayViewModel.updateOutputs(mutableList)
            }
        }
    }

    /**
     * Serves kinds 5 and 8 for invoke(); both branches return true regardless of what their calls
     * do.
     */
    fun evaluateFlag(): Boolean {
        return when (kind) {
            5 -> {
                // Passes a new b2.l_2 built from the key e to the function s of first.
                val backLambda = (first as c0.f2_2).s
                val key = (second as b2.m_2).e
                val mapKey = b2.l_2(key)
                backLambda.invoke(mapKey)
                true
            }

            else -> {
                val switchTaskHolder = first as u4_2
                // The coroutine from h0.k2_2 is launched in the scope held by second only when c.b
                // returns true for PartiallyExpanded; otherwise nothing runs.
                if (switchTaskHolder.c.b.invoke(v4_2.PartiallyExpanded) as Boolean) {
                    val actionLambda = h0.k2_2(switchTaskHolder, null)
                    val coroutineScope = second as CoroutineScope
                    coroutineScope.launch(block = actionLambda as suspend CoroutineScope.() -> Unit)
                }
                true
            }
        }
    }

    /**
     * Serves kinds 6 and 7 and returns a packed Long; y0.c_2.d is returned whenever a needed value
     * is missing.
     */
    fun computeOffset(): Long {
        return when (kind) {
            6 -> {
                val offsetState = second as androidx.compose.runtime.MutableState<Any?>
                val manager = first as e0.i0_2
                val offset = (offsetState.value as h2.i_2).a
                // If e() returns null, y0.c_2.d is returned at once.
                val selectionMode = manager.e() ?: return y0.c_2.d
                val value = manager.o.value as c0.p0_2?
                val nullableOrdinal = if (value == null) -1 else e0.j0_2.`$SwitchMap$c0$p0_2`[value.ordinal]
                // The ordinal of the value in o is mapped through the switch table: null gives -1
                // and returns y0.c_2.d, 1 uses the a end, 2 the b end, and 3 throws.
                when (nullableOrdinal) {
                    -1 -> {
                        y0.c_2.d
                    }

                    1 -> {
                        // The flag passed to z5.f_2.k is true for the a end and false for the b
                        // end.
                        val valueX = z5.f_2.k(manager, offset, selectionMode.a, true)
                        valueX
                    }

                    2 -> {
                        val valueX = z5.f_2.k(manager, offset, selectionMode.b, false)
                        valueX
                    }

                    3 -> {
                        throw IllegalStateException("SelectionContainer does not support cursor")
                    }

                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            else -> {
                // Finds a point for the value in o: takes its text offset, finds that offset's
                // line, clamps the x from p into the line's horizontal extent and maps the result
                // back, returning y0.c_2.d when an input is missing or x is too far from the line.
                val manager = first as e0.y0_2
                val size = ((second as androidx.compose.runtime.MutableState<Any?>).value as h2.i_2).a
                // Empty text returns y0.c_2.d.
                if (manager.i().a.b.length == 0) {
                    return y0.c_2.d
                }
                val handle = manager.o.value as c0.p0_2?
                val mapping = if (handle == null) -1 else e0.b1_2.`$SwitchMap$c0$p0_2`[handle.ordinal]
                if (mapping == -1) {
                    return y0.c_2.d
                }
                // Start of the selection for the first two handle kinds, end of it for the third.
                val packedOffset = if (mapping != 1 && mapping != 2) {
                    if (mapping != 3) {
                        throw NoWhenBranchMatchedException()
                    }
                    val selection = manager.i().b
                    val rangeMarker = v1.c0_2.c
                    // selection packs start in the high 32 bits and end in the low 32 bits; for
                    // start 3 and end 7, shr 32 gives 3 and the mask gives 7.
                    selection and 0xffffffffL
                } else {
                    val selection = manager.i().b
                    val rangeMarker = v1.c0_2.c
                    selection shr 32
                }
                var textOffset = manager.b.b(packedOffset.toInt())
                val layoutResult = manager.d?.c()?.a ?: return y0.c_2.d
                val text = manager.d?.a?.a ?: return y0.c_2.d
                // The offset from manager.b.b is clamped to 0 through length minus 1, so an offset
                // at the end of the text still addresses a character; with length 5, offset 5
                // becomes 4.
                textOffset = textOffset.coerceIn(0..text.length - 1)
                val lineCenter = layoutResult.b(textOffset).b()
                val coreState = manager.d ?: return y0.c_2.d
                val coordinates = coreState.g ?: return y0.c_2.d
                val innerCoordinates = coreState.c()?.b ?: return y0.c_2.d
                val position = manager.p.value as y0.c_2? ?: return y0.c_2.d
                // localX comes from mapping position.a between the two coordinate objects, keeping
                // only its x part.
                val localX = y0.c_2.d(innerCoordinates.j(coordinates, position.a))
                val line = layoutResult.g(textOffset)
                val lineStart = layoutResult.k(line)
                val lineEnd = layoutResult.f(line, true)
                // reversed is true when the packed start exceeds the end, and U receives it so
                // each line edge is measured for that direction.
                val reversed = (manager.i().b shr 32).toInt() > (manager.i().b and 0xffffffffL).toInt()
                val startX = z5.f_2.U(layoutResult, lineStart, true, reversed)
                val endX = z5.f_2.U(layoutResult, lineEnd, false, reversed)
                // min and max order the two edges, because endX can be smaller than startX.
                val clampedX = localX.coerceIn(Math.min(startX, endX), Math.max(startX, endX))
                // If clamping moved x by more than half the high 32 bits of size, y0.c_2.d is
                // returned; with a high part of 40, localX 130 clamped to 100 moves 30, which
                // exceeds 20.
                if (Math.abs(localX - clampedX) > (size shr 32).toInt() / 2) {
                    y0.c_2.d
                } else {
                    // Otherwise the clamped x and the y part of lineCenter are mapped from
                    // innerCoordinates through coordinates.j.
                    coordinates.j(innerCoordinates, f0.b_2.K(clampedX, y0.c_2.e(lineCenter)))
                }
            }
        }
    }
}
