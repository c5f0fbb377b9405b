/*
 * Holds motion sensor sampling settings, a rate in milliseconds (default 100) and a protocol flag
 * (default false), with a kotlinx.serialization serializer. Reading accepts elements in any order
 * and records in a bit mask which ones arrived. The mask constructor then keeps the values that
 * were read and substitutes defaults for the rest. Writing omits a field equal to its default
 * unless the format requests defaults. The defaults must therefore match in the constructor and in
 * serialize, or omitted values would read back changed.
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

import app.data.FixRate;
import app.data.FixRateLookup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Motion sensor sampling settings.
 */
public final class MotionParams {
    public static final MotionParams.Companion Companion = new MotionParams.Companion();
    public static KSerializer<MotionParams> serializer() {
        return Companion.serializer();
    }

    public final long rateMs;
    public final boolean protocolEnabled;

    /**
     * No check on rateMs, so zero or negative values are stored as given.
     */
    public MotionParams(long rateMs, boolean protocolEnabled) {
        this.rateMs = rateMs;
        this.protocolEnabled = protocolEnabled;
    }

    /**
     * These defaults match the ones the mask constructor uses for absent fields.
     */
    public MotionParams() {
        this(100L, false);
    }

    /**
     * Used by the serializer; bits in {@code seenMask} mark which fields were present.
     */
    public MotionParams(int seenMask, long rateMs, boolean protocolEnabled) {
        // Mask value 1 marks rateMs and 2 marks protocolEnabled; mask 2 with protocolEnabled true
        // gives 100 ms and true.
        if ((seenMask & 1) == 0) {
            FixRateLookup rateDefaults = FixRate.Companion;
            this.rateMs = 100L;
        } else {
            this.rateMs = rateMs;
        }
        if ((seenMask & 2) == 0) {
            this.protocolEnabled = false;
        } else {
            this.protocolEnabled = protocolEnabled;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionParams)) {
            return false;
        }
        MotionParams motionParams = (MotionParams) obj;
        if (this.rateMs != motionParams.rateMs) {
            return false;
        }
        return this.protocolEnabled == motionParams.protocolEnabled;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together. For 100 ms and true the result is
        // 100*31 + 1231 = 4331, since Boolean.hashCode(true) is 1231.
        return Boolean.hashCode(this.protocolEnabled) + (Long.hashCode(this.rateMs) * 31);
    }

    @Override
    public final String toString() {
        return "MotionParams(rateMs=" + this.rateMs + ", protocolEnabled=" + this.protocolEnabled + ")";
    }

    public static final class $serializer implements GeneratedSerializer<MotionParams> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Two optional elements, index 0 for the rate and index 1 for the flag; deserialize,
            // serialize and childSerializers all use this order.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "com.torsavo.zaltavel.data.model.MotionParams", INSTANCE, 2);
            serialDescriptor.addElement("rateMs", true);
            serialDescriptor.addElement("protocolEnabled", true);
            descriptor = serialDescriptor;
        }

        @Override
        public MotionParams deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            long rateMs;
            boolean protocolEnabled;
            int seenMask;
            // Sequential decoding supplies both elements in order, hence mask 3 and no defaults
            // applied.
            if (input.decodeSequentially()) {
                rateMs = input.decodeLongElement(desc, 0);
                protocolEnabled = input.decodeBooleanElement(desc, 1);
                seenMask = 3;
            } else {
                boolean reading = true;
                // These starting values are only placeholders; the constructor replaces whatever
                // the mask leaves unmarked.
                protocolEnabled = false;
                rateMs = 0L;
                seenMask = 0;
                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    if (index == CompositeDecoder.DECODE_DONE) {
                        reading = false;
                    } else if (index == 0) {
                        rateMs = input.decodeLongElement(desc, 0);
                        seenMask |= 1;
                    } else if (index == 1) {
                        protocolEnabled = input.decodeBooleanElement(desc, 1);
                        seenMask |= 2;
                    } else {
                        // Only indices 0 and 1 exist, so any other index fails the decode instead
                        // of being skipped.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(desc);
            return new MotionParams(seenMask, rateMs, protocolEnabled);
        }

        @Override
        public void serialize(Encoder encoder, MotionParams value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            boolean encodeRateDefault = output.shouldEncodeElementDefault(desc, 0);
            long rateMs = value.rateMs;
            // When defaults are not requested, a rate of exactly 100 is left out and any other
            // rate is written. When defaults are requested, every rate is written.
            if (!encodeRateDefault) {
                FixRateLookup rateDefaults = FixRate.Companion;
                if (rateMs != 100L) {
                    output.encodeLongElement(desc, 0, rateMs);
                }
            } else {
                output.encodeLongElement(desc, 0, rateMs);
            }
            boolean encodeProtocolDefault = output.shouldEncodeElementDefault(desc, 1);
            boolean protocolEnabled = value.protocolEnabled;
            // Unless defaults are requested, the flag is written only when true, since false is
            // its default.
            if (encodeProtocolDefault || protocolEnabled) {
                output.encodeBooleanElement(desc, 1, protocolEnabled);
            }
            output.endStructure(desc);
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Long then Boolean, matching element indices 0 and 1.
            return new KSerializer<?>[]{LongSerializer.INSTANCE, BooleanSerializer.INSTANCE};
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
        public final KSerializer<MotionParams> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
