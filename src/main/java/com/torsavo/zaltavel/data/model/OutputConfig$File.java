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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import compose.ComposeLayoutKt;

/**
 * Output configuration naming a target filename and a maxFileSizeBytes value, alongside the common
 * id, name and enabled fields.
 */
public final class OutputConfig$File extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final String filename;
    public final String id;
    public final String name;
    public final long maxFileSizeBytes;
    public final boolean enabled;

    public OutputConfig$File(String id, String name, String filename, boolean enabled, long maxFileSizeBytes) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(filename, "filename");
        this.id               = id;
        this.name             = name;
        this.filename         = filename;
        this.enabled          = enabled;
        this.maxFileSizeBytes = maxFileSizeBytes;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public OutputConfig$File(int seenFields, String id, String name, String filename, boolean enabled, long maxFileSizeBytes) {
        super();
        // Bits 0-2 (id, name, filename) are required. Example: an input with id, name, filename
        // and maxFileSizeBytes gives seenFields = 1|2|4|16 = 23, and 23 & 7 = 7 passes.
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, $serializer.INSTANCE.getDescriptor());
        }
        this.id       = id;
        this.name     = name;
        this.filename = filename;
        // Bit 3 is enabled, and absent means true. In the example above 23 & 8 = 0, so enabled
        // becomes true.
        if ((seenFields & 8) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
        // Bit 4 is maxFileSizeBytes, and absent means 0L. Both defaults must stay in step with the
        // conditions in serialize().
        if ((seenFields & 16) == 0) {
            this.maxFileSizeBytes = 0L;
        } else {
            this.maxFileSizeBytes = maxFileSizeBytes;
        }
    }

    /**
     * Copies every field except enabled, including maxFileSizeBytes. The enabled value comes from
     * the argument.
     */
    public static OutputConfig$File copyWithEnabled(OutputConfig$File file, boolean enabled) {
        long maxFileSizeBytes = file.maxFileSizeBytes;
        String id = file.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = file.name;
        Intrinsics.checkNotNullParameter(name, "name");
        String filename = file.filename;
        Intrinsics.checkNotNullParameter(filename, "filename");
        return new OutputConfig$File(id, name, filename, enabled, maxFileSizeBytes);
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
        if (!(other instanceof OutputConfig$File)) {
            return false;
        }
        OutputConfig$File outputConfig$File = (OutputConfig$File) other;
        // All five fields count, so two configs differing only in maxFileSizeBytes are not equal.
        return Intrinsics.areEqual(this.id, outputConfig$File.id) && Intrinsics.areEqual(this.name, outputConfig$File.name) && Intrinsics.areEqual(this.filename, outputConfig$File.filename) && this.enabled == outputConfig$File.enabled && this.maxFileSizeBytes == outputConfig$File.maxFileSizeBytes;
    }

    @Override
    public final int hashCode() {
        // Folds id, name, filename, enabled and maxFileSizeBytes in that order, the same fields
        // that equals compares.
        return Long.hashCode(this.maxFileSizeBytes) + ComposeLayoutKt.foldBooleanHash(this.enabled, ComposeLayoutKt.foldStringHash(this.filename, ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "File(id=" + this.id + ", name=" + this.name + ", filename=" + this.filename + ", enabled=" + this.enabled + ", maxFileSizeBytes=" + this.maxFileSizeBytes + ')';
    }

    public static final class $serializer implements GeneratedSerializer<OutputConfig$File> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Five elements, indexes 0..4 in addElement order. childSerializers lists the
            // serializers in this same order.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.File", INSTANCE, 5);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("filename", false);
            // enabled and maxFileSizeBytes are optional, matching the two defaulted fields in the
            // seenFields constructor.
            serialDescriptor.addElement("enabled", true);
            serialDescriptor.addElement("maxFileSizeBytes", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, booleanSerializer, longSerializer };
        }

        @Override
        public OutputConfig$File deserialize(Decoder decoder) {
            String str;
            String str2;
            long j;
            boolean z;
            int i;
            String str3;
            String str4;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            String str5 = null;
            if (beginStructure.decodeSequentially()) {
                String decodeStringElement = beginStructure.decodeStringElement(descriptor2, 0);
                String decodeStringElement2 = beginStructure.decodeStringElement(descriptor2, 1);
                String decodeStringElement3 = beginStructure.decodeStringElement(descriptor2, 2);
                z = beginStructure.decodeBooleanElement(descriptor2, 3);
                str4 = decodeStringElement2;
                // Sequential decoding reads all five elements, so every bit is set: 1+2+4+8+16 =
                // 31.
                i = 31;
                j = beginStructure.decodeLongElement(descriptor2, 4);
                str3 = decodeStringElement;
                str2 = decodeStringElement3;
            } else {
                String str6 = null;
                String str7 = null;
                long j2 = 0;
                boolean z2 = true;
                i = 0;
                boolean z3 = false;
                while (z2) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    // Any index other than -1 (end of input) is an element. A repeated element
                    // overwrites the earlier value.
                    if (decodeElementIndex != -1) {
                        if (decodeElementIndex == 0) {
                            str5 = beginStructure.decodeStringElement(descriptor2, 0);
                            i |= 1;
                        } else if (decodeElementIndex == 1) {
                            str6 = beginStructure.decodeStringElement(descriptor2, 1);
                            i |= 2;
                        } else if (decodeElementIndex == 2) {
                            str7 = beginStructure.decodeStringElement(descriptor2, 2);
                            i |= 4;
                        } else if (decodeElementIndex == 3) {
                            z3 = beginStructure.decodeBooleanElement(descriptor2, 3);
                            i |= 8;
                        } else if (decodeElementIndex == 4) {
                            j2 = beginStructure.decodeLongElement(descriptor2, 4);
                            i |= 16;
                        } else {
                            // Indexes past 4 are rejected rather than skipped.
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                    } else {
                        z2 = false;
                    }
                }
                str = str7;
                z = z3;
                str2 = str;
                str3 = str5;
                str4 = str6;
                j = j2;
            }
            beginStructure.endStructure(descriptor2);
            return new OutputConfig$File(i, str3, str4, str2, z, j);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, OutputConfig$File value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, value.id);
            beginStructure.encodeStringElement(descriptor2, 1, value.name);
            beginStructure.encodeStringElement(descriptor2, 2, value.filename);
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2, 3);
            boolean enabled = value.enabled;
            // Written only when false or when the format asks for defaults, since true is what
            // decoding assumes.
            if (shouldEncodeElementDefault || !enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 3, enabled);
            }
            boolean shouldEncodeElementDefault1 = beginStructure.shouldEncodeElementDefault(descriptor2, 4);
            long maxFileSizeBytes = value.maxFileSizeBytes;
            // Likewise, 0L is left out unless defaults are requested; any other size is always
            // written.
            if (shouldEncodeElementDefault1 || maxFileSizeBytes != 0L) {
                beginStructure.encodeLongElement(descriptor2, 4, maxFileSizeBytes);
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

        public final KSerializer<OutputConfig$File> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
