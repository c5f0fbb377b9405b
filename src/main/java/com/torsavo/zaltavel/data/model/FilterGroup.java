/*
 * Holds one named filter (a required id, an enabled flag, a name, a match mode and an expression)
 * together with a kotlinx.serialization serializer for it. Serialization runs through the nested
 * $serializer singleton, reached from the static serializer() or from Companion. Encoding always
 * writes the id, and writes the other four fields only when they differ from their defaults or the
 * format asks for defaults. Decoding records which of the five elements arrived in a bit mask and
 * passes it to the mask-taking constructor, which fills missing ones with the same defaults. So
 * element indices 0 to 4, mask bits 1 to 16 and the defaults in the constructor and serialize must
 * stay in step.
 */
package com.torsavo.zaltavel.data.model;

import compose.ComposeLayoutKt;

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

import app.data.FilterMatchMode;

import kotlin.jvm.internal.Intrinsics;

public final class FilterGroup {
    public final String expression;
    public final boolean enabled;
    public final FilterMatchMode matchMode;
    public final String name;
    public final String id;
    /**
     * Only slot 3, for matchMode, holds a serializer. The other slots stay null because
     * childSerializers and the decode and encode paths use the built-in string and boolean
     * handling directly for those elements.
     */
    public static final KSerializer[] $childSerializers = new KSerializer[]{null, null, null, FilterMatchMode.Companion.serializer(), null};
    public static final Companion Companion = new Companion();
    public static KSerializer<FilterGroup> serializer() {
        return Companion.serializer();
    }

