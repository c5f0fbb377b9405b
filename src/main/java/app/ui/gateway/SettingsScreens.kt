package app.ui.gateway

import app.ui.gateway2.SettingsContentLambda
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.ble.prefs.SettingsStore
import app.ble.ui.ConnectionActionButton
import app.ble.ui.GatewayActions
import app.ble.ui.ScreenContent
import app.ble.ui.StateUpdater
import app.gateway.ui.AboutActionHandler
import app.gateway2.Mode
import app.gateway2.UpdateAvailable2
import app.gateway.GatewayActionLambda
import app.animate.UpdateDialogAction
import app.gateway2.VerifyCredentialAction
import app.settings.ui.ComposableContentLambda
import app.settings.ui.gatewayStatusItem
import app.ui.settings.AboutUpdateCollector
import app.ui.settings.AboutComposableCache
import app.ui.settings.GatewayComposableCache
import app.ui.settings.GatewayScreenComposableCache
import app.ui.settings.SettingsOptionCard
import app.ui.settings.UpdateComposableCache
import app.ui.settings.UpdateToastCollector
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.copy
import connection.ServerProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The settings page: the language and the theme (each row opens its dialog: SettingsOptionCard
 * sets the dialog state to 1 for the language, 4 for the theme; a choice closes it), the
 * notifications of the engine's and the links' state changes, and the licence, feedback and
 * about pages.
 */
@Composable
fun SettingsScreen(onBack: () -> Unit, onNavigateAbout: () -> Unit, onNavigateLicense: () -> Unit, onNavigateFeedback: () -> Unit) =
    RouteScreen(stringResource(R.string.settings_title), onBack) {
        SettingsContent()
        RouteEntry(stringResource(R.string.license_title), onNavigateLicense)
        RouteEntry(stringResource(R.string.feedback_title), onNavigateFeedback)
        RouteEntry(stringResource(R.string.about_title), onNavigateAbout)
    }

/**
 * The settings page's sections: the language and theme rows with their dialogs, the notifications,
 * the receive mode and the management server.
 */
@Composable
fun SettingsContent() {
    val context = LocalContext.current
    val viewModel = gatewayViewModel()
    val store = remember(context) { SettingsStore(context.applicationContext) }
    val scope = rememberCoroutineScope()
    val themeMode = store.secondarySettingsFlow.collectAsState(initial = 2)
    val dialog = remember { mutableStateOf<Any?>(0) }
    // The option rows store 1 or 4 (an Int), a choice stores false: the dialog's state is read as Any.
    @Suppress("UNCHECKED_CAST")
    val dialogChoice = remember(dialog) { dialog as MutableState<*> } as MutableState<Int>
    val languages = listOf(
        null to R.string.settings_language_system,
        "zh-CN" to R.string.settings_language_zh,
        "en" to R.string.settings_language_en,
    )
    val themes = listOf(
        0 to R.string.settings_theme_system,
        1 to R.string.settings_theme_light,
        2 to R.string.settings_theme_dark,
    )
    val appLocales = AppCompatDelegate.getApplicationLocales()
    val language = if (appLocales.isEmpty) null else appLocales.toLanguageTags()
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
        with(SettingsOptionCard(languages.firstOrNull { it.first == language }?.second ?: R.string.settings_language_system, 0, dialogChoice)) { Content() }
        with(SettingsOptionCard(themes.firstOrNull { it.first == themeMode.value }?.second ?: R.string.settings_theme_system, 1, dialogChoice)) { Content() }
    }
    val notify = viewModel.notifyManager.configFlow.collectAsState()
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
        for (index in listOf(1, 0, 2)) SettingsContentLambda(index, notify, viewModel)(this)
    }
    // The receive mode: log entries ("ENTRY") or raw data ("RAW"), kept by the view model.
    val logEntries = viewModel.logEnabled.collectAsState()
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(stringResource(R.string.settings_receive_mode_title), color = AboutColors.titleColor(), style = MaterialTheme.typography.bodyMedium)
            Row { SettingsContentLambda(10, logEntries, viewModel)(this) }
        }
    }
    // The management server: its address, and its link's state with connect, cancel or disconnect.
    val server = viewModel.serverState.collectAsState()
    val address = remember { mutableStateOf(viewModel.cloudClient?.baseUrl.orEmpty()) }
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            common.LabeledTextField(stringResource(R.string.settings_server_address), address.value, { address.value = it },
                placeholder = "http://")
            LazyColumn(modifier = Modifier.heightIn(max = 160.dp)) {
                item(content = gatewayStatusItem(ServerProfile(address.value, ""), address.value, "", server, true))
            }
            SettingsErrorsSection()
        }
    }
    when (dialog.value) {
        1 -> ChoiceDialog(content(GatewayScreenComposableCache.cachedLambda3), { dialog.value = 0 }) {
            languages.forEach { (tag, label) ->
                ChoiceRow(stringResource(label), tag == language, StateUpdater(tag, dialog, 3))
            }
        }
        4 -> ChoiceDialog(content(GatewayScreenComposableCache.cachedLambda5), { dialog.value = 0 }) {
            host.Lowered.content(app.gateway.ui.ScreenContentLambda(themes, scope, j0.s1_2.of(dialog), store, j0.s1_2.of(themeMode), 5))
        }
    }
}

