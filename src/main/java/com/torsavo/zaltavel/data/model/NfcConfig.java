/*
 * Holds a report switch and a history list of NfcCard records, serialized with
 * kotlinx.serialization in the same way as NfcCard. Its $serializer decodes both elements into a
 * bit mask for the mask constructor. It encodes each element only when it differs from its
 * default, false or LogEntries.EMPTY, which are also the values the no-argument constructor uses.
 * Each history entry passes through NfcCard.$serializer. The static copy method builds a changed
 * instance while keeping chosen fields from an existing config.
 */
package com.torsavo.zaltavel.data.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import w5.LogEntries;

public final class NfcConfig {
    public static final Companion Companion = new Companion();
    public static KSerializer<NfcConfig> serializer() {
        return Companion.serializer();
    }
    /**
     * Index 1 holds a list serializer whose elements go through NfcCard.$serializer, so history is
     * expected to contain NfcCard values. Index 0 is the boolean, which is handled directly and
     * needs no entry.
     */
    public static final KSerializer[] serializers = {null, new ArrayListSerializer(NfcCard.$serializer.INSTANCE)};

    public final boolean reportEnabled;

    /**
     * Defaults to LogEntries.EMPTY in both the mask constructor and the no-argument constructor.
     */
    public final List history;

    public static final class $serializer implements GeneratedSerializer<NfcConfig> {

        private static final PluginGeneratedSerialDescriptor descriptor;

        public static final $serializer INSTANCE = new $serializer();

        public static final int $stable = 0;

        static {
            // Two optional elements, reportEnabled at index 0 and history at index 1, which the
            // mask bits 1 and 2 follow.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.NfcConfig", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("reportEnabled", true);
            pluginGeneratedSerialDescriptor.addElement("history", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = NfcConfig.serializers;
            return new KSerializer[]{BooleanSerializer.INSTANCE, serializers[1]};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final NfcConfig deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder structure = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = NfcConfig.serializers;
            boolean reportEnabled = false;
            List list = null;
            int mask = 0;
            // A sequential decoder supplies both elements in order, so mask becomes 3. Otherwise
            // the loop sets bit 1 or bit 2 for each index it reads.
            if (structure.decodeSequentially()) {
                reportEnabled = structure.decodeBooleanElement(serialDescriptor, 0);
                list = (List) structure.decodeSerializableElement(serialDescriptor, 1, serializers[1], null);
                mask = 3;
            } else {
                boolean reading = true;
                while (reading) {
                    int index = structure.decodeElementIndex(serialDescriptor);
                    if (index == CompositeDecoder.DECODE_DONE) {
                        reading = false;
                    } else if (index == 0) {
                        reportEnabled = structure.decodeBooleanElement(serialDescriptor, 0);
                        mask |= 1;
                    } else {
                        // Only indices 0 and 1 are known; any other index ends the decode with
                        // UnknownFieldException.
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        list = (List) structure.decodeSerializableElement(serialDescriptor, 1, serializers[1], list);
                        mask |= 2;
                    }
                }
            }
            structure.endStructure(serialDescriptor);
            return new NfcConfig(mask, list, reportEnabled);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public final void serialize(Encoder encoder, NfcConfig nfcConfig) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(nfcConfig, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder structure = encoder.beginStructure(serialDescriptor);
            boolean encodeReportEnabled = structure.shouldEncodeElementDefault(serialDescriptor, 0);
            boolean reportEnabled = nfcConfig.reportEnabled;
            // False is the default, so reportEnabled is written only when it is true or when the
            // encoder requests defaults. A false value left out decodes back to false.
            if (encodeReportEnabled || reportEnabled) {
                structure.encodeBooleanElement(serialDescriptor, 0, reportEnabled);
            }
            boolean encodeHistory = structure.shouldEncodeElementDefault(serialDescriptor, 1);
            List list = LogEntries.EMPTY;
            List history = nfcConfig.history;
            // A history equal to LogEntries.EMPTY is omitted unless defaults are requested, and
            // decoding then restores LogEntries.EMPTY.
            if (encodeHistory || !Intrinsics.areEqual(history, list)) {
                structure.encodeSerializableElement(serialDescriptor, 1, NfcConfig.serializers[1], history);
            }
            structure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public final KSerializer<NfcConfig> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the generated serializer; each bit of mask marks a decoded field, missing ones get defaults.
    public NfcConfig(int mask, List history, boolean reportEnabled) {
        // Example: decoding input that holds only history sets mask 2. reportEnabled then falls
        // back to false and history keeps the decoded list.
        this.reportEnabled = (mask & 1) == 0 ? false : reportEnabled;
        if ((mask & 2) == 0) {
            this.history = LogEntries.EMPTY;
        } else {
            this.history = history;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NfcConfig)) {
            return false;
        }
        NfcConfig nfcConfig = (NfcConfig) other;
        // Both the switch and the history list, compared by value, must match.
        if (this.reportEnabled != nfcConfig.reportEnabled || !Intrinsics.areEqual(this.history, nfcConfig.history)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: with reportEnabled false, Boolean.hashCode gives 1237 and the result is
        // history.hashCode() + 38347. With true it gives 1231 and adds 38161.
        return this.history.hashCode() + (Boolean.hashCode(this.reportEnabled) * 31);
    }

    @Override
    public final String toString() {
        return "NfcConfig(reportEnabled=" + this.reportEnabled + ", history=" + this.history + ")";
    }

    public NfcConfig(List history, boolean reportEnabled) {
        // Rejects a null history through checkNotNullParameter, a check the mask constructor does
        // not make.
        Intrinsics.checkNotNullParameter(history, "history");
        this.reportEnabled = reportEnabled;
        this.history = history;
    }

    public NfcConfig() {
        // Builds the same values the serializer treats as defaults, so encoding this instance
        // without defaults writes no elements.
        this(LogEntries.EMPTY, false);
    }

    // Copy helper; each set bit of mask takes that value from config instead of the argument.
    public static NfcConfig copy(NfcConfig config, boolean reportEnabled, List history, int mask) {
        // Example: copy(cfg, true, null, 2) keeps cfg.history and sets reportEnabled to true. If
        // bit 2 is clear, a null history reaches the checked constructor and fails there.
        if ((mask & 1) != 0) {
            reportEnabled = config.reportEnabled;
        }
        if ((mask & 2) != 0) {
            history = config.history;
        }
        return new NfcConfig(history, reportEnabled);
    }
}
