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
 * Output configuration for a port with id, name and enabled. Only enabled may be absent when
 * decoding.
 */
public final class OutputConfig$TcpServer extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final boolean enabled;
    public final String id;
    public final String name;
    public final int port;

    public OutputConfig$TcpServer(String id, String name, int port, boolean enabled) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id      = id;
        this.name    = name;
        this.port    = port;
        this.enabled = enabled;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public OutputConfig$TcpServer(int seenFields, String id, String name, int port, boolean enabled) {
        super();
        // 7 covers bits 0-2 (id, name, port). Example: an input with only id and name gives 3, and
        // 3 & 7 = 3, so decoding fails with a missing-field exception.
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, $serializer.INSTANCE.getDescriptor());
        }
        this.id   = id;
        this.name = name;
        this.port = port;
        // Bit 3 (8) is enabled; absent means true.
        if ((seenFields & 8) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
    }

    /**
     * Keeps id, name and port and replaces only enabled. The source is not modified.
     */
    public static OutputConfig$TcpServer copyWithEnabled(OutputConfig$TcpServer server, boolean enabled) {
        String id = server.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = server.name;
        Intrinsics.checkNotNullParameter(name, "name");
        return new OutputConfig$TcpServer(id, name, server.port, enabled);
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
        if (!(other instanceof OutputConfig$TcpServer)) {
            return false;
        }
        OutputConfig$TcpServer outputConfig$TcpServer = (OutputConfig$TcpServer) other;
        // port and enabled both count, so a toggled copy never equals its source.
        return Intrinsics.areEqual(this.id, outputConfig$TcpServer.id) && Intrinsics.areEqual(this.name, outputConfig$TcpServer.name) && this.port == outputConfig$TcpServer.port && this.enabled == outputConfig$TcpServer.enabled;
    }

    @Override
    public final int hashCode() {
        // Folds id, name, port and enabled, the same fields that equals compares.
        return Boolean.hashCode(this.enabled) + androidx.datastore.preferences.protobuf.a_2.a(this.port, ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "TcpServer(id=" + this.id + ", name=" + this.name + ", port=" + this.port + ", enabled=" + this.enabled + ')';
    }

    public static final class $serializer implements GeneratedSerializer<OutputConfig$TcpServer> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Four elements, indexes 0..3 in addElement order. childSerializers and each decode
            // and encode call follow it.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.TcpServer", INSTANCE, 4);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("port", false);
            // enabled is the only optional element.
            serialDescriptor.addElement("enabled", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[] { stringSerializer, stringSerializer, IntSerializer.INSTANCE, booleanSerializer };
        }

        @Override
        public OutputConfig$TcpServer deserialize(Decoder decoder) {
            String str;
            String str2;
            int i;
            boolean z;
            int i3;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            if (beginStructure.decodeSequentially()) {
                // str2 holds id (index 0) and str holds name (index 1). The constructor call at
                // the end relies on this order.
                str2 = beginStructure.decodeStringElement(descriptor2, 0);
                str = beginStructure.decodeStringElement(descriptor2, 1);
                i = beginStructure.decodeIntElement(descriptor2, 2);
                z = beginStructure.decodeBooleanElement(descriptor2, 3);
                // All four elements are read in order, so the mask is 15.
                i3 = 15;
            } else {
                boolean z2 = true;
                str2 = null;
                str = null;
                i = 0;
                z = false;
                i3 = 0;
                while (z2) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    // -1 ends the loop. Repeated keys overwrite earlier values.
                    if (decodeElementIndex != -1) {
                        if (decodeElementIndex == 0) {
                            str2 = beginStructure.decodeStringElement(descriptor2, 0);
                            i3 |= 1;
                        } else if (decodeElementIndex == 1) {
                            str = beginStructure.decodeStringElement(descriptor2, 1);
                            i3 |= 2;
                        } else if (decodeElementIndex == 2) {
                            i = beginStructure.decodeIntElement(descriptor2, 2);
                            i3 |= 4;
                        } else if (decodeElementIndex == 3) {
                            z = beginStructure.decodeBooleanElement(descriptor2, 3);
                            i3 |= 8;
                        } else {
                            // Indexes above 3 are rejected.
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                    } else {
                        z2 = false;
                    }
                }
            }
            beginStructure.endStructure(descriptor2);
            return new OutputConfig$TcpServer(i3, str2, str, i, z);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, OutputConfig$TcpServer value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, value.id);
            beginStructure.encodeStringElement(descriptor2, 1, value.name);
            beginStructure.encodeIntElement(descriptor2, 2, value.port);
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2, 3);
            boolean enabled = value.enabled;
            // enabled is written only when false, unless defaults are requested.
            if (shouldEncodeElementDefault || !enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 3, enabled);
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

        public final KSerializer<OutputConfig$TcpServer> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
