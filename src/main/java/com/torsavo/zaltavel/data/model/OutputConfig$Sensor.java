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
 * Output configuration holding only id, name and enabled. Values are immutable, so use
 * copyWithEnabled to switch it on or off.
 */
public final class OutputConfig$Sensor extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final String id;
    public final String name;
    public final boolean enabled;

    public OutputConfig$Sensor(String id, String name, boolean enabled) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id      = id;
        this.name    = name;
        this.enabled = enabled;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public OutputConfig$Sensor(int seenFields, String id, String name, boolean enabled) {
        super();
        // id (bit 0) and name (bit 1) are required. If either bit is clear,
        // throwMissingFieldException reports it against this descriptor.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, $serializer.INSTANCE.getDescriptor());
        }
        this.id   = id;
        this.name = name;
        // enabled is bit 2. Without it the sensor starts enabled, the same default that
        // serialize() omits.
        if ((seenFields & 4) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
    }

    /**
     * Builds a new Sensor that keeps id and name and takes enabled from the argument.
     */
    public static OutputConfig$Sensor copyWithEnabled(OutputConfig$Sensor sensor, boolean enabled) {
        String id = sensor.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = sensor.name;
        Intrinsics.checkNotNullParameter(name, "name");
        return new OutputConfig$Sensor(id, name, enabled);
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
        if (!(other instanceof OutputConfig$Sensor)) {
            return false;
        }
        OutputConfig$Sensor outputConfig$Sensor = (OutputConfig$Sensor) other;
        // Comparison is by value across all three fields. The instanceof check makes a Ble with
        // the same field values unequal to a Sensor.
        return Intrinsics.areEqual(this.id, outputConfig$Sensor.id) && Intrinsics.areEqual(this.name, outputConfig$Sensor.name) && this.enabled == outputConfig$Sensor.enabled;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, so equal sensors produce equal hashes.
        return Boolean.hashCode(this.enabled) + ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "Sensor(id=" + this.id + ", name=" + this.name + ", enabled=" + this.enabled + ')';
    }

    public static final class $serializer implements GeneratedSerializer<OutputConfig$Sensor> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Element indexes 0..2 come from this addElement order and are reused by every decode
            // and encode call below.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.Sensor", INSTANCE, 3);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            // true marks enabled as optional; id and name have no fallback.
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
        public OutputConfig$Sensor deserialize(Decoder decoder) {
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
                // All three elements are read in order here, so the mask is 7.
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
                    // -1 ends the loop. A repeated key overwrites the earlier value and sets its
                    // bit again.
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
                        // Indexes beyond 2 abort decoding.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                str3 = str4;
                z = z4;
                str = str5;
                str2 = str3;
            }
            beginStructure.endStructure(descriptor2);
            return new OutputConfig$Sensor(i, str2, str, z);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, OutputConfig$Sensor value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, value.id);
            beginStructure.encodeStringElement(descriptor2, 1, value.name);
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2, 2);
            boolean enabled = value.enabled;
            // Skips writing true unless defaults are requested, relying on the true fallback when
            // decoding.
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

        public final KSerializer<OutputConfig$Sensor> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
