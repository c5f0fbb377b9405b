/*
 * Builds the monitor screen as a scrolling column of four section cards followed by a collapsible
 * echo card. The caller owns the expanded flag and the display mode as MutableState and passes
 * them down, so toggling either one recomposes both the echo header and its list. Echo data is
 * only read from echoState. The clear button calls viewModel.clearEchoes, and the count and list
 * change only when echoState is updated.
 */
package monitor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import sections.MonitorSection
import app.gateway2.GatewayUiState
import theme.accentColor
import theme.borderColor
import theme.cardColor
import theme.textPrimaryColor
import theme.textSecondaryColor
import util.escapedString
import util.hexString

/**
 * Every section card gets the same echoState and differs only in the number passed to
 * MonitorSection (5 through 8). The echo card gets the caller's state objects unchanged.
 */
@Composable
fun MonitorScreenContent(
    padding: PaddingValues,
    echoState: State<GatewayUiState>,
    expanded: MutableState<Boolean>,
    mode: MutableState<String>,
    viewModel: GatewayViewModel
) {
    // The scaffold padding is applied first and the fixed 16.dp second, so the content keeps its
    // 16.dp margin inside whatever insets the caller passes in.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = cardColor())) {
            MonitorSection(echoState, 5)
        }
        Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = cardColor())) {
            MonitorSection(echoState, 6)
        }
        Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = cardColor())) {
            MonitorSection(echoState, 7)
        }
        Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = cardColor())) {
            MonitorSection(echoState, 8)
        }
        MonitorEchoContent(expanded, echoState, mode, viewModel)
        // Trailing space so the echo card does not end flush against the bottom of the scrolled
        // content.
        Spacer(modifier = Modifier.height(32.dp))
    }
}

@Composable
fun MonitorEchoContent(
    expanded: MutableState<Boolean>,
    echoState: State<GatewayUiState>,
    mode: MutableState<String>,
    viewModel: GatewayViewModel
) {
    // The header row is always shown; the mode selector, the clear button and the echo list appear
    // only while expanded.value is true.
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = cardColor())) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this row all the width the right-hand controls leave over, so
                // the whole title area toggles expanded.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { expanded.value = !expanded.value },
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(if (expanded.value) "▾" else "▸", color = accentColor(), style = MaterialTheme.typography.bodySmall)
                    Text(stringResource(R.string.monitor_echo_title), color = textPrimaryColor(), style = MaterialTheme.typography.labelMedium)
                    // Counts every echo in the state, not just the ones listed, so 45 echoes show
                    // "(45)" while only 30 rows are drawn.
                    Text("(${echoState.value.echoes.size})", color = textSecondaryColor(), style = MaterialTheme.typography.labelSmall)
                }
                if (expanded.value) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier
                                .border(1.dp, borderColor(), RoundedCornerShape(4.dp))
                                .padding(2.dp),
                            horizontalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            // The keys "TEXT" and "HEX" are what gets stored in mode, and the
                            // localized labels are only for display. If mode holds any other
                            // string, neither button is highlighted.
                            listOf(
                                "TEXT" to stringResource(R.string.monitor_echo_mode_text),
                                "HEX" to stringResource(R.string.monitor_echo_mode_hex)
                            ).forEach { (key, label) ->
                                val selected = mode.value == key
                                Box(
                                    modifier = Modifier
                                        .background(
                                            if (selected) accentColor().copy(alpha = 0.1f) else Color.Transparent,
                                            RoundedCornerShape(3.dp)
                                        )
                                        .clickable { mode.value = key }
                                        .padding(horizontal = 6.dp, vertical = 3.dp)
                                ) {
                                    Text(
                                        label,
                                        color = if (selected) accentColor() else textSecondaryColor(),
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }
                            }
                        }
                        // The clear button is hidden while there is nothing to clear. It
                        // disappears once the view model's cleared list reaches echoState.
                        if (echoState.value.echoes.isNotEmpty()) {
                            TextButton(
                                onClick = { viewModel.clearEchoes() },
                                contentPadding = PaddingValues(4.dp)
                            ) {
                                Text(stringResource(R.string.monitor_echo_clear), style = MaterialTheme.typography.labelSmall)
                            }
                        }
                    }
                }
            }
            // The body is laid out below the header row inside the same card, so collapsing
            // removes it and the card shrinks to the header alone.
            if (expanded.value) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .padding(bottom = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // An empty list shows a placeholder text instead of an empty scroll area.
                    when {
                        echoState.value.echoes.isEmpty() -> {
                            Text(stringResource(R.string.monitor_echo_empty), color = textSecondaryColor(), style = MaterialTheme.typography.bodySmall)
                        }
                        else -> {
                            // The cap of 240.dp is what lets this scroll area sit inside the outer
                            // verticalScroll. A vertically scrolling child measured with an
                            // unbounded maximum height makes Compose throw, so this limit must
                            // stay.
                            Column(
                                modifier = Modifier
                                    .heightIn(max = 240.dp)
                                    .verticalScroll(rememberScrollState())
                            ) {
                                // Only the most recent 30 echoes are shown.
                                echoState.value.echoes.takeLast(30).forEach { echo ->
                                    val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date(echo.time))
                                    // Only the exact key "HEX" selects hex output; "TEXT" or any
                                    // other mode value falls back to the escaped form. The time on
                                    // the line above treats echo.time as epoch milliseconds and
                                    // formats it in the default time zone, so 0 shows as midnight
                                    // UTC shifted to local time.
                                    val payload = if (mode.value == "HEX") hexString(echo.bytes) else escapedString(echo.bytes)
                                    // The rows keep the list's own order, because takeLast(30)
                                    // returns the last 30 entries without reordering them.
                                    Card(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .border(1.dp, borderColor(), RoundedCornerShape(4.dp)),
                                        colors = CardDefaults.cardColors(containerColor = cardColor())
                                    ) {
                                        Column(modifier = Modifier.fillMaxWidth()) {
                                            // The timestamp line uses the HH:mm:ss.SSS pattern,
                                            // for example 14:03:07.042, with no date part.
                                            Text(time, style = MaterialTheme.typography.labelSmall)
                                            // The payload uses the form chosen by mode at the top
                                            // of this loop and has no length limit, so a long
                                            // message makes its card taller and pushes later rows
                                            // further down the capped area.
                                            Text(payload, style = MaterialTheme.typography.bodySmall)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
