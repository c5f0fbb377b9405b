/*
 * Drains the channel until it is closed, handing each element to transform; an exception from
 * transform is logged with channelIndex and the loop moves to the next element.
 */
package app.serial

import app.data.LogLevel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel

/** 从通道逐条取出数据并交给 transform 转发 */
internal class ChannelForwarder(
    private val channel: Channel<ByteArray>,
    private val transform: (ByteArray) -> Boolean,
    private val owner: ForwardEngine,
    private val channelIndex: Int,
) {

    suspend fun run() {
        for (data in channel) {
            try {
                val accepted = transform(data)
                if (accepted) {
                    owner.bridge?.let { engine ->
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the surrounding coroutine can stop instead of
                // logging it.
                throw e
            } catch (e: Exception) {
                owner.bridge?.log(LogLevel.ERROR, "输出通道 $channelIndex 转发异常: ${e.message}")
            }
        }
    }
}
