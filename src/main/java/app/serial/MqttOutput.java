/*
 * Holds the settings and live state of one MQTT output: broker host and port, client id,
 * credentials, topic and QoS, plus the callbacks for connection changes and log lines.
 */
package app.serial;

import kotlinx.coroutines.CoroutineScope;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

public final class MqttOutput {
    public final int qos;
    public final String name;
    public final String host;
    public final int port;
    public final String clientId;
    public final String username;
    public final String password;
    public final String topic;
    /**
     * Volatile, so that a write made on one thread is seen by MqttCallbackAdapter, which checks
     * this flag before reporting anything.
     */
    public volatile boolean connected;
    public MqttAsyncClient client;
    public final kotlin.jvm.functions.Function1 onConnectionChange;
    public final kotlin.jvm.functions.Function2 logger;

    /**
     * The client starts as null and connected starts as false.
     */
    public MqttOutput(String id, String name, String host, int port, String clientId, String username,
            String password, String topic, int qos, CoroutineScope scope,
            MqttConnectionCallback onConnectionChange, MqttLogCallback logger) {
        this.name = name;
        this.host = host;
        this.port = port;
        this.clientId = clientId;
        this.username = username;
        this.password = password;
        this.topic = topic;
        this.qos = qos;
        this.onConnectionChange = onConnectionChange;
        this.logger = logger;
    }
}
