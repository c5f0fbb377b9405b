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
 * Output configuration for a TCP connection to host and port, with an autoReconnect flag and
 * preSend settings.
 */
public final class OutputConfig$TcpClient extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final boolean autoReconnect;
    public final boolean enabled;
    public final String id;
    public final String name;
    public final String preSend;
    public final boolean preSendEnabled;
    public final boolean preSendHex;
    public final int port;
    public final String host;

    /**
     * Arguments follow the serial element order: id, name, host, port, enabled, autoReconnect,
     * preSend, preSendEnabled, preSendHex.
     */
    public OutputConfig$TcpClient(String id, String name, String host, int port, boolean enabled, boolean autoReconnect, String preSend, boolean preSendEnabled, boolean preSendHex) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(preSend, "preSend");
        this.id            = id;
        this.name          = name;
        this.host          = host;
        this.port          = port;
        this.enabled       = enabled;
        this.autoReconnect = autoReconnect;
        this.preSend       = preSend;
        this.preSendEnabled= preSendEnabled;
        this.preSendHex    = preSendHex;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public OutputConfig$TcpClient(int seenFields, String id, String name, String host, int port, boolean enabled, boolean autoReconnect, String preSend, boolean preSendEnabled, boolean preSendHex) {
        super();
        // Only bits 0-3 (id, name, host, port) are required: 15 = 1+2+4+8.
        if (15 != (seenFields & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 15, $serializer.INSTANCE.getDescriptor());
        }
        this.id   = id;
        this.name = name;
        this.host = host;
        this.port = port;
        // Each optional element has its own default: enabled true (16), autoReconnect true (32),
        // preSend empty (64), preSendEnabled false (128), preSendHex false (256). Example: an
        // input with just the four required elements gives seenFields = 15, so all five defaults
        // apply.
        if ((seenFields & 16) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
        // These defaults must match the comparisons in serialize(), which omits a field exactly
        // when it equals its default.
        if ((seenFields & 32) == 0) {
            this.autoReconnect = true;
        } else {
            this.autoReconnect = autoReconnect;
        }
        if ((seenFields & 64) == 0) {
            this.preSend = "";
        } else {
            this.preSend = preSend;
        }
        if ((seenFields & 128) == 0) {
            this.preSendEnabled = false;
        } else {
            this.preSendEnabled = preSendEnabled;
        }
        if ((seenFields & 256) == 0) {
            this.preSendHex = false;
        } else {
            this.preSendHex = preSendHex;
        }
    }

    /**
     * Copies host, port, autoReconnect and all preSend settings; only enabled comes from the
     * argument.
     */
    public static OutputConfig$TcpClient copyWithEnabled(OutputConfig$TcpClient client, boolean enabled) {
        int port = client.port;
        boolean autoReconnect = client.autoReconnect;
        boolean preSendEnabled = client.preSendEnabled;
        boolean preSendHex = client.preSendHex;
        String id = client.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = client.name;
        Intrinsics.checkNotNullParameter(name, "name");
        String host = client.host;
        Intrinsics.checkNotNullParameter(host, "host");
        String preSend = client.preSend;
        Intrinsics.checkNotNullParameter(preSend, "preSend");
        return new OutputConfig$TcpClient(id, name, host, port, enabled, autoReconnect, preSend, preSendEnabled, preSendHex);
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
        if (!(other instanceof OutputConfig$TcpClient)) {
            return false;
        }
        OutputConfig$TcpClient outputConfig$TcpClient = (OutputConfig$TcpClient) other;
        // All nine fields take part, so changing preSendHex alone makes a different value.
        return Intrinsics.areEqual(this.id, outputConfig$TcpClient.id) && Intrinsics.areEqual(this.name, outputConfig$TcpClient.name) && Intrinsics.areEqual(this.host, outputConfig$TcpClient.host) && this.port == outputConfig$TcpClient.port && this.enabled == outputConfig$TcpClient.enabled && this.autoReconnect == outputConfig$TcpClient.autoReconnect && Intrinsics.areEqual(this.preSend, outputConfig$TcpClient.preSend) && this.preSendEnabled == outputConfig$TcpClient.preSendEnabled && this.preSendHex == outputConfig$TcpClient.preSendHex;
    }

    @Override
    public final int hashCode() {
        // Folds the same nine fields as equals, in declaration order, seeded with id.hashCode() *
        // 31.
        return Boolean.hashCode(this.preSendHex) + ComposeLayoutKt.foldBooleanHash(this.preSendEnabled, ComposeLayoutKt.foldStringHash(this.preSend, ComposeLayoutKt.foldBooleanHash(this.autoReconnect, ComposeLayoutKt.foldBooleanHash(this.enabled, androidx.datastore.preferences.protobuf.a_2.a(this.port, ComposeLayoutKt.foldStringHash(this.host, ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "TcpClient(id=" + this.id + ", name=" + this.name + ", host=" + this.host + ", port=" + this.port + ", enabled=" + this.enabled + ", autoReconnect=" + this.autoReconnect + ", preSend=" + this.preSend + ", preSendEnabled=" + this.preSendEnabled + ", preSendHex=" + this.preSendHex + ')';
    }

    public static final class $serializer implements GeneratedSerializer<OutputConfig$TcpClient> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Nine elements, indexes 0..8 in addElement order. Every decode and encode call below
            // uses these indexes.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.TcpClient", INSTANCE, 9);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("host", false);
            serialDescriptor.addElement("port", false);
            // The last five elements are optional, matching the five defaults in the seenFields
            // constructor.
            serialDescriptor.addElement("enabled", true);
            serialDescriptor.addElement("autoReconnect", true);
            serialDescriptor.addElement("preSend", true);
            serialDescriptor.addElement("preSendEnabled", true);
            serialDescriptor.addElement("preSendHex", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            // Index 3 is the only IntSerializer. Index 6 is the preSend string, placed between the
            // two pairs of booleans.
            return new KSerializer[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, booleanSerializer, booleanSerializer, StringSerializer.INSTANCE, booleanSerializer, booleanSerializer };
        }

        @Override
        public OutputConfig$TcpClient deserialize(Decoder decoder) {
            String str;
            String str2;
            String str3;
            int i;
            boolean z;
            boolean z2;
            String str4;
            boolean z3;
            boolean z4;
            int i2;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            if (beginStructure.decodeSequentially()) {
                str = beginStructure.decodeStringElement(descriptor2, 0);
                str2 = beginStructure.decodeStringElement(descriptor2, 1);
                str3 = beginStructure.decodeStringElement(descriptor2, 2);
                i = beginStructure.decodeIntElement(descriptor2, 3);
                z = beginStructure.decodeBooleanElement(descriptor2, 4);
                z2 = beginStructure.decodeBooleanElement(descriptor2, 5);
                str4 = beginStructure.decodeStringElement(descriptor2, 6);
                z3 = beginStructure.decodeBooleanElement(descriptor2, 7);
                z4 = beginStructure.decodeBooleanElement(descriptor2, 8);
                // Sequential decoding reads all nine elements: 2^9 - 1 = 511.
                i2 = 511;
            } else {
                boolean z5 = true;
                str = null;
                str2 = null;
                str3 = null;
                str4 = null;
                i = 0;
                z = false;
                z2 = false;
                z3 = false;
                z4 = false;
                i2 = 0;
                while (z5) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    switch (decodeElementIndex) {
                        // -1 ends the loop. A repeated element overwrites the earlier value.
                        case -1:
                            z5 = false;
                            continue;
                        case 0:
                            str = beginStructure.decodeStringElement(descriptor2, 0);
                            i2 |= 1;
                            continue;
                        case 1:
                            str2 = beginStructure.decodeStringElement(descriptor2, 1);
                            i2 |= 2;
                            continue;
                        case 2:
                            str3 = beginStructure.decodeStringElement(descriptor2, 2);
                            i2 |= 4;
                            continue;
                        case 3:
                            i = beginStructure.decodeIntElement(descriptor2, 3);
                            i2 |= 8;
                            continue;
                        case 4:
                            z = beginStructure.decodeBooleanElement(descriptor2, 4);
                            i2 |= 16;
                            continue;
                        case 5:
                            z2 = beginStructure.decodeBooleanElement(descriptor2, 5);
                            i2 |= 32;
                            continue;
                        case 6:
                            str4 = beginStructure.decodeStringElement(descriptor2, 6);
                            i2 |= 64;
                            continue;
                        case 7:
                            z3 = beginStructure.decodeBooleanElement(descriptor2, 7);
                            i2 |= 128;
                            continue;
                        case 8:
                            z4 = beginStructure.decodeBooleanElement(descriptor2, 8);
                            i2 |= 256;
                            continue;
                        // Indexes above 8 abort decoding.
                        default:
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            beginStructure.endStructure(descriptor2);
            return new OutputConfig$TcpClient(i2, str, str2, str3, i, z, z2, str4, z3, z4);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, OutputConfig$TcpClient value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, value.id);
            beginStructure.encodeStringElement(descriptor2, 1, value.name);
            beginStructure.encodeStringElement(descriptor2, 2, value.host);
            beginStructure.encodeIntElement(descriptor2, 3, value.port);
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2, 4);
            boolean enabled = value.enabled;
            // Written only when false, since true is the fallback.
            if (shouldEncodeElementDefault || !enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 4, enabled);
            }
            boolean shouldEncodeElementDefault1 = beginStructure.shouldEncodeElementDefault(descriptor2, 5);
            boolean autoReconnect = value.autoReconnect;
            // Same rule as enabled: true is omitted unless defaults are requested.
            if (shouldEncodeElementDefault1 || !autoReconnect) {
                beginStructure.encodeBooleanElement(descriptor2, 5, autoReconnect);
            }
            boolean shouldEncodeElementDefault2 = beginStructure.shouldEncodeElementDefault(descriptor2, 6);
            String preSend = value.preSend;
            // An empty preSend is omitted; any other string is written.
            if (shouldEncodeElementDefault2 || !Intrinsics.areEqual(preSend, "")) {
                beginStructure.encodeStringElement(descriptor2, 6, preSend);
            }
            boolean shouldEncodeElementDefault3 = beginStructure.shouldEncodeElementDefault(descriptor2, 7);
            boolean preSendEnabled = value.preSendEnabled;
            // The two preSend flags default to false, so they are written only when true.
            if (shouldEncodeElementDefault3 || preSendEnabled) {
                beginStructure.encodeBooleanElement(descriptor2, 7, preSendEnabled);
            }
            boolean shouldEncodeElementDefault4 = beginStructure.shouldEncodeElementDefault(descriptor2, 8);
            boolean preSendHex = value.preSendHex;
            if (shouldEncodeElementDefault4 || preSendHex) {
                beginStructure.encodeBooleanElement(descriptor2, 8, preSendHex);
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

        public final KSerializer<OutputConfig$TcpClient> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
