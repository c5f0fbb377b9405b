package sections

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ble.ui.ScreenContent

/** One of the monitor's cards ([index] of ScreenContent: 5 status, 6 input, 7 outputs, 8 counters). */
@Composable
fun ColumnScope.MonitorSection(state: State<*>, index: Int) = ScreenContent(index, state)(this)
