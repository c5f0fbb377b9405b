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
 * Output configuration with a host and port alongside id, name and enabled. All fields except
 * enabled are required when decoding.
 */
public final class OutputConfig$Udp extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final boolean enabled;
    public final String id;
    public final String name;
    public final int port;
    public final String host;

    /**
     * port comes first here, while the serial element order is id, name, host, port, enabled.
     * Callers must pass values in this parameter order, not the element order.
     */
    public OutputConfig$Udp(int port, String id, String name, String host, boolean enabled) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(host, "host");
        this.id      = id;
        this.name    = name;
        this.host    = host;
        this.port    = port;
        this.enabled = enabled;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public OutputConfig$Udp(int seenFields, int port, String id, String name, String host, boolean enabled) {
        super();
        // 15 covers bits 0-3: id, name, host and port. Example: without host the mask is 31 - 4 =
        // 27, and 27 & 15 = 11, so decoding fails.
        if (15 != (seenFields & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 15, $serializer.INSTANCE.getDescriptor());
        }
        this.id   = id;
        this.name = name;
        this.host = host;
        this.port = port;
        // Bit 4 (16) is enabled; absent means true.
        if ((seenFields & 16) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
    }

    /**
     * Keeps port, id, name and host and replaces only enabled.
     */
    public static OutputConfig$Udp copyWithEnabled(OutputConfig$Udp udp, boolean enabled) {
        int port = udp.port;
        String id = udp.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = udp.name;
        Intrinsics.checkNotNullParameter(name, "name");
        String host = udp.host;
        Intrinsics.checkNotNullParameter(host, "host");
        return new OutputConfig$Udp(port, id, name, host, enabled);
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
        if (!(other instanceof OutputConfig$Udp)) {
            return false;
        }
        OutputConfig$Udp outputConfig$Udp = (OutputConfig$Udp) other;
        // Compares all five fields, enabled included.
        return Intrinsics.areEqual(this.id, outputConfig$Udp.id) && Intrinsics.areEqual(this.name, outputConfig$Udp.name) && Intrinsics.areEqual(this.host, outputConfig$Udp.host) && this.port == outputConfig$Udp.port && this.enabled == outputConfig$Udp.enabled;
    }

    @Override
    public final int hashCode() {
        // Folds id, name, host, port and enabled in that order, the same fields as equals.
        return Boolean.hashCode(this.enabled) + androidx.datastore.preferences.protobuf.a_2.a(this.port, ComposeLayoutKt.foldStringHash(this.host, ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "Udp(id=" + this.id + ", name=" + this.name + ", host=" + this.host + ", port=" + this.port + ", enabled=" + this.enabled + ')';
    }

    public static final class $serializer implements GeneratedSerializer<OutputConfig$Udp> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Five elements, indexes 0..4 in addElement order. host and port are both required.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.Udp", INSTANCE, 5);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("host", false);
            serialDescriptor.addElement("port", false);
            serialDescriptor.addElement("enabled", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // IntSerializer sits at index 3 for port, matching the descriptor.
            return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, IntSerializer.INSTANCE, booleanSerializer };
        }

        @Override
        public OutputConfig$Udp deserialize(Decoder decoder) {
            String str;
            String str2;
            String str3;
            int i;
            boolean z;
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
                // Sequential decoding reads all five elements, so the mask is 31.
                i2 = 31;
            } else {
                boolean z2 = true;
                str = null;
                str2 = null;
                str3 = null;
                i = 0;
                z = false;
                i2 = 0;
                while (z2) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    // Anything other than -1 is an element index. A repeated element keeps its
                    // last value.
                    if (decodeElementIndex != -1) {
                        if (decodeElementIndex == 0) {
                            str = beginStructure.decodeStringElement(descriptor2, 0);
                            i2 |= 1;
                        } else if (decodeElementIndex == 1) {
                            str2 = beginStructure.decodeStringElement(descriptor2, 1);
                            i2 |= 2;
                        } else if (decodeElementIndex == 2) {
                            str3 = beginStructure.decodeStringElement(descriptor2, 2);
                            i2 |= 4;
                        } else if (decodeElementIndex == 3) {
                            i = beginStructure.decodeIntElement(descriptor2, 3);
                            i2 |= 8;
                        } else if (decodeElementIndex == 4) {
                            z = beginStructure.decodeBooleanElement(descriptor2, 4);
                            i2 |= 16;
                        } else {
                            // Indexes above 4 abort decoding.
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                    } else {
                        z2 = false;
                    }
                }
            }
            beginStructure.endStructure(descriptor2);
            // i is element 3 (port), but it goes in as the first value after the mask, following
            // the constructor's parameter order.
            return new OutputConfig$Udp(i2, i, str, str2, str3, z);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, OutputConfig$Udp value) {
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
            // enabled is written only when false, unless defaults are requested.
            if (shouldEncodeElementDefault || !enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 4, enabled);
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

        public final KSerializer<OutputConfig$Udp> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
