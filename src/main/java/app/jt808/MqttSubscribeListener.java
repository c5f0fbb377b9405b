/*
 * Reports the outcome of subscribing to one topic for an MqttBridge. Success logs an INFO line
 * naming the topic, and failure logs an ERROR line with the topic and the exception message. Both
 * callbacks do nothing when the captured generation no longer matches owner.generation.
 */
package app.jt808;

import app.animate.MessageFormatter;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/** Subscription result callback; ignores results once [owner]'s generation has moved on. */
public final class MqttSubscribeListener implements IMqttActionListener {

    public final int generation;
    public final MqttBridge owner;
    public final String topic;

    public MqttSubscribeListener(int generation, MqttBridge owner, String topic) {
        this.generation = generation;
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        if (this.generation != this.owner.generation) return;
        this.owner.log(LogLevel.INFO, "已订阅 " + this.topic);
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        if (this.generation != this.owner.generation) return;
        // The exception or its message may be null; that null is passed on to the formatter as is.
        this.owner.log(LogLevel.ERROR, MessageFormatter.concat("订阅 ", this.topic, " 失败：", exception != null ? exception.getMessage() : null));
    }
}
