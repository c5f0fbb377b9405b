/*
 * Renders one of several small Compose UI pieces for the home and gateway screens. Which piece it
 * renders is chosen by an integer case index stored alongside three untyped slots. The secondary
 * constructors fill the slots in the order their case reads them and fix the index; cases 0, 1, 4,
 * 6 and the fallback are reached only through the primary constructor. Calling the instance as a
 * composable casts the slots back to the types that case expects and emits its content, so the
 * slot contents and the index must agree. The caller's state holders are the shared data: they are
 * read during composition and written by click or text-change handlers.
 */
package app.ble.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ble.ConnectionState as BleState
import app.ble.ui.components.ValueTextField
import app.ble.ui.dialogs.ConfirmButtonLabel
import app.ui.stream.FilterRenameAction
import app.ble.ui.filter.FilterRenameButtonLabel
import app.ble.ui.gateway.GatewayNavigationIcon
import app.ble.ui.gateway.GatewayTitle
import app.ble.ui.theme.accentColor
import app.ble.ui.theme.barContainerColor
import app.ble.ui.theme.primaryTextColor
import app.ble.ui.theme.secondaryTextColor
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/**
 * Holds three slots of any type plus the case index that decides how invoke interprets them, so
 * the same slot can be a label, a state holder, a callback or a list. Nothing checks this pairing
 * at construction, so a mismatch surfaces only when invoke runs.
 */
