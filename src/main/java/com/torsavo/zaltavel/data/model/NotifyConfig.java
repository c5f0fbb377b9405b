/*
 * Holds three on/off switches, inputEnabled, outputEnabled and engineEnabled, as an immutable
 * value type serialized with kotlinx.serialization. $serializer maps them to indices 0, 1 and 2.
 * Decoding records which switches appeared in a mask of bits 1, 2 and 4, and the mask constructor
 * sets any missing switch to false. Encoding writes a switch only when it is true or the encoder
 * asks for defaults, so false values survive a round trip by being absent. The static copy method
 * rebuilds an instance, taking the flagged switches from an existing config.
 */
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import m3.ComposeLayoutKt;

public final class NotifyConfig {
    public static final Companion Companion = new Companion();
    public static KSerializer<NotifyConfig> serializer() {
        return Companion.serializer();
    }

    public final boolean inputEnabled;

    public final boolean outputEnabled;

    public final boolean engineEnabled;

    public static final class $serializer implements GeneratedSerializer<NotifyConfig> {

        private static final PluginGeneratedSerialDescriptor descriptor;

        public static final $serializer INSTANCE = new $serializer();

        public static final int $stable = 0;

        static {
            // The three elements are optional, and the order of the addElement calls fixes indices
            // 0 to 2. childSerializers, deserialize, serialize and the mask bits all follow that
            // order.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.NotifyConfig", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("inputEnabled", true);
            pluginGeneratedSerialDescriptor.addElement("outputEnabled", true);
            pluginGeneratedSerialDescriptor.addElement("engineEnabled", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer<?>[] childSerializers() {
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            // One boolean serializer per element, in descriptor order; unlike the other models, no
            // static serializer table is needed.
            return new KSerializer[]{booleanSerializer, booleanSerializer, booleanSerializer};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final NotifyConfig deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder structure = decoder.beginStructure(serialDescriptor);
            boolean sequential = structure.decodeSequentially();
            boolean inputEnabled = false;
            boolean outputEnabled = false;
            boolean engineEnabled = false;
            int mask = 0;
            // A sequential decoder supplies all three switches in order, so mask is 7. Otherwise
            // each index read sets its own bit until DECODE_DONE.
            if (sequential) {
                inputEnabled = structure.decodeBooleanElement(serialDescriptor, 0);
                outputEnabled = structure.decodeBooleanElement(serialDescriptor, 1);
                engineEnabled = structure.decodeBooleanElement(serialDescriptor, 2);
                mask = 7;
            } else {
                boolean reading = true;
                while (reading) {
                    int index = structure.decodeElementIndex(serialDescriptor);
                    if (index == CompositeDecoder.DECODE_DONE) {
                        reading = false;
                    } else if (index == 0) {
                        inputEnabled = structure.decodeBooleanElement(serialDescriptor, 0);
                        mask |= 1;
                    } else if (index == 1) {
                        outputEnabled = structure.decodeBooleanElement(serialDescriptor, 1);
                        mask |= 2;
                    } else {
                        // Indices other than 0, 1 and 2 are rejected with UnknownFieldException
                        // instead of being ignored.
                        if (index != 2) {
                            throw new UnknownFieldException(index);
                        }
                        engineEnabled = structure.decodeBooleanElement(serialDescriptor, 2);
                        mask |= 4;
                    }
                }
            }
            structure.endStructure(serialDescriptor);
            // Example: input with only outputEnabled set to true gives mask 2, so the constructor
            // turns inputEnabled and engineEnabled into false and keeps outputEnabled true.
            return new NotifyConfig(mask, inputEnabled, outputEnabled, engineEnabled);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public final void serialize(Encoder encoder, NotifyConfig notifyConfig) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(notifyConfig, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder structure = encoder.beginStructure(serialDescriptor);
            boolean encodeInput = structure.shouldEncodeElementDefault(serialDescriptor, 0);
            boolean inputEnabled = notifyConfig.inputEnabled;
            // False is the default the mask constructor restores, so a false switch is skipped
            // unless defaults are requested. The same rule applies to the next two switches.
            if (encodeInput || inputEnabled) {
                structure.encodeBooleanElement(serialDescriptor, 0, inputEnabled);
            }
            boolean encodeOutput = structure.shouldEncodeElementDefault(serialDescriptor, 1);
            boolean outputEnabled = notifyConfig.outputEnabled;
            if (encodeOutput || outputEnabled) {
                structure.encodeBooleanElement(serialDescriptor, 1, outputEnabled);
            }
            boolean encodeEngine = structure.shouldEncodeElementDefault(serialDescriptor, 2);
            boolean engineEnabled = notifyConfig.engineEnabled;
            if (encodeEngine || engineEnabled) {
                structure.encodeBooleanElement(serialDescriptor, 2, engineEnabled);
            }
            structure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public final KSerializer<NotifyConfig> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the generated serializer; each bit of mask marks a decoded field, missing ones get defaults.
    public NotifyConfig(int mask, boolean inputEnabled, boolean outputEnabled, boolean engineEnabled) {
        // Bit 1 is inputEnabled, bit 2 outputEnabled and bit 4 engineEnabled; a clear bit yields
        // false whatever value was passed.
        this.inputEnabled = (mask & 1) == 0 ? false : inputEnabled;
        if ((mask & 2) == 0) {
            this.outputEnabled = false;
        } else {
            this.outputEnabled = outputEnabled;
        }
        if ((mask & 4) == 0) {
            this.engineEnabled = false;
        } else {
            this.engineEnabled = engineEnabled;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotifyConfig)) {
            return false;
        }
        NotifyConfig notifyConfig = (NotifyConfig) other;
        // Equal only when all three switches match; there are no other fields to compare.
        if (this.inputEnabled != notifyConfig.inputEnabled || this.outputEnabled != notifyConfig.outputEnabled || this.engineEnabled != notifyConfig.engineEnabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines all three switches that equals compares, starting from inputEnabled's hash
        // times 31, so equal configs share a hash.
        return Boolean.hashCode(this.engineEnabled) + ComposeLayoutKt.hashBoolean(this.outputEnabled, Boolean.hashCode(this.inputEnabled) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NotifyConfig(inputEnabled=");
        sb.append(this.inputEnabled);
        sb.append(", outputEnabled=");
        sb.append(this.outputEnabled);
        sb.append(", engineEnabled=");
        sb.append(this.engineEnabled);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Direct constructor, also used by copy. There is no no-argument form, so callers outside the
     * serializer must give all three switches.
     */
    public NotifyConfig(boolean inputEnabled, boolean outputEnabled, boolean engineEnabled) {
        this.inputEnabled = inputEnabled;
        this.outputEnabled = outputEnabled;
        this.engineEnabled = engineEnabled;
    }

    // Copy helper; each set bit of mask takes that value from config instead of the argument.
    public static NotifyConfig copy(NotifyConfig config, boolean inputEnabled, boolean outputEnabled, boolean engineEnabled, int mask) {
        // Example: copy(cfg, true, false, false, 6) takes outputEnabled and engineEnabled from cfg
        // (bits 2 and 4) and sets inputEnabled to true. Mask 0 uses all three arguments as given.
        boolean newInput = (mask & 1) != 0 ? config.inputEnabled : inputEnabled;
        boolean newOutput = (mask & 2) != 0 ? config.outputEnabled : outputEnabled;
        boolean newEngine = (mask & 4) != 0 ? config.engineEnabled : engineEnabled;
        return new NotifyConfig(newInput, newOutput, newEngine);
    }
}
