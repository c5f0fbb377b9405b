/*
 * Value object for one received MQTT message as shown in a monitor list: receive time as HH:mm:ss
 * text, topic and payload text. MqttClientCallback creates one per arrival, formatting the time
 * with TIME_FORMAT. Equality compares all three fields with null-safe checks.
 */
package app.jt808;

import app.util.Hashing;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/** An inbound MQTT message (shown in the monitor). */
public final class MqttRxMessage {
    public final String time;
    public final String topic;
    public final String payload;
    public static final LogFunction Companion = new LogFunction();
    /**
     * One shared formatter in the device's default locale; SimpleDateFormat keeps internal state,
     * so concurrent format calls need outside locking.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public MqttRxMessage(String time, String topic, String payload) {
        // Only topic is checked for null, yet hashCode calls time.hashCode() and
        // payload.hashCode(), so both must also be non-null before hashing.
        Intrinsics.checkNotNullParameter(topic, "topic");
        this.time = time;
        this.topic = topic;
        this.payload = payload;
    }

    public boolean equals(Object other) {
        boolean equal;
        label33:
        {
            if (this != other) {
                if (other instanceof MqttRxMessage) {
                    MqttRxMessage message = (MqttRxMessage) other;
                    if (Intrinsics.areEqual(this.time, message.time) && Intrinsics.areEqual(this.topic, message.topic) && Intrinsics.areEqual(this.payload, message.payload)) {
                        break label33;
                    }
                }
                equal = false;
                return equal;
            }
        }
        equal = true;
        return equal;
    }

    public int hashCode() {
        // time's hash times 31 is passed with topic to Hashing.accumulate, and payload's hash is
        // added to that result.
        int partial = this.time.hashCode() * 31;
        int withTopic = Hashing.accumulate(this.topic, partial, 31);
        return this.payload.hashCode() + withTopic;
    }

    public String toString() {
        return androidx.datastore.preferences.protobuf.a_2.o(new StringBuilder("MqttRxMessage(time=").append(this.time)
                .append(", topic=").append(this.topic).append(", payload="), this.payload, ")");
    }
}
