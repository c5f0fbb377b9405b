/*
 * Implements four callbacks in one (Any?) -> Unit class, where the constructor used fixes variant,
 * and variant decides how input is cast and which states are read. Variant 0 turns a drag delta
 * into a tick-snapped value reported through a State-held lambda. Variant 1 launches runFileShare
 * for a list of URIs. Variants 2 and 3 route one optional Uri through onUriSelected to ftpDownload
 * or saveFile. Each branch casts the untyped fields back to what its constructor stored.
 */
package app.gnss

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.util.lerp
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.net.ftp.FTPClient
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import app.ui.gateway.ResultUtils.isEnabled

// One callback class for four uses; scope, context and payload hold a different value per variant.
class UriPickerCallback private constructor(
    val variant: Int,
    private val stateA: MutableState<Any?>,
    private val stateB: MutableState<Any?>,
    private val stateC: MutableState<Any?>,
    private val stateD: MutableState<Any?>,
    private val scope: Any?,
    private val context: Any?,
    private val payload: Any?
) : (Any?) -> Unit {

    // Slider drag: snaps the dragged offset to the nearest tick and reports the value in range.
    constructor(
        stateA: MutableState<Any?>,
        stateB: MutableState<Any?>,
        stateC: MutableState<Any?>,
        stateD: MutableState<Any?>,
        tickFractions: FloatArray,
        onValueChange: MutableState<Any?>,
        valueRange: ClosedFloatingPointRange<Float>
    ) : this(0, stateA, stateB, stateC, stateD, tickFractions, onValueChange, valueRange)

    /**
     * Stores the view model in context and the Context in payload, the order in which variant 3
     * casts them back.
     */
    constructor(
        scope: CoroutineScope,
        viewModel: GatewayViewModel,
        context: Context,
        stateA: MutableState<Any?>,
        stateB: MutableState<Any?>,
        stateC: MutableState<Any?>,
        stateD: MutableState<Any?>
    ) : this(3, stateA, stateB, stateC, stateD, scope, viewModel, context)

    constructor(
        scope: CoroutineScope,
        stateA: MutableState<Any?>,
        context: Context,
        stateB: MutableState<Any?>,
        stateC: MutableState<Any?>,
        stateD: MutableState<Any?>,
        client: FTPClient
    ) : this(2, stateA, stateB, stateC, stateD, scope, context, client)

    constructor(
        scope: CoroutineScope,
        stateA: MutableState<Any?>,
        stateB: MutableState<Any?>,
        stateC: MutableState<Any?>,
        stateD: MutableState<Any?>,
        context: Context,
        payload: MutableState<Any?>
    ) : this(1, stateA, stateB, stateC, stateD, scope, context, payload)

    override fun invoke(input: Any?) {
        when (variant) {
            0 -> {
                val dy = input as Float
                val rangeEnd = stateA.value as Float
                val rangeStart = stateB.value as Float
                // The track is inset by half of stateB at each end, e.g. stateA 200 and stateB 20
                // give lo 10 and hi 190; hi never drops below 0 and lo never exceeds hi.
                val hi = max(rangeEnd - rangeStart / 2f, 0.0f)
                val lo = min(rangeStart / 2f, hi)
                // The pending offset in stateD is folded in once and then zeroed. stateC keeps the
                // unsnapped position, so small drags add up across calls.
                stateC.value = (stateC.value as Float) + dy + (stateD.value as Float)
                stateD.value = 0.0f
                val cur = stateC.value as Float
                // Picks the tick closest in track position; with no ticks this is null and the raw
                // position is used.
                val nearest = (scope as FloatArray).minByOrNull { a ->
                    abs(lerp(lo, hi, a) - cur)
                }
                val snapped = if (nearest != null) lerp(lo, hi, nearest) else cur
                @Suppress("UNCHECKED_CAST")
                val update = (context as State<(Float) -> Unit>).value
                val fraction = (if (hi - lo == 0f) 0f else (snapped - lo) / (hi - lo)).coerceIn(0.0f, 1.0f)
                @Suppress("UNCHECKED_CAST")
                val range = payload as ClosedFloatingPointRange<Float>
                // Ticks [0, 0.5, 1] on track 10..190 with cur 95 snap to 100, which gives fraction
                // 0.5, so a range of 0..10 reports 5; a zero-width track reports range.start.
                update(lerp(range.start, range.endInclusive, fraction))
            }
            1 -> {
                val uris = input as List<*>
                // The call needs a non-empty list, isEnabled(stateA), and a false stateB; a
                // missing stateC server returns without changing any state.
                if (uris.isNotEmpty() && isEnabled(stateA) && !(stateB.value as Boolean)) {
                    val server = stateC.value ?: return
                    // stateB is set before the launch so that a second pick arriving meanwhile
                    // fails the check above.
                    stateB.value = true
                    stateD.value = ""
                    (scope as CoroutineScope).launch {
                        @Suppress("UNCHECKED_CAST")
                        runFileShare(context as Context, uris, server, stateD, stateB, payload as MutableState<Any?>)
                    }
                }
            }
            else -> onUriSelected(input as Uri?)

        }
    }

    private fun onUriSelected(uri: Uri?) {
        when (variant) {
            2 -> {
                val direction = stateA.value as String?
                if (uri != null && direction != null) {
                    (scope as CoroutineScope).launch { ftpDownload(context as Context, direction, stateB, stateC, stateD, uri, payload as FTPClient) }
                }
                // Cleared even when the pick was cancelled, so each stored direction serves
                // exactly one pick.
                stateA.value = null
            }
            else -> {
                // A cancelled pick (null uri) launches nothing.
                val uri2 = uri ?: return
                (scope as CoroutineScope).launch { saveFile(context as GatewayViewModel, payload as Context, uri2, stateA, stateB, stateC, stateD) }
            }
        }
    }
}
