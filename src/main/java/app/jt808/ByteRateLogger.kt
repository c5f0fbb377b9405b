/*
 * Every two seconds, logs the owner's received-byte total if it grew, and stops as soon as the
 * owner's generation differs from its own or the socket closes.
 */
package app.jt808

import kotlinx.coroutines.delay

internal class ByteRateLogger(
    private val owner: NtripClient,
    private val generation: Int
) {
    suspend fun run() {
        var lastBytes = owner.bytesReceived.value
        while (true) {
            if (generation != owner.generation) return
            delay(2_000)
            // Checked again after the wait so that a session which ended meanwhile logs nothing.
            if (generation != owner.generation) return
            val totalBytes = owner.bytesReceived.value
            if (totalBytes > lastBytes) {
                owner.addLog(LogLevel.RX, "累计接收 ${totalBytes} 字节")
                lastBytes = totalBytes
            }
            if (owner.socket?.isClosed == true || generation != owner.generation) return
        }
    }
}
