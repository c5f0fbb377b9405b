// Stand-in for androidx.navigation (not the real library): a NavController that keeps the back stack
// of entries (destination, URL-decoded route arguments, a lifecycle of its own) in a StateFlow.
// navigate(route) finds the destination whose route pattern matches ("ble/{mac}/{name}",
// "x?id={id}") and pushes an entry; popBackStack pops. The top entry is RESUMED, the screen under a
// stack of dialogs STARTED, the rest CREATED; a popped entry is DESTROYED.
@file:JvmName("NavControllerKt")
package androidx.navigation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import host.HostLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import java.util.UUID
import kotlin.reflect.KClass

open class NavDestination(val navigatorName: String) {
    var route: String? = null
    var label: CharSequence? = null
    var parent: NavGraph? = null
        internal set

    /** The route arguments of [route] if it matches this destination's pattern, else null. */
    fun matchRoute(route: String): Bundle? {
        val pattern = this.route ?: return null
        val (pPath, pQuery) = split(pattern)
        val (rPath, rQuery) = split(route)
        val pSeg = pPath.split('/')
        val rSeg = rPath.split('/')
        if (pSeg.size != rSeg.size) return null
        val args = Bundle()
        for (i in pSeg.indices) {
            val p = pSeg[i]
            if (p.startsWith("{") && p.endsWith("}")) args.putString(p.substring(1, p.length - 1), Uri.decode(rSeg[i]))
            else if (p != rSeg[i]) return null
        }
        if (pQuery != null) {
            val given = rQuery?.split('&')?.mapNotNull { kv -> kv.split('=', limit = 2).takeIf { it.size == 2 } }
                ?.associate { it[0] to Uri.decode(it[1]) } ?: emptyMap()
            for (kv in pQuery.split('&')) {
                val parts = kv.split('=', limit = 2)
                if (parts.size != 2) continue
                val name = parts[1].removeSurrounding("{", "}")
                given[parts[0]]?.let { args.putString(name, it) }
            }
        }
        return args
    }

    private fun split(s: String): Pair<String, String?> {
        val q = s.indexOf('?')
        return if (q < 0) s to null else s.substring(0, q) to s.substring(q + 1)
    }
}

open class NavGraph(val navigator: Navigator<out NavGraph>?) : NavDestination("navigation") {
    val nodes = LinkedHashMap<String, NavDestination>()
    var startDestinationRoute: String? = null

    fun addDestination(node: NavDestination) {
        node.parent = this
        nodes[node.route ?: "#${nodes.size}"] = node
    }

    fun findNode(route: String?): NavDestination? = route?.let { r -> nodes[r] ?: nodes.values.firstOrNull { it.matchRoute(r) != null } }
}

abstract class Navigator<D : NavDestination> {
    abstract val name: String
    internal var controller: NavController? = null
    private val stack = MutableStateFlow<List<NavBackStackEntry>>(emptyList())

    /** This navigator's entries of the controller's back stack, bottom first. */
    val backStack: StateFlow<List<NavBackStackEntry>> get() = stack.asStateFlow()

    internal fun update(all: List<NavBackStackEntry>) {
        stack.value = all.filter { it.destination.navigatorName == name }
    }

    abstract fun createDestination(): D
}

class NavigatorProvider {
    private val navigators = LinkedHashMap<String, Navigator<*>>()

    /** The navigators by name, under the obfuscated name the decompiled saver reads */
    val a: Map<String, Navigator<*>> get() = navigators

    fun addNavigator(navigator: Navigator<*>): Navigator<*>? = navigators.put(navigator.name, navigator)

    @Suppress("UNCHECKED_CAST")
    open fun <T : Navigator<*>> getNavigator(name: String): T =
        (navigators[name] ?: throw IllegalStateException("Could not find Navigator with name \"$name\"")) as T

    @Suppress("UNCHECKED_CAST")
    fun <T : Navigator<*>> getNavigator(navigatorClass: Class<T>): T =
        navigators.values.firstOrNull { navigatorClass.isInstance(it) } as T?
            ?: throw IllegalStateException("Could not find Navigator of ${navigatorClass.name}")
}

operator fun <T : Navigator<*>> NavigatorProvider.get(clazz: KClass<T>): T = getNavigator(clazz.java)

class NavBackStackEntry(val destination: NavDestination, val arguments: Bundle?, val id: String = UUID.randomUUID().toString()) : LifecycleOwner {
    private val entryLifecycle = HostLifecycle(this)
    override val lifecycle: Lifecycle get() = entryLifecycle

