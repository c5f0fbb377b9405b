/*
 * Holds microphone capture settings as an immutable value and carries a kotlinx.serialization
 * serializer for it. Each field has a default: sample rate 16000, chunk size 1024 and gain 1. The
 * serializer and the mask constructor share these defaults. Writing leaves out a field that equals
 * its default unless the format asks for defaults, and reading fills any absent field back in from
 * the same value. The two places must change together, or a value written without a field would
 * read back different.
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
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Microphone capture settings.
 */
public final class MicParams {
    /**
     * Singleton whose serializer() hands out the shared serializer instance; the static
     * serializer() below delegates to it.
     */
    public static final MicParams.Companion Companion = new MicParams.Companion();
    public static KSerializer<MicParams> serializer() {
        return Companion.serializer();
    }

    public final int sampleRate;
    public final int chunkSize;
    /** The factor the recorded samples are multiplied by (1 leaves them as recorded). */
    public final float gain;

    /**
     * Two-argument form; gain takes its default of 1f.
     */
    public MicParams(int sampleRate, int chunkSize) {
        this(sampleRate, chunkSize, 1f);
    }

    public MicParams(int sampleRate, int chunkSize, float gain) {
        this.sampleRate = sampleRate;
        this.chunkSize = chunkSize;
        this.gain = gain;
    }

    /**
     * Uses all three defaults, which is also what the serializer produces when every field is
     * absent.
     */
    public MicParams() {
        this(16000, 1024);
    }

    /**
     * Used by the serializer; bits in {@code seenMask} mark which fields were present.
     */
    public MicParams(int seenMask, int sampleRate, int chunkSize, float gain) {
        // Mask value 1 marks sampleRate, 2 marks chunkSize and 4 marks gain. A clear bit throws
        // away the passed argument and uses the default instead, so mask 2 with chunkSize 512
        // gives 16000, 512 and 1.0.
        this.gain = (seenMask & 4) == 0 ? 1f : gain;
        if ((seenMask & 1) == 0) {
            this.sampleRate = 16000;
        } else {
            this.sampleRate = sampleRate;
        }
        if ((seenMask & 2) == 0) {
            this.chunkSize = 1024;
        } else {
            this.chunkSize = chunkSize;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MicParams)) {
            return false;
        }
        MicParams micParams = (MicParams) obj;
        if (this.sampleRate != micParams.sampleRate) {
            return false;
        }
        // Floats go through Float.compare, so two NaN gains count as equal and 0.0 differs from
        // -0.0, unlike with ==.
        return this.chunkSize == micParams.chunkSize && Float.compare(this.gain, micParams.gain) == 0;
    }

    @Override
    public final int hashCode() {
        // Gain is left out, but equal objects still hash alike because equals also requires a
        // matching sample rate and chunk size. For example, 16000 and 1024 give 16000*31 + 1024 =
        // 497024.
        return Integer.hashCode(this.chunkSize) + (Integer.hashCode(this.sampleRate) * 31);
    }

    @Override
    public final String toString() {
        return "MicParams(sampleRate=" + this.sampleRate + ", chunkSize=" + this.chunkSize + ", gain=" + this.gain + ")";
    }

    public static final class $serializer implements GeneratedSerializer<MicParams> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Three elements, each flagged optional, so a format may omit any of them and decoding
            // falls back to the defaults.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "com.torsavo.zaltavel.data.model.MicParams", INSTANCE, 3);
            serialDescriptor.addElement("sampleRate", true);
            serialDescriptor.addElement("chunkSize", true);
            serialDescriptor.addElement("gain", true);
            descriptor = serialDescriptor;
        }

        @Override
        public MicParams deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            int sampleRate;
            int chunkSize;
            int seenMask;
            // Starts at 0f only so that Java sees it assigned. If gain never arrives, mask bit 4
            // stays clear and the constructor puts 1f in its place.
            float gain = 0f;
            // In sequential mode the decoder supplies every element in order, so the mask is 7
            // (bits 0 to 2) and no default is applied.
            if (input.decodeSequentially()) {
                sampleRate = input.decodeIntElement(desc, 0);
                chunkSize = input.decodeIntElement(desc, 1);
                gain = input.decodeFloatElement(desc, 2);
                seenMask = 7;
            } else {
                boolean reading = true;
                sampleRate = 0;
                chunkSize = 0;
                seenMask = 0;
                // Reads elements in whatever order the format yields them and ORs each one's bit
                // into the mask; a repeated element overwrites the earlier value.
                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    if (index == CompositeDecoder.DECODE_DONE) {
                        reading = false;
                    } else if (index == 0) {
                        sampleRate = input.decodeIntElement(desc, 0);
                        seenMask |= 1;
                    } else if (index == 1) {
                        chunkSize = input.decodeIntElement(desc, 1);
                        seenMask |= 2;
                    } else if (index == 2) {
                        gain = input.decodeFloatElement(desc, 2);
                        seenMask |= 4;
                    } else {
                        // The descriptor declares exactly three elements, so any other index is
                        // rejected instead of skipped.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before the value is built, so a decoder error at the end
            // surfaces before any MicParams is created.
            input.endStructure(desc);
            return new MicParams(seenMask, sampleRate, chunkSize, gain);
        }

        @Override
        public void serialize(Encoder encoder, MicParams value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // When the format does not ask for defaults, each field is written only if it differs
            // from its default, so MicParams() encodes as an empty structure.
            boolean encodeSampleRateDefault = output.shouldEncodeElementDefault(desc, 0);
            int sampleRate = value.sampleRate;
            if (encodeSampleRateDefault || sampleRate != 16000) {
                output.encodeIntElement(desc, 0, sampleRate);
            }
            boolean encodeChunkSizeDefault = output.shouldEncodeElementDefault(desc, 1);
            int chunkSize = value.chunkSize;
            if (encodeChunkSizeDefault || chunkSize != 1024) {
                output.encodeIntElement(desc, 1, chunkSize);
            }
            // Compares with != on floats, so a NaN gain is always written.
            if (output.shouldEncodeElementDefault(desc, 2) || value.gain != 1f) {
                output.encodeFloatElement(desc, 2, value.gain);
            }
            output.endStructure(desc);
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The order must match element indices 0 to 2 in the descriptor.
            return new KSerializer<?>[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, FloatSerializer.INSTANCE};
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
        public final KSerializer<MicParams> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
