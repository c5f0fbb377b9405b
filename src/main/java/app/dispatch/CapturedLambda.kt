package app.dispatch

import java.util.concurrent.atomic.AtomicReference

/**
 * A one-argument lambda over a captured value; the ping's (kind 25) stores the process it is given in
 * the captured reference, so that a stop can destroy it.
 */
class CapturedLambda(private val captured: Any?, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (captured as AtomicReference<Any?>).set(value)
    }
}
