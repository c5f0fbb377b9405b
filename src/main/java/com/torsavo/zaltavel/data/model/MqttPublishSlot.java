/*
 * Represents one MQTT publish entry as an immutable value: a topic, a QoS number and a payload
 * string, with a kotlinx.serialization serializer. Defaults are an empty topic, QoS 0 and an empty
 * payload. serialize omits fields equal to those defaults unless the format asks for defaults, and
 * deserialize restores missing fields from the same values through the mask constructor. isEmpty
 * reports a slot with a blank topic and no payload, which includes the no-argument slot.
 */
package com.torsavo.zaltavel.data.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * The two strings are non-null on both paths: the public constructor checks them, and the
 * serializer path substitutes "" for absent ones.
 */
public final class MqttPublishSlot {
    public static final MqttPublishSlot.Companion Companion = new MqttPublishSlot.Companion();
    public static KSerializer<MqttPublishSlot> serializer() {
        return Companion.serializer();
    }

    public final String topic;
    public final int qos;
    public final String payload;

    /**
     * Throws if topic or payload is null; qos is stored without any range check.
     */
    public MqttPublishSlot(String topic, int qos, String payload) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.topic = topic;
        this.qos = qos;
        this.payload = payload;
    }

    /**
     * Gives the all-default slot, for which isEmpty returns true.
     */
    public MqttPublishSlot() {
        this("", 0, "");
    }

    /**
     * Used by the serializer; bits in {@code seenMask} mark which fields were present.
     */
    public MqttPublishSlot(int seenMask, String topic, int qos, String payload) {
        // Mask values 1, 2 and 4 mark topic, qos and payload. Unlike the three-argument
        // constructor, this one does no null check. It relies on the absent strings, which
        // deserialize leaves null, being replaced by "" here.
        this.topic = (seenMask & 1) == 0 ? "" : topic;
        if ((seenMask & 2) == 0) {
            this.qos = 0;
        } else {
            this.qos = qos;
        }
        this.payload = (seenMask & 4) == 0 ? "" : payload;
    }

    /**
     * True when the topic is blank and there is no payload.
     */
    public final boolean isEmpty() {
        // isBlank counts a whitespace-only topic as blank, but the payload must have zero length.
        // So topic " " with payload "" gives true, while topic "" with payload " " gives false.
        return StringsKt.isBlank(this.topic) && this.payload.length() == 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MqttPublishSlot)) {
            return false;
        }
        MqttPublishSlot mqttPublishSlot = (MqttPublishSlot) obj;
        // Intrinsics.areEqual compares the strings with equals, not by reference.
        if (!Intrinsics.areEqual(this.topic, mqttPublishSlot.topic)) {
            return false;
        }
        if (this.qos != mqttPublishSlot.qos) {
            return false;
        }
        return Intrinsics.areEqual(this.payload, mqttPublishSlot.payload);
    }

    @Override
    public final int hashCode() {
        return this.payload.hashCode() + androidx.datastore.preferences.protobuf.a_2.a(this.qos, this.topic.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MqttPublishSlot(topic=");
        builder.append(this.topic);
        builder.append(", qos=");
        builder.append(this.qos);
        builder.append(", payload=");
        return androidx.datastore.preferences.protobuf.a_2.o(builder, this.payload, ")");
    }

    public static final class $serializer implements GeneratedSerializer<MqttPublishSlot> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "com.torsavo.zaltavel.data.model.MqttPublishSlot", INSTANCE, 3);
            // All three elements are optional, so a message with none of them decodes to the
            // default slot.
            serialDescriptor.addElement("topic", true);
            serialDescriptor.addElement("qos", true);
            serialDescriptor.addElement("payload", true);
            descriptor = serialDescriptor;
        }

        @Override
        public MqttPublishSlot deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            String topic;
            int qos;
            String payload;
            int seenMask;
            if (input.decodeSequentially()) {
                topic = input.decodeStringElement(desc, 0);
                qos = input.decodeIntElement(desc, 1);
                payload = input.decodeStringElement(desc, 2);
                seenMask = 7;
            } else {
                // topic and payload start as null. When either never arrives, its mask bit stays
                // clear and the constructor puts "" in its place, so no null reaches the fields.
                topic = null;
                payload = null;
                boolean reading = true;
                qos = 0;
                seenMask = 0;
                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    if (index == CompositeDecoder.DECODE_DONE) {
                        reading = false;
                    } else if (index == 0) {
                        topic = input.decodeStringElement(desc, 0);
                        seenMask |= 1;
                    } else if (index == 1) {
                        qos = input.decodeIntElement(desc, 1);
                        seenMask |= 2;
                    } else if (index == 2) {
                        payload = input.decodeStringElement(desc, 2);
                        seenMask |= 4;
                    } else {
                        // Indices beyond 2 are rejected rather than skipped.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(desc);
            return new MqttPublishSlot(seenMask, topic, qos, payload);
        }

        @Override
        public void serialize(Encoder encoder, MqttPublishSlot value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            boolean encodeTopicDefault = output.shouldEncodeElementDefault(desc, 0);
            String topic = value.topic;
            // Only an exactly empty topic counts as the default. A whitespace topic such as " " is
            // still written, even though isEmpty treats it as blank.
            if (encodeTopicDefault || !Intrinsics.areEqual(topic, "")) {
                output.encodeStringElement(desc, 0, topic);
            }
            boolean encodeQosDefault = output.shouldEncodeElementDefault(desc, 1);
            int qos = value.qos;
            // QoS 0 is left out when defaults are not requested, and the reader restores it as 0.
            if (encodeQosDefault || qos != 0) {
                output.encodeIntElement(desc, 1, qos);
            }
            boolean encodePayloadDefault = output.shouldEncodeElementDefault(desc, 2);
            String payload = value.payload;
            // For example, slot("sensors/a", 0, "") with defaults off writes only the topic.
            // Reading it back fills qos 0 and payload "", giving an equal slot.
            if (encodePayloadDefault || !Intrinsics.areEqual(payload, "")) {
                output.encodeStringElement(desc, 2, payload);
            }
            output.endStructure(desc);
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The order mirrors element indices 0 to 2: String, Int, String.
            return new KSerializer<?>[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public final KSerializer<MqttPublishSlot> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
