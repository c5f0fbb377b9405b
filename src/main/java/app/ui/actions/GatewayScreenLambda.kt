/*
 * One callable class serves several unrelated screen callbacks, picked by kind, with five untyped
 * slots whose meaning changes per kind and is cast back inside each branch. invoke dispatches on
 * kind: kinds 0 and 3 build disposable effects through createEffect, kind 7 and every unlisted
 * kind build lazy lists through buildLazyColumn, and the rest draw, record navigation, pick
 * transitions or rewrite BLE mappings inline. The secondary constructors only reorder arguments
 * into the slots their kind expects. A kind paired with the wrong slot contents fails with
 * ClassCastException when invoked, not when constructed.
 */
package app.ui.actions

import android.os.Bundle
import android.view.WindowManager
import b2.f0_2
import ble.PeripheralService
import app.settings.ui.f2_2
import app.settings.ui.q1_2
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import app.gateway2.BleCharKind
import app.gateway2.BleCharMapping
import app.gateway2.BleDirection
import app.gnss.r5_2
import app.gnss.s5_2
import app.ble.ui.m0_2
import app.ble.ui.n0_2
import app.ble.ui.z1_2
import app.compose.m1_2
import app.compose.s3_2
import app.compose.u0_2
import app.compose.v0_2
import app.ui.overlay.r_2
import app.ui.overlay.u_2
import kotlin.jvm.internal.Ref
import o1.i0_2
import app.screens.o_2
import app.ui.compose.e0_2
import app.ui.compose.k0_2
import app.ui.compose.l0_2
import app.ui.compose.v_2
import w.w_2
import w5.a0_2
import state.q_2

/**
 * The slots hold whatever the chosen kind needs; for example kind 6 expects the view model in
 * captureA, three state holders in captureB to captureD, and the gating state in stateA.
 */
