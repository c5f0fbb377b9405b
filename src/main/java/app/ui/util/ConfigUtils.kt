/*
 * Shared UI and data helpers for the gateway app: Compose screens and rows for Bluetooth device
 * lists, a navigation host with fade transitions and a dialog layer, validators and summaries for
 * input and output channel configs, Modbus RTU frame builders, byte/text converters, and Android
 * compatibility shims for text layout, edge effects and IME surrounding text. GatewayApp gets the
 * activity-scoped GatewayViewModel, shows dialogs driven by its flows, and hands its routes to
 * AppNavHost. AppNavHost builds the graph and passes it to AppNavHostWithGraph, which animates the
 * top composable entry and then calls DialogHost for dialog destinations. Every Modbus builder
 * ends in appendCrc, which computes crc16 and appends it low byte first.
 */
@file:JvmName("ConfigUtils")

package app.ui.util

import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EdgeEffect
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.CloseableCoroutineScope
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.rememberNavController
import androidx.navigation.createGraph
import androidx.navigation.get
import app.ble.BleManager
import app.ble.BleScanItem
import app.ble.prefs.SettingsStore
import app.jt808.NetLog as LogEntry
import app.data.ConnectionState
import app.ui.dialog.AdDialog
import app.ui.dialog.NoticeDialog
import app.ui.navigation.gatewayNavGraph
import app.ui.theme.accentColor
import app.ui.theme.backgroundColor
import app.ui.theme.borderColor
import app.ui.theme.errorColor
import app.ui.theme.successColor
import app.ui.theme.surfaceColor
import app.ui.theme.textPrimaryColor
import app.ui.theme.textSecondaryColor
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.InputConfig
import com.torsavo.zaltavel.data.model.OutputConfig
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Draws one device as a full-width card whose list item handles the click. A blank name shows as
 * "Unknown", both as the headline and as the icon's content description. The leading icon is a
 * check mark when selected and a person otherwise.
 */
@Composable
fun SelectableItemRow(
    item: BleScanItem,
    isSelected: Boolean = false,
    trailing: @Composable () -> Unit,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = surfaceColor())
    ) {
        ListItem(
            modifier = Modifier.clickable(onClick = onClick),
            headlineContent = { Text(item.name.ifBlank { "Unknown" }) },
            supportingContent = { Text(item.mac) },
            leadingContent = {
                Icon(
                    if (isSelected) Icons.Default.Check else Icons.Default.Person,
                    item.name.ifBlank { "Unknown" }
                )
            },
            trailingContent = { trailing() }
        )
    }
}

/** SelectableItemRow in the lowered form (GatewayItemContent): [content] is the trailing block, [onSelect] the click. */
@Suppress("UNUSED_PARAMETER")
fun SelectableItemRow(item: BleScanItem, isSelected: Boolean, content: Any?, onSelect: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
    host.Lowered.compose(composer) { SelectableItemRow(item, isSelected, { host.Lowered.content(content) }, onSelect) }

/** The app's screen after the consent gate: the gateway app with its routes. */
@Composable
fun HomeScreen() = GatewayApp()

/**
 * Resolves the ViewModel against the activity's own store, factory and extras, so every composable
 * under this activity that asks for GatewayViewModel the same way gets the same instance. The
 * dialogs are drawn before the navigation host.
 */
@Composable
fun GatewayApp() {
    val navController = rememberNavController()
    // The hard cast throws if the composition's context is not a ComponentActivity itself, for
    // example a wrapped context.
    val activity = LocalContext.current as ComponentActivity
    val viewModel = obtainViewModel(
        GatewayViewModel::class.java,
        activity,
        activity.defaultViewModelProviderFactory,
        activity.defaultViewModelCreationExtras
    )
    val dialogMessage = viewModel.dialogMessage.collectAsState()
    val adConfig = viewModel.adConfig.collectAsState()

    // The message dialog stays up for as long as the flow holds a non-null value. Dismissing only
    // reports back through dismissDialogMessage; the dialog goes away when the flow next emits
    // null.
    if (dialogMessage.value != null) {
        Dialog(onDismissRequest = { viewModel.dismissDialogMessage() }) {
            Card {
                // The state is read again here rather than reusing the checked value, so orEmpty
                // covers a null that arrives in between.
                Text(text = dialogMessage.value.orEmpty(), modifier = Modifier.padding(16.dp))
            }
        }
    }
    val config = adConfig.value
    // Any non-null ad config is shown. Closing it is reported through dismissAd.
    if (config != null) {
        AdDialog(config, onDismiss = { viewModel.dismissAd() })
    }

    val showNotice = viewModel.showNotice.collectAsState()
    // The flag is saveable, so once the user closes the notice it stays hidden across
    // configuration changes, even while showNotice is still true.
    val noticeDismissed = rememberSaveable { mutableStateOf(false) }
    if (showNotice.value && !noticeDismissed.value) {
        NoticeDialog(onDismiss = { noticeDismissed.value = true })
    }
    app.ui.dialog.GateDialogs(viewModel)

    // AppNavHost keys its remembered graph on this builder lambda, so a new lambda instance means
    // a new graph.
    AppNavHost(navController, "home") {
        gatewayNavGraph(navController)
    }
}

/**
 * Renders each dialog back-stack entry that is at least STARTED (all entries in inspection mode)
 * as a Compose Dialog, with per-entry saved state. It reports transition completion to the
 * navigator either when a dialog leaves composition or, for entries with no composed dialog, from
 * the LaunchedEffect below.
 */
@Composable
fun DialogHost(dialogNavigator: DialogNavigator) {
    val saveableStateHolder = rememberSaveableStateHolder()
    val dialogBackStack by dialogNavigator.backStack.collectAsState()
    val inInspection = LocalInspectionMode.current
    // The list is rebuilt whenever the back-stack list changes and is seeded with the entries
    // already started. PopulateVisibleList keeps it in step with later lifecycle events.
    val visibleBackStack = remember(dialogBackStack) {
        mutableStateListOf<NavBackStackEntry>().also { list ->
            list.addAll(dialogBackStack.filter { entry ->
                inInspection || entry.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            })
        }
    }
    PopulateVisibleList(visibleBackStack, dialogBackStack)

    val transitionInProgress = dialogNavigator.transitionInProgress.collectAsState()
    val dialogsToDispose = remember { mutableStateListOf<NavBackStackEntry>() }

    for (backStackEntry in visibleBackStack) {
        // The cast assumes every entry on the dialog navigator's stack has a
        // DialogNavigator.Destination; any other destination type would throw here.
        val destination = backStackEntry.destination as DialogNavigator.Destination
        Dialog(
            onDismissRequest = { dialogNavigator.dismiss(backStackEntry) },
            properties = destination.dialogProperties
        ) {
            // While its dialog is composed, the entry sits in dialogsToDispose. When it leaves,
            // onTransitionComplete runs first and the entry is then removed, so the LaunchedEffect
            // below does not complete it a second time.
            DisposableEffect(backStackEntry) {
                dialogsToDispose.add(backStackEntry)
                onDispose {
                    dialogNavigator.onTransitionComplete(backStackEntry)
                    dialogsToDispose.remove(backStackEntry)
                }
            }
            // Keying by entry id gives each dialog its own rememberSaveable state, restored only
            // for that entry.
            saveableStateHolder.SaveableStateProvider(backStackEntry.id) {
                destination.content(backStackEntry)
            }
        }
    }

    // Keyed on the in-transition set and the dispose list. An entry that is in transition but has
    // no composed dialog would never reach an onDispose, so it is completed here.
    LaunchedEffect(transitionInProgress.value, dialogsToDispose) {
        transitionInProgress.value.forEach { entry ->
            if (!dialogsToDispose.contains(entry)) {
                dialogNavigator.onTransitionComplete(entry)
            }
        }
    }
}

/**
 * Adds one DisposableEffect per back-stack entry that observes the entry's lifecycle. ON_START
 * adds the entry to visibleList once, ON_STOP removes it, and in inspection mode any event adds
 * it. The observer is removed when the effect leaves composition or the lifecycle object changes.
 */
@Composable
fun PopulateVisibleList(
    visibleList: MutableList<NavBackStackEntry>,
    backStack: Collection<NavBackStackEntry>
) {
    val isInspecting = LocalInspectionMode.current
    for (entry in backStack) {
        DisposableEffect(entry.lifecycle) {
            val observer = LifecycleEventObserver { _, event ->
                if (isInspecting && !visibleList.contains(entry)) {
                    visibleList.add(entry)
                }
                if (event == Lifecycle.Event.ON_START && !visibleList.contains(entry)) {
                    visibleList.add(entry)
                }
                if (event == Lifecycle.Event.ON_STOP) {
                    visibleList.remove(entry)
                }
            }
            // Registering replays the events up to the lifecycle's current state, so an entry that
            // is already started gets ON_START at once and is added immediately.
            entry.lifecycle.addObserver(observer)
            onDispose { entry.lifecycle.removeObserver(observer) }
        }
    }
}

/**
 * By default screens fade in and fade out, and pop transitions reuse the push ones unless they are
 * given separately.
 */
@Composable
fun AppNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
    route: String? = null,
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { fadeIn() },
    exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { fadeOut() },
    popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = enterTransition,
    popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = exitTransition,
    builder: NavGraphBuilder.() -> Unit
) {
    // The graph is rebuilt only when route, start destination or builder instance change. A
    // rebuilt graph is then assigned to the controller on the next pass of AppNavHostWithGraph.
    val graph = remember(route, startDestination, builder) {
        navController.createGraph(startDestination, route, builder)
    }
    AppNavHostWithGraph(
        navController,
        graph,
        modifier,
        contentAlignment,
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition
    )
}

