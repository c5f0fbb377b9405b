package app.serial

import app.data.ConnectionState
import app.data.LogLevel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * MQTT input: subscribes to [topic] and hands on every message's payload; written bytes are
 * published to [sendTopic]. A lost connection is opened again after 3 s.
 */
internal class MqttBridge(
    private val host: String,
    private val port: Int,
    private val clientId: String,
    private val username: String,
    private val password: String,
    private val topic: String,
    private val sendTopic: String,
    private val onData: (ByteArray) -> Unit,
    private val onState: (ConnectionState, Int) -> Unit,
    private val onLog: (LogLevel, String) -> Unit,
) {
    internal val running = AtomicBoolean(false)
    private val lock = Any()
    internal var job: Job? = null
    @Volatile private var client: MqttAsyncClient? = null

    fun start(scope: CoroutineScope) {
        synchronized(lock) {
            if (!running.compareAndSet(false, true)) return
            job = scope.launch(Dispatchers.IO) { serverCheckCoroutine(this, this@MqttBridge) }
        }
    }

    suspend fun connectLoop(scope: CoroutineScope) {
        val ownJob = synchronized(lock) { job }
        while (scope.isActive && running.get()) {
            onState(ConnectionState.CONNECTING, 0)
            val errorCode = runSession(this, scope)
            if (!scope.isActive || !running.get()) break
            onState(ConnectionState.RECONNECTING, errorCode)
            onLog(LogLevel.WARN, "MQTT 输入将在 3 秒后重连")
            delay(3_000)
        }
        synchronized(lock) { if (job === ownJob) running.set(false) }
    }

    /** Publishes to the send topic; false while not connected or without a send topic. */
    fun write(bytes: ByteArray): Boolean {
        val c = client ?: return false
        if (sendTopic.isBlank() || !c.isConnected) return false
        return try {
            c.publish(sendTopic, MqttMessage(bytes))
            true
        } catch (_: MqttException) {
            false
        }
    }

    fun stop() {
        synchronized(lock) {
            running.set(false)
            job?.cancel()
            val c = client
            client = null
            if (c != null) {
                try { c.disconnectForcibly(1000, 1000) } catch (_: Exception) {}
                try { c.close() } catch (_: Exception) {}
            }
        }
    }

    companion object {
        /** One connection: connects, subscribes and waits until it is lost; returns its error code. */
        @JvmStatic
        suspend fun runSession(bridge: MqttBridge, scope: CoroutineScope): Int = with(bridge) {
            val lost = CompletableDeferred<Int>()
            var c: MqttAsyncClient? = null
            try {
                onLog(LogLevel.INFO, "MQTT 输入连接 $host:$port")
                val id = clientId.ifBlank { MqttAsyncClient.generateClientId() }
                c = MqttAsyncClient("tcp://$host:$port", id, MemoryPersistence())
                c.setCallback(object : MqttCallback {
                    override fun connectionLost(cause: Throwable?) {
                        lost.complete(ErrorClassifier.classify(cause?.cause ?: cause))
                    }

                    override fun messageArrived(topic: String, message: MqttMessage) {
                        onData(message.payload)
                    }

                    override fun deliveryComplete(token: IMqttDeliveryToken?) {}
                })
                val options = MqttConnectOptions().apply {
                    isCleanSession = true
                    connectionTimeout = 10
                    if (bridge.username.isNotBlank()) userName = bridge.username
                    if (bridge.password.isNotEmpty()) password = bridge.password.toCharArray()
                }
                c.connect(options).waitForCompletion(15_000)
                c.subscribe(topic, 0).waitForCompletion(10_000)
                client = c
                onState(ConnectionState.CONNECTED, 0)
                onLog(LogLevel.INFO, "MQTT 输入已连接，订阅 $topic")
                val code = lost.await()
                if (scope.isActive && running.get()) onLog(LogLevel.WARN, "MQTT 输入连接丢失")
                code
            } catch (e: MqttException) {
                if (scope.isActive && running.get()) onLog(LogLevel.ERROR, "MQTT 输入错误: ${e.message}")
                ErrorClassifier.classify(e.cause ?: e)
            } finally {
                if (client === c) client = null
                if (c != null) {
                    try { c.disconnectForcibly(1000, 1000) } catch (_: Exception) {}
                    try { c.close() } catch (_: Exception) {}
                }
            }
        }
    }
}