    internal fun moveTo(state: Lifecycle.State) {
        if (entryLifecycle.currentState != state) entryLifecycle.moveTo(state)
    }

    // Under the obfuscated names the decompiled code reads (m3.i_2 is NavBackStackEntry):
    // l = id, e = destination, a() = arguments.
    val l: String get() = id
    val e: NavDestination get() = destination
    fun a(): Bundle? = arguments

    override fun equals(other: Any?) = other is NavBackStackEntry && other.id == id
    override fun hashCode() = id.hashCode()
    override fun toString() = "NavBackStackEntry(${destination.route}, $id)"
}

class NavOptions internal constructor(val popUpToRoute: String?, val popUpToInclusive: Boolean, val launchSingleTop: Boolean)

class PopUpToBuilder {
    var inclusive: Boolean = false
    var saveState: Boolean = false
}

class NavOptionsBuilder {
    var launchSingleTop: Boolean = false
    var restoreState: Boolean = false
    private var popUpTo: String? = null
    private var inclusive = false

    fun popUpTo(route: String, popUpToBuilder: PopUpToBuilder.() -> Unit = {}) {
        popUpTo = route
        inclusive = PopUpToBuilder().apply(popUpToBuilder).inclusive
    }

    fun build(): NavOptions = NavOptions(popUpTo, inclusive, launchSingleTop)
}

fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions = NavOptionsBuilder().apply(optionsBuilder).build()

class NavGraphBuilder(val provider: NavigatorProvider, val startDestination: String, val route: String?) {
    private val destinations = ArrayList<NavDestination>()

    fun addDestination(destination: NavDestination) {
        destinations.add(destination)
    }

    fun build(): NavGraph = NavGraph(null).also { g ->
        g.route = route
        g.startDestinationRoute = startDestination
        destinations.forEach { g.addDestination(it) }
    }
}

fun NavController.createGraph(startDestination: String, route: String? = null, builder: NavGraphBuilder.() -> Unit): NavGraph =
    NavGraphBuilder(navigatorProvider, startDestination, route).apply(builder).build()

open class NavController(val context: Context) {
    val navigatorProvider = NavigatorProvider()
    private val stack = MutableStateFlow<List<NavBackStackEntry>>(emptyList())
    private val visible = MutableStateFlow<List<NavBackStackEntry>>(emptyList())
    private var lifecycleOwner: LifecycleOwner? = null
    private var viewModelStore: ViewModelStore? = null
    private var graphValue: NavGraph? = null

    /** The graph; setting one with an empty back stack opens its start destination. */
    var graph: NavGraph
        get() = graphValue ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
        set(value) {
            if (graphValue === value) return
            graphValue = value
            if (stack.value.isEmpty()) value.startDestinationRoute?.let { navigate(it) }
        }

    val currentBackStack: StateFlow<List<NavBackStackEntry>> get() = stack.asStateFlow()
    val visibleEntries: StateFlow<List<NavBackStackEntry>> get() = visible.asStateFlow()
    val currentBackStackEntry: NavBackStackEntry? get() = stack.value.lastOrNull()
    val previousBackStackEntry: NavBackStackEntry? get() = stack.value.let { if (it.size > 1) it[it.size - 2] else null }
    val currentBackStackEntryFlow: Flow<NavBackStackEntry> get() = stack.map { it.lastOrNull() }.filterNotNull()
    val currentDestination: NavDestination? get() = currentBackStackEntry?.destination

    /** The pop state of the compose navigator is told here (it animates pops otherwise). */
    internal var onStackChanged: ((isPop: Boolean) -> Unit)? = null

    fun setLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    /** The ViewModelStore the entries' view models would live in (kept; entries hold none here). */
    fun setViewModelStore(viewModelStore: ViewModelStore) {
        this.viewModelStore = viewModelStore
    }

    fun navigate(route: String) = navigate(route, null as NavOptions?)

    fun navigate(route: String, builder: NavOptionsBuilder.() -> Unit) = navigate(route, NavOptionsBuilder().apply(builder).build())

