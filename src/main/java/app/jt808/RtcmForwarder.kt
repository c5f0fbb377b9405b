/*
 * Sends one fixed RTCM block over the socket every uploadSec seconds, starting after a first wait,
 * and adds each send to owner.bytesSent. It stops once the owner's generation differs from its
 * own, the socket closes, or a write fails; a failed write is logged.
 */
package app.jt808

import com.torsavo.zaltavel.data.model.NtripConfig
import kotlinx.coroutines.delay
import java.net.Socket

internal class RtcmForwarder(
    private val generation: Int,
    private val owner: NtripClient,
    private val socket: Socket,
    private val config: NtripConfig,
    private val rtcmData: ByteArray
) {
    suspend fun run() {
        if (generation != owner.generation || socket.isClosed) return
        delay(config.uploadSec * 1000L)
        while (true) {
            if (generation != owner.generation || socket.isClosed) return
            try {
                val out = socket.getOutputStream()
                out.write(rtcmData)
                out.flush()
                owner.bytesSent.value += rtcmData.size
                // Hex is logged only while the total is at most twice the block size, for example
                // the first two sends when the counter starts at zero.
                if (owner.bytesSent.value <= rtcmData.size * 2) {
                    owner.addLog(LogLevel.TX, "上送 RTCM ${rtcmData.size} 字节：${HexCodec.toHexString(rtcmData.toList().toByteArray())}")
                }
            } catch (exception: Exception) {
                owner.addLog(LogLevel.ERROR, "上送失败：${exception.message}")
                return
            }
            if (generation != owner.generation || socket.isClosed) return
            delay(config.uploadSec * 1000L)
        }
    }
}