class HomeContentLambda(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val caseIndex: Int
) {

    /**
     * Builds case 2, storing the view model in primary, the state in secondary and the navigation
     * callback in tertiary, which is the order case 2 reads them back.
     */
    constructor(model: GatewayViewModel, onNavigationClick: () -> Unit, state: MutableState<*>) :
        this(model, state, onNavigationClick, 2)

    /**
     * Builds case 3 from the min, max and height text states, in that argument order. The height
     * state moves to primary, so case 3 finds min in secondary, max in tertiary and height in
     * primary.
     */
    constructor(first: MutableState<*>, second: MutableState<*>, third: MutableState<*>) :
        this(third, first, second, 3)

    /**
     * Builds case 5 with the current value in primary, the selection state in secondary and the
     * option list in tertiary.
     */
    constructor(options: List<*>, selected: MutableState<*>, current: String) :
        this(current, selected, options, 5)

    /**
     * Each branch casts its slots back. A cast to the wrong class throws ClassCastException during
     * composition, but a wrong generic type argument is not checked by the cast and fails only
     * when the value is used.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Values 0 to 6 select a branch; any other value, including a negative one, falls through
        // to the else branch.
        when (caseIndex) {
            0 -> {
                val label = primary as String
                val first = secondary as MutableState<Boolean>
                val second = tertiary as MutableState<String?>
                // The handler is remembered with the label and both states as keys, so
                // recomposition reuses the same StateUpdater object until one of those three
                // changes.
                TextButton(
                    onClick = remember(label, first, second) {
                        StateUpdater(label, first, second, 2)
                    }
                ) {
                    HomeButtonLabel()
                }
            }
            1 -> {
                // A true flag in primary wins over the connection state: the running row shows
                // even while connected, and secondary and tertiary are then never read.
                if ((primary as State<Boolean>).value) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // An 8 dp dot with the extra-large theme shape serves as the status light;
                        // each status row repeats this pattern with its own color.
                        Box(
                            Modifier
                                .size(8.dp)
                                .background(Color(0xFF4CAF50), MaterialTheme.shapes.extraLarge)
                        )
                        Text(
                            stringResource(R.string.home_ble_peripheral_running),
                            color = Color(0xFF4CAF50),
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall
                        )
                        Icon(Icons.Filled.Bluetooth, null, Modifier.size(20.dp), tint = secondaryTextColor())
                    }
                } else {
                    // Only CONNECTED and CONNECTING get a status row; any other connection value
                    // shows the bare Bluetooth icon.
                    val connection = secondary as State<BleState>
                    if (connection.value == BleState.CONNECTED) {
                        // The device name is cast only in the connected branch, so in other states
                        // tertiary need not be a State.
                        val deviceName = tertiary as State<String?>
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                Modifier
                                    .size(8.dp)
                                    .background(accentColor(), MaterialTheme.shapes.extraLarge)
                            )
                            // Copying the value into a local lets the null check smart-cast it
                            // before the blank test.
                            val value = deviceName.value
                            // A blank device name falls back to the generic label
                            val name = if (value != null && !value.isBlank()) value else null
                            Text(
                                name ?: stringResource(R.string.home_ble_connected),
                                color = accentColor(),
                                maxLines = 1,
                                style = MaterialTheme.typography.labelSmall
                            )
                            Icon(Icons.Filled.Bluetooth, null, Modifier.size(20.dp), tint = secondaryTextColor())
                        }
                    } else if (connection.value == BleState.CONNECTING) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                Modifier
                                    .size(8.dp)
                                    .background(Color.Gray, MaterialTheme.shapes.extraLarge)
                            )
                            // Unlike the other status texts, this one sets no maxLines limit.
                            Text(
                                stringResource(R.string.home_ble_connecting),
                                color = Color.Gray,
                                style = MaterialTheme.typography.labelSmall
                            )
                            Icon(Icons.Filled.Bluetooth, null, Modifier.size(20.dp), tint = secondaryTextColor())
                        }
                    } else {
                        Icon(Icons.Filled.Bluetooth, null, Modifier.size(20.dp), tint = secondaryTextColor())
                    }
                }
            }
            2 -> {
                val viewModel = primary as GatewayViewModel
                val onNavigationClick = tertiary as () -> Unit
                // The state is passed to GatewayActions as is; this branch neither reads nor
                // writes it.
                val state = secondary as MutableState<*>
                TopAppBar(
                    title = { GatewayTitle() },
                    navigationIcon = { GatewayNavigationIcon(viewModel, onNavigationClick) },
                    actions = { GatewayActions(state) },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = barContainerColor())
                )
            }
            3 -> {
                val minState = secondary as MutableState<String>
                val maxState = tertiary as MutableState<String>
                val heightState = primary as MutableState<String>
                // Each field writes every keystroke straight into its state without filtering, so
                // a state may hold empty or non-numeric text, and parsing is left to whoever reads
                // it.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    ValueTextField(
                        value = minState.value,
                        onValueChange = { minState.value = it },
                        label = stringResource(R.string.sensor_chart_min_hint)
                    )
                    ValueTextField(
                        value = maxState.value,
                        onValueChange = { maxState.value = it },
                        label = stringResource(R.string.sensor_chart_max_hint)
                    )
                    ValueTextField(
                        value = heightState.value,
                        onValueChange = { heightState.value = it },
                        label = stringResource(R.string.sensor_chart_height_hint)
                    )
                    // The two integers are passed as format arguments to the note string resource.
                    Text(
                        stringResource(R.string.sensor_chart_height_note, 120, 400),
                        color = secondaryTextColor(),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            4 -> {
                val onConfirm = primary as (Any?, Any?) -> Unit
                val first = secondary as MutableState<*>
                val second = tertiary as MutableState<*>
                // The lambda reads both values when it is clicked, not when it is composed, so
                // onConfirm receives what the states hold at that moment, untyped as Any?.
                TextButton(onClick = { onConfirm(first.value, second.value) }) {
                    ConfirmButtonLabel()
                }
            }
            5 -> {
                // Each triple is destructured as the compared value, a string resource id for the
                // label, and the key written on selection.
                val options = tertiary as List<Triple<String, Int, String>>
                val selection = secondary as MutableState<String>
                val current = primary as String
                Column {
                    for ((value, label, key) in options) {
                        // The whole row is clickable, not only the radio button, and both write
                        // the same key. Clipping comes before clickable so the ripple stays inside
                        // the rounded corners.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(6.dp))
                                .clickable { selection.value = key }
                                .padding(horizontal = 4.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A row is checked when its first element equals current, but a click
                            // writes its third element to selection. Because current is fixed at
                            // construction, the check mark moves only when a new instance is
                            // built. Example: with options (a, R1, ka) and (b, R2, kb) and current
                            // b, the second row is checked, and tapping the first row sets
                            // selection to ka.
                            RadioButton(
                                selected = value == current,
                                onClick = { selection.value = key },
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = accentColor(),
                                    unselectedColor = secondaryTextColor()
                                )
                            )
                            Text(
                                stringResource(label),
                                color = primaryTextColor(),
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    }
                }
            }
            6 -> {
                // A new FilterRenameAction is built on every composition of this branch, whereas
                // case 0 remembers its handler.
                TextButton(
                    onClick = FilterRenameAction(
                        primary as GatewayViewModel,
                        secondary as MutableState<*>,
                        tertiary as MutableState<*>,
                        0
                    )
                ) {
                    FilterRenameButtonLabel()
                }
            }
            else -> {
                // When the name equals the fixed literal, the secondary slot supplies the
                // displayed text, and only then is secondary cast to String. Tertiary is always
                // cast to String here for the comparison, so it must hold a String whenever this
                // branch runs.
                val name = primary as String
                val text = if (name == "\u9ed8\u8ba4") secondary as String else name
                // The current entry is marked with a check mark
                Text(
                    if (name == tertiary as String) "$text \u2713" else text,
                    color = primaryTextColor(),
                    maxLines = 1
                )
            }
        }
    }
}
