package app.ui.gateway

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.ble.ui.ScreenContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.screens.LogsTopBar
import monitor.MonitorScreenContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

/** The app's view model, the one the activity holds. */
@Composable
internal fun gatewayViewModel(): GatewayViewModel = hiltViewModel(LocalContext.current as ComponentActivity)

/** A route's page: a top bar with [title] and back ([onBack]) over a scrolling column of [content]. */
@Composable
fun RouteScreen(title: String, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit = {}) {
    Scaffold(
        topBar = { GatewayScreens.TitledScaffold(title, onBack) },
        containerColor = AboutColors.background(),
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}

/** One entry of a list of pages: its title; a tap opens it. */
@Composable
fun RouteEntry(title: String, onClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor()),
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp)) {
            Text(title, color = AboutColors.textPrimary(), style = MaterialTheme.typography.titleMedium)
        }
    }
}

/** The monitor page: the status, input, output and counter cards and the echoes (MonitorScreenContent). */
@Composable
fun MonitorScreen(onBack: () -> Unit) {
    val viewModel = gatewayViewModel()
    val state = viewModel.uiState.collectAsState()
    val expanded = remember { mutableStateOf(false) }
    val mode = remember { mutableStateOf("TEXT") }
    Scaffold(
        topBar = { GatewayScreens.TitledScaffold(stringResource(R.string.monitor_title), onBack) },
        containerColor = AboutColors.background(),
    ) { padding ->
        MonitorScreenContent(padding, state, expanded, mode, viewModel)
    }
}

/** The logs page: its top bar (copy) over the gateway's log entries (ScreenContent 4). */
@Composable
fun LogsScreen(onBack: () -> Unit) {
    val viewModel = gatewayViewModel()
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    Scaffold(
        topBar = {
            LogsTopBar(onBack, context, stringResource(R.string.logs_title),
                stringResource(R.string.logs_copied_count), state, viewModel)
        },
        containerColor = AboutColors.background(),
    ) { padding ->
        ScreenContent(4, state)(padding)
    }
}

/** What the app shows under its theme: the privacy-consent gate, then the home screen. */
@Composable
fun AppContent() = app.ui.privacy.ConsentGateContent.ConsentGate.Content()

/** The title of the app's bar over its home page (the app's name, as GatewayScreenContent shows it). */
@Composable
fun AppToolbar() = app.ui.stream.GatewayScreenSingletons.content()
