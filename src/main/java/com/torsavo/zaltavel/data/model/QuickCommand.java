/*
 * Holds one quick command as an immutable record of id, label, content, send mode, a builtin flag
 * and a group, together with its kotlinx.serialization serializer. Callers get the serializer
 * through serializer() or Companion, and both return the single $serializer instance. Decoding
 * collects the elements and a bitmask of which ones arrived. It then hands both to the seenFields
 * constructor, which enforces the four required fields and fills in the defaults for builtin and
 * group. Encoding always writes the four required elements but may omit the two optional ones when
 * they hold their default values.
 */
package com.torsavo.zaltavel.data.model;

import app.data.SendMode;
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

public final class QuickCommand {

    public static final Companion Companion = new Companion();

    /**
     * Static entry point for Java callers; it returns the same singleton as
     * Companion.serializer().
     */
    public static KSerializer<QuickCommand> serializer() {

        return Companion.serializer();

    }

    /**
     * Indexed by element position 0 to 5; only index 3, the mode, needs a serializer from here,
     * because strings and the boolean are read and written by direct element calls. Shared by
     * childSerializers, deserialize and serialize.
     */
    public static final KSerializer[] fieldSerializers = {null, null, null, SendMode.Companion.serializer(), null, null};

    public final String id;

    public final String label;

    public final String content;

    public final SendMode mode;

    /**
     * Element 4 is optional. It decodes as false when absent, and encoding drops it when it is
     * false unless the format asks for defaults.
     */
    public final boolean builtin;

    /** 分组，默认「默认」 */
    public final String group;

    /** Bits 16 and 32 of {@code mask} replace builtin and group with their defaults. */
    public QuickCommand(String id, String label, String content,
                        SendMode mode, boolean builtin, String group, int mask) {
        // The defaults are substituted before the null checks, so a null group passes when bit 32
        // is set. For example, mask 48 yields builtin false and the default group whatever was
        // passed, and mask 0 keeps both arguments.
        if ((mask & 16) != 0) {
            builtin = false;
        }
        if ((mask & 32) != 0) {
            group = "默认";
        }
        // Each check rejects a null argument with an exception naming the parameter; the
        // serializer constructor below performs none of these checks.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(group, "group");
        this.id = id;
        this.label = label;
        this.content = content;
        this.mode = mode;
        this.builtin = builtin;
        this.group = group;
    }

    /** Used by the serializer; the first four fields are required. */
    public QuickCommand(int seenFields, String id, String label, String content, SendMode mode, boolean builtin, String group) {
        // 15 covers bits 1, 2, 4 and 8, which stand for id, label, content and mode. For example,
        // seenFields 55 (binary 110111) lacks bit 8, so 55 & 15 = 7, and the library throws a
        // missing-field exception built from the descriptor's element names.
        if (15 != (seenFields & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 15, $serializer.INSTANCE.getDescriptor());
        }
        this.id = id;
        this.label = label;
        this.content = content;
        this.mode = mode;
        // A clear bit 16 means the input had no builtin element, so the decoder's placeholder
        // value is ignored and false is used instead.
        if ((seenFields & 16) == 0) {
            this.builtin = false;
        } else {
            this.builtin = builtin;
        }
        // Likewise, a clear bit 32 replaces whatever group was passed with the default group
        // string.
        if ((seenFields & 32) == 0) {
            this.group = "默认";
        } else {
            this.group = group;
        }
    }

    public final String getGroup() {
        return this.group;
    }

    /** The names the quick command row reads: label, content and builtin. */
    public final String getName() {
        return this.label;
    }

    public final String getPayload() {
        return this.content;
    }