/**
 * Wires the controller to the current ViewModel store, lifecycle and graph. It animates between
 * composable entries with z-ordered transitions and draws dialog destinations on top through
 * DialogHost.
 */
@Composable
fun AppNavHostWithGraph(
    navController: NavHostController,
    graph: NavGraph,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { fadeIn() },
    exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { fadeOut() },
    popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = enterTransition,
    popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = exitTransition
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Throws IllegalStateException with this message when no ViewModelStoreOwner is provided.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "NavHost requires a ViewModelStoreOwner to be provided via LocalViewModelStoreOwner"
    }
    // Both the store and the graph are set on every recomposition, before any back-stack state is
    // read below.
    navController.setViewModelStore(viewModelStoreOwner.viewModelStore)
    navController.graph = graph

    // If the "composable" navigator is not a ComposeNavigator, the early return skips everything
    // below, dialogs included.
    val composeNavigator = navController.navigatorProvider
        .getNavigator<Navigator<*>>("composable") as? ComposeNavigator ?: return

    val currentBackStack by composeNavigator.backStack.collectAsState()
    // Back is intercepted only while more than one composable entry is on the stack, so at the
    // root the press falls through to the next handler.
    BackHandler(currentBackStack.size > 1) {
        navController.popBackStack()
    }
    // The controller gets the local lifecycle owner each time that owner changes; disposal does
    // nothing.
    DisposableEffect(lifecycleOwner) {
        navController.setLifecycleOwner(lifecycleOwner)
        onDispose { }
    }

    val saveableStateHolder = rememberSaveableStateHolder()
    val allVisibleEntries = navController.visibleEntries.collectAsState()
    // The derived state filters the controller's visible entries down to composable destinations,
    // so dialog entries never become the animated screen. It has no remember keys because it
    // recomputes from the state it reads.
    val visibleEntries = remember {
        derivedStateOf {
            allVisibleEntries.value.filter { entry -> entry.destination.navigatorName == "composable" }
        }
    }
    // The last visible composable entry is the current screen. When it is null, nothing is
    // animated, but dialogs are still drawn further down.
    val backStackEntry = visibleEntries.value.lastOrNull()
    val zIndices = remember { LinkedHashMap<String, Float>() }

    if (backStackEntry != null) {
        // isPop is read each time the transition spec runs, so back navigation picks the pop
        // transitions and forward navigation picks the normal ones.
        val finalEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
            remember(composeNavigator, enterTransition, popEnterTransition) {
                { if (composeNavigator.isPop.value) popEnterTransition(this) else enterTransition(this) }
            }
        val finalExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
            remember(composeNavigator, exitTransition, popExitTransition) {
                { if (composeNavigator.isPop.value) popExitTransition(this) else exitTransition(this) }
            }

        val transition = updateTransition(backStackEntry, label = "entry")
        transition.AnimatedContent(
            modifier,
            transitionSpec = {
                val zIndex = (zIndices[initialState.id] ?: 0f) + 1f
                zIndices[targetState.id] = zIndex
                ContentTransform(finalEnter(this), finalExit(this), zIndex)
            },
            contentAlignment,
            contentKey = { it.id }
        ) { targetEntry ->
            // The latest visible entry equal to the target, in its owners and saved state (NavHostContent 0).
            host.Lowered.content(this, targetEntry, app.gateway.ui.NavHostContent(saveableStateHolder, j0.s1_2.of(visibleEntries), 0))
        }

        // Once currentState equals targetState the animation has settled. Every visible entry is
        // then marked complete, and the z-index map is cut down to the target's id so it does not
        // grow with each navigation.
        LaunchedEffect(transition.currentState, transition.targetState) {
            if (transition.currentState == transition.targetState) {
                visibleEntries.value.forEach { entry -> composeNavigator.onTransitionComplete(entry) }
                zIndices.keys.retainAll { it == transition.targetState.id }
            }
        }
        // Keyed on a constant, so it runs once. When this block leaves composition, for example
        // because no entry is visible, any still-visible entries are completed.
        DisposableEffect(true) {
            onDispose {
                visibleEntries.value.forEach { entry -> composeNavigator.onTransitionComplete(entry) }
            }
        }
    }

    // Dialogs are drawn after the screens. Without a DialogNavigator the function returns without
    // them.
    val dialogNavigator = navController.navigatorProvider
        .getNavigator<Navigator<*>>("dialog") as? DialogNavigator ?: return
    DialogHost(dialogNavigator)
}

