/*
 * Acts as one function callback whose branch is fixed by kind: 0 logs transfer messages, 1, 4 and
 * 5 turn a Boolean into a connection state, 2 passes a state through, 3 handles received bytes,
 * and any other kind offers bytes to sensorBridge. Each branch casts value without checking, so
 * callers must pass the type their kind expects.
 */
package app.serial

import app.data.ConnectionState
import app.data.LogLevel

/** 按 kind 分派的回调：XMODEM/YMODEM 日志、连接状态、收到的数据与传感器桥接 */
internal class ModemCallback(
    private val owner: ForwardEngine,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val msg = value as String
                owner.bridge?.log(LogLevel.INFO, "[XMODEM/YMODEM] $msg")
            }
            1, 4, 5 -> reportState(value as Boolean)
            2 -> {
                val status = value as ConnectionState
                owner.bridge?.setStatus(status, 0)
            }
            3 -> {
                val byteBuffer = value as ByteArray
                // 记录接收字节数
                owner.bridge?.addByteCount(byteBuffer.size)

                // While forwarding, bytes go one by one to forwarder under owner.lock so
                // concurrent callbacks do not interleave their writes; otherwise the whole buffer
                // goes to forwardRaw.
                if (owner.forwarding) {
                    // 正在转发：逐字节写入转发器，同时通知 UI
                    synchronized(owner.lock) {
                        for (b in byteBuffer) {
                            owner.forwarder.write(b)
                        }
                    }
                    owner.bridge?.onBytesReceived(byteBuffer)
                } else {
                    // 未转发：通知 UI 后交给 forwardRaw
                    owner.bridge?.onBytesReceived(byteBuffer)
                    owner.forwardRaw(byteBuffer)
                }
            }
            else -> {
                val byteBuffer = value as ByteArray
                // 传感器自定义转发：调用成功即返回 true
                val sb = owner.sensorBridge
                if (sb != null) {
                    try {
                        sb.invoke(byteBuffer)
                        return true
                    } catch (e: Exception) {
                        owner.bridge?.log(LogLevel.WARN, "传感器桥接异常: ${e.message}")
                    }
                }
                // Returns true only when sensorBridge exists and does not throw; kinds 0 to 5 fall
                // through to return Unit.
                return false
            }
        }
        return Unit
    }

    /** 根据 kind 把成功/失败映射为连接状态 */
    private fun reportState(ok: Boolean) {
        val engine = owner.bridge ?: return
        // Kind 5 maps failure to LISTENING rather than ERROR, e.g. ok=false gives LISTENING while
        // kinds 1 and 4 give ERROR.
        when (kind) {
            1 -> engine.setStatus(if (ok) ConnectionState.LISTENING else ConnectionState.ERROR, 0)

            4 -> engine.setStatus(if (ok) ConnectionState.CONNECTED else ConnectionState.ERROR, 0)
            else -> engine.setStatus(if (ok) ConnectionState.CONNECTED else ConnectionState.LISTENING, 0)
        }
    }
}
