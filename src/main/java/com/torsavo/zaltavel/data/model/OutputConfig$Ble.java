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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import compose.ComposeLayoutKt;

/**
 * Output configuration with only an id, a name and an on/off flag. Instances are immutable, so
 * changing enabled means building a new one with copyWithEnabled.
 */
public final class OutputConfig$Ble extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final String id;
    public final String name;
    public final boolean enabled;

    public OutputConfig$Ble(String id, String name, boolean enabled) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id      = id;
        this.name    = name;
        this.enabled = enabled;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public OutputConfig$Ble(int seenFields, String id, String name, boolean enabled) {
        super();
        // Bits 0 and 1 (id, name) are required. 3 == (seenFields & 3) holds only when both were
        // decoded; a value lacking either fails here with a missing-field exception.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, $serializer.INSTANCE.getDescriptor());
        }
        this.id   = id;
        this.name = name;
        // Bit 2 is enabled. When it is absent the field falls back to true, the same default that
        // serialize() relies on when it leaves true out.
        if ((seenFields & 4) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
    }

    /**
     * Returns a new Ble with id and name taken from the given one and the supplied enabled flag.
     * The original is left unchanged.
     */
    public static OutputConfig$Ble copyWithEnabled(OutputConfig$Ble ble, boolean enabled) {
        String id = ble.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = ble.name;
        Intrinsics.checkNotNullParameter(name, "name");
        return new OutputConfig$Ble(id, name, enabled);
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
        if (!(other instanceof OutputConfig$Ble)) {
            return false;
        }
        OutputConfig$Ble outputConfig$Ble = (OutputConfig$Ble) other;
        // enabled takes part in equality, so a toggled copy is never equal to its source.
        return Intrinsics.areEqual(this.id, outputConfig$Ble.id) && Intrinsics.areEqual(this.name, outputConfig$Ble.name) && this.enabled == outputConfig$Ble.enabled;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, seeded with id.hashCode() * 31, so
        // equal values give equal hashes.
        return Boolean.hashCode(this.enabled) + ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "Ble(id=" + this.id + ", name=" + this.name + ", enabled=" + this.enabled + ')';
    }

    public static final class $serializer implements GeneratedSerializer<OutputConfig$Ble> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Element indexes 0..2 follow the addElement order below. childSerializers,
            // deserialize and serialize all use these same indexes.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.Ble", INSTANCE, 3);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            // Only enabled is optional; id and name must be present when decoding.
            serialDescriptor.addElement("enabled", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[] { stringSerializer, stringSerializer, booleanSerializer };
        }

        @Override
        public OutputConfig$Ble deserialize(Decoder decoder) {
            String str;
            String str2;
            boolean z;
            int i;
            String str3;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            if (beginStructure.decodeSequentially()) {
                String decodeStringElement = beginStructure.decodeStringElement(descriptor2, 0);
                String decodeStringElement2 = beginStructure.decodeStringElement(descriptor2, 1);
                str3 = decodeStringElement;
                z = beginStructure.decodeBooleanElement(descriptor2, 2);
                str = decodeStringElement2;
                // Sequential decoding reads every element, so all three bits are set: 1 | 2 | 4 =
                // 7.
                i = 7;
                str2 = str3;
            } else {
                boolean z3 = true;
                boolean z4 = false;
                String str4 = null;
                String str5 = null;
                i = 0;
                while (z3) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    // -1 means the input has no more elements. A repeated key overwrites the
                    // earlier value and sets the same bit again.
                    if (decodeElementIndex == -1) {
                        z3 = false;
                    } else if (decodeElementIndex == 0) {
                        str4 = beginStructure.decodeStringElement(descriptor2, 0);
                        i |= 1;
                    } else if (decodeElementIndex == 1) {
                        str5 = beginStructure.decodeStringElement(descriptor2, 1);
                        i |= 2;
                    } else if (decodeElementIndex == 2) {
                        z4 = beginStructure.decodeBooleanElement(descriptor2, 2);
                        i |= 4;
                    } else {
                        // Any index outside 0..2 aborts decoding.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                str3 = str4;
                z = z4;
                str = str5;
                str2 = str3;
            }
            beginStructure.endStructure(descriptor2);
            return new OutputConfig$Ble(i, str2, str, z);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, OutputConfig$Ble value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, value.id);
            beginStructure.encodeStringElement(descriptor2, 1, value.name);
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2, 2);
            boolean enabled = value.enabled;
            // enabled is written only if the format asks for defaults or it is false. A true value
            // is omitted and restored by the seenFields constructor.
            if (shouldEncodeElementDefault || !enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 2, enabled);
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

        public final KSerializer<OutputConfig$Ble> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