/**
 * Builds a ComposeNavigator destination with the given route and content and adds it to the graph.
 * The navigator lookup throws if the builder's provider has no ComposeNavigator registered.
 */
fun NavGraphBuilder.addComposableDestination(
    route: String,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    val destination = ComposeNavigator.Destination(provider[ComposeNavigator::class], content)
    destination.route = route
    addDestination(destination)
}

/** Registers a composable route whose content is a function of the scope and the entry. */
fun addDestination(
    builder: NavGraphBuilder,
    route: String,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) = builder.addComposableDestination(route, content)

/** Registers a composable route whose content is one of the route lambdas (drawn by its renderRoute). */
fun addDestination(builder: NavGraphBuilder, route: String, content: app.gateway.ComposableRouteLambda) =
    builder.addComposableDestination(route) { entry -> content.renderRoute(this, entry) }

/** Registers a composable route whose content draws its screen from the entry. */
fun addDestination(builder: NavGraphBuilder, route: String, content: app.gateway.ScreenLambda) =
    builder.addComposableDestination(route) { entry -> content.render(this, entry) }

/**
 * An explicit factory wins. Otherwise the owner's default factory is used if it has one, and
 * otherwise a plain provider, which ignores extras. ViewModelProvider caches by class per store,
 * so repeated calls with the same owner return the same instance.
 */
@Composable
fun <VM : ViewModel> obtainViewModel(
    modelClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM {
    val provider = if (factory != null) {
        ViewModelProvider(viewModelStoreOwner.viewModelStore, factory, extras)
    } else if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            viewModelStoreOwner.defaultViewModelProviderFactory,
            extras
        )
    } else {
        ViewModelProvider(viewModelStoreOwner)
    }
    return provider[modelClass]
}

/**
 * Draws a bordered, rounded text field whose whole box is clickable to request focus, so tapping
 * the padding also focuses the field. singleLine forces exactly one line, centers the text
 * vertically and removes vertical padding. Multi-line fields align to the top with 10dp vertical
 * padding.
 */
@Composable
fun ValueTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    enabled: Boolean = true,
    singleLine: Boolean = true,
    minLines: Int = 1,
    minHeight: Dp = 44.dp,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    maxLines: Int = Int.MAX_VALUE
) {
    val focusRequester = remember { FocusRequester() }
    // For example, singleLine=true with minLines=3 gives 1 and maxLines 1, while singleLine=false
    // with minLines=3 keeps 3 and the given maxLines.
    val lines = if (singleLine) 1 else minLines
    Box(
        modifier = modifier
            .heightIn(min = minHeight)
            .clip(RoundedCornerShape(6.dp))
            .background(surfaceColor(), RectangleShape)
            .border(1.dp, borderColor(), RoundedCornerShape(6.dp))
            .clickable(enabled = enabled) { focusRequester.requestFocus() }
            .padding(horizontal = 10.dp, vertical = if (singleLine) 0.dp else 10.dp),
        contentAlignment = if (singleLine) Alignment.CenterStart else Alignment.TopStart
    ) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            enabled = enabled,
            textStyle = TextStyle(
                color = if (enabled) textPrimaryColor() else textSecondaryColor(),
                fontSize = 14.sp
            ),
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            minLines = lines,
            maxLines = if (singleLine) 1 else maxLines,
            cursorBrush = SolidColor(accentColor()),
            decorationBox = { innerTextField ->
                if (value.isEmpty()) {
                    // The placeholder is drawn only while value is empty, beneath the field's own
                    // text layer.
                    Text(text = placeholder, color = textSecondaryColor(), fontSize = 14.sp)
                }
                innerTextField()
            }
        )
    }
}

/**
 * Lists bonded devices plus connectable scan results, merged by MAC. A scanned item replaces a
 * bonded one with the same MAC. The connected device comes first, then the rest by descending
 * signal strength.
 */
@Composable
fun BleScanScreen(
    onBack: () -> Unit,
    onOpenDevice: (String, String) -> Unit
) {
    val scanResults by BleManager.scanResults.collectAsState()
    val connectedMac = BleManager.connectedMac.collectAsState()
    val selectedDevice = remember { j0.s1_2.create<Any?>(null, null) }

    // The device to unpair is asked about first; the list is read again once it is answered.
    val devices = remember(scanResults, connectedMac.value, selectedDevice.value) {
        // Insertion order is kept by LinkedHashMap, but the sort below decides the final order.
        // Re-putting a MAC only replaces its value.
        val merged = LinkedHashMap<String, BleScanItem>()
        for (item in BleManager.bondedDevices()) {
            merged[item.mac] = item
        }
        for (item in scanResults.filter { it.connectable }) {
            merged[item.mac] = item
        }
        // compareByDescending on a Boolean puts true first, so the connected MAC leads. Ties then
        // go by rssi from high to low, so -40 comes before -70.
        merged.values.sortedWith(
            compareByDescending<BleScanItem> { it.mac == connectedMac.value }.thenByDescending { it.rssi }
        )
    }

    app.ble.ui.ContentDispatchLambda(0, onBack) {
        @Suppress("UNCHECKED_CAST")
        app.ble.ui.BondedFavoriteList(devices, j0.s1_2.of(connectedMac) as MutableState<Any>, selectedDevice as MutableState<Set<String>>) { item, _ ->
            onOpenDevice((item as BleScanItem).mac, item.name)
        }.drawContent(PaddingValues(0.dp))
    }

    // A non-null selection opens the unbond confirmation, and each of its dismiss paths clears the
    // selection back to null.
    val selected = selectedDevice.value as BleScanItem?
    if (selected != null) {
        app.ble.ui.ParameterizedDialogContent(
            stringResource(R.string.ble_unbond), app.ble.ui.ConfigMutationLambda(selected, selectedDevice, 1), { selectedDevice.value = null },
            true, { selectedDevice.value = null }, { selectedDevice.value = null }, { selectedDevice.value = null }, false,
            { host.Lowered.content(zaltavel.ui.ZaltaVelLambda(selected, 8)) }, true, {}, 0, 0, 0,
        )()
    }
}

/**
 * Loads the saved MAC set once, writes it back whenever the selection changes, and shows the saved
 * devices with live data where a scan or bond knows them.
 */