    fun navigate(route: String, navOptions: NavOptions?) {
        val g = graph
        var destination: NavDestination? = null
        var args: Bundle? = null
        for (node in g.nodes.values) {
            args = node.matchRoute(route)
            if (args != null) { destination = node; break }
        }
        requireNotNull(destination) { "Navigation destination that matches route $route cannot be found in the navigation graph $g" }
        var entries = stack.value
        if (navOptions?.popUpToRoute != null) {
            val at = entries.indexOfLast { it.destination.route == navOptions.popUpToRoute || it.destination.matchRoute(navOptions.popUpToRoute) != null }
            if (at >= 0) {
                val keep = if (navOptions.popUpToInclusive) at else at + 1
                entries.drop(keep).forEach { it.moveTo(Lifecycle.State.DESTROYED) }
                entries = entries.take(keep)
            }
        }
        if (navOptions?.launchSingleTop == true && entries.lastOrNull()?.destination === destination) {
            publish(entries, false)
            return
        }
        publish(entries + NavBackStackEntry(destination, args), false)
    }

    fun popBackStack(): Boolean {
        val entries = stack.value
        if (entries.isEmpty()) return false
        entries.last().moveTo(Lifecycle.State.DESTROYED)
        publish(entries.dropLast(1), true)
        return true
    }

    fun popBackStack(route: String, inclusive: Boolean, saveState: Boolean = false): Boolean {
        val entries = stack.value
        val at = entries.indexOfLast { it.destination.route == route || it.destination.matchRoute(route) != null }
        if (at < 0) return false
        val keep = if (inclusive) at else at + 1
        if (keep == entries.size) return false
        entries.drop(keep).forEach { it.moveTo(Lifecycle.State.DESTROYED) }
        publish(entries.take(keep), true)
        return true
    }

    /** Pops [entry] and everything above it. */
    internal fun popUpTo(entry: NavBackStackEntry) {
        val entries = stack.value
        val at = entries.indexOf(entry)
        if (at < 0) return
        entries.drop(at).forEach { it.moveTo(Lifecycle.State.DESTROYED) }
        publish(entries.take(at), true)
    }

    fun navigateUp(): Boolean = if (stack.value.size > 1) popBackStack() else false

    // Under the obfuscated names the decompiled code uses (m3.o_2 is NavController, m3.b0_2
    // NavHostController): j() = popBackStack, a(...) = addEntryToBackStack (navigate() adds the entries
    // here, so the copied NavHost's call has nothing left to add), and the state the copied saver reads:
    // v = the navigator provider, g = the back queue, m/n = saved back stacks (none are saved here),
    // f = whether a deep link was handled (none is).
    fun j(): Boolean = popBackStack()
    /** Back under the name app.ui.content.AppNavigator calls it. */
    fun navigateBack(): Boolean = popBackStack()
    fun a(destination: NavDestination, arguments: Bundle?, entry: NavBackStackEntry, restored: List<*>) {}
    val v: NavigatorProvider get() = navigatorProvider
    val g: List<NavBackStackEntry> get() = stack.value
    val m: Map<Int, String> get() = emptyMap()
    val n: Map<String, ArrayDeque<android.os.Parcelable>> get() = emptyMap()
    val f: Boolean get() = false

    companion object {
        /** navigate(route) under the obfuscated name (m3.o_2.i) */
        @JvmStatic fun i(controller: NavController, route: String) = controller.navigate(route)
    }

    private fun publish(entries: List<NavBackStackEntry>, isPop: Boolean) {
        val top = entries.size - 1
        var firstScreenBelow = -1
        for (i in top downTo 0) {
            if (entries[i].destination.navigatorName != "dialog") { firstScreenBelow = i; break }
        }
        entries.forEachIndexed { i, e ->
            e.moveTo(
                when {
                    i == top -> Lifecycle.State.RESUMED
                    i >= firstScreenBelow -> Lifecycle.State.STARTED
                    else -> Lifecycle.State.CREATED
                }
            )
        }
        stack.value = entries
        visible.value = entries.filter { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
        onStackChanged?.invoke(isPop)
        navigatorProviderNavigators().forEach { it.update(entries) }
    }

    private fun navigatorProviderNavigators(): List<Navigator<*>> =
        listOf("composable", "dialog").mapNotNull { runCatching { navigatorProvider.getNavigator<Navigator<*>>(it) }.getOrNull() }

    /** Adds a navigator; it sees this controller's back stack from then on. */
    fun addNavigator(navigator: Navigator<*>) {
        navigator.controller = this
        navigatorProvider.addNavigator(navigator)
        navigator.update(stack.value)
    }
}

open class NavHostController(context: Context) : NavController(context)
