package app.ui.overlay

import android.content.Context
import android.widget.Toast
import app.gateway2.GatewayUiState
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.IrButtonConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import app.compose.m1_2
import app.compose.s3_2
import app.ui.overlay.r_2
import app.ui.overlay.u_2

/** Click actions over captured values; [kind] selects the action. */
class ActionRunnable(
    private val receiver: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> (receiver as r_2).j(first as () -> Unit, second as u_2, third as String, fourth as h2.j_2)
            1 -> {
                // When R0 accepts the text in second, third is passed to f0.b_2.n1 with true and
                // fourth receives the localized message; otherwise first's g0 gets the one-entry
                // array.
                if (q6.i_2.R0((second as m1_2<*>).value as String)) {
                    f0.b_2.n1(third as m1_2<Boolean>, true)
                    val message = fourth as m1_2<Any?>
                    val string = (receiver as Context).getString(R.string.net_tftp_need_host)
                    message.value = string
                } else {
                    (first as c.m_2<Array<String>, *>).g0(arrayOf("*/*"))
                }
            }
            2 -> {
                val model = receiver as GatewayViewModel
                val selected: s3_2<*> = first as m1_2<*>
                val context = second as Context
                val value = selected.value as IrButtonConfig
                // transmit runs before f0.a_2.t, which gets its result; the selected value must be an
                // IrButtonConfig or the cast throws.
                f0.a_2.t(context, third as m1_2<*>, fourth as m1_2<*>, model.irManager.transmit(value))
            }
            else -> {
                val model = receiver as GatewayViewModel
                val uiState = second as s3_2<*>
                val streams = (uiState.value as GatewayUiState).quickCommands
                val imported = third as m1_2<Any?>
                // N2 combines the imported entries with the current quickCommands, and that result
                // replaces the streams before imported is reset.
                model.updateStreams(w5.q_2.N2(imported.value as List<*>, streams) as List<com.torsavo.zaltavel.data.model.QuickCommand>)
                // The count is read before imported.value is replaced by w5.s_2.b, so the toast
                // reports the imported entries; with 3 entries it shows 3.
                val size = (imported.value as List<*>).size
                imported.value = w5.s_2.b
                (fourth as m1_2<Any?>).value = false
                val context = first as Context
                Toast.makeText(context, context.getString(R.string.stream_quick_imported_count, size), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