@Composable
fun ChannelSelectionScreen(
    onBack: () -> Unit,
    onOpenDevice: (String, String) -> Unit
) {
    val context = LocalContext.current
    // The store is built from the application context and remembered per context.
    val settingsStore = remember(context) { SettingsStore(context.applicationContext) }

    val selectedMacs = remember { mutableStateOf<Set<String>>(emptySet()) }
    val showEmptyNotice = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        // Runs once per composition of this screen. It replaces the selection with the stored set
        // and raises the empty notice when that set has no entries.
        settingsStore.getTagSet().let { devices ->
            selectedMacs.value = devices
            showEmptyNotice.value = devices.isEmpty()
        }
    }
    // Re-runs on every new selection value, including the one present at first composition.
    LaunchedEffect(selectedMacs.value) {
        settingsStore.updateSettings(selectedMacs.value)
    }

    val scanResults by BleManager.scanResults.collectAsState()
    val connectedMac = BleManager.connectedMac.collectAsState()
    // Unlike BleScanScreen, this merge keeps non-connectable scan results too. Scan data overrides
    // bonded data for the same MAC.
    val mergedScanned = remember(scanResults) {
        val merged = LinkedHashMap<String, BleScanItem>()
        for (item in BleManager.bondedDevices()) {
            merged[item.mac] = item
        }
        for (item in scanResults) {
            merged[item.mac] = item
        }
        merged
    }

    // Each saved MAC maps to its merged item, or to a placeholder built from the MAC alone when no
    // scan or bond knows it. The connected MAC is sorted first and the rest by MAC in ascending
    // order.
    val displayItems: List<BleScanItem> = remember(selectedMacs.value, mergedScanned, connectedMac.value) {
        selectedMacs.value.map { mac ->
            mergedScanned[mac] ?: BleScanItem(mac, "", 0, false, false, null)
        }.sortedWith(
            compareByDescending<BleScanItem> { it.mac == connectedMac.value }.thenBy { it.mac }
        )
    }

    app.ble.ui.ContentDispatchLambda(1, onBack) {
        @Suppress("UNCHECKED_CAST")
        app.ble.ui.BondedFavoriteList(selectedMacs, displayItems, j0.s1_2.of(connectedMac) as MutableState<Any>) { item, _ ->
            onOpenDevice((item as BleScanItem).mac, item.name)
        }.drawContent(PaddingValues(0.dp))
    }
}

/**
 * Shows a 10dp dot colored by getStatusColor and, only when text is non-blank, a label colored per
 * state. For IDLE, the dot is gray and the label uses the secondary text color.
 */