    // Used by the serializer; each bit of seen1 marks a field present in the input.
    public FilterGroup(int seen1, String id, boolean enabled, String name, FilterMatchMode matchMode, String expression) {
        // Bit 1 is element 0, the id, the one element marked required in the descriptor. Input
        // without it fails here with a missing field exception instead of building a group whose
        // id is null.
        if (1 != (seen1 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, $serializer.INSTANCE.getDescriptor());
        }
        this.id = id;
        // Absent elements get these defaults: enabled true, name empty, matchMode SIMPLE,
        // expression empty. For example, input holding only id and name gives seen1 = 1 | 4 = 5,
        // so enabled becomes true, matchMode SIMPLE and expression empty.
        if ((seen1 & 2) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
        if ((seen1 & 4) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        if ((seen1 & 8) == 0) {
            this.matchMode = FilterMatchMode.SIMPLE;
        } else {
            this.matchMode = matchMode;
        }
        if ((seen1 & 16) == 0) {
            this.expression = "";
        } else {
            this.expression = expression;
        }
    }

    /**
     * Rejects a null id, name, matchMode or expression through the parameter checks; enabled, a
     * primitive, needs none.
     */
    public FilterGroup(String id, boolean enabled, String name, FilterMatchMode matchMode, String expression) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(matchMode, "matchMode");
        Intrinsics.checkNotNullParameter(expression, "expression");
        this.id = id;
        this.enabled = enabled;
        this.name = name;
        this.matchMode = matchMode;
        this.expression = expression;
    }

    // Each bit set in mask takes that field from group instead of the argument; without bit 1 the id is null.
    public static FilterGroup copy(FilterGroup group, boolean enabled, String name, FilterMatchMode matchMode, String expression, int mask) {
        String id = (mask & 1) != 0 ? group.id : null;
        return new FilterGroup(id, (mask & 2) != 0 ? group.enabled : enabled, (mask & 4) != 0 ? group.name : name,
                (mask & 8) != 0 ? group.matchMode : matchMode, (mask & 16) != 0 ? group.expression : expression);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterGroup)) {
            return false;
        }
        FilterGroup group = (FilterGroup) other;
        if (!Intrinsics.areEqual(id, group.id)) {
            return false;
        }
        if (enabled != group.enabled) {
            return false;
        }
        if (!Intrinsics.areEqual(name, group.name)) {
            return false;
        }
        // matchMode is compared by reference with != rather than equals, so two groups match only
        // when they hold the same constant instance.
        if (matchMode != group.matchMode) {
            return false;
        }
        return Intrinsics.areEqual(expression, group.expression);
    }

    @Override
    public final int hashCode() {
        // Folds the same five fields that equals compares, in the same order, starting from the id
        // hash multiplied by 31.
        int result = id.hashCode() * 31;
        result = ComposeLayoutKt.hashBoolean(enabled, result, 31);
        result = ComposeLayoutKt.hashString(name, result, 31);
        result = (matchMode.hashCode() + result) * 31;
        return expression.hashCode() + result;
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.a_2.o(new StringBuilder("FilterGroup(id=").append(id)
                .append(", enabled=").append(enabled).append(", name=").append(name).append(", matchMode=").append(matchMode)
                .append(", expression="), expression, ")");
    }

    /**
     * Static entry point that hands out the single $serializer instance.
     */
    public static final class Companion {
        public final KSerializer<FilterGroup> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Singleton serializer whose descriptor lists the elements in index order 0 to 4; these
     * indices double as the bit positions in the seen mask.
     */
    public static final class $serializer implements GeneratedSerializer<FilterGroup> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.FilterGroup", instance, 5);
            // The false flag marks id as required; the other four elements are optional and may be
            // left out of encoded input.
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("enabled", true);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            pluginGeneratedSerialDescriptor.addElement("matchMode", true);
            pluginGeneratedSerialDescriptor.addElement("expression", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public KSerializer<?>[] childSerializers() {
            // Returns per-element serializers in descriptor order, taking the matchMode serializer
            // from the shared array.
            KSerializer[] serializers = FilterGroup.$childSerializers;
            return new KSerializer[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, serializers[3], StringSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public FilterGroup deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            KSerializer[] serializers = FilterGroup.$childSerializers;
            String id;
            FilterMatchMode matchMode;
            String name;
            String expression;
            int seen;
            boolean enabled;
            // When the decoder reports that elements come in descriptor order, each one is read by
            // its fixed index. The mask is then set to 31, all five bits, so no defaults apply.
            if (beginStructure.decodeSequentially()) {
                id = beginStructure.decodeStringElement(desc, 0);
                enabled = beginStructure.decodeBooleanElement(desc, 1);
                name = beginStructure.decodeStringElement(desc, 2);
                matchMode = (FilterMatchMode) beginStructure.decodeSerializableElement(desc, 3, serializers[3], null);
                expression = beginStructure.decodeStringElement(desc, 4);
                seen = 31;
            } else {
                // Otherwise the loop reads elements in whatever order the input gives them. Every
                // field starts at a placeholder that the constructor replaces with a default if
                // its bit stays clear.
                id = null;
                matchMode = null;
                name = null;
                expression = null;
                seen = 0;
                enabled = false;
                boolean reading = true;
                while (reading) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                    if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                        reading = false;
                    } else if (decodeElementIndex == 0) {
                        id = beginStructure.decodeStringElement(desc, 0);
                        seen |= 1;
                    } else if (decodeElementIndex == 1) {
                        enabled = beginStructure.decodeBooleanElement(desc, 1);
                        seen |= 2;
                    } else if (decodeElementIndex == 2) {
                        name = beginStructure.decodeStringElement(desc, 2);
                        seen |= 4;
                    } else if (decodeElementIndex == 3) {
                        matchMode = (FilterMatchMode) beginStructure.decodeSerializableElement(desc, 3, serializers[3], matchMode);
                        seen |= 8;
                    } else if (decodeElementIndex == 4) {
                        expression = beginStructure.decodeStringElement(desc, 4);
                        seen |= 16;
                    } else {
                        // Any index beyond 4 is not part of this descriptor and aborts decoding.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            // The structure is closed before the group is built, so a missing id surfaces from the
            // constructor only after the whole input has been read.
            beginStructure.endStructure(desc);
            return new FilterGroup(seen, id, enabled, name, matchMode, expression);
        }

        @Override
        public void serialize(Encoder encoder, FilterGroup filterGroup) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(filterGroup, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            beginStructure.encodeStringElement(desc, 0, filterGroup.id);
            // Each optional field is written only when the format asks for defaults or its value
            // differs from the constructor default. For example, a group with enabled true, an
            // empty name, SIMPLE mode and an empty expression encodes as just its id, and decoding
            // restores the four defaults because their bits stay clear.
            if (beginStructure.shouldEncodeElementDefault(desc, 1) || !filterGroup.enabled) {
                beginStructure.encodeBooleanElement(desc, 1, filterGroup.enabled);
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(filterGroup.name, "")) {
                beginStructure.encodeStringElement(desc, 2, filterGroup.name);
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 3) || filterGroup.matchMode != FilterMatchMode.SIMPLE) {
                beginStructure.encodeSerializableElement(desc, 3, FilterGroup.$childSerializers[3], filterGroup.matchMode);
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 4) || !Intrinsics.areEqual(filterGroup.expression, "")) {
                beginStructure.encodeStringElement(desc, 4, filterGroup.expression);
            }
            beginStructure.endStructure(desc);
        }
    }
}
