/*
 * Holds a stateless label-and-switch row and the test parameters dialog's two button labels. The
 * row keeps no value: the caller passes checked and receives each toggle through onCheckedChange.
 */
package network

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R
import theme.titleColor

/** A label and its switch on one row. */
@Composable
fun SwitchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // fillMaxWidth gives the weighted label room to push the switch to the row's end.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) hands the label all the width the switch leaves, so a long label wraps
        // instead of squeezing the switch.
        Text(label, modifier = Modifier.weight(1f), color = titleColor())
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/** The test parameters dialog's buttons: cancel and start. */
object NetworkTestContent {
    /**
     * The RowScope receiver matches a Button's content slot.
     */
    @JvmField
    val cancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel)) }

    /**
     * The start button shows the btn_connect string.
     */
    @JvmField
    val startLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.btn_connect)) }
}