    public final boolean getBuiltIn() {
        return this.builtin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuickCommand)) {
            return false;
        }
        QuickCommand quickCommand = (QuickCommand) obj;
        // Compares all six fields, so two commands with the same id but different labels are not
        // equal; mode is compared by reference with != rather than through equals.
        if (!Intrinsics.areEqual(this.id, quickCommand.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, quickCommand.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, quickCommand.content)) {
            return false;
        }
        return !(this.mode != quickCommand.mode) && !(this.builtin != quickCommand.builtin) && Intrinsics.areEqual(this.group, quickCommand.group);
    }

    @Override
    public final int hashCode() {
        // Folds the same six fields in the same order as equals with the usual multiplier 31,
        // which keeps equal objects' hashes equal; reordering the lines would change every stored
        // hash.
        int result = this.id.hashCode() * 31;
        result = (this.label.hashCode() + result) * 31;
        result = (this.content.hashCode() + result) * 31;
        result = (this.mode.hashCode() + result) * 31;
        result = (Boolean.hashCode(this.builtin) + result) * 31;
        return this.group.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "QuickCommand(id=" + this.id + ", label=" + this.label + ", content=" + this.content + ", mode=" + this.mode + ", builtin=" + this.builtin + ", group=" + this.group + ")";
    }

    public static final class $serializer implements GeneratedSerializer<QuickCommand> {

        public static final int $stable = 0;

        public static final $serializer INSTANCE = new $serializer();

        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Element indices 0 to 5 fix the order used by deserialize and serialize and the bit 1
            // << index recorded for each field. A true second argument marks builtin and group as
            // optional, which the missing-field check relies on.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.QuickCommand", INSTANCE, 6);
            generatedDescriptor.addElement("id", false);
            generatedDescriptor.addElement("label", false);
            generatedDescriptor.addElement("content", false);
            generatedDescriptor.addElement("mode", false);
            generatedDescriptor.addElement("builtin", true);
            generatedDescriptor.addElement("group", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Returned in descriptor order; the mode entry comes from fieldSerializers so that the
            // same SendMode serializer is used everywhere.
            KSerializer[] serializers = QuickCommand.fieldSerializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, serializers[3], BooleanSerializer.INSTANCE, stringSerializer};
        }

        @Override
        public QuickCommand deserialize(Decoder decoder) {
            int seenFields;
            boolean builtin;
            String content;
            String group;
            String id;
            SendMode mode;
            String label;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = QuickCommand.fieldSerializers;
            String readId = null;
            // When the format promises all elements in order, all six are read one after another
            // and seenFields is set to 63, meaning every bit is present.
            if (composite.decodeSequentially()) {
                String decodedId = composite.decodeStringElement(serialDescriptor, 0);
                String decodedLabel = composite.decodeStringElement(serialDescriptor, 1);
                String decodedContent = composite.decodeStringElement(serialDescriptor, 2);
                SendMode decodedMode = (SendMode) composite.decodeSerializableElement(serialDescriptor, 3, serializers[3], null);
                boolean decodedBuiltin = composite.decodeBooleanElement(serialDescriptor, 4);
                id = decodedId;
                mode = decodedMode;
                group = composite.decodeStringElement(serialDescriptor, 5);
                content = decodedContent;
                label = decodedLabel;
                builtin = decodedBuiltin;
                seenFields = 63;
            } else {
                // Otherwise elements may arrive in any order. Each one sets its bit, a repeated
                // index overwrites the earlier value, and mode receives its previous value as the
                // old value. Any index outside 0 to 5 throws UnknownFieldException.
                boolean reading = true;
                boolean readBuiltin = false;
                int seenBits = 0;
                SendMode readMode = null;
                String readGroup = null;
                String readContent = null;
                String readLabel = null;
                while (reading) {
                    int index = composite.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case CompositeDecoder.DECODE_DONE:
                            reading = false;
                            break;
                        case 0:
                            readId = composite.decodeStringElement(serialDescriptor, 0);
                            seenBits |= 1;
                            break;
                        case 1:
                            readLabel = composite.decodeStringElement(serialDescriptor, 1);
                            seenBits |= 2;
                            break;
                        case 2:
                            readContent = composite.decodeStringElement(serialDescriptor, 2);
                            seenBits |= 4;
                            break;
                        case 3:
                            readMode = (SendMode) composite.decodeSerializableElement(serialDescriptor, 3, serializers[3], readMode);
                            seenBits |= 8;
                            break;
                        case 4:
                            readBuiltin = composite.decodeBooleanElement(serialDescriptor, 4);
                            seenBits |= 16;
                            break;
                        case 5:
                            readGroup = composite.decodeStringElement(serialDescriptor, 5);
                            seenBits |= 32;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                // Fields that never arrived stay null or false here; the constructor decides from
                // seenFields whether that is an error or a default.
                seenFields = seenBits;
                builtin = readBuiltin;
                content = readContent;
                group = readGroup;
                id = readId;
                mode = readMode;
                label = readLabel;
            }
            // The structure is closed before construction, so a missing required field is reported
            // only after the whole input object has been consumed.
            composite.endStructure(serialDescriptor);
            return new QuickCommand(seenFields, id, label, content, mode, builtin, group);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, QuickCommand value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // The required elements are always written in index order, whatever the format's
            // default policy.
            composite.encodeStringElement(serialDescriptor, 0, value.id);
            composite.encodeStringElement(serialDescriptor, 1, value.label);
            composite.encodeStringElement(serialDescriptor, 2, value.content);
            composite.encodeSerializableElement(serialDescriptor, 3, QuickCommand.fieldSerializers[3], value.mode);
            // Defaults are only written when the format asks for them.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || value.builtin) {
                // The boolean is written when the format requests defaults or when builtin is
                // true. With a format that omits defaults, builtin false writes nothing, and
                // decoding restores false through the cleared bit 16.
                composite.encodeBooleanElement(serialDescriptor, 4, value.builtin);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 5) || !Intrinsics.areEqual(value.group, "默认")) {
                // The group is written when defaults are requested or when it differs from the
                // default string, so a command in the default group round-trips to an equal object
                // without the element.
                composite.encodeStringElement(serialDescriptor, 5, value.group);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // Uses the library's standard answer for a class without type parameters.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        /**
         * Every call returns the same stateless singleton, so callers may cache it or keep asking
         * for it freely.
         */
        public final KSerializer<QuickCommand> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
