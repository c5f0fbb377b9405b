/*
 * Holds gamepad settings (a dead zone, an output mode kept as a string, a snapshot rate in
 * milliseconds and a vibration flag) together with their kotlinx.serialization serializer. Every
 * field is optional, with defaults of 8, EVENT, 100 and true. The no-argument constructor, the
 * mask-taking constructor used in decoding and the encoder's default checks all rely on those same
 * four values. Encoding skips any field still at its default unless the format asks for defaults,
 * and decoding refills skipped fields from the bit mask of elements seen. resolveOutputMode turns
 * the stored string into a GamepadOutputMode, so a string that matches no mode still yields EVENT.
 */
package com.torsavo.zaltavel.data.model;

import java.util.Iterator;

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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import types.GamepadOutputMode;

import kotlin.jvm.internal.Intrinsics;

public final class GamepadParams {
    public final int deadZone;
    /**
     * Kept as a plain string rather than the mode type, so any string value decodes;
     * resolveOutputMode maps it to a mode.
     */
    public final String outputMode;
    public final long snapshotRateMs;
    public final boolean vibrationEnabled;
    public static final Companion Companion = new Companion();
    public static KSerializer<GamepadParams> serializer() {
        return Companion.serializer();
    }

    // Used by the serializer; each bit of seen1 marks a field present in the input.
    public GamepadParams(int seen1, int deadZone, String outputMode, long snapshotRateMs, boolean vibrationEnabled) {
        // Bits 1, 2, 4 and 8 stand for deadZone, outputMode, snapshotRateMs and vibrationEnabled.
        // No field is required, so an empty input has seen1 = 0 and yields 8, EVENT, 100 and true.
        // Input with only deadZone 12 gives seen1 = 1 and keeps the other three defaults.
        if ((seen1 & 1) == 0) {
            this.deadZone = 8;
        } else {
            this.deadZone = deadZone;
        }
        if ((seen1 & 2) == 0) {
            this.outputMode = "EVENT";
        } else {
            this.outputMode = outputMode;
        }
        if ((seen1 & 4) == 0) {
            this.snapshotRateMs = 100;
        } else {
            this.snapshotRateMs = snapshotRateMs;
        }
        if ((seen1 & 8) == 0) {
            this.vibrationEnabled = true;
        } else {
            this.vibrationEnabled = vibrationEnabled;
        }
    }

    /**
     * Only outputMode is checked for null, since the other three are primitives. Values are stored
     * as given, with no range check on deadZone or snapshotRateMs.
     */
    public GamepadParams(int deadZone, String outputMode, long snapshotRateMs, boolean vibrationEnabled) {
        Intrinsics.checkNotNullParameter(outputMode, "outputMode");
        this.deadZone = deadZone;
        this.outputMode = outputMode;
        this.snapshotRateMs = snapshotRateMs;
        this.vibrationEnabled = vibrationEnabled;
    }

    /**
     * Uses the same defaults as the decoding constructor and the encoder's default checks.
     */
    public GamepadParams() {
        this(8, "EVENT", 100, true);
    }

    // Each bit set in mask takes that field from params; otherwise the argument, or 0 for deadZone and snapshotRateMs.
    public static GamepadParams copy(GamepadParams params, String outputMode, boolean vibrationEnabled, int mask) {
        return new GamepadParams((mask & 1) != 0 ? params.deadZone : 0, (mask & 2) != 0 ? params.outputMode : outputMode,
                (mask & 4) != 0 ? params.snapshotRateMs : 0L, (mask & 8) != 0 ? params.vibrationEnabled : vibrationEnabled);
    }

