/*
 * Holds reusable composable lambdas for hint texts and button labels. They are declared as values
 * with a ColumnScope or RowScope receiver, so they can be passed straight into content slots, as
 * GatewayListContent does with AddOutputLabel for its Button. Each one reads its text from string
 * resources and its colors from theme helpers, so it must run inside a composition.
 */
package app.ui.gateway2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.SectionTitle
import app.ui.theme.accentColor
import app.ui.theme.buttonContentColor
import app.ui.theme.textColor
import com.torsavo.zaltavel.R

/**
 * The ColumnScope receiver lets this be passed as Column or Card content, and the 16dp padding
 * sits on the text itself.
 */
internal val BleInputHint: @Composable ColumnScope.() -> Unit = {
    Text(stringResource(R.string.input_config_ble_hint), Modifier.padding(16.dp), color = textColor(), style = MaterialTheme.typography.bodySmall)
}

/**
 * Uses accentColor instead of textColor, unlike the BLE hints.
 */
internal val InputRunningHint: @Composable ColumnScope.() -> Unit = {
    Text(stringResource(R.string.input_config_running_hint), Modifier.padding(16.dp), color = accentColor(), style = MaterialTheme.typography.bodySmall)
}

internal val BleOutputHint: @Composable ColumnScope.() -> Unit = {
    Text(stringResource(R.string.output_edit_ble_hint), Modifier.padding(16.dp), color = textColor(), style = MaterialTheme.typography.bodySmall)
}

/**
 * Wraps the title and two descriptions in their own padded Column with 12dp spacing, so one
 * padding frames the whole block instead of each text.
 */
internal val SensorParamsHint: @Composable ColumnScope.() -> Unit = {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionTitle(stringResource(R.string.output_edit_sensor_params))
        Text(stringResource(R.string.output_edit_sensor_desc1), color = textColor(), style = MaterialTheme.typography.bodySmall)
        Text(stringResource(R.string.output_edit_sensor_desc2), color = textColor(), style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * Renders the same string, color and style as InputRunningHint.
 */
internal val RunningHint: @Composable ColumnScope.() -> Unit = {
    Text(stringResource(R.string.input_config_running_hint), Modifier.padding(16.dp), color = accentColor(), style = MaterialTheme.typography.bodySmall)
}

/**
 * The RowScope receiver matches Button's content slot, and the text uses buttonContentColor rather
 * than textColor.
 */
internal val InputSaveLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.input_config_save), color = buttonContentColor(), style = MaterialTheme.typography.titleMedium)
}

internal val OutputSaveLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.output_edit_save), color = buttonContentColor(), style = MaterialTheme.typography.titleMedium)
}

/**
 * Icon, 8dp gap and text are laid out in the Button's row. The icon has a null content
 * description, so only the text label describes the button to accessibility services.
 */
internal val AddOutputLabel: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Add, null, tint = buttonContentColor())
    Spacer(Modifier.width(8.dp))
    Text(stringResource(R.string.output_list_add), color = buttonContentColor(), style = MaterialTheme.typography.titleMedium)
}
