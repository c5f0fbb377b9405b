// Stand-in (not the app's code): an anchored, expandable item's state (a sheet or swipe state under app.gnss names):
// its expansion's predicate decides whether a target state is accepted, ExpandAnimationJob moves it there.
package app.gnss

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

enum class ExpandState { Collapsed, Expanded }

class Expansion(val predicate: (ExpandState) -> Boolean)

class ExpandableItem(val expansion: Expansion = Expansion { true }) {
    var state: ExpandState = ExpandState.Collapsed
}

/** Moves [item] to Expanded (the launched coroutine's body). */
fun ExpandAnimationJob(item: ExpandableItem, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { item.state = ExpandState.Expanded }
