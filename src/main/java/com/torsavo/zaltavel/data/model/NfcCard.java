/*
 * Holds one record of five values (uid, a list of tech strings, type, ndef and time) as an
 * immutable value type that kotlinx.serialization can encode and decode. Decoding runs through
 * $serializer.deserialize, which collects the elements present along with a bit mask and hands
 * both to the mask constructor, so missing elements fall back to "" or LogEntries.EMPTY. Encoding
 * skips any element still equal to that same default unless the encoder asks for defaults, so
 * decoding after encoding rebuilds an equal card. NfcConfig reuses $serializer for the entries of
 * its history list.
 */
package com.torsavo.zaltavel.data.model;

import java.util.ArrayList;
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import m3.ComposeLayoutKt;

import w5.LogEntries;

public final class NfcCard {
    public static final Companion Companion = new Companion();
    public static KSerializer<NfcCard> serializer() {
        return Companion.serializer();
    }
    /**
     * Per-element serializers indexed by descriptor position. Only index 1, the tech list, needs
     * an object here; the null slots belong to string elements, which the encoder and decoder read
     * and write directly with their string methods.
     */
    public static final KSerializer[] serializers = {null, new ArrayListSerializer(StringSerializer.INSTANCE), null, null, null};

    public final String uid;

    /**
     * Raw List whose elements the serializer treats as strings. LogEntries.EMPTY is the default
     * that both the mask constructor and serialize compare against.
     */
    public final List tech;

    public final String type;

    public final String ndef;

    public final String time;

    /**
     * Singleton serializer reached through Companion.serializer(). Its descriptor lists the five
     * elements in index order 0 to 4, and deserialize, serialize and the mask bits all rely on
     * that order.
     */
    public static final class $serializer implements GeneratedSerializer<NfcCard> {

        private static final PluginGeneratedSerialDescriptor descriptor;

        public static final $serializer INSTANCE = new $serializer();

        public static final int $stable = 0;