    // Looks up the mode whose name equals outputMode, falling back to EVENT.
    public final GamepadOutputMode resolveOutputMode() {
        // Walks GamepadOutputMode.ALL in order and stops at the first constant whose name equals
        // outputMode exactly, case included. For example, "event" matches nothing and the method
        // returns EVENT.
        Iterator iterator = GamepadOutputMode.ALL.iterator();
        GamepadOutputMode match = null;
        while (iterator.hasNext()) {
            GamepadOutputMode mode = (GamepadOutputMode) iterator.next();
            if (Intrinsics.areEqual(mode.name(), outputMode)) {
                match = mode;
                break;
            }
        }
        return match == null ? GamepadOutputMode.EVENT : match;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GamepadParams)) {
            return false;
        }
        GamepadParams params = (GamepadParams) other;
        // Compares all four fields, using == for the primitives and equals for the mode string.
        if (deadZone != params.deadZone) {
            return false;
        }
        if (!Intrinsics.areEqual(outputMode, params.outputMode)) {
            return false;
        }
        if (snapshotRateMs != params.snapshotRateMs) {
            return false;
        }
        return vibrationEnabled == params.vibrationEnabled;
    }

    @Override
    public final int hashCode() {
        // Starts from the deadZone hash times 31 and folds in the other fields in equals order.
        // The vibration hash is added last without a further multiply.
        int result = Integer.hashCode(deadZone) * 31;
        result = ComposeLayoutKt.hashString(outputMode, result, 31);
        result = ComposeLayoutKt.hashLong(snapshotRateMs, result, 31);
        return Boolean.hashCode(vibrationEnabled) + result;
    }

    @Override
    public final String toString() {
        return "GamepadParams(deadZone=" + deadZone + ", outputMode=" + outputMode + ", snapshotRateMs=" + snapshotRateMs
                + ", vibrationEnabled=" + vibrationEnabled + ")";
    }

    public static final class Companion {
        public final KSerializer<GamepadParams> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Singleton serializer that adds every element as optional; index order 0 to 3 matches both
     * the mask bits and childSerializers.
     */
    public static final class $serializer implements GeneratedSerializer<GamepadParams> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.GamepadParams", instance, 4);
            pluginGeneratedSerialDescriptor.addElement("deadZone", true);
            pluginGeneratedSerialDescriptor.addElement("outputMode", true);
            pluginGeneratedSerialDescriptor.addElement("snapshotRateMs", true);
            pluginGeneratedSerialDescriptor.addElement("vibrationEnabled", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, LongSerializer.INSTANCE, BooleanSerializer.INSTANCE};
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
        public GamepadParams deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            boolean vibrationEnabled;
            int seen;
            String outputMode;
            int deadZone;
            long snapshotRateMs;
            // In-order decoding reads all four elements by index and sets the mask to 15, so none
            // of the defaults are used.
            if (beginStructure.decodeSequentially()) {
                deadZone = beginStructure.decodeIntElement(desc, 0);
                outputMode = beginStructure.decodeStringElement(desc, 1);
                snapshotRateMs = beginStructure.decodeLongElement(desc, 2);
                vibrationEnabled = beginStructure.decodeBooleanElement(desc, 3);
                seen = 15;
            } else {
                // These are placeholders only; after the loop the constructor swaps in defaults
                // for any element whose bit is not set.
                vibrationEnabled = false;
                seen = 0;
                outputMode = null;
                deadZone = 0;
                snapshotRateMs = 0;
                boolean reading = true;
                while (reading) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                    if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                        reading = false;
                    } else if (decodeElementIndex == 0) {
                        deadZone = beginStructure.decodeIntElement(desc, 0);
                        seen |= 1;
                    } else if (decodeElementIndex == 1) {
                        outputMode = beginStructure.decodeStringElement(desc, 1);
                        seen |= 2;
                    } else if (decodeElementIndex == 2) {
                        snapshotRateMs = beginStructure.decodeLongElement(desc, 2);
                        seen |= 4;
                    } else if (decodeElementIndex == 3) {
                        vibrationEnabled = beginStructure.decodeBooleanElement(desc, 3);
                        seen |= 8;
                    } else {
                        // An index outside 0 to 3 is not in the descriptor and stops decoding.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            // The structure is closed before the object is built from the collected mask.
            beginStructure.endStructure(desc);
            return new GamepadParams(seen, deadZone, outputMode, snapshotRateMs, vibrationEnabled);
        }

        @Override
        public void serialize(Encoder encoder, GamepadParams gamepadParams) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(gamepadParams, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            // Each check compares against the same default the constructor fills in, so an omitted
            // field decodes back to the value it had. A default GamepadParams encodes with no
            // elements unless the format asks for defaults.
            if (beginStructure.shouldEncodeElementDefault(desc, 0) || gamepadParams.deadZone != 8) {
                beginStructure.encodeIntElement(desc, 0, gamepadParams.deadZone);
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(gamepadParams.outputMode, "EVENT")) {
                beginStructure.encodeStringElement(desc, 1, gamepadParams.outputMode);
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 2) || gamepadParams.snapshotRateMs != 100) {
                beginStructure.encodeLongElement(desc, 2, gamepadParams.snapshotRateMs);
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 3) || !gamepadParams.vibrationEnabled) {
                beginStructure.encodeBooleanElement(desc, 3, gamepadParams.vibrationEnabled);
            }
            beginStructure.endStructure(desc);
        }
    }
}
