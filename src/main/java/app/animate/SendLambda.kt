/*
 * Offers a fixed value to a channel without suspending and ignores a failed send.
 */
package app.animate

import kotlinx.coroutines.channels.Channel

class SendLambda(
    private val channel: Channel<Any?>,
    private val value: Any?,
) : () -> Unit {
    override fun invoke() {
        channel.trySend(value)
    }
}
