/*
 * Holds QR and barcode display and scan state as an immutable value with kotlinx.serialization
 * support. Defaults are four empty display entries from Companion.defaultDisplayContents, a
 * disabled display, LogEntries.EMPTY history and an empty barcode, and the mask constructor and
 * serialize() rely on these same defaults so omitted fields round-trip. Both list fields are
 * encoded through the shared $childSerializers array. normalized() reshapes the lists to fixed
 * sizes, and copy() builds variants from an existing instance and new arguments.
 */
package com.torsavo.zaltavel.data.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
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
import kotlinx.serialization.internal.StringSerializer;

import m3.ComposeLayoutKt;

import w5.LogEntries;
import w5.q_2;

/**
 * QR / barcode state. Normalizing keeps exactly 4 display entries and at most 5 scan history entries.
 */
public final class QrConfig {
    public static final Companion Companion = new Companion();
    public static KSerializer<QrConfig> serializer() {
        return Companion.serializer();
    }
    public final String barcodeContent;
    /**
     * Any length can arrive here through a constructor or decoding; only normalized() forces four
     * entries. The constructor stores the caller's list reference, so later changes to a mutable
     * list passed in show through this instance and its equals and hashCode.
     */
    public final List displayContents;
    public final boolean displayEnabled;

    /**
     * No length limit applies except in normalized(), which keeps the first five entries.
     */
    public final List scanHistory;

    /**
     * Indexed by descriptor position 0..3. Entries 0 and 2 serialize the two lists of strings; the
     * null slots sit at 1 and 3 because those fields are read and written with the Boolean and
     * String element methods.
     */
    public static final KSerializer[] $childSerializers = new KSerializer[]{
        new ArrayListSerializer(StringSerializer.INSTANCE),
        null,
        new ArrayListSerializer(StringSerializer.INSTANCE),
        null
    };

    /**
     * A null list or barcode string throws before any field is assigned.
     */
    public QrConfig(List displayContents, boolean displayEnabled, List scanHistory, String barcodeContent) {
        Intrinsics.checkNotNullParameter(displayContents, "displayContents");
        Intrinsics.checkNotNullParameter(scanHistory, "scanHistory");
        Intrinsics.checkNotNullParameter(barcodeContent, "barcodeContent");
        this.displayContents = displayContents;
        this.displayEnabled = displayEnabled;
        this.scanHistory = scanHistory;
        this.barcodeContent = barcodeContent;
    }

    public QrConfig() {
        // defaultDisplayContents builds a new list on each call, so default instances never share
        // one mutable list.
        this(Companion.defaultDisplayContents(Companion), false, LogEntries.EMPTY, "");
    }

    // Used by the serializer: fields whose bit in $mask is clear get their default value.
    public QrConfig(int $mask, List displayContents, boolean displayEnabled, List scanHistory, String barcodeContent) {
        // Bits 1, 2, 4 and 8 map to descriptor indices 0..3. Example: mask 8 keeps barcodeContent
        // and gives the rest defaults: four empty entries, a disabled display and empty history.
        if (($mask & 1) == 0) {
            this.displayContents = Companion.defaultDisplayContents(Companion);
        } else {
            this.displayContents = displayContents;
        }

        if (($mask & 2) == 0) {
            this.displayEnabled = false;
        } else {
            this.displayEnabled = displayEnabled;
        }

        if (($mask & 4) == 0) {
            this.scanHistory = LogEntries.EMPTY;
        } else {
            this.scanHistory = scanHistory;
        }

        if (($mask & 8) == 0) {
            this.barcodeContent = "";
        } else {
            this.barcodeContent = barcodeContent;
        }
    }

    // Fields whose bit in $mask is set are taken from config.
    public static QrConfig copy(QrConfig config, ArrayList displayContents, boolean displayEnabled, List scanHistory, String barcodeContent, int $mask) {
        // Example: mask 14 takes displayEnabled, scanHistory and barcodeContent from config and
        // only displayContents from the argument. An argument whose bit is set is ignored, so it
        // may be null; a null with its bit clear fails the constructor's null check.
        List displayContentsCopy = displayContents;
        if (($mask & 1) != 0) {
            displayContentsCopy = config.displayContents;
        }
        if (($mask & 2) != 0) {
            displayEnabled = config.displayEnabled;
        }

        List scanHistoryCopy = scanHistory;
        if (($mask & 4) != 0) {
            scanHistoryCopy = config.scanHistory;
        }

        String barcodeContentCopy = barcodeContent;
        if (($mask & 8) != 0) {
            barcodeContentCopy = config.barcodeContent;
        }

        return new QrConfig(displayContentsCopy, displayEnabled, scanHistoryCopy, barcodeContentCopy);
    }

    public final QrConfig normalized() {
        // Exactly four slots are filled, one per index, by calling q_2.E2 with that index and
        // displayContents; a null result is replaced by "", so every slot holds a non-null string.
        ArrayList contents = new ArrayList(4);

        for(int i = 0; i < 4; ++i) {
            String item = (String)q_2.E2(i, this.displayContents);
            if (item == null) {
                item = "";
            }

            contents.add(item);
        }

        // take keeps the first five entries in order and keeps a shorter history whole.
        // displayEnabled and barcodeContent pass through unchanged, and the barcode is not
        // trimmed.
        List history = CollectionsKt.take(this.scanHistory, 5);
        return new QrConfig(contents, this.displayEnabled, history, this.barcodeContent);
    }

