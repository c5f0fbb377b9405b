/*
 * Sends an empty-body message with id 0x2 every heartbeatSec seconds, clamped to 5..600 (2 becomes
 * 5), while the session stays CONNECTED on the same generation; both are rechecked after each
 * wait.
 */
package app.jt808

import com.torsavo.zaltavel.data.model.Jt808Config
import kotlinx.coroutines.delay

/**
 * Heartbeat scheduled task.
 */
class HeartbeatTask(
    private val config: Jt808Config,
    private val gen: Int,
    private val owner: Jt808Session
) {

    suspend fun run() {
        val sec = config.heartbeatSec.coerceIn(5, 600)
        while (true) {
            if (gen != owner.generation) break
            if (owner.mutableConnState.value != ConnectionState.CONNECTED) break
            delay(sec * 1000L)
            if (gen != owner.generation) break
            if (owner.mutableConnState.value != ConnectionState.CONNECTED) break
            owner.sendPacket(config.phoneNumber, ByteArray(0), 0x2, false)
        }
    }
}
