/*
 * Receives Paho connection and message events for one MqttBridge and mirrors them into the
 * bridge's shared state. Every event except deliveryComplete first compares the captured
 * generation with owner.generation and returns if they differ, so a client the bridge has replaced
 * cannot change its state. connectionLost and connectComplete set owner.connectionState and log
 * the event. messageArrived decodes the payload as UTF-8, appends a time-stamped MqttRxMessage to
 * owner.rxBytes with a cap of 200 entries, and logs a preview of the payload.
 */
package app.jt808;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/** MQTT connection and message callback; ignores events once [owner]'s generation has moved on. */
public final class MqttClientCallback implements MqttCallbackExtended {

    /**
     * Generation this callback belongs to; compared on each event with owner.generation so events
     * from an older client are dropped.
     */
    public final int generation;
    public final MqttBridge owner;

    public MqttClientCallback(int generation, MqttBridge owner) {
        this.generation = generation;
        this.owner = owner;
    }

    @Override
    public void connectionLost(Throwable cause) {
        // A stale callback returns before touching any shared state.
        if (this.generation != this.owner.generation) return;
        this.owner.connectionState.setValue(ConnectionState.DISCONNECTED);
        String message;
        // A null cause and a cause without a message both fall back to the fixed unknown-reason
        // text.
        if (cause == null || (message = cause.getMessage()) == null) {
            message = "未知原因";
        }
        this.owner.log(LogLevel.ERROR, "连接丢失：" + message);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        Intrinsics.checkNotNullParameter(message, "message");
        if (this.generation != this.owner.generation) return;
        byte[] payloadBytes = message.getPayload();
        Intrinsics.checkNotNullExpressionValue(payloadBytes, "getPayload(...)");
        // Payload bytes are always decoded as UTF-8 here, independent of the charset HexCodec
        // picks.
        Charset charset = Charsets.UTF_8;
        String payload = new String(payloadBytes, charset);
        MutableStateFlow<List<MqttRxMessage>> rxBytes = this.owner.rxBytes;
        List<MqttRxMessage> rxMessages = (List) rxBytes.getValue();
        String time = MqttRxMessage.TIME_FORMAT.format(new Date());
        Intrinsics.checkNotNullExpressionValue(time, "format(...)");
        MqttRxMessage newMessage = new MqttRxMessage(time, topic, payload);
        List kept;
        // Keep at most 200 inbound messages.
        if (rxMessages.size() >= 200) {
            // The oldest entry is dropped first, so with 200 held the list shrinks to 199 and is
            // back at 200 after the append.
            kept = CollectionsKt.drop(rxMessages, 1);
        } else {
            kept = rxMessages;
        }
        // CollectionsKt.plus builds a new list instead of changing the old one, so the state flow
        // receives a new value and emits it.
        rxBytes.setValue(CollectionsKt.plus(kept, newMessage));
        this.owner.log(LogLevel.RX, topic + " ← " + MqttBridge.preview(payload));
    }

    /**
     * Deliveries are not tracked here; publish outcomes are counted by MqttConnectListener.
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        if (this.generation != this.owner.generation) return;
        this.owner.connectionState.setValue(ConnectionState.CONNECTED);
        // reconnect separates an automatic reconnect from the first connect and only selects the
        // log prefix.
        String prefix = reconnect ? "已重连 " : "已连接 ";
        this.owner.log(LogLevel.INFO, androidx.datastore.preferences.protobuf.a_2.l(prefix, serverURI));
    }
}