    /**
     * Lists compare by List.equals, element by element and in order, so two configs with the same
     * entries in different order are not equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof QrConfig) {
            QrConfig other = (QrConfig)o;
            if (!Intrinsics.areEqual(this.displayContents, other.displayContents)) {
                return false;
            } else if (this.displayEnabled != other.displayEnabled) {
                return false;
            } else if (!Intrinsics.areEqual(this.scanHistory, other.scanHistory)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.barcodeContent, other.barcodeContent);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes in declaration order.
        int result = this.displayContents.hashCode() * 31;
        result = ComposeLayoutKt.addBooleanHash(this.displayEnabled, result, 31);
        result = androidx.datastore.preferences.protobuf.a_2.c(this.scanHistory, result, 31);
        // The barcode hash is added last without a further multiply by 31.
        return this.barcodeContent.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "QrConfig(displayContents=" + this.displayContents + ", displayEnabled=" + this.displayEnabled + ", scanHistory=" + this.scanHistory + ", barcodeContent=" + this.barcodeContent + ")";
    }

    /**
     * Stateless singleton mapping the four fields to descriptor indices 0..3. These indices must
     * match the addElement order in the static block and the positions in $childSerializers.
     */
    public static final class $serializer implements GeneratedSerializer<QrConfig> {
        public static final int $stable = 0;

        public static final QrConfig.$serializer INSTANCE;

        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public QrConfig deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            KSerializer[] $childSerializers = QrConfig.$childSerializers;
            List displayContents;
            List scanHistory;
            boolean displayEnabled;
            String barcodeContent;
            int mask;
            // In sequential mode all four elements are read in index order with no previous value,
            // and mask 15 marks every field as present.
            if (input.decodeSequentially()) {
                displayContents = (List)input.decodeSerializableElement(descriptor, 0, $childSerializers[0], null);
                displayEnabled = input.decodeBooleanElement(descriptor, 1);
                scanHistory = (List)input.decodeSerializableElement(descriptor, 2, $childSerializers[2], null);
                barcodeContent = input.decodeStringElement(descriptor, 3);
                mask = 15;
            } else {
                boolean reading = true;
                displayEnabled = false;
                displayContents = null;
                scanHistory = null;
                barcodeContent = null;
                mask = 0;
                // Elements may arrive in any order until DECODE_DONE, and an index outside 0..3
                // throws UnknownFieldException. For the list elements, the value decoded so far is
                // passed back as the previous value.
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case CompositeDecoder.DECODE_DONE:
                            reading = false;
                            break;
                        case 0:
                            displayContents = (List)input.decodeSerializableElement(descriptor, 0, $childSerializers[0], displayContents);
                            mask |= 1;
                            break;
                        case 1:
                            displayEnabled = input.decodeBooleanElement(descriptor, 1);
                            mask |= 2;
                            break;
                        case 2:
                            scanHistory = (List)input.decodeSerializableElement(descriptor, 2, $childSerializers[2], scanHistory);
                            mask |= 4;
                            break;
                        case 3:
                            barcodeContent = input.decodeStringElement(descriptor, 3);
                            mask |= 8;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Absent elements keep null or false here; the mask constructor replaces them with
            // defaults.
            input.endStructure(descriptor);
            return new QrConfig(mask, displayContents, displayEnabled, scanHistory, barcodeContent);
        }

        @Override
        public void serialize(Encoder encoder, QrConfig value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            KSerializer[] $childSerializers = QrConfig.$childSerializers;
            // Values equal to their defaults are only written when the format asks for defaults.
            if (output.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(value.displayContents, QrConfig.Companion.defaultDisplayContents(QrConfig.Companion))) {
                output.encodeSerializableElement(descriptor, 0, $childSerializers[0], value.displayContents);
            }
            // displayEnabled defaults to false, so by default it is written only when true.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.displayEnabled) {
                output.encodeBooleanElement(descriptor, 1, value.displayEnabled);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(value.scanHistory, LogEntries.EMPTY)) {
                output.encodeSerializableElement(descriptor, 2, $childSerializers[2], value.scanHistory);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(value.barcodeContent, "")) {
                output.encodeStringElement(descriptor, 3, value.barcodeContent);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] $childSerializers = QrConfig.$childSerializers;
            // Reuses the two list serializers and fills the null slots at 1 and 3 with the Boolean
            // and String serializers.
            return new KSerializer[]{$childSerializers[0], BooleanSerializer.INSTANCE, $childSerializers[2], StringSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        private $serializer() {
        }

        static {
            QrConfig.$serializer instance = new QrConfig.$serializer();
            INSTANCE = instance;
            // Four elements, each registered as optional, so any field may be left out of the
            // input.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.QrConfig", instance, 4);
            serialDescriptor.addElement("displayContents", true);
            serialDescriptor.addElement("displayEnabled", true);
            serialDescriptor.addElement("scanHistory", true);
            serialDescriptor.addElement("barcodeContent", true);
            descriptor = serialDescriptor;
        }
    }

    public static final class Companion {
        // Four empty display entries.
        public static final ArrayList defaultDisplayContents(Companion companion) {
            ArrayList contents = new ArrayList(4);

            for(int i = 0; i < 4; ++i) {
                contents.add("");
            }

            return contents;
        }

        public final KSerializer<QrConfig> serializer() {
            return QrConfig.$serializer.INSTANCE;
        }
    }
}
