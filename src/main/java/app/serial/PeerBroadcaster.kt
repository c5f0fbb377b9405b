package app.serial

import app.data.ConnectionState
import app.data.LogLevel
import com.jcraft.jsch.ChannelShell
import com.jcraft.jsch.HostKey
import com.jcraft.jsch.HostKeyRepository
import com.jcraft.jsch.JSch
import com.jcraft.jsch.JSchException
import com.jcraft.jsch.Session
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * SSH input: logs in with a password, opens a shell and reads what the shell prints; written bytes
 * go to the shell. With reconnect the session is opened again 3 s after it ends. The server's key
 * is kept in [knownHosts] the first time; a server that later shows another key is refused.
 */
internal class PeerBroadcaster(
    private val host: String,
    private val port: Int,
    private val username: String,
    private val password: String,
    private val reconnect: Boolean,
    private val onData: (ByteArray) -> Unit,
    private val onState: (ConnectionState, Int) -> Unit,
    private val onLog: (LogLevel, String) -> Unit,
    private val knownHosts: File,
) {
    internal val running = AtomicBoolean(false)
    private val lock = Any()
    internal var job: Job? = null
    @Volatile private var session: Session? = null
    @Volatile private var output: OutputStream? = null

    fun start(scope: CoroutineScope) {
        synchronized(lock) {
            if (!running.compareAndSet(false, true)) return
            job = scope.launch(Dispatchers.IO) { serverRefreshCoroutine(this, this@PeerBroadcaster) }
        }
    }

    /** Opens sessions until stopped; without reconnect the first ended session is reported as ERROR. */
    suspend fun connectLoop(scope: CoroutineScope) {
        while (scope.isActive && running.get()) {
            onState(ConnectionState.CONNECTING, 0)
            val errorCode = runSession(this, scope)
            if (!scope.isActive || !running.get()) break
            if (!reconnect) {
                onState(ConnectionState.ERROR, errorCode)
                break
            }
            onState(ConnectionState.RECONNECTING, errorCode)
            onLog(LogLevel.WARN, "SSH 客户端将在 3 秒后重连")
            delay(3_000)
        }
        running.set(false)
    }

    /** Writes to the shell; false while no session is open. */
    fun write(bytes: ByteArray): Boolean {
        val out = output ?: return false
        out.write(bytes)
        out.flush()
        return true
    }

    fun stop() {
        synchronized(lock) {
            running.set(false)
            job?.cancel()
            // Closing the session ends a read blocked on the shell's output.
            session?.disconnect()
            session = null
            output = null
        }
    }

    companion object {
        /** One shell session: reads until it ends; returns its error code. */
        @JvmStatic
        suspend fun runSession(broadcaster: PeerBroadcaster, scope: CoroutineScope): Int = with(broadcaster) {
            var s: Session? = null
            try {
                onLog(LogLevel.INFO, "SSH 客户端连接 $host:$port")
                val jsch = JSch()
                knownHosts.createNewFile()
                jsch.setKnownHosts(knownHosts.path)
                jsch.hostKeyRepository = KeepNewHosts(jsch.hostKeyRepository)
                s = jsch.getSession(username, host, port)
                s.setPassword(password)
                s.setConfig("StrictHostKeyChecking", "yes")
                s.connect(5000)
                session = s
                val channel = s.openChannel("shell") as ChannelShell
                val input = channel.inputStream
                channel.connect(5000)
                output = channel.outputStream
                onState(ConnectionState.CONNECTED, 0)
                onLog(LogLevel.INFO, "SSH 客户端已连接")
                val buffer = ByteArray(4096)
                var code = 0
                while (scope.isActive && running.get()) {
                    val n = input.read(buffer)
                    if (n < 0) {
                        code = 4
                        break
                    }
                    if (n > 0) onData(buffer.copyOf(n))
                }
                if (scope.isActive && running.get()) onLog(LogLevel.INFO, "SSH 客户端已断开")
                code
            } catch (e: JSchException) {
                if (scope.isActive && running.get()) onLog(LogLevel.ERROR, "SSH 客户端错误: ${e.message}")
                ErrorClassifier.classify(e.cause ?: e)
            } catch (e: IOException) {
                if (scope.isActive && running.get()) onLog(LogLevel.ERROR, "SSH 客户端错误: ${e.message}")
                ErrorClassifier.classify(e)
            } finally {
                output = null
                session = null
                s?.disconnect()
            }
        }
    }
}

/** The SSH input under the name its connect-loop caller gives it. */
internal typealias SshBridge = PeerBroadcaster

/** Known hosts that take a host met the first time (its key is kept); a changed key stays CHANGED. */
private class KeepNewHosts(private val known: HostKeyRepository) : HostKeyRepository by known {
    override fun check(host: String, key: ByteArray): Int {
        val result = known.check(host, key)
        if (result != HostKeyRepository.NOT_INCLUDED) return result
        known.add(HostKey(host, key), null)
        return HostKeyRepository.OK
    }
}