@Composable
fun StatusIndicator(
    status: ConnectionState,
    text: String = "",
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(10.dp)
                .background(getStatusColor(status), MaterialTheme.shapes.extraLarge)
        )
        if (text.isNotBlank()) {
            val textColor = when (status) {
                ConnectionState.IDLE -> textSecondaryColor()
                ConnectionState.CONNECTING -> Color.Green
                ConnectionState.LISTENING -> successColor()
                ConnectionState.CONNECTED -> successColor()
                ConnectionState.ERROR -> errorColor()
                ConnectionState.RECONNECTING -> Color(0xFFFF9800)
            }
            Text(text = text, color = textColor, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * On API 28 and above, takes the view's own text metrics params directly. Otherwise it rebuilds
 * the params from a copy of the paint, the break strategy, the hyphenation frequency and a
 * direction heuristic chosen from the view's settings.
 */
fun getTextLayoutParams(view: TextView): PrecomputedTextCompat.Params {
    if (Build.VERSION.SDK_INT >= 28) {
        return PrecomputedTextCompat.Params(view.textMetricsParams)
    }
    // A copy is taken so later changes to the view's paint do not alter these params.
    val paint = TextPaint(view.paint)
    val breakStrategy = view.breakStrategy
    val hyphenationFrequency = view.hyphenationFrequency

    // Text shown through a password transformation is always laid out left to right.
    val textDir: TextDirectionHeuristic = if (view.transformationMethod is PasswordTransformationMethod) {
        TextDirectionHeuristics.LTR
    } else if (Build.VERSION.SDK_INT >= 28 && (view.inputType and EditorInfo.TYPE_MASK_CLASS) == EditorInfo.TYPE_CLASS_PHONE) {
        // 电话号码输入按本地数字字符的方向决定
        val digit = DecimalFormatSymbols.getInstance(view.textLocale).digitStrings[0]
        val directionality = Character.getDirectionality(digit.codePointAt(0))
        if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
            TextDirectionHeuristics.RTL
        } else {
            TextDirectionHeuristics.LTR
        }
    } else {
        // Explicit text directions map one to one. Anything else, such as inherit, falls back to
        // first-strong resolution seeded by layout direction: an RTL layout gives FIRSTSTRONG_RTL.
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        when (view.textDirection) {
            View.TEXT_DIRECTION_ANY_RTL -> TextDirectionHeuristics.ANYRTL_LTR
            View.TEXT_DIRECTION_LTR -> TextDirectionHeuristics.LTR
            View.TEXT_DIRECTION_RTL -> TextDirectionHeuristics.RTL
            View.TEXT_DIRECTION_LOCALE -> TextDirectionHeuristics.LOCALE
            View.TEXT_DIRECTION_FIRST_STRONG_LTR -> TextDirectionHeuristics.FIRSTSTRONG_LTR
            View.TEXT_DIRECTION_FIRST_STRONG_RTL -> TextDirectionHeuristics.FIRSTSTRONG_RTL
            else -> if (isRtl) TextDirectionHeuristics.FIRSTSTRONG_RTL else TextDirectionHeuristics.FIRSTSTRONG_LTR
        }
    }

    return PrecomputedTextCompat.Params(paint, textDir, breakStrategy, hyphenationFrequency)
}

/**
 * Stores the scope as a tag on the ViewModel under a fixed key, so every call returns the same
 * scope, and setTagIfAbsent hands back an existing scope if one was stored first. SupervisorJob
 * keeps one failing child from cancelling the others, and work starts on the main thread without a
 * redispatch when already there.
 */
val ViewModel.viewModelScope: CoroutineScope
    get() {
        val scope: CoroutineScope? = this.getTag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY")
        if (scope != null) {
            return scope
        }
        return this.setTagIfAbsent(
            "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

fun validateOutputs(outputs: List<OutputConfig>) {
    if (outputs.isEmpty()) return
    outputs.find { validateOutputConfig(it) }
}

/**
 * Whitespace is stripped first, so "0A 1b" gives two bytes, 0x0A and 0x1B. An odd digit count, or
 * any pair that is not a hex number, returns null.
 */
fun hexToBytes(hex: String): ByteArray? {
    val cleaned = hex.replace("\\s".toRegex(), "")
    if (cleaned.length % 2 != 0) return null
    return try {
        ByteArray(cleaned.length / 2) { index ->
            val start = index * 2
            // toByte keeps the low 8 bits, so "FF" parses to 255 and is stored as the byte -1.
            cleaned.substring(start, start + 2).toInt(16).toByte()
        }
    } catch (_: NumberFormatException) {
        null
    }
}

/**
 * Socket inputs need a port in 1..65535, and client-side types also need a non-blank host. SSH
 * also needs a username, serial needs a device name and a positive baud rate, MQTT needs a host, a
 * topic and a port above 0, and BLE always passes. A null config is invalid.
 */
fun validateInput(cfg: InputConfig?): Boolean {
    return when (cfg) {
        is InputConfig.TcpServer -> cfg.port in 1..65535
        is InputConfig.Udp -> cfg.port in 1..65535
        is InputConfig.TcpClient -> cfg.host.isNotBlank() && cfg.port in 1..65535
        is InputConfig.Telnet -> cfg.host.isNotBlank() && cfg.port in 1..65535
        is InputConfig.Ssh -> cfg.host.isNotBlank() && cfg.port in 1..65535 && cfg.username.isNotBlank()
        is InputConfig.Serial -> cfg.deviceName.isNotBlank() && cfg.baudRate > 0
        is InputConfig.Ble -> true
        is InputConfig.Mqtt -> cfg.host.isNotBlank() && cfg.port > 0 && cfg.topic.isNotBlank()
        null -> false
    }
}

/**
 * Applies the same per-type rules to outputs. UDP output needs a host, since it sends to one, and
 * file output only needs a non-blank filename.
 */
fun validateOutputConfig(cfg: OutputConfig?): Boolean {
    return when (cfg) {
        is OutputConfig.TcpServer -> cfg.port in 1..65535
        is OutputConfig.Serial -> cfg.deviceName.isNotBlank() && cfg.baudRate > 0
        is OutputConfig.Ble -> true
        is OutputConfig.Sensor -> true
        is OutputConfig.Mqtt -> cfg.host.isNotBlank() && cfg.port > 0 && cfg.topic.isNotBlank()
        is OutputConfig.TcpClient -> cfg.host.isNotBlank() && cfg.port in 1..65535
        is OutputConfig.Udp -> cfg.host.isNotBlank() && cfg.port in 1..65535
        is OutputConfig.File -> cfg.filename.isNotBlank()
        null -> false
    }
}

/**
 * Modbus CRC16（多项式 0xA001）
 */
fun crc16(data: ByteArray): Int {
    // The CRC starts at 0xFFFF and is shifted right once per bit, with 0xA001 XORed in whenever a
    // 1 is shifted out. An empty array returns 0xFFFF unchanged.
    var crc = 0xFFFF
    data.forEach { byte ->
        val b = byte.toInt() and 0xFF
        crc = crc xor b
        repeat(8) {
            val carry = crc and 0x01
            crc = crc ushr 1
            if (carry != 0) crc = crc xor 0xA001
        }
    }
    return crc and 0xFFFF
}

/** The bytes of [data] from [from] (inclusive) to [to] (exclusive), as the frame parsers check them. */
fun sliceBytes(from: Int, to: Int, data: ByteArray): ByteArray = data.copyOfRange(from, to)

/**
 * The CRC goes on low byte first, then high byte. For example, a CRC of 0x1234 appends 0x34 and
 * then 0x12.
 */
fun appendCrc(data: ByteArray): ByteArray {
    val crc = crc16(data)
    return data + byteArrayOf((crc and 0xFF).toByte(), (crc shr 8 and 0xFF).toByte())
}

/**
 * Produces an 8-byte frame: slave, function, start address high and low, quantity high and low,
 * then the CRC. toByte keeps the low 8 bits, so address 0x0102 becomes 0x01, 0x02, and bits above
 * 16 are lost.
 */
fun buildReadRequest(slaveId: Int, functionCode: Int, startAddress: Int, quantity: Int): ByteArray {
    return appendCrc(byteArrayOf(slaveId.toByte(), functionCode.toByte(), (startAddress shr 8).toByte(), startAddress.toByte(), (quantity shr 8).toByte(), quantity.toByte()))
}

/**
 * 功能码 15 写多个线圈，其余按功能码 16 写多个寄存器
 */
fun buildWriteMultipleRequest(slaveId: Int, functionCode: Int, startAddress: Int, values: ArrayList<Int>): ByteArray {
    val quantity = values.size
    val frame: ByteArray
    // Any function code other than 15 takes the register branch, and frame[1] is then written as
    // 16 whatever was passed.
    if (functionCode == 15) {
        // Coils are packed eight per byte, rounded up, so 10 coils need 2 bytes. Coil i sets bit i
        // % 8, least significant bit first, of byte i / 8. Any non-zero value counts as on.
        val byteCount = (quantity + 7) / 8
        val data = ByteArray(byteCount)
        values.forEachIndexed { index, value ->
            if (value != 0) {
                data[index / 8] = (data[index / 8].toInt() or (1 shl (index % 8))).toByte()
            }
        }
        // The header is 7 bytes: slave, function, address (2), quantity (2) and byte count (1).
        // appendCrc adds two more at the end.
        frame = ByteArray(byteCount + 7)
        frame[0] = (slaveId and 0xFF).toByte()
        frame[1] = 15
        frame[2] = (startAddress shr 8 and 0xFF).toByte()
        frame[3] = (startAddress and 0xFF).toByte()
        frame[4] = (quantity shr 8 and 0xFF).toByte()
        frame[5] = (quantity and 0xFF).toByte()
        frame[6] = byteCount.toByte()
        data.copyInto(frame, 7)
    } else {
        // Each register takes two bytes, big-endian, so 0x1234 becomes 0x12, 0x34. Values are cut
        // to their low 16 bits.
        val byteCount = quantity * 2
        val data = ByteArray(byteCount)
        values.forEachIndexed { index, value ->
            val offset = index * 2
            data[offset] = (value shr 8 and 0xFF).toByte()
            data[offset + 1] = (value and 0xFF).toByte()
        }
        frame = ByteArray(byteCount + 7)
        frame[0] = (slaveId and 0xFF).toByte()
        frame[1] = 16
        frame[2] = (startAddress shr 8 and 0xFF).toByte()
        frame[3] = (startAddress and 0xFF).toByte()
        frame[4] = (quantity shr 8 and 0xFF).toByte()
        frame[5] = (quantity and 0xFF).toByte()
        // The byte count field holds one byte, so more than 127 registers (254 data bytes) no
        // longer fit it.
        frame[6] = byteCount.toByte()
        data.copyInto(frame, 7)
    }
    return appendCrc(frame)
}

/**
 * Returns a new list capped at 200 entries, oldest dropped first. At 200 entries, one is dropped
 * and the new entry appended, leaving 200; a 250-entry input keeps its newest 199 plus the new
 * entry.
 */
fun appendLog(logs: List<LogEntry>, entry: LogEntry): List<LogEntry> {
    if (logs.size >= 200) {
        return logs.drop(logs.size - 199) + entry
    }
    return logs + entry
}

/**
 * Applies the DSL block to a fresh NavOptionsBuilder and returns the built options.
 */
fun buildNavOptions(builder: NavOptionsBuilder.() -> Unit): NavOptions {
    return NavOptionsBuilder().apply(builder).build()
}

/**
 * On API 31 and above, returns the pull distance the stretch effect actually consumed. Earlier
 * versions only have onPull, so the full deltaPull is reported as consumed.
 */
fun pullEdgeEffect(edgeEffect: EdgeEffect, deltaPull: Float, displacement: Float): Float {
    return if (Build.VERSION.SDK_INT >= 31) {
        edgeEffect.onPullDistance(deltaPull, displacement)
    } else {
        edgeEffect.onPull(deltaPull, displacement)
        deltaPull
    }
}

/**
 * Before API 31 there is no stretch distance to report, so this returns 0.
 */
fun getEdgeEffectDistance(edgeEffect: EdgeEffect): Float {
    return if (Build.VERSION.SDK_INT >= 31) {
        edgeEffect.distance
    } else {
        0f
    }
}

/**
 * Loops because a single read may return fewer bytes than asked for. Reaching end of stream first
 * throws IllegalStateException, and an expected count of 0 returns an empty array without reading.
 */
private fun InputStream.readFully(expected: Int): ByteArray {
    val buffer = ByteArray(expected)
    var total = 0
    while (total < expected) {
        val read = read(buffer, total, expected - total)
        if (read < 0) error("Not enough bytes to read: $expected")
        total += read
    }
    return buffer
}

/**
 * Reads compressed input in 2048-byte chunks and inflates each into a fixed output array of
 * bytesToWrite bytes. The loop stops once the inflater finishes, needs a dictionary, or
 * bytesToRead input bytes have been read. Afterwards both the read count and the finished state
 * are checked, and either failure throws IllegalStateException.
 */
private fun FileInputStream.inflateBytes(bytesToRead: Int, bytesToWrite: Int): ByteArray {
    val inflater = Inflater()
    try {
        val bytesWrittenOffset = 0
        val output = ByteArray(bytesToWrite)
        val input = ByteArray(2048)

        var totalBytesRead = 0
        var totalBytesWritten = 0

        while (!inflater.finished() &&
            !inflater.needsDictionary() &&
            totalBytesRead < bytesToRead
        ) {
            val bytesConsumed = read(input)
            if (bytesConsumed < 0) error("Invalid zip data. Stream ended after \$totalBytesRead bytes. Expected $bytesToRead bytes")

            // Each chunk is fed to the inflater and inflated once into the space left in output. A
            // DataFormatException is rethrown as IllegalStateException.
            inflater.setInput(input, 0, bytesConsumed)
            try {
                totalBytesWritten += inflater.inflate(
                    output,
                    bytesWrittenOffset + totalBytesWritten,
                    bytesToWrite - totalBytesWritten
                )
            } catch (e: DataFormatException) {
                error(e.message.toString())
            }

            totalBytesRead += bytesConsumed
        }

        check(totalBytesRead == bytesToRead) {
            "Didn't read enough bytes during decompression. " +
                    "expected=$bytesToRead actual=$totalBytesRead"
        }

        check(inflater.finished()) { "Inflater did not finish" }

        return output
    } finally {
        // Releases the inflater's native resources on success and on failure alike.
        inflater.end()
    }
}

/**
 * Byte i is shifted left by 8·i, so bytes 0x34, 0x12 read as 0x1234. Masking with 0xff stops sign
 * extension of bytes at or above 0x80.
 */
private fun InputStream.readLittleEndianLong(expectedBytes: Int): Long {
    val buffer = readFully(expectedBytes)
    return (0 until expectedBytes).sumOf { i ->
        (buffer[i].toLong() and 0xff) shl (8 * i)
    }
}

/**
 * Compresses with BEST_SPEED into memory. Closing the stream through use finishes the deflate
 * output before the bytes are taken. A Deflater passed in from outside is not ended by the
 * stream's close, so it is ended here in finally.
 */
fun deflate(data: ByteArray): ByteArray {
    val deflater = Deflater(Deflater.BEST_SPEED)
    val out = ByteArrayOutputStream()
    try {
        DeflaterOutputStream(out, deflater).use { it.write(data) }
    } finally {
        deflater.end()
    }
    return out.toByteArray()
}

@Composable
fun isAppLocaleOverridden(): Boolean {
    val configuration = LocalConfiguration.current
    // Recomputed only when the configuration object changes.
    return remember(configuration) {
        // Application-level locales set through AppCompatDelegate take priority. Only when none
        // are set does the configuration's first locale, or failing that the JVM default, supply
        // the tag.
        val locales = AppCompatDelegate.getApplicationLocales()

        val appliedLocaleTag = if (locales.isEmpty) {
            // 未设置应用级语言时取当前配置的第一语言，取不到则用系统默认语言
            val configLocales = configuration.locales.takeIf { !it.isEmpty }
            val activePrimaryLocale: Locale? = configLocales?.get(0)
            if (activePrimaryLocale != null) {
                activePrimaryLocale.toLanguageTag() ?: Locale.getDefault().toLanguageTag()
            } else {
                Locale.getDefault().toLanguageTag()
            }
        } else {
            // With several application locales, this yields all their tags in one comma-separated
            // string.
            locales.toLanguageTags()
        }

        val uiLanguageTag = appliedLocaleTag
        uiLanguageTag.startsWith("", ignoreCase = true)
    }
}

/**
 * Stores the owner as a view tag under a resource id; passing null clears it.
 */
fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) {
    setTag(R.id.view_tree_lifecycle_owner, owner)
}

/**
 * Walks from this view up through its View parents and returns the first owner found, so the
 * nearest tagged ancestor wins. The walk stops at the first parent that is not a View.
 */
fun View.findLifecycleOwner(): LifecycleOwner? =
    generateSequence(this) { it.parent as? View }
        .mapNotNull { it.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner }
        .firstOrNull()

/**
 * On API 28 and above, Kotlin resolves the call to TextView's own member, not this extension.
 * Below that, top padding is set to topHeight plus the font's top or ascent, which is negative.
 * For example, topHeight 40 with top -30 gives padding 10, placing the first baseline 40 pixels
 * from the top. Heights no larger than the font's own top leave the padding unchanged.
 */
fun TextView.setFirstBaselineToTopHeight(topHeight: Int) {
    require(topHeight >= 0)
    if (Build.VERSION.SDK_INT >= 28) {
        setFirstBaselineToTopHeight(topHeight)
    } else {
        val fontMetrics = paint.fontMetricsInt
        val paddingTop = if (includeFontPadding) {
            fontMetrics.top
        } else {
            fontMetrics.ascent
        }
        if (topHeight <= abs(paddingTop)) return
        setPadding(
            paddingLeft,
            topHeight + paddingTop,
            paddingRight,
            paddingBottom
        )
    }
}

/**
 * Bottom padding becomes bottomHeight minus the font's bottom or descent, which is positive. For
 * example, 20 with descent 6 gives 14. Heights no larger than that metric leave the padding as it
 * is. Unlike the top variant, there is no platform branch here.
 */
fun TextView.applyLastBaselineToBottomHeight(bottomHeight: Int) {
    require(bottomHeight >= 0)
    val fontMetrics = paint.fontMetricsInt
    val paddingBottom = if (includeFontPadding) {
        fontMetrics.bottom
    } else {
        fontMetrics.descent
    }
    if (bottomHeight <= abs(paddingBottom)) return
    setPadding(
        paddingLeft,
        paddingTop,
        paddingRight,
        bottomHeight - paddingBottom
    )
}

/**
 * On API 30 and above, delegates to the platform. Otherwise it orders the selection so start ≤ end
 * and stores surrounding text in the compat extras. An out-of-range selection, or one of the
 * listed input variations, stores no text.
 */
fun EditorInfo.setInitialSurroundingTextCompat(sourceText: CharSequence) {
    if (Build.VERSION.SDK_INT >= 30) {
        setInitialSurroundingText(sourceText)
        return
    }
    if (Build.VERSION.SDK_INT >= 30) {
        setInitialSurroundingText(sourceText)
        return
    }
    val selStart = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
    val selEnd = if (initialSelStart > initialSelEnd) initialSelStart else initialSelEnd
    val sourceLength = sourceText.length
    if (selStart < 0 || selEnd > sourceLength) {
        setSurroundingTextInfo(null, 0, 0)
        return
    }
    // 密码类输入不暴露周围文本
    val variation = inputType and 0xfff
    if (variation == 129 || variation == 225 || variation == 18) {
        setSurroundingTextInfo(null, 0, 0)
        return
    }
    // Text of up to 2048 characters is passed whole with the original selection.
    if (sourceLength <= 2048) {
        setSurroundingTextInfo(sourceText, selStart, selEnd)
        return
    }

    // 超长文本：截取选区前后最多 2048 个字符，选区过长时省略选区本身
    val selLength = selEnd - selStart
    // Example: length 5000 with selection 3000..3010 gives selLength 10 and 2038 allowed. The
    // after part is min(1990, 2038 - min(3000, 1630)), which is 408, and the before part is
    // min(3000, 1630), which is 1630, starting at 1370. The selection then becomes 1630..1640
    // within 2048 characters. A selection longer than 1024 characters is left out, and the cursor
    // collapses to beforeLength.
    val possibleSelLength = if (selLength > 1024) 0 else selLength
    val textAfterLength = sourceText.length - selEnd
    val textLengthAllowed = 2048 - possibleSelLength
    var afterLength = min(textAfterLength, textLengthAllowed - min(selStart, (textLengthAllowed * 0.8).toInt()))
    var beforeLength = min(selStart, textLengthAllowed - afterLength)
    var beforeStart = selStart - beforeLength
    // Trims one character at either edge when the cut would split a surrogate pair.
    if (Character.isLowSurrogate(sourceText[beforeStart])) {
        beforeStart++
        beforeLength--
    }
    if (Character.isHighSurrogate(sourceText[selEnd + afterLength - 1])) {
        afterLength--
    }
    val newSelEnd = beforeLength + possibleSelLength
    val totalLength = newSelEnd + afterLength
    // When the selection was dropped, the text before it and the text after it are joined.
    // Otherwise a single contiguous slice that includes the selection is taken.
    val surroundingText = if (possibleSelLength != selLength) {
        TextUtils.concat(
            sourceText.subSequence(beforeStart, beforeStart + beforeLength),
            sourceText.subSequence(selEnd, selEnd + afterLength)
        )
    } else {
        sourceText.subSequence(beforeStart, beforeStart + totalLength)
    }
    // The selection head and end are relative to the trimmed text, not to sourceText.
    setSurroundingTextInfo(surroundingText, beforeLength, newSelEnd)
}

/**
 * Creates extras if they are missing, then stores a spannable copy of the text, or null, together
 * with selection head and end under the androidx EditorInfoCompat keys, so compat readers find
 * them there.
 */
fun EditorInfo.setSurroundingTextInfo(surroundingText: CharSequence?, selectionHead: Int, selectionEnd: Int) {
    extras ?: run { extras = Bundle() }
    val contentSurroundingText: CharSequence? = surroundingText?.let {
        SpannableStringBuilder(it)
    }
    extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", contentSurroundingText)
    extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
    extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
}

/**
 * On API 27 and below, wraps a non-null callback in OreoCallback unless it is already wrapped. On
 * newer versions, or for null, the callback is returned as given.
 */
fun wrapActionModeCallback(
    actionModeCallback: ActionMode.Callback?,
    editText: TextView): ActionMode.Callback? {
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 &&
        actionModeCallback !is TextViewCompat.OreoCallback &&
        actionModeCallback != null) {
        TextViewCompat.OreoCallback(actionModeCallback, editText)
    } else actionModeCallback
}

private fun ByteArrayOutputStream.writeShort(value: Int) {
    // Writes the low two bytes of value, low byte first, so 0x1234 becomes 0x34, 0x12.
    writeLittleEndian(value.toLong(), 2)
}

/**
 * Byte i holds bits 8·i to 8·i+7 of value; bits beyond expectedBytes are dropped.
 */
private fun ByteArrayOutputStream.writeLittleEndian(value: Long, expectedBytes: Int) {
    write(
        ByteArray(expectedBytes) { i -> (value shr (8 * i) and 0xff).toByte() }
    )
}

/**
 * The when has no else branch, so it compiles only while it covers every InputConfig subtype. The
 * same holds for the other mappers below.
 */
fun getInputTypeLabel(config: InputConfig): Int = when (config) {
    is InputConfig.Ble -> R.string.channel_type_ble
    is InputConfig.Udp -> R.string.channel_type_udp
    is InputConfig.Telnet -> R.string.channel_type_telnet
    is InputConfig.Ssh -> R.string.channel_type_ssh
    is InputConfig.TcpServer -> R.string.channel_type_tcp_server
    is InputConfig.TcpClient -> R.string.channel_type_tcp_client
    is InputConfig.Serial -> R.string.channel_type_serial
    is InputConfig.Mqtt -> R.string.channel_type_mqtt
}

/**
 * Only Telnet, SSH and UDP get a non-empty name; the other types map to an empty string.
 */
fun getInputTypeName(cfg: InputConfig): String = when (cfg) {
    is InputConfig.TcpServer -> ""
    is InputConfig.TcpClient -> ""
    is InputConfig.Telnet -> "Telnet"
    is InputConfig.Ssh -> "SSH"
    is InputConfig.Serial -> ""
    is InputConfig.Mqtt -> ""
    is InputConfig.Udp -> "UDP"
    is InputConfig.Ble -> ""
}

/**
 * Returns a string resource id and its format arguments, in placeholder order. For example,
 * TcpClient with host "gw" and port 502 gives tcp_connect with ["gw", 502]. Telnet and SSH reuse
 * the TCP connect summary, and UDP input reuses the listen-port one.
 */
fun getInputSummary(config: InputConfig): Pair<Int, Array<Any>> = when (config) {
    is InputConfig.Ble -> R.string.channel_summary_ble_input to emptyArray<Any>()
    is InputConfig.TcpClient -> R.string.channel_summary_tcp_connect to arrayOf<Any>(config.host, config.port)
    is InputConfig.Udp -> R.string.channel_summary_listen_port to arrayOf<Any>(config.port)
    is InputConfig.TcpServer -> R.string.channel_summary_listen_port to arrayOf<Any>(config.port)
    is InputConfig.Telnet -> R.string.channel_summary_tcp_connect to arrayOf<Any>(config.host, config.port)
    is InputConfig.Ssh -> R.string.channel_summary_tcp_connect to arrayOf<Any>(config.host, config.port)
    is InputConfig.Serial -> R.string.channel_summary_serial to arrayOf<Any>(config.deviceName, config.baudRate)
    is InputConfig.Mqtt -> R.string.channel_summary_mqtt to arrayOf<Any>(config.host, config.port, config.topic)
}

/**
 * 根据配置类型获取输出摘要
 */
fun getOutputSummary(cfg: OutputConfig): Pair<Int, Array<Any>> = when (cfg) {
    is OutputConfig.Ble -> R.string.channel_summary_ble_output to emptyArray<Any>()
    is OutputConfig.Sensor -> R.string.channel_summary_sensor_output to emptyArray<Any>()
    is OutputConfig.TcpClient -> R.string.channel_summary_tcp_connect to arrayOf<Any>(cfg.host, cfg.port)
    is OutputConfig.Udp -> R.string.channel_summary_tcp_connect to arrayOf<Any>(cfg.host, cfg.port)
    is OutputConfig.Serial -> R.string.channel_summary_serial to arrayOf<Any>(cfg.deviceName, cfg.baudRate)
    is OutputConfig.TcpServer -> R.string.channel_summary_listen_port to arrayOf<Any>(cfg.port)
    is OutputConfig.File -> R.string.channel_summary_file_output to arrayOf<Any>(cfg.filename)
    is OutputConfig.Mqtt -> R.string.channel_summary_mqtt to arrayOf<Any>(cfg.host, cfg.port, cfg.topic)
}

/**
 * 根据配置类型获取输出类型显示
 */
fun getOutputTypeLabel(config: OutputConfig): Int = when (config) {
    is OutputConfig.TcpServer -> R.string.channel_type_tcp_server
    is OutputConfig.TcpClient -> R.string.channel_type_tcp_client
    is OutputConfig.Serial -> R.string.channel_type_serial
    is OutputConfig.Ble -> R.string.channel_type_ble
    is OutputConfig.File -> R.string.channel_type_file
    is OutputConfig.Sensor -> R.string.channel_type_sensor
    is OutputConfig.Mqtt -> R.string.channel_type_mqtt
    is OutputConfig.Udp -> R.string.channel_type_udp
}

/**
 * Formats each byte as two uppercase hex digits with single spaces between, and no trailing space.
 * For example, bytes 0x0A and -1 give "0A FF"; an empty array gives "".
 */
fun toHexString(bytes: ByteArray): String {
    val length = bytes.size
    val sb = StringBuilder()
    for (i in 0 until length) {
        sb.append(String.format("%02X", bytes[i]))
        if (i < length - 1) {
            sb.append(" ")
        }
    }
    return sb.toString()
}

/**
 * Escapes CR, LF, tab, NUL and backslash, copies printable ASCII 32..126 as is, and writes any
 * other byte as \x followed by two lowercase hex digits, so 0x1B becomes "\x1b". The backslash
 * check must come before the printable range, because backslash (92) lies inside it.
 */
fun toEscapedString(bytes: ByteArray): String {
    val sb = StringBuilder()
    for (byte in bytes) {
        val b = byte.toInt() and 0xFF
        when {
            b == '\r'.code -> sb.append("\\r")
            b == '\n'.code -> sb.append("\\n")
            b == '\t'.code -> sb.append("\\t")
            b == 0 -> sb.append("\\0")
            b == '\\'.code -> sb.append("\\\\")
            b in 32..126 -> sb.append(b.toChar())
            else -> {
                val hex = b.toString(16).padStart(2, '0')
                sb.append("\\x$hex")
            }
        }
    }
    return sb.toString()
}

/**
 * Reverses toEscapedString. A backslash followed by an unknown letter, an incomplete \x, or
 * nothing at all is kept as a literal backslash byte, and the next character is then read
 * normally. For example, "\q" gives the bytes for backslash and q.
 */
fun parseEscapedBytes(text: String): ByteArray {
    val result = mutableListOf<Byte>()
    var i = 0
    while (i < text.length) {
        if (text[i] == '\\' && i + 1 < text.length) {
            when (text[i + 1]) {
                '\\' -> {
                    result.add('\\'.code.toByte())
                    i += 2
                }
                'r' -> {
                    result.add('\r'.code.toByte())
                    i += 2
                }
                'n' -> {
                    result.add('\n'.code.toByte())
                    i += 2
                }
                't' -> {
                    result.add('\t'.code.toByte())
                    i += 2
                }
                '0' -> {
                    result.add(0.toByte())
                    i += 2
                }
                'x' -> {
                    // Both hex digits must exist within the string and must be valid hex, so "\x4"
                    // at the end keeps the backslash literal.
                    if (i + 3 < text.length) {
                        val hex = text.substring(i + 2, i + 4)
                        if (hex.matches("[0-9a-fA-F]{2}".toRegex())) {
                            result.add(hex.toInt(16).toByte())
                            i += 4
                        } else {
                            // Emits only the backslash and advances by one, so the "x" and what
                            // follows are parsed as plain characters.
                            result.add(text[i].code.toByte())
                            i++
                        }
                    } else {
                        result.add(text[i].code.toByte())
                        i++
                    }
                }
                else -> {
                    result.add(text[i].code.toByte())
                    i++
                }
            }
        } else {
            // Other characters go as UTF-8 (one or more bytes; a surrogate pair as one character).
            val next = i + Character.charCount(text.codePointAt(i))
            // Kotlin's toByteArray encodes as UTF-8, so "é" becomes two bytes.
            result.addAll(text.substring(i, next).toByteArray().asList())
            i = next
        }
    }
    return result.toByteArray()
}

/**
 * 格式化字节显示
 */
fun formatByteSize(bytes: Long) = when {
    // Values under 1024 are shown as a bare number without a unit. Above that, 1536 gives "1.5
    // KB". String.format uses the default locale, so the decimal separator may be a comma.
    bytes < 1024 -> "$bytes"
    bytes < 1024 * 1024 -> String.format("%.1f KB", bytes / 1024.0)
    bytes < 1024 * 1024 * 1024 -> String.format("%.1f MB", bytes / (1024.0 * 1024.0))
    else -> String.format("%.1f GB", bytes / (1024.0 * 1024.0 * 1024.0))
}

/**
 * 提取状态颜色
 */
@Composable
fun getStatusColor(status: ConnectionState): Color {
    // LISTENING and CONNECTED share the theme's success color, while IDLE, CONNECTING and
    // RECONNECTING use fixed colors that do not follow the theme.
    return when (status) {
        ConnectionState.IDLE -> Color.Gray
        ConnectionState.CONNECTING -> Color.Green
        ConnectionState.LISTENING -> successColor()
        ConnectionState.CONNECTED -> successColor()
        ConnectionState.ERROR -> errorColor()
        ConnectionState.RECONNECTING -> Color(0xFFFF9800)
    }
}

/**
 * 提取状态文本
 */
@Composable
fun getStatusText(status: ConnectionState): String {
    // Each state resolves its own string resource in the composition's current locale.
    return when (status) {
        ConnectionState.IDLE -> stringResource(R.string.status_idle)
        ConnectionState.CONNECTING -> stringResource(R.string.status_connecting)
        ConnectionState.CONNECTED -> stringResource(R.string.status_connected)
        ConnectionState.LISTENING -> stringResource(R.string.status_listening)
        ConnectionState.ERROR -> stringResource(R.string.status_error)
        ConnectionState.RECONNECTING -> stringResource(R.string.status_reconnecting)
    }
}

/**
 * Builds "data-" plus the current local time as yyyyMMdd_HHmmss plus ".log", so two calls within
 * the same second return the same name.
 */
fun createLogFileName(): String = "data-" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".log"