/** The management server's verdicts on this device, while one stands: blocked, service stopped. */
@Composable
fun SettingsErrorsSection() {
    val viewModel = gatewayViewModel()
    if (viewModel.licenseState.collectAsState().value.banned) {
        Text(stringResource(R.string.home_btn_banned), color = AboutColors.errorColor())
    }
    if (viewModel.serviceStopped.collectAsState().value) {
        Text(stringResource(R.string.service_stopped_dialog_title), color = AboutColors.errorColor())
    }
}

/** A cached slot of the settings pages (the *ComposableCache holders) as the content it draws. */
private fun content(slot: q0.b_2): @Composable () -> Unit = { slot.invoke(currentComposer, 0) }

private fun rowContent(slot: q0.b_2): @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { slot.invoke(this, currentComposer, 0) }

/** A settings dialog: its title, one row per choice, and cancel. */
@Composable
private fun ChoiceDialog(title: @Composable () -> Unit, onDismiss: () -> Unit, choices: @Composable () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss, content = rowContent(GatewayScreenComposableCache.cachedLambda2)) },
        title = title,
        text = { Column { choices() } },
    )
}

@Composable
private fun ChoiceRow(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label, color = AboutColors.titleColor())
    }
}

/** A page with its title, back and the actions of its top bar, over a scrolling column. */
@Composable
private fun SettingsPage(title: @Composable () -> Unit, onBack: () -> Unit, back: @Composable () -> Unit,
                         actions: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {},
                         content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) {
    Scaffold(
        topBar = {
            androidx.compose.material3.TopAppBar(
                title = title,
                navigationIcon = { IconButton(onClick = onBack) { back() } },
                actions = actions,
                colors = androidx.compose.material3.TopAppBarDefaults.topAppBarColors(containerColor = AboutColors.topBarColor()),
            )
        },
        containerColor = AboutColors.background(),
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}

/**
 * The licence page: the machine code, the activation code and Activate
 * (GatewayActions kind 1: a blank or refused code gives its message, an accepted one is applied),
 * and the outcome of the last activation.
 */
@Composable
fun LicenseScreen(onBack: () -> Unit) =
    SettingsPage(content(UpdateComposableCache.cachedLambda0), onBack, content(UpdateComposableCache.cachedLambda1)) {
        val viewModel = gatewayViewModel()
        val state = viewModel.licenseState.collectAsState()
        val code = remember { mutableStateOf<Any?>("") }
        Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
            ScreenContent(-1, state)(this)
        }
        // How to get a licence, with the machine code to copy.
        val context = LocalContext.current
        val machineCode = state.value.machineCode
        Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
            ComposableContentLambda(machineCode, context, stringResource(R.string.license_machine_code),
                stringResource(R.string.common_copy_content, machineCode), 11).renderCardContent(this)
        }
        Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                content(UpdateComposableCache.cachedLambda2)()
                OutlinedTextField(
                    value = code.value as String,
                    onValueChange = { code.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = content(UpdateComposableCache.cachedLambda3),
                    singleLine = true,
                )
                Button(onClick = GatewayActions(viewModel, code, 1)::invoke, modifier = Modifier.fillMaxWidth(),
                    content = rowContent(UpdateComposableCache.cachedLambda4))
                val message = state.value.activateMessage
                if (message.isNotBlank()) {
                    Text(message, color = if (state.value.activateSuccess) AboutColors.successColor() else AboutColors.errorColor(),
                        style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }

/**
 * The feedback page: the report's text and Submit. The report goes to the management server
 * (VerifyCredentialAction: a bug_report post); UpdateToastCollector tells the outcome, and a sent
 * report clears the text.
 */
@Composable
fun feedbackScreen(onBack: () -> Unit) =
    SettingsPage(content(AboutComposableCache.cachedLambda0), onBack, content(AboutComposableCache.cachedLambda1)) {
        val context = LocalContext.current
        val viewModel = gatewayViewModel()
        val text = remember { mutableStateOf("") }
        val outcome = viewModel.ioLinkState.collectAsState()
        val sent = stringResource(R.string.feedback_submit_success)
        val failed = stringResource(R.string.feedback_submit_failed)
        LaunchedEffect(outcome.value) {
            @Suppress("UNCHECKED_CAST")
            (UpdateToastCollector(context, sent, viewModel, failed, j0.s1_2.of(outcome), j0.s1_2.of(text), null)
                as suspend CoroutineScope.() -> Unit)(this)
        }
        val sending = outcome.value == Mode.Third
        OutlinedTextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = content(AboutComposableCache.cachedLambda2),
            minLines = 5,
        )
        Button(
            onClick = {
                val client = viewModel.cloudClient
                if (client == null) {
                    viewModel.ioLinkState.value = Mode.First
                } else {
                    viewModel.ioLinkState.value = Mode.Third
                    viewModel.viewModelScope.launch(block = VerifyCredentialAction(viewModel, client, text.value.trim(), null))
                }
            },
            enabled = text.value.isNotBlank() && !sending,
            modifier = Modifier.fillMaxWidth(),
        ) {
            ConnectionActionButton(5, sending).drawContent(this)
        }
    }

/**
 * The about page: the version, the author, the privacy policy, the developer's WeChat ID (copied)
 * and QR code (saved to Pictures), and the update check in the top bar: its answer is a toast (up to date, or
 * failed: AboutUpdateCollector) or the update dialog, whose Update opens the download link.
 */
@Composable
fun AboutScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val viewModel = gatewayViewModel()
    val status = viewModel.linkStatus.collectAsState()
    LaunchedEffect(status.value) {
        @Suppress("UNCHECKED_CAST")
        (AboutUpdateCollector(context, viewModel, j0.s1_2.of(status), null) as suspend CoroutineScope.() -> Unit)(this)
    }
    SettingsPage(content(GatewayComposableCache.cachedLambda0), onBack, content(GatewayComposableCache.cachedLambda1), actions = {
        // A check under way (UpdateIdle) is not started again.
        IconButton(onClick = GatewayActionLambda(viewModel, 18)::execute) { content(GatewayComposableCache.cachedLambda2)() }
    }) {
        AboutSection()
        val update = status.value
        if (update is UpdateAvailable2) {
            AlertDialog(
                onDismissRequest = { if (!update.force) GatewayActionLambda(viewModel, 19).execute() },
                title = { Text(update.latestVersion) },
                text = {
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        if (update.force) content(GatewayComposableCache.cachedLambda6)()
                        if (update.releaseNotes.isNotBlank()) Text(update.releaseNotes)
                    }
                },
                confirmButton = {
                    // Opens the download link (or tells it can't), then closes the dialog.
                    Button(onClick = UpdateDialogAction(update, context, null, GatewayActionLambda(viewModel, 19)::execute, 11),
                        content = rowContent(GatewayComposableCache.cachedLambda8))
                },
                dismissButton = {
                    if (!update.force) {
                        OutlinedButton(onClick = GatewayActionLambda(viewModel, 19)::execute,
                            content = rowContent(GatewayComposableCache.cachedLambda7))
                    }
                },
            )
        }
    }
}

/**
 * The about page's card: the app's name and version, the author and the privacy policy, and the
 * developer's WeChat ID (copied) and QR code (saved to Pictures).
 */
@Composable
fun AboutSection() {
    val context = LocalContext.current
    val version = remember(context) { context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty() }
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = AboutColors.cardColor())) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.app_name), color = AboutColors.titleColor(), style = MaterialTheme.typography.titleMedium)
            Text("v$version", color = AboutColors.secondaryColor())
            // The author and the privacy policy (a tap on its row opens it).
            with(app.ui.compose.ScreenLambda(0, context)) { CardContent() }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.service_stopped_wechat_label), modifier = Modifier.weight(1f), color = AboutColors.secondaryColor())
                Text("demoWorks", color = AboutColors.titleColor())
                // Copies the WeChat ID and says so.
                IconButton(onClick = UpdateDialogAction(context, stringResource(R.string.service_stopped_wechat_label), "demoWorks",
                    stringResource(R.string.service_stopped_wechat_copied), 12)) { content(GatewayComposableCache.cachedLambda3)() }
                IconButton(onClick = { AboutActionHandler(context, 7).invoke() }) { content(GatewayComposableCache.cachedLambda4)() }
            }
        }
    }
}
