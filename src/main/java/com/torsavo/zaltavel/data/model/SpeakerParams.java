/*
 * Holds two integer settings, sampleRate and volume, with defaults of 16000 and 80. The defaults
 * apply when the object is built without arguments or when either value is absent from decoded
 * input. The nested $serializer marks both elements optional and writes each only when it differs
 * from its default or the format asks for defaults. It decodes into a seen bitmask, which the
 * three-argument constructor turns back into values.
 */
package com.torsavo.zaltavel.data.model;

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

public final class SpeakerParams {
    public static final Companion Companion = new Companion();
    public static KSerializer<SpeakerParams> serializer() {
        return Companion.serializer();
    }
    public final int sampleRate;
    public final int volume;

    /**
     * Delegates to the two-argument constructor with the same defaults that the bitmask
     * constructor fills in.
     */
    public SpeakerParams() {
        this(16000, 80);
    }

    // Used by the serializer: each bit of seen0 marks a field that was present in the input.
    public SpeakerParams(int seen0, int sampleRate, int volume) {
        // Bit 0 is sampleRate and bit 1 is volume. No element is required, so nothing throws, and
        // an empty structure gives 16000 and 80.
        this.sampleRate = (seen0 & 1) == 0 ? 16000 : sampleRate;
        if ((seen0 & 2) == 0) {
            this.volume = 80;
        } else {
            this.volume = volume;
        }
    }

    public SpeakerParams(int sampleRate, int volume) {
        this.sampleRate = sampleRate;
        this.volume = volume;
    }

    public static final class $serializer implements GeneratedSerializer<SpeakerParams> {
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
            // Both elements are optional: index 0 is sampleRate and index 1 is volume.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.SpeakerParams", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("sampleRate", true);
            pluginGeneratedSerialDescriptor.addElement("volume", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // kotlinx.serialization.encoding.DeserializationStrategy
        public SpeakerParams deserialize(Decoder decoder) {
            int seenFields;
            int sampleRate;
            int volume;
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            if (beginStructure.decodeSequentially()) {
                sampleRate = beginStructure.decodeIntElement(serialDescriptor, 0);
                volume = beginStructure.decodeIntElement(serialDescriptor, 1);
                // Mask 3 marks both elements as read.
                seenFields = 3;
            } else {
                boolean reading = true;
                int readSampleRate = 0;
                int readVolume = 0;
                int readFields = 0;
                while (reading) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                    if (decodeElementIndex != -1) {
                        if (decodeElementIndex == 0) {
                            readSampleRate = beginStructure.decodeIntElement(serialDescriptor, 0);
                            readFields |= 1;
                        } else if (decodeElementIndex != 1) {
                            throw new UnknownFieldException(decodeElementIndex);
                        } else {
                            readVolume = beginStructure.decodeIntElement(serialDescriptor, 1);
                            readFields |= 2;
                        }
                    } else {
                        reading = false;
                    }
                }
                volume = readVolume;
                seenFields = readFields;
                sampleRate = readSampleRate;
            }
            beginStructure.endStructure(serialDescriptor);
            return new SpeakerParams(seenFields, sampleRate, volume);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, SpeakerParams speakerParams) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(serialDescriptor, 0);
            int sampleRate = speakerParams.sampleRate;
            // A sampleRate of 16000 or a volume of 80 is left out unless defaults are requested.
            // SpeakerParams(44100, 80) writes only index 0 and decodes back to 44100 and 80.
            if (shouldEncodeElementDefault || sampleRate != 16000) {
                beginStructure.encodeIntElement(serialDescriptor, 0, sampleRate);
            }
            boolean shouldEncodeElementDefault2 = beginStructure.shouldEncodeElementDefault(serialDescriptor, 1);
            int volume = speakerParams.volume;
            if (shouldEncodeElementDefault2 || volume != 80) {
                beginStructure.encodeIntElement(serialDescriptor, 1, volume);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public final KSerializer<SpeakerParams> serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final String toString() {
        return "SpeakerParams(sampleRate=" + this.sampleRate + ", volume=" + this.volume + ")";
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the default instance hashes to 16000 * 31
        // + 80 = 496080.
        return (Integer.hashCode(this.sampleRate) * 31) + Integer.hashCode(this.volume);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpeakerParams)) {
            return false;
        }
        SpeakerParams speakerParams = (SpeakerParams) obj;
        return this.sampleRate == speakerParams.sampleRate && this.volume == speakerParams.volume;
    }
}
