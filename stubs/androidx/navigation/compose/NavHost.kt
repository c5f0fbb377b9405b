// Stand-in for androidx.navigation.compose (not the real library): the compose and dialog navigators
// over the NavController stand-in's back stack, rememberNavController, and a NavHost that composes the
// current screen entry (back pops while more than one entry is on the stack).
@file:JvmName("NavHostKt")
package androidx.navigation.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.get
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ComposeNavigator : Navigator<ComposeNavigator.Destination>() {
    override val name: String get() = "composable"

    /** Whether the last change of the back stack was a pop. */
    val isPop: MutableState<Boolean> = mutableStateOf(false)

    override fun createDestination() = Destination(this) {}

    /** Transitions end at once here: nothing to settle. */
    fun onTransitionComplete(entry: NavBackStackEntry) {}

    /** isPop under the obfuscated name the decompiled code reads (n3.i_2 is ComposeNavigator) */
    val c: MutableState<Boolean> get() = isPop

    class Destination(
        navigator: ComposeNavigator,
        val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    ) : NavDestination("composable") {
        /** The content as the decompiled code invokes it (n3.h_2 is this Destination): invoke(scope, entry, composer, changed) */
        @Suppress("UNCHECKED_CAST")
        val p: (Any?, Any?, Any?, Any?) -> Any? get() = { scope, entry, composer, changed ->
            host.Invoke.f4(content).invoke(scope, entry, j0.b0_2.unwrap(composer as androidx.compose.runtime.Composer), changed)
        }
    }
}

class DialogNavigator : Navigator<DialogNavigator.Destination>() {
    override val name: String get() = "dialog"

    private val inProgress = MutableStateFlow<Set<NavBackStackEntry>>(emptySet())
    val transitionInProgress: StateFlow<Set<NavBackStackEntry>> get() = inProgress

    override fun createDestination() = Destination(this) {}

    /** Closes the dialog entry (pops it and what is above it). */
    fun dismiss(backStackEntry: NavBackStackEntry) {
        controller?.popUpTo(backStackEntry)
    }

    fun onTransitionComplete(entry: NavBackStackEntry) {
        inProgress.value = inProgress.value - entry
    }

    /** dismiss under the obfuscated name (n3.n_2 is DialogNavigator): e(entry, savedState) */
    fun e(backStackEntry: NavBackStackEntry, savedState: Boolean) = dismiss(backStackEntry)

    class Destination(
        navigator: DialogNavigator,
        val dialogProperties: DialogProperties = DialogProperties(),
        val content: @Composable (NavBackStackEntry) -> Unit
    ) : NavDestination("dialog") {
        /** The content as the decompiled code invokes it (n3.m_2 is this Destination): (entry, composer, changed) */
        val q: Function3<Any?, Any?, Any?, Any?> get() = host.Invoke.f3(content)
    }
}

@Composable
fun rememberNavController(vararg navigators: Navigator<out NavDestination>): NavHostController {
    val context = LocalContext.current
    return remember {
        NavHostController(context).apply {
            val compose = ComposeNavigator()
            addNavigator(compose)
            addNavigator(DialogNavigator())
            navigators.forEach { addNavigator(it) }
            onStackChanged = { pop -> compose.isPop.value = pop }
        }
    }
}

fun NavGraphBuilder.composable(route: String, content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    addDestination(ComposeNavigator.Destination(provider[ComposeNavigator::class], content).also { it.route = route })
}

fun NavGraphBuilder.dialog(route: String, dialogProperties: DialogProperties = DialogProperties(), content: @Composable (NavBackStackEntry) -> Unit) {
    addDestination(DialogNavigator.Destination(provider[DialogNavigator::class], dialogProperties, content).also { it.route = route })
}

private object EntryScope : AnimatedContentScope

@Composable
fun NavController.currentBackStackEntryAsState(): State<NavBackStackEntry?> {
    val stack = currentBackStack.collectAsState()
    return remember { androidx.compose.runtime.derivedStateOf { stack.value.lastOrNull() } }
}

@Composable
fun NavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    route: String? = null,
    builder: NavGraphBuilder.() -> Unit
) {
    val graph = remember(route, startDestination, builder) { navController.createGraph(startDestination, route, builder) }
    navController.graph = graph
    val entries by navController.visibleEntries.collectAsState()
    val stack by navController.currentBackStack.collectAsState()
    BackHandler(stack.size > 1) { navController.popBackStack() }
    val holder = rememberSaveableStateHolder()
    val screen = entries.lastOrNull { it.destination is ComposeNavigator.Destination } ?: return
    key(screen.id) {
        holder.SaveableStateProvider(screen.id) {
            (screen.destination as ComposeNavigator.Destination).content(EntryScope, screen)
        }
    }
    for (dialog in entries.filter { it.destination is DialogNavigator.Destination }) {
        key(dialog.id) {
            val destination = dialog.destination as DialogNavigator.Destination
            androidx.compose.ui.window.Dialog(onDismissRequest = { navController.popBackStack() }, properties = destination.dialogProperties) {
                destination.content(dialog)
            }
        }
    }
}
