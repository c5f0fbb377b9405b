package app.ui.compose2

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class StateFlowCollector : u0.n_2 {
    @JvmField
    var cancelled = false

    @JvmField
    var pendingResult: Continuation<Unit>? = null

    override suspend fun n() {
        // Once cancelled, returns immediately without suspending or storing a continuation.
        if (cancelled) return
        val waiting = pendingResult
        // Suspends until resumed, then resumes the caller that was waiting before.
        suspendCoroutine<Unit> { pendingResult = it }
        waiting?.resume(Unit)
    }
}
