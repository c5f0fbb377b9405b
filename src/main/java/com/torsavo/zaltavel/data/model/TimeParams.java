/*
 * Holds an enabled flag, a rateMs long and a protocolEnabled flag, defaulting to false, 1000 and
 * false. The nested $serializer treats all three elements as optional and writes each only when it
 * differs from its default or defaults are requested. It passes a seen bitmask to the
 * four-argument constructor, which restores defaults for absent elements. copy$default builds a
 * modified copy by choosing, bit by bit, between an argument and the source value.
 */
package com.torsavo.zaltavel.data.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class TimeParams {
    public static final Companion Companion = new Companion();
    public static KSerializer<TimeParams> serializer() {
        return Companion.serializer();
    }
    public final boolean enabled;
    public final long rateMs;
    public final boolean protocolEnabled;

    /**
     * Uses the same values the bitmask constructor applies to absent elements.
     */
    public TimeParams() {
        this(false, 1000L, false);
    }

    // Used by the serializer: each bit of seen0 marks a field that was present in the input.
    public TimeParams(int seen0, boolean enabled, long rateMs, boolean protocolEnabled) {
        // No element is required, so nothing throws. seen0 = 2 with rateMs 250 yields enabled
        // false, rateMs 250 and protocolEnabled false.
        this.enabled = (seen0 & 1) == 0 ? false : enabled;
        if ((seen0 & 2) == 0) {
            this.rateMs = 1000L;
        } else {
            this.rateMs = rateMs;
        }
        this.protocolEnabled = (seen0 & 4) == 0 ? false : protocolEnabled;
    }

    public TimeParams(boolean enabled, long rateMs, boolean protocolEnabled) {
        this.enabled = enabled;
        this.rateMs = rateMs;
        this.protocolEnabled = protocolEnabled;
    }

    public static final class $serializer implements GeneratedSerializer<TimeParams> {
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;
        public static final int $stable = 0;

        private $serializer() {
        }

        @Override // kotlinx.serialization.KSerializer
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.TimeParams", INSTANCE, 3);
            // Three optional elements: enabled is index 0, rateMs index 1 and protocolEnabled
            // index 2.
            pluginGeneratedSerialDescriptor.addElement("enabled", true);
            pluginGeneratedSerialDescriptor.addElement("rateMs", true);
            pluginGeneratedSerialDescriptor.addElement("protocolEnabled", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // kotlinx.serialization.encoding.DeserializationStrategy
        public TimeParams deserialize(Decoder decoder) {
            boolean protocolEnabled;
            long rateMs;
            boolean enabled;
            int seenFields;
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            if (beginStructure.decodeSequentially()) {
                boolean decodeBooleanElement = beginStructure.decodeBooleanElement(serialDescriptor, 0);
                long decodeLongElement = beginStructure.decodeLongElement(serialDescriptor, 1);
                enabled = decodeBooleanElement;
                protocolEnabled = beginStructure.decodeBooleanElement(serialDescriptor, 2);
                // Mask 7 marks all three elements as read.
                seenFields = 7;
                rateMs = decodeLongElement;
            } else {
                boolean reading = true;
                boolean readEnabled = false;
                long readRateMs = 0;
                int readFields = 0;
                boolean readProtocolEnabled = false;
                while (reading) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                    if (decodeElementIndex != -1) {
                        if (decodeElementIndex == 0) {
                            readEnabled = beginStructure.decodeBooleanElement(serialDescriptor, 0);
                            readFields |= 1;
                        } else if (decodeElementIndex == 1) {
                            readRateMs = beginStructure.decodeLongElement(serialDescriptor, 1);
                            readFields |= 2;
                        } else if (decodeElementIndex != 2) {
                            throw new UnknownFieldException(decodeElementIndex);
                        } else {
                            readProtocolEnabled = beginStructure.decodeBooleanElement(serialDescriptor, 2);
                            readFields |= 4;
                        }
                    } else {
                        reading = false;
                    }
                }
                enabled = readEnabled;
                protocolEnabled = readProtocolEnabled;
                rateMs = readRateMs;
                seenFields = readFields;
            }
            beginStructure.endStructure(serialDescriptor);
            return new TimeParams(seenFields, enabled, rateMs, protocolEnabled);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, TimeParams timeParams) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // The two flags default to false and are written only when true; rateMs is written
            // only when it is not 1000. Each is also written when defaults are requested. new
            // TimeParams(true, 1000L, false) writes index 0 alone.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || timeParams.enabled) {
                beginStructure.encodeBooleanElement(serialDescriptor, 0, timeParams.enabled);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || timeParams.rateMs != 1000L) {
                beginStructure.encodeLongElement(serialDescriptor, 1, timeParams.rateMs);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || timeParams.protocolEnabled) {
                beginStructure.encodeBooleanElement(serialDescriptor, 2, timeParams.protocolEnabled);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
            KSerializer<?>[] serializers = new KSerializer[3];
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            serializers[0] = booleanSerializer;
            serializers[1] = LongSerializer.INSTANCE;
            serializers[2] = booleanSerializer;
            return serializers;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public final KSerializer<TimeParams> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Each set bit of mask takes the matching value from timeParams instead of the argument.
    public static TimeParams copy$default(TimeParams timeParams, boolean enabled, long rateMs, boolean protocolEnabled, int mask) {
        // With mask 5 (bits 0 and 2) and rateMs 500, the copy takes the source's enabled and
        // protocolEnabled and a rate of 500. With mask 0, the three arguments are used as given.
        if ((mask & 1) != 0) {
            enabled = timeParams.enabled;
        }
        if ((mask & 2) != 0) {
            rateMs = timeParams.rateMs;
        }
        if ((mask & 4) != 0) {
            protocolEnabled = timeParams.protocolEnabled;
        }
        return new TimeParams(enabled, rateMs, protocolEnabled);
    }

    @Override
    public final String toString() {
        return "TimeParams(enabled=" + this.enabled + ", rateMs=" + this.rateMs + ", protocolEnabled=" + this.protocolEnabled + ")";
    }

    @Override
    public final int hashCode() {
        // For the default instance, Boolean.hashCode(false) is 1237 and Long.hashCode(1000) is
        // 1000. The result is (1237 * 31 + 1000) * 31 + 1237 = 1220994.
        int hashCode = Boolean.hashCode(this.enabled);
        int hashCode2 = Long.hashCode(this.rateMs);
        return (((hashCode * 31) + hashCode2) * 31) + Boolean.hashCode(this.protocolEnabled);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeParams)) {
            return false;
        }
        TimeParams timeParams = (TimeParams) obj;
        return this.enabled == timeParams.enabled && this.rateMs == timeParams.rateMs && this.protocolEnabled == timeParams.protocolEnabled;
    }
}