        static {
            // Each element is added as optional (the true argument), so input may leave it out.
            // The order of the addElement calls fixes each element's index.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.NfcCard", INSTANCE, 5);
            pluginGeneratedSerialDescriptor.addElement("uid", true);
            pluginGeneratedSerialDescriptor.addElement("tech", true);
            pluginGeneratedSerialDescriptor.addElement("type", true);
            pluginGeneratedSerialDescriptor.addElement("ndef", true);
            pluginGeneratedSerialDescriptor.addElement("time", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = NfcCard.serializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Must follow descriptor order: a string serializer for uid, type, ndef and time, and
            // the list serializer from the static table for tech at index 1.
            return new KSerializer[]{stringSerializer, serializers[1], stringSerializer, stringSerializer, stringSerializer};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final NfcCard deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder structure = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = NfcCard.serializers;
            // When the decoder reports that every element will come in declaration order, the five
            // fields are read straight through and the mask is set to 31, meaning all five bits
            // are present.
            boolean sequential = structure.decodeSequentially();
            String uid = null;
            List list = null;
            String type = null;
            String ndef = null;
            String time = null;
            int mask = 0;
            if (sequential) {
                uid = structure.decodeStringElement(serialDescriptor, 0);
                list = (List) structure.decodeSerializableElement(serialDescriptor, 1, serializers[1], null);
                type = structure.decodeStringElement(serialDescriptor, 2);
                ndef = structure.decodeStringElement(serialDescriptor, 3);
                time = structure.decodeStringElement(serialDescriptor, 4);
                mask = 31;
            } else {
                boolean reading = true;
                while (reading) {
                    // Otherwise elements may arrive in any order or be absent. Each index read
                    // sets its own bit (uid 1, tech 2, type 4, ndef 8, time 16) until DECODE_DONE
                    // ends the loop.
                    int index = structure.decodeElementIndex(serialDescriptor);
                    if (index == CompositeDecoder.DECODE_DONE) {
                        reading = false;
                    } else if (index == 0) {
                        uid = structure.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                    } else if (index == 1) {
                        // The list decoded so far is passed as the previous value, so a repeated
                        // tech element reaches the list serializer along with the earlier result.
                        list = (List) structure.decodeSerializableElement(serialDescriptor, 1, serializers[1], list);
                        mask |= 2;
                    } else if (index == 2) {
                        type = structure.decodeStringElement(serialDescriptor, 2);
                        mask |= 4;
                    } else if (index == 3) {
                        ndef = structure.decodeStringElement(serialDescriptor, 3);
                        mask |= 8;
                    } else {
                        // Any index outside 0 to 4 fails the whole decode with
                        // UnknownFieldException rather than being skipped.
                        if (index != 4) {
                            throw new UnknownFieldException(index);
                        }
                        time = structure.decodeStringElement(serialDescriptor, 4);
                        mask |= 16;
                    }
                }
            }
            structure.endStructure(serialDescriptor);
            // Example: input holding only uid and time gives mask 1 | 16 = 17. The constructor
            // keeps those two, sets tech to LogEntries.EMPTY and sets type and ndef to "".
            return new NfcCard(mask, uid, list, type, ndef, time);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public final void serialize(Encoder encoder, NfcCard nfcCard) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(nfcCard, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder structure = encoder.beginStructure(serialDescriptor);
            // Each element is written only if the encoder wants defaults or the value differs from
            // the default the mask constructor would restore. An empty uid is therefore left out
            // and comes back as "" on decode.
            boolean encodeUid = structure.shouldEncodeElementDefault(serialDescriptor, 0);
            String uid = nfcCard.uid;
            if (encodeUid || !Intrinsics.areEqual(uid, "")) {
                structure.encodeStringElement(serialDescriptor, 0, uid);
            }
            boolean encodeTech = structure.shouldEncodeElementDefault(serialDescriptor, 1);
            List list = LogEntries.EMPTY;
            List tech = nfcCard.tech;
            // Compared with equals, not identity, so any list equal to LogEntries.EMPTY is also
            // omitted from the output.
            if (encodeTech || !Intrinsics.areEqual(tech, list)) {
                structure.encodeSerializableElement(serialDescriptor, 1, NfcCard.serializers[1], tech);
            }
            boolean encodeType = structure.shouldEncodeElementDefault(serialDescriptor, 2);
            String type = nfcCard.type;
            if (encodeType || !Intrinsics.areEqual(type, "")) {
                structure.encodeStringElement(serialDescriptor, 2, type);
            }
            boolean encodeNdef = structure.shouldEncodeElementDefault(serialDescriptor, 3);
            String ndef = nfcCard.ndef;
            if (encodeNdef || !Intrinsics.areEqual(ndef, "")) {
                structure.encodeStringElement(serialDescriptor, 3, ndef);
            }
            boolean encodeTime = structure.shouldEncodeElementDefault(serialDescriptor, 4);
            String time = nfcCard.time;
            if (encodeTime || !Intrinsics.areEqual(time, "")) {
                structure.encodeStringElement(serialDescriptor, 4, time);
            }
            structure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    /**
     * Static entry point for the serializer; NfcCard.serializer() delegates here and always
     * returns the single $serializer instance.
     */
    public static final class Companion {
        public final KSerializer<NfcCard> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the generated serializer; each bit of mask marks a decoded field, missing ones get defaults.
    public NfcCard(int mask, String uid, List tech, String type, String ndef, String time) {
        // Bit 1 is uid. A clear bit discards the passed value, so deserialize can pass null for
        // every absent field.
        this.uid = (mask & 1) == 0 ? "" : uid;
        if ((mask & 2) == 0) {
            this.tech = LogEntries.EMPTY;
        } else {
            this.tech = tech;
        }
        if ((mask & 4) == 0) {
            this.type = "";
        } else {
            this.type = type;
        }
        if ((mask & 8) == 0) {
            this.ndef = "";
        } else {
            this.ndef = ndef;
        }
        if ((mask & 16) == 0) {
            this.time = "";
        } else {
            this.time = time;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NfcCard)) {
            return false;
        }
        NfcCard nfcCard = (NfcCard) other;
        // Compares all five fields by value, including the tech list, so two cards are equal only
        // when every field matches.
        if (!Intrinsics.areEqual(this.uid, nfcCard.uid) || !Intrinsics.areEqual(this.tech, nfcCard.tech) || !Intrinsics.areEqual(this.type, nfcCard.type) || !Intrinsics.areEqual(this.ndef, nfcCard.ndef) || !Intrinsics.areEqual(this.time, nfcCard.time)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the same five fields that equals compares, starting from uid's hash times 31, so
        // equal cards hash alike.
        return this.time.hashCode() + ComposeLayoutKt.hashString(this.ndef, ComposeLayoutKt.hashString(this.type, androidx.datastore.preferences.protobuf.a_2.c(this.tech, this.uid.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NfcCard(uid=");
        sb.append(this.uid);
        sb.append(", tech=");
        sb.append(this.tech);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", ndef=");
        sb.append(this.ndef);
        sb.append(", time=");
        // Appends the time value and the closing parenthesis to finish text of the form
        // NfcCard(uid=..., tech=..., type=..., ndef=..., time=...).
        return androidx.datastore.preferences.protobuf.a_2.o(sb, this.time, ")");
    }

    /**
     * Stores each argument as given, without the defaults applied by the mask constructor and
     * without null checks.
     */
    public NfcCard(String uid, ArrayList tech, String type, String ndef, String time) {
        this.uid = uid;
        this.tech = tech;
        this.type = type;
        this.ndef = ndef;
        this.time = time;
    }
}
