package app.ui.gateway2

import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.torsavo.zaltavel.R
import host.Lowered

/** The output form's values as the lowered code reads them (the menus and fields of app.ble.ui.DropdownMenuContent kinds 2 to 4). */
object OutputConfigScreen {
    /** The output channel's kinds. */
    @JvmField
    val options: List<ConnectionType> = app.ui.gateway2.options

    /** The values of the form's number menu (kind 2): the serial baud rates. */
    @JvmField
    val valueOptions: List<Int> = baudRateOptions

    /** The form's field colours. */
    @JvmStatic
    fun textFieldColors(composer: Composer): TextFieldColors = Lowered.value(composer) { buildFieldColors() }
}

/** The form fields' placeholders. */
object OutputSingletons {
    @JvmField
    val fileNamePlaceholder: Any = Lowered.block { Text(stringResource(R.string.output_edit_file_name_placeholder)) }

    @JvmField
    val hostPlaceholder: Any = Lowered.block { Text(stringResource(R.string.net_host_placeholder)) }

    @JvmField
    val portPlaceholder: Any = Lowered.block { Text(stringResource(R.string.output_edit_tcp_client_port_placeholder)) }
}

/** A number menu's item text: [value], in bold while [selected] holds it. */
class OptionItemText(private val value: Int, private val kind: Int, private val selected: State<*>) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        Lowered.compose(composer as Composer) {
            Text(value.toString(), fontWeight = if ((selected.value as? Number)?.toInt() == value) FontWeight.Bold else FontWeight.Normal)
        }
    }
}

/** A number menu's choice ([kind] 0 the form's values, 1 the Modbus functions): [value] goes into [selected], the menu closes. */
class OptionItemClick(
    private val value: Int, private val selected: MutableState<*>, private val expanded: MutableState<*>, private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (selected as MutableState<Any?>).value = value
        (expanded as MutableState<Any?>).value = false
    }
}
