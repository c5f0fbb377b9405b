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
 * Output configuration for a serial device: deviceName plus baudRate, dataBits, stopBits and
 * parity. All fields except enabled are required when decoding.
 */
public final class OutputConfig$Serial extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final int baudRate;
    public final String deviceName;
    public final int dataBits;
    public final boolean enabled;
    public final String id;
    public final String name;
    public final int parity;
    public final int stopBits;

    /**
     * Line settings are stored as plain ints and are not range-checked here.
     */
    public OutputConfig$Serial(String id, String name, String deviceName, int baudRate, int dataBits, int stopBits, int parity, boolean enabled) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        this.id         = id;
        this.name       = name;
        this.deviceName = deviceName;
        this.baudRate   = baudRate;
        this.dataBits   = dataBits;
        this.stopBits   = stopBits;
        this.parity     = parity;
        this.enabled    = enabled;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public OutputConfig$Serial(int seenFields, String id, String name, String deviceName, int baudRate, int dataBits, int stopBits, int parity, boolean enabled) {
        super();
        // 127 covers bits 0-6 (id through parity). Example: an input without parity gives 255 - 64
        // = 191, and 191 & 127 = 63, so decoding fails with a missing-field exception.
        if (127 != (seenFields & 127)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 127, $serializer.INSTANCE.getDescriptor());
        }
        this.id         = id;
        this.name       = name;
        this.deviceName = deviceName;
        this.baudRate   = baudRate;
        this.dataBits   = dataBits;
        this.stopBits   = stopBits;
        this.parity     = parity;
        // Bit 7 (128) is enabled; absent means true.
        if ((seenFields & 128) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
    }

    /**
     * Keeps device and line settings from the source and replaces only enabled.
     */
    public static OutputConfig$Serial copyWithEnabled(OutputConfig$Serial serial, boolean enabled) {
        int baudRate = serial.baudRate;
        int dataBits = serial.dataBits;
        int stopBits = serial.stopBits;
        int parity = serial.parity;
        String id = serial.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = serial.name;
        Intrinsics.checkNotNullParameter(name, "name");
        String deviceName = serial.deviceName;
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        return new OutputConfig$Serial(id, name, deviceName, baudRate, dataBits, stopBits, parity, enabled);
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
        if (!(other instanceof OutputConfig$Serial)) {
            return false;
        }
        OutputConfig$Serial outputConfig$Serial = (OutputConfig$Serial) other;
        // Every line setting takes part in equality, so two configs for the same deviceName with
        // different baudRate values are distinct.
        return Intrinsics.areEqual(this.id, outputConfig$Serial.id) && Intrinsics.areEqual(this.name, outputConfig$Serial.name) && Intrinsics.areEqual(this.deviceName, outputConfig$Serial.deviceName) && this.baudRate == outputConfig$Serial.baudRate && this.dataBits == outputConfig$Serial.dataBits && this.stopBits == outputConfig$Serial.stopBits && this.parity == outputConfig$Serial.parity && this.enabled == outputConfig$Serial.enabled;
    }

    @Override
    public final int hashCode() {
        // Folds id, name, deviceName, the four ints and enabled in that order, matching equals.
        return Boolean.hashCode(this.enabled) + androidx.datastore.preferences.protobuf.a_2.a(this.parity, androidx.datastore.preferences.protobuf.a_2.a(this.stopBits, androidx.datastore.preferences.protobuf.a_2.a(this.dataBits, androidx.datastore.preferences.protobuf.a_2.a(this.baudRate, ComposeLayoutKt.foldStringHash(this.deviceName, ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "Serial(id=" + this.id + ", name=" + this.name + ", deviceName=" + this.deviceName + ", baudRate=" + this.baudRate + ", dataBits=" + this.dataBits + ", stopBits=" + this.stopBits + ", parity=" + this.parity + ", enabled=" + this.enabled + ')';
    }

    public static final class $serializer implements GeneratedSerializer<OutputConfig$Serial> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Eight elements, indexes 0..7 in addElement order, shared by childSerializers,
            // deserialize and serialize.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.Serial", INSTANCE, 8);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("deviceName", false);
            // The four int settings are required, so a stored value cannot omit baudRate,
            // dataBits, stopBits or parity.
            serialDescriptor.addElement("baudRate", false);
            serialDescriptor.addElement("dataBits", false);
            serialDescriptor.addElement("stopBits", false);
            serialDescriptor.addElement("parity", false);
            // enabled is the only optional element.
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
            // Positions 3-6 are the four IntSerializer entries for baudRate, dataBits, stopBits
            // and parity.
            return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, intSerializer, intSerializer, intSerializer, intSerializer, booleanSerializer };
        }

        @Override
        public OutputConfig$Serial deserialize(Decoder decoder) {
            String str;
            String str2;
            String str3;
            int i;
            int i2;
            int i3;
            int i4;
            boolean z;
            int i5;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            if (beginStructure.decodeSequentially()) {
                str = beginStructure.decodeStringElement(descriptor2, 0);
                str2 = beginStructure.decodeStringElement(descriptor2, 1);
                str3 = beginStructure.decodeStringElement(descriptor2, 2);
                i = beginStructure.decodeIntElement(descriptor2, 3);
                i2 = beginStructure.decodeIntElement(descriptor2, 4);
                i3 = beginStructure.decodeIntElement(descriptor2, 5);
                i4 = beginStructure.decodeIntElement(descriptor2, 6);
                z = beginStructure.decodeBooleanElement(descriptor2, 7);
                // Sequential decoding reads all eight elements, so the mask is 2^8 - 1 = 255.
                i5 = 255;
            } else {
                boolean z2 = true;
                str = null;
                str2 = null;
                str3 = null;
                // These zeros and nulls remain only for elements the input omits. Any required
                // element still missing is caught by the seenFields constructor.
                i = 0;
                i2 = 0;
                i3 = 0;
                i4 = 0;
                z = false;
                i5 = 0;
                while (z2) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    switch (decodeElementIndex) {
                        // -1 ends the loop. An element repeated in the input keeps its last value.
                        case -1:
                            z2 = false;
                            continue;
                        case 0:
                            str = beginStructure.decodeStringElement(descriptor2, 0);
                            i5 |= 1;
                            continue;
                        case 1:
                            str2 = beginStructure.decodeStringElement(descriptor2, 1);
                            i5 |= 2;
                            continue;
                        case 2:
                            str3 = beginStructure.decodeStringElement(descriptor2, 2);
                            i5 |= 4;
                            continue;
                        case 3:
                            i = beginStructure.decodeIntElement(descriptor2, 3);
                            i5 |= 8;
                            continue;
                        case 4:
                            i2 = beginStructure.decodeIntElement(descriptor2, 4);
                            i5 |= 16;
                            continue;
                        case 5:
                            i3 = beginStructure.decodeIntElement(descriptor2, 5);
                            i5 |= 32;
                            continue;
                        case 6:
                            i4 = beginStructure.decodeIntElement(descriptor2, 6);
                            i5 |= 64;
                            continue;
                        case 7:
                            z = beginStructure.decodeBooleanElement(descriptor2, 7);
                            i5 |= 128;
                            continue;
                        // Indexes above 7 raise UnknownFieldException.
                        default:
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            beginStructure.endStructure(descriptor2);
            return new OutputConfig$Serial(i5, str, str2, str3, i, i2, i3, i4, z);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, OutputConfig$Serial value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, value.id);
            beginStructure.encodeStringElement(descriptor2, 1, value.name);
            beginStructure.encodeStringElement(descriptor2, 2, value.deviceName);
            beginStructure.encodeIntElement(descriptor2, 3, value.baudRate);
            beginStructure.encodeIntElement(descriptor2, 4, value.dataBits);
            beginStructure.encodeIntElement(descriptor2, 5, value.stopBits);
            beginStructure.encodeIntElement(descriptor2, 6, value.parity);
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2, 7);
            boolean enabled = value.enabled;
            // Only a false enabled is written, unless defaults are requested.
            if (shouldEncodeElementDefault || !enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 7, enabled);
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

        public final KSerializer<OutputConfig$Serial> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