class GatewayScreenLambda(
    val captureA: Any?,
    val captureB: Any?,
    val captureC: Any?,
    val captureD: Any?,
    val stateA: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Moves its first argument into the stateA slot after the four captures; the other arguments
     * keep their order.
     */
    constructor(
        stateA: s3_2<Any?>,
        captureA: Any?,
        captureB: s3_2<Any?>,
        captureC: m1_2<Any?>,
        captureD: m1_2<Any?>,
        kind: Int
    ) : this(captureA, captureB, captureC, captureD, stateA, kind)

    /**
     * Popup variant for kind 3: tag lands in captureC, properties in captureD and direction in
     * stateA, matching the casts in createEffect's popup branch.
     */
    constructor(
        popup: r_2,
        onDismiss: () -> Any?,
        properties: u_2,
        tag: String,
        direction: h2.j_2
    ) : this(popup, onDismiss, tag, properties, direction, 3)

    override operator fun invoke(arg: Any?): Any? {
        return when (kind) {
            // 0 → DisposableEffect { … }
            0 -> createEffect(arg as v0_2)
            // 1 → drawWithContent: draws the cursor line over the content
            1 -> {
                val drawScope = arg as b1.f_2
                val contentScope = drawScope as i0_2
                contentScope.a()
                // The alpha comes from captureA's current value; when it is exactly 0 nothing
                // further is drawn.
                val alpha = f0.a_2.R0(((captureA as q.d_2).c() as Number).toFloat(), 0.0f, 1.0f)
                if (alpha != 0.0f) {
                    val offsetMapping = captureB as b2.p_2
                    val selection = (captureC as f0_2).b
                    // The upper 32 bits of the packed selection value give the offset, which is
                    // mapped through captureB before the layout lookup.
                    val cursorOffset = offsetMapping.b((selection shr 32).toInt())
                    val layoutProxy = (captureD as f2_2).c()
                    val layoutResult = layoutProxy?.a
                    // Without a layout result the rectangle is all zeros, so cursorX becomes
                    // halfThickness and both ends get y 0.
                    val cursorRect = if (layoutResult != null) {
                        layoutResult.c(cursorOffset)
                    } else {
                        y0.d_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    val thickness = contentScope.u(q1_2.b)
                    val halfThickness = thickness / 2
                    // Shifting by half the thickness keeps the stroke's left edge on the
                    // rectangle's left, and the cap against maxX keeps its right edge inside the
                    // extent read from contentScope.b; e.g. thickness 2, cursorRect.a 99 and an
                    // extent of 100 give cursorX 100, capped to 99.
                    var cursorX = cursorRect.a + halfThickness
                    val maxX = y0.f_2.d(contentScope.b.h()) - halfThickness
                    if (cursorX > maxX) {
                        cursorX = maxX
                    }
                    // Both ends take cursorX, paired with cursorRect.b and cursorRect.d
                    // respectively.
                    val top = f0.b_2.K(cursorX, cursorRect.b)
                    val bottom = f0.b_2.K(cursorX, cursorRect.d)
                    contentScope.c(stateA as z0.m_2, top, bottom, thickness, 0, alpha, null, 3)
                }
                Unit
            }
            // 2 → Canvas drawing
            2 -> {
                val canvas = arg as b1.g_2
                val isRtl = canvas.layoutDirection == h2.j_2.Rtl
                val left = f0.b_2.K(0.0f, y0.c_2.e(canvas.R()))
                val right = f0.b_2.K(y0.f_2.d(canvas.h()), y0.c_2.e(canvas.R()))
                // In right-to-left layout the track runs from the right point to the left one, so
                // every fraction below is measured from the right.
                val trackStart = if (isRtl) right else left
                val trackEnd = if (isRtl) left else right
                val tickSize = canvas.u(r5_2.e)
                val trackHeight = canvas.u(r5_2.f)
                b1.g_2.D(canvas, ((stateA as s3_2<Any?>).value as q_2).a, trackStart, trackEnd, trackHeight, 1, 480)
                val sliderState = captureA as s5_2
                // Each active endpoint is fraction × (endX − startX) + startX; with startX 0, endX
                // 200 and fraction 0.25 that is 50, while in RTL (startX 200, endX 0) it is 150.
                val activeEnd = f0.b_2.K(
                    (sliderState.a().b as Number).toFloat() * (y0.c_2.d(trackEnd) - y0.c_2.d(trackStart)) + y0.c_2.d(trackStart),
                    y0.c_2.e(canvas.R())
                )
                val activeStart = f0.b_2.K(
                    (sliderState.a().a as Number).toFloat() * (y0.c_2.d(trackEnd) - y0.c_2.d(trackStart)) + y0.c_2.d(trackStart),
                    y0.c_2.e(canvas.R())
                )
                // The active segment is drawn after the full track, over it, using the value held
                // in captureB.
                b1.g_2.D(canvas, ((captureB as s3_2<Any?>).value as q_2).a, activeStart, activeEnd, trackHeight, 1, 480)
                // A tick counts as outside when its fraction exceeds the range end a().b or falls
                // below the start a().a; fractions equal to either bound count as inside.
                val tickFractions = sliderState.b.value as FloatArray
                // ticks outside the active range are grouped apart from those inside it
                val groups = tickFractions.groupBy {
                    it > (sliderState.a().b as Number).toFloat() || it < (sliderState.a().a as Number).toFloat()
                }
                val outsideColor = captureC as s3_2<Any?>
                val insideColor = captureD as s3_2<Any?>
                // groupBy only creates keys that have ticks, so a group with no ticks issues no
                // draw call, and each present group is drawn in a single call.
                for ((outside, fractions) in groups) {
                    // Each tick's x is derived from trackStart, trackEnd and its fraction, while
                    // its y is reset to the same y the track uses.
                    val points = fractions.map { fraction ->
                        y0.c_2(
                            f0.b_2.K(
                                y0.c_2.d(
                                    f0.b_2.K(
                                        a0_2.d1(y0.c_2.d(trackStart), y0.c_2.d(trackEnd), fraction),
                                        a0_2.d1(y0.c_2.e(trackStart), y0.c_2.e(trackEnd), fraction)
                                    )
                                ),
                                y0.c_2.e(canvas.R())
                            )
                        )
                    }
                    canvas.w(points, ((if (outside) outsideColor else insideColor).value as q_2).a, tickSize, 1, 1.0f, null, 3)
                }
                Unit
            }
            // 3 → DisposableEffect that adds the popup view to its window manager
            3 -> createEffect(arg as v0_2)
            // 4 → records a navigated back stack entry together with the entries restored before it
            4 -> {
                val entry = arg as m3.i_2
                (captureA as Ref.BooleanRef).element = true
                val entries = captureB as List<Any?>
                // The restored slice runs from the last recorded index through this entry
                // inclusive, then the index moves past it; e.g. lastIndex 1 with the entry at
                // index 3 gives entries 1 to 3 and lastIndex 4. An entry before lastIndex makes
                // subList throw IndexOutOfBoundsException, and an entry not in the list yields an
                // empty slice without moving the index.
                val index = entries.indexOf(entry)
                val restored: List<Any?>
                if (index != -1) {
                    val lastIndex = captureC as Ref.IntRef
                    val next = index + 1
                    restored = entries.subList(lastIndex.element, next)
                    lastIndex.element = next
                } else {
                    restored = emptyList()
                }
                (captureD as m3.o_2).a(entry.e, stateA as Bundle?, entry, restored)
                Unit
            }
            // 5 → content transform with a z-index per entry
            5 -> {
                val scope = arg as p.u_2<*>
                val transform: e0_2
                // Only scopes whose a() value is in stateA's list get their own enter and exit
                // with a tracked z-index; all others get the fixed k0_2.b and l0_2.b pair at
                // z-index 0.
                if (((stateA as s3_2<Any?>).value as List<Any?>).contains(scope.a())) {
                    val zIndices = captureA as MutableMap<Any?, Float>
                    var zIndex = 0.0f
                    // The z-index starts from the value stored under a()'s l key, and 0 is
                    // recorded there the first time that key is seen.
                    val stored = zIndices[(scope.a() as m3.i_2).l]
                    if (stored != null) {
                        zIndex = stored
                    } else {
                        zIndices[(scope.a() as m3.i_2).l] = 0.0f
                    }
                    // When a() and c() differ by l, c() goes one below if captureB's c flag is
                    // true and one above otherwise; e.g. a stored 2 gives 1 or 3, saved under
                    // c()'s key for the next transition.
                    if ((scope.c() as m3.i_2).l != (scope.a() as m3.i_2).l) {
                        if ((captureB as n3.i_2).c.value as Boolean) {
                            zIndex -= 1.0f
                        } else {
                            zIndex += 1.0f
                        }
                    }
                    zIndices[(scope.c() as m3.i_2).l] = zIndex
                    // Enter and exit are built by calling captureC and then captureD with the same
                    // scope.
                    val enter = (captureC as (Any?) -> Any?)(scope) as k0_2
                    val exit = (captureD as (Any?) -> Any?)(scope) as l0_2
                    transform = e0_2(enter, exit, zIndex, 8)
                } else {
                    transform = e0_2(k0_2.b, l0_2.b, 0.0f, 12)
                }
                transform
            }
            // 6 → replaces the local peripheral mappings for the chosen mode
            6 -> {
                val mode = (arg as Number).toInt()
                // The whole branch is skipped while the check on stateA returns true, so no
                // mapping changes then.
                if (!f0.a_2.P(stateA as s3_2<Any?>)) {
                    val model = captureA as GatewayViewModel
                    val mappingsState = captureB as s3_2<Any?>
                    val notifyState = captureC as m1_2<Any?>
                    val writeState = captureD as m1_2<Any?>
                    // filter builds a new list first, so the loop walks a snapshot taken before
                    // any removeMapping call.
                    val localMappings = (mappingsState.value as List<*>).filter { (it as BleCharMapping).peripheral }
                    for (item in localMappings) {
                        val mapping = item as BleCharMapping
                        model.removeMapping(mapping.deviceId, mapping.serviceUuid, mapping.charUuid, mapping.kind)
                    }
                    // Mode 0 only clears the peripheral mappings; mode 1 re-adds the pair as INPUT
                    // and any other nonzero mode as OUTPUT, both under the fixed
                    // "local-peripheral" device id and PeripheralService's service UUID.
                    if (mode != 0) {
                        val direction = if (mode == 1) BleDirection.INPUT else BleDirection.OUTPUT
                        val serviceUuid = PeripheralService.SERVICE_UUID
                        // Only the TX mapping carries notifyState's flag and only the RX mapping
                        // carries writeState's, in adjacent argument slots, with the other slot
                        // false in each.
                        model.addMapping(
                            BleCharMapping(
                                "local-peripheral",
                                serviceUuid.toString(),
                                PeripheralService.TX_CHAR_UUID.toString(),
                                direction,
                                BleCharKind.TX,
                                false,
                                notifyState.value as Boolean,
                                "",
                                true
                            )
                        )
                        model.addMapping(
                            BleCharMapping(
                                "local-peripheral",
                                serviceUuid.toString(),
                                PeripheralService.RX_CHAR_UUID.toString(),
                                direction,
                                BleCharKind.RX,
                                writeState.value as Boolean,
                                false,
                                "",
                                true
                            )
                        )
                    }
                }
                Unit
            }
            // 7 → LazyColumn with an optional header item
            7 -> { buildLazyColumn(arg as w_2) ; Unit }
            // 8 → LazyColumn with keyed items
            else -> { buildLazyColumn(arg as w_2) ; Unit }
        }
    }

    // DisposableEffect factory — common to kinds 0 and 3
    fun createEffect(scope: v0_2): u0_2 {
        // Kind 0 registers a result callback wrapping stateA with the registry in captureB under
        // the key in captureC, stores the returned launcher in the holder and returns a
        // DisposeAction over that holder; any other kind takes the popup branch.
        if (kind == 0) {
            val holder = captureA as LauncherHolder
            val registry = captureB as e.f_2
            val key = captureC as String
            val contract = captureD as z5.f_2
            val resultState = stateA as s3_2<Any?>
            holder.launcher = registry.c(key, contract, ResultCallback(resultState))
            return DisposeAction(holder, 0)
        } else {
            val popup = captureA as r_2
            // addView runs before popup.j, so j is applied to a popup already attached with its
            // own layout params.
            val params: WindowManager.LayoutParams = popup.u
            popup.t.addView(popup, params)
            popup.j(captureB as () -> Any?, captureD as u_2, captureC as String, stateA as h2.j_2)
            return DisposeAction(popup, 12)
        }
    }

    /**
     * Kind 7 builds the header-plus-list layout; kind 8 and every other kind, negative ones
     * included, fall to the keyed branch.
     */
    fun buildLazyColumn(scope: w_2) {
        when (kind) {
            7 -> {
                // the header item is left out on the root route
                if (((captureA as m1_2<Any?>).value as String?) != "/") {
                    // The header's content wraps the same onSelect callback, captureB, that the
                    // item content receives below.
                    w_2.b(scope, a0_2.d0(true, 1913914791, p.e_2(captureB as (Any?) -> Any?, 7)))
                }
                val entries = (captureC as m1_2<Any?>).value as List<*>
                val onSelect = captureB as (Any?) -> Any?
                val controller = captureD as ListController
                val selection = stateA as m1_2<Any?>
                val defaultContentType = o_2.b
                val size = entries.size
                // Items get a null key here, and content types come from the entries with o_2.b as
                // the default.
                val contentType = i4.e_2(defaultContentType, entries, 9)
                val itemContent = a0_2.d0(true, -632812321, z1_2(entries, onSelect, controller, selection, 1))
                (scope as w.h_2).V1(size, null, contentType, itemContent)
            }
            else -> {
                val list = captureA as List<*>
                val keySelector = s4.a_2.v
                val expanded = captureB as m1_2<Any?>
                val itemStates = captureC as s0.w_2<Any?, Any?>
                val selected = captureD as m1_2<Any?>
                val onClick = stateA as (Any?) -> Any?
                val size = list.size
                // Unlike kind 7, this branch passes a key built from list and keySelector instead
                // of null.
                val key = m0_2(2, list, keySelector)
                val contentType = v_2(11, list)
                val itemContent = a0_2.d0(true, -1091073711, n0_2(list, expanded, itemStates, selected, onClick, list))
                (scope as w.h_2).V1(size, key, contentType, itemContent)
            }
        }
    }
}
