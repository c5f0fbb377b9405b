/*
 * Suspends on owner.forward with the given delay and returns its result.
 */
package app.serial

class DelayedCallCoroutine(private val owner: ForwardEngine) {
    suspend fun run(delayMillis: Long): Any? = owner.forward(delayMillis)
}
