package app.ui.modbus

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import host.Lowered

/** A Modbus function's menu text, "0x03  Read holding registers", in bold while [selected] holds its [code]. */
class ModbusFunctionText(private val code: Int, private val labelId: Int, private val selected: State<*>) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        Lowered.compose(composer as Composer) {
            Text(
                "0x%02X  %s".format(code, stringResource(labelId)),
                fontWeight = if ((selected.value as? Number)?.toInt() == code) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}
