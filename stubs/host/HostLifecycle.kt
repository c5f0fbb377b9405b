// Stand-in helper (not the app's code): a plain Lifecycle that is moved by hand (the lifecycle-runtime
// registry is not served as a jar). Used by the ComponentActivity stand-in and by navigation's back
// stack entries. Observers added late are brought up to the current state, as the real one does.
package host

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class HostLifecycle(private val owner: LifecycleOwner) : Lifecycle() {
    private val observers = LinkedHashMap<LifecycleObserver, State>()
    private var state = State.INITIALIZED

    override val currentState: State get() = state

    override fun addObserver(observer: LifecycleObserver) {
        if (observers.containsKey(observer)) return
        observers[observer] = State.INITIALIZED
        bring(observer, state)
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    fun handleLifecycleEvent(event: Event) = moveTo(event.targetState)

    /** Moves to [target] one step at a time, telling every observer each event on the way. */
    fun moveTo(target: State) {
        if (state == State.DESTROYED) return
        state = target
        for (observer in observers.keys.toList()) {
            if (observers.containsKey(observer)) bring(observer, target)
        }
        if (target == State.DESTROYED) observers.clear()
    }

    private fun bring(observer: LifecycleObserver, target: State) {
        var at = observers[observer] ?: return
        while (at != target) {
            val event = if (at < target) Event.upFrom(at) else Event.downFrom(at)
            event ?: break
            at = event.targetState
            observers[observer] = at
            dispatch(observer, event)
        }
    }

    private fun dispatch(observer: LifecycleObserver, event: Event) {
        if (observer is DefaultLifecycleObserver) {
            when (event) {
                Event.ON_CREATE -> observer.onCreate(owner)
                Event.ON_START -> observer.onStart(owner)
                Event.ON_RESUME -> observer.onResume(owner)
                Event.ON_PAUSE -> observer.onPause(owner)
                Event.ON_STOP -> observer.onStop(owner)
                Event.ON_DESTROY -> observer.onDestroy(owner)
                else -> {}
            }
        }
        if (observer is LifecycleEventObserver) observer.onStateChanged(owner, event)
    }
}
