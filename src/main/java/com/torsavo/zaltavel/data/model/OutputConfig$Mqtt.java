package com.torsavo.zaltavel.data.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import compose.ComposeLayoutKt;

/**
 * Output configuration with broker connection fields (host, port, clientId, username, password), a
 * topic and a qos value. Every field except enabled is required when decoding.
 */
public final class OutputConfig$Mqtt extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final String clientId;
    public final String host;
    public final String id;
    public final String name;
    public final String password;
    public final int port;
    public final int qos;
    public final String topic;
    public final String username;
    public final boolean enabled;

    /**
     * Argument order matches the serial element order: id, name, host, port, clientId, username,
     * password, topic, qos, enabled.
     */
    public OutputConfig$Mqtt(String id, String name, String host, int port, String clientId, String username, String password, String topic, int qos, boolean enabled) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(topic, "topic");
        this.id       = id;
        this.name     = name;
        this.host     = host;
        this.port     = port;
        this.clientId = clientId;
        this.username = username;
        this.password = password;
        this.topic    = topic;
        this.qos      = qos;
        this.enabled  = enabled;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public OutputConfig$Mqtt(int seenFields, String id, String name, String host, int port, String clientId, String username, String password, String topic, int qos, boolean enabled) {
        super();
        // 511 is bits 0-8, so all nine elements from id through qos must be present. Example: an
        // input without qos sets every bit but 256, giving 1023 - 256 = 767; 767 & 511 = 255, not
        // 511, so decoding fails here.
        if (511 != (seenFields & 511)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 511, $serializer.INSTANCE.getDescriptor());
        }
        this.id       = id;
        this.name     = name;
        this.host     = host;
        this.port     = port;
        this.clientId = clientId;
        this.username = username;
        this.password = password;
        this.topic    = topic;
        this.qos      = qos;
        // Bit 9 (512) is enabled, the only optional element; absent means true.
        if ((seenFields & 512) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
    }

    /**
     * Keeps connection settings, credentials, topic and qos from the source and replaces only
     * enabled.
     */
    public static OutputConfig$Mqtt copyWithEnabled(OutputConfig$Mqtt mqtt, boolean enabled) {
        int port = mqtt.port;
        int qos = mqtt.qos;
        String id = mqtt.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = mqtt.name;
        Intrinsics.checkNotNullParameter(name, "name");
        String host = mqtt.host;
        Intrinsics.checkNotNullParameter(host, "host");
        String clientId = mqtt.clientId;
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        String username = mqtt.username;
        Intrinsics.checkNotNullParameter(username, "username");
        String password = mqtt.password;
        Intrinsics.checkNotNullParameter(password, "password");
        String topic = mqtt.topic;
        Intrinsics.checkNotNullParameter(topic, "topic");
        return new OutputConfig$Mqtt(id, name, host, port, clientId, username, password, topic, qos, enabled);
    }

    @Override
    public final boolean isEnabled() { return this.enabled; }

    @Override
    public final String getId() { return this.id; }

    @Override
    public final String getName() { return this.name; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OutputConfig$Mqtt)) {
            return false;
        }
        OutputConfig$Mqtt outputConfig$Mqtt = (OutputConfig$Mqtt) other;
        // Every field takes part in equality, credentials and enabled included.
        return Intrinsics.areEqual(this.id, outputConfig$Mqtt.id) && Intrinsics.areEqual(this.name, outputConfig$Mqtt.name) && Intrinsics.areEqual(this.host, outputConfig$Mqtt.host) && this.port == outputConfig$Mqtt.port && Intrinsics.areEqual(this.clientId, outputConfig$Mqtt.clientId) && Intrinsics.areEqual(this.username, outputConfig$Mqtt.username) && Intrinsics.areEqual(this.password, outputConfig$Mqtt.password) && Intrinsics.areEqual(this.topic, outputConfig$Mqtt.topic) && this.qos == outputConfig$Mqtt.qos && this.enabled == outputConfig$Mqtt.enabled;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order starting from id.hashCode() * 31, covering exactly
        // what equals compares.
        return Boolean.hashCode(this.enabled) + androidx.datastore.preferences.protobuf.a_2.a(this.qos, ComposeLayoutKt.foldStringHash(this.topic, ComposeLayoutKt.foldStringHash(this.password, ComposeLayoutKt.foldStringHash(this.username, ComposeLayoutKt.foldStringHash(this.clientId, androidx.datastore.preferences.protobuf.a_2.a(this.port, ComposeLayoutKt.foldStringHash(this.host, ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "Mqtt(id=" + this.id + ", name=" + this.name + ", host=" + this.host + ", port=" + this.port + ", clientId=" + this.clientId + ", username=" + this.username + ", password=" + this.password + ", topic=" + this.topic + ", qos=" + this.qos + ", enabled=" + this.enabled + ')';
    }

    public static final class $serializer implements GeneratedSerializer<OutputConfig$Mqtt> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Ten elements, indexes 0..9. The index used by each decode and encode call and the
            // position in childSerializers must all follow this addElement order.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.Mqtt", INSTANCE, 10);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("host", false);
            serialDescriptor.addElement("port", false);
            serialDescriptor.addElement("clientId", false);
            serialDescriptor.addElement("username", false);
            serialDescriptor.addElement("password", false);
            serialDescriptor.addElement("topic", false);
            serialDescriptor.addElement("qos", false);
            // Only enabled is marked optional. The other nine pass false and therefore have no
            // fallback.
            serialDescriptor.addElement("enabled", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The two IntSerializer entries sit at index 3 (port) and index 8 (qos).
            return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, intSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, intSerializer, booleanSerializer };
        }

        @Override
        public OutputConfig$Mqtt deserialize(Decoder decoder) {
            String str;
            String str2;
            String str3;
            int i;
            String str4;
            String str5;
            String str6;
            String str7;
            int i2;
            boolean z;
            int i3;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            if (beginStructure.decodeSequentially()) {
                str = beginStructure.decodeStringElement(descriptor2, 0);
                str2 = beginStructure.decodeStringElement(descriptor2, 1);
                str3 = beginStructure.decodeStringElement(descriptor2, 2);
                i = beginStructure.decodeIntElement(descriptor2, 3);
                str4 = beginStructure.decodeStringElement(descriptor2, 4);
                str5 = beginStructure.decodeStringElement(descriptor2, 5);
                str6 = beginStructure.decodeStringElement(descriptor2, 6);
                str7 = beginStructure.decodeStringElement(descriptor2, 7);
                i2 = beginStructure.decodeIntElement(descriptor2, 8);
                z = beginStructure.decodeBooleanElement(descriptor2, 9);
                // Sequential decoding reads all ten elements, so bits 0-9 are all set: 2^10 - 1 =
                // 1023.
                i3 = 1023;
            } else {
                boolean z2 = true;
                str = null;
                str2 = null;
                str3 = null;
                str4 = null;
                str5 = null;
                str6 = null;
                str7 = null;
                // These initial values remain only for elements the input leaves out. The
                // seenFields constructor then either throws (required elements) or substitutes the
                // default (enabled).
                i = 0;
                i2 = 0;
                z = false;
                i3 = 0;
                while (z2) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    switch (decodeElementIndex) {
                        // -1 marks the end of the elements. A key seen twice keeps its last value.
                        case -1:
                            z2 = false;
                            continue;
                        case 0:
                            str = beginStructure.decodeStringElement(descriptor2, 0);
                            i3 |= 1;
                            continue;
                        case 1:
                            str2 = beginStructure.decodeStringElement(descriptor2, 1);
                            i3 |= 2;
                            continue;
                        case 2:
                            str3 = beginStructure.decodeStringElement(descriptor2, 2);
                            i3 |= 4;
                            continue;
                        case 3:
                            i = beginStructure.decodeIntElement(descriptor2, 3);
                            i3 |= 8;
                            continue;
                        case 4:
                            str4 = beginStructure.decodeStringElement(descriptor2, 4);
                            i3 |= 16;
                            continue;
                        case 5:
                            str5 = beginStructure.decodeStringElement(descriptor2, 5);
                            i3 |= 32;
                            continue;
                        case 6:
                            str6 = beginStructure.decodeStringElement(descriptor2, 6);
                            i3 |= 64;
                            continue;
                        case 7:
                            str7 = beginStructure.decodeStringElement(descriptor2, 7);
                            i3 |= 128;
                            continue;
                        case 8:
                            i2 = beginStructure.decodeIntElement(descriptor2, 8);
                            i3 |= 256;
                            continue;
                        case 9:
                            z = beginStructure.decodeBooleanElement(descriptor2, 9);
                            i3 |= 512;
                            continue;
                        // Indexes above 9 raise UnknownFieldException instead of being ignored.
                        default:
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            beginStructure.endStructure(descriptor2);
            return new OutputConfig$Mqtt(i3, str, str2, str3, i, str4, str5, str6, str7, i2, z);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, OutputConfig$Mqtt value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, value.id);
            beginStructure.encodeStringElement(descriptor2, 1, value.name);
            beginStructure.encodeStringElement(descriptor2, 2, value.host);
            beginStructure.encodeIntElement(descriptor2, 3, value.port);
            beginStructure.encodeStringElement(descriptor2, 4, value.clientId);
            beginStructure.encodeStringElement(descriptor2, 5, value.username);
            beginStructure.encodeStringElement(descriptor2, 6, value.password);
            beginStructure.encodeStringElement(descriptor2, 7, value.topic);
            beginStructure.encodeIntElement(descriptor2, 8, value.qos);
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2, 9);
            boolean enabled = value.enabled;
            // enabled is written only when false or when defaults are requested; a missing enabled
            // reads back as true.
            if (shouldEncodeElementDefault || !enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 9, enabled);
            }
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<OutputConfig$Mqtt> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
