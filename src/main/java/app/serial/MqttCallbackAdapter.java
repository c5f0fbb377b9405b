/*
 * Paho callback that reports connection changes for one MqttOutput. On connect and on connection
 * loss it logs a line with the output's name and passes true or false to onConnectionChange. Both
 * events are ignored while the output's connected flag is false, and delivery and incoming-message
 * events do nothing.
 */
package app.serial;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import app.data.LogLevel;

public final class MqttCallbackAdapter implements MqttCallbackExtended {
    public final MqttOutput output;

    public MqttCallbackAdapter(MqttOutput output) {
        this.output = output;
    }

    @Override
    public final void connectComplete(boolean reconnect, String serverURI) {
        // Checks the volatile connected flag; while it is false, neither logging nor
        // onConnectionChange runs.
        if (!this.output.connected) {
            return;
        }
        MqttOutput output = this.output;
        output.logger.invoke(LogLevel.INFO, "MQTT 输出 [" + output.name + "] 已连接");
        this.output.onConnectionChange.invoke(Boolean.TRUE);
    }

    @Override
    public final void connectionLost(Throwable cause) {
        if (!this.output.connected) {
            return;
        }
        MqttOutput output = this.output;
        // A null cause prints as "null" in the log message.
        output.logger.invoke(LogLevel.WARN,
                "MQTT 输出 [" + output.name + "] 连接丢失: " + (cause != null ? cause.getMessage() : null));
        this.output.onConnectionChange.invoke(Boolean.FALSE);
    }

    @Override
    public final void deliveryComplete(IMqttDeliveryToken token) {
    }

    @Override
    public final void messageArrived(String topic, MqttMessage message) {
    }
}
