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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import layout.ComposeLayoutKt;

/**
 * Immutable settings value. Properties missing from serialized input default to sendEnabled true,
 * streamLimit 1048576, filterEnabled false and filterMaxLineLength 512.
 */
public final class AppSettings {
    public static final Companion Companion = new Companion();
    public static KSerializer<AppSettings> serializer() {
        return Companion.serializer();
    }
    public final boolean sendEnabled;
    public final int streamLimit;

    public final boolean filterEnabled;
    public final int filterMaxLineLength;

    public final boolean getSendEnabled() {
        return this.sendEnabled;
    }

    public final boolean getFilterEnabled() {
        return this.filterEnabled;
    }

    public final int getFilterMaxLineLength() {
        return this.filterMaxLineLength;
    }

    // Each set bit of mask takes that value from appSettings instead of the argument.
    public static AppSettings copy$default(AppSettings appSettings, boolean sendEnabled, int streamLimit, boolean filterEnabled, int filterMaxLineLength, int mask) {
        // Bit 1 is sendEnabled, 2 streamLimit, 4 filterEnabled and 8 filterMaxLineLength. For
        // example, mask 6 keeps streamLimit and filterEnabled from appSettings and takes the other
        // two from the arguments.
        if ((mask & 1) != 0) {
            sendEnabled = appSettings.sendEnabled;
        }
        if ((mask & 2) != 0) {
            streamLimit = appSettings.streamLimit;
        }
        if ((mask & 4) != 0) {
            filterEnabled = appSettings.filterEnabled;
        }
        if ((mask & 8) != 0) {
            filterMaxLineLength = appSettings.filterMaxLineLength;
        }
        // This constructor takes both ints first, then both booleans, not the property order.
        // Swapping two arguments of the same type still compiles but puts values in the wrong
        // properties.
        return new AppSettings(streamLimit, filterMaxLineLength, sendEnabled, filterEnabled);
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppSettings)) {
            return false;
        }
        AppSettings appSettings = (AppSettings) obj;
        // Any property added here must also go into hashCode, so that equal objects keep equal
        // hashes.
        return this.sendEnabled == appSettings.sendEnabled && this.streamLimit == appSettings.streamLimit && this.filterEnabled == appSettings.filterEnabled && this.filterMaxLineLength == appSettings.filterMaxLineLength;
    }

    @Override
    public final int hashCode() {
        // Properties are folded in declaration order with a factor of 31 between steps. The last
        // one is added without a multiplier.
        int result = Boolean.hashCode(this.sendEnabled) * 31;
        result = androidx.datastore.preferences.protobuf.a_2.a(this.streamLimit, result, 31);
        result = ComposeLayoutKt.combineBooleanHash(this.filterEnabled, result, 31);
        return Integer.hashCode(this.filterMaxLineLength) + result;
    }

    @Override
    public final String toString() {
        return "AppSettings(sendEnabled=" + this.sendEnabled + ", streamLimit=" + this.streamLimit + ", filterEnabled=" + this.filterEnabled + ", filterMaxLineLength=" + this.filterMaxLineLength + ')';
    }

    // Bits of seenMask mark the properties present in the input; the others get their defaults.
    public AppSettings(int seenMask, boolean sendEnabled, int streamLimit, boolean filterEnabled, int filterMaxLineLength) {
        // These defaults must match the constants serialize compares against. Otherwise a value
        // skipped on write as a default would come back different on read. For example, seenMask 2
        // reads only streamLimit and yields true, false and 512 for the rest.
        if ((seenMask & 1) == 0) {
            this.sendEnabled = true;
        } else {
            this.sendEnabled = sendEnabled;
        }
        if ((seenMask & 2) == 0) {
            this.streamLimit = 1048576;
        } else {
            this.streamLimit = streamLimit;
        }
        if ((seenMask & 4) == 0) {
            this.filterEnabled = false;
        } else {
            this.filterEnabled = filterEnabled;
        }
        if ((seenMask & 8) == 0) {
            this.filterMaxLineLength = 512;
        } else {
            this.filterMaxLineLength = filterMaxLineLength;
        }
    }


    public static final class $serializer implements GeneratedSerializer<AppSettings> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        static {
            $serializer $serializer = INSTANCE;
            // Element indices 0 to 3 follow this addElement order. serialize, deserialize and
            // childSerializers all rely on that order. The true argument marks each element
            // optional, so input may omit any of them.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.AppSettings", $serializer, 4);
            pluginGeneratedSerialDescriptor.addElement("sendEnabled", true);
            pluginGeneratedSerialDescriptor.addElement("streamLimit", true);
            pluginGeneratedSerialDescriptor.addElement("filterEnabled", true);
            pluginGeneratedSerialDescriptor.addElement("filterMaxLineLength", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }


        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }


        @Override
        public void serialize(Encoder encoder, AppSettings value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // Values equal to their defaults are written only when the format asks for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !value.sendEnabled) {
                output.encodeBooleanElement(serialDesc, 0, value.sendEnabled);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || value.streamLimit != 1048576) {
                output.encodeIntElement(serialDesc, 1, value.streamLimit);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || value.filterEnabled) {
                output.encodeBooleanElement(serialDesc, 2, value.filterEnabled);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || value.filterMaxLineLength != 512) {
                output.encodeIntElement(serialDesc, 3, value.filterMaxLineLength);
            }
            output.endStructure(serialDesc);
        }


        @Override
        public AppSettings deserialize(Decoder decoder) {
            boolean sendEnabled;
            int streamLimit;
            boolean filterEnabled;
            int filterMaxLineLength;
            int seenMask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // In sequential mode the format supplies every element in index order, so all four
            // bits are set (15) and no defaults apply.
            if (input.decodeSequentially()) {
                sendEnabled = input.decodeBooleanElement(serialDesc, 0);
                streamLimit = input.decodeIntElement(serialDesc, 1);
                filterEnabled = input.decodeBooleanElement(serialDesc, 2);
                filterMaxLineLength = input.decodeIntElement(serialDesc, 3);
                seenMask = 15;
            } else {
                boolean readMore = true;
                // These placeholders reach the object only when their seenMask bit gets set. The
                // constructor replaces unset ones with the defaults.
                sendEnabled = false;
                streamLimit = 0;
                filterEnabled = false;
                filterMaxLineLength = 0;
                seenMask = 0;
                while (readMore) {
                    int decodeElementIndex = input.decodeElementIndex(serialDesc);
                    if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                        readMore = false;
                    } else if (decodeElementIndex == 0) {
                        sendEnabled = input.decodeBooleanElement(serialDesc, 0);
                        seenMask |= 1;
                    } else if (decodeElementIndex == 1) {
                        streamLimit = input.decodeIntElement(serialDesc, 1);
                        seenMask |= 2;
                    } else if (decodeElementIndex == 2) {
                        filterEnabled = input.decodeBooleanElement(serialDesc, 2);
                        seenMask |= 4;
                    } else if (decodeElementIndex == 3) {
                        filterMaxLineLength = input.decodeIntElement(serialDesc, 3);
                        seenMask |= 8;
                    } else {
                        // Any index outside 0 to 3 stops decoding with an exception rather than
                        // being skipped.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            // endStructure runs only after every element has been consumed, in both modes.
            input.endStructure(serialDesc);
            return new AppSettings(seenMask, sendEnabled, streamLimit, filterEnabled, filterMaxLineLength);
        }


        @Override 
        public KSerializer<?>[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            // Entries follow the element indices: boolean, int, boolean, int.
            return new KSerializer[]{booleanSerializer, intSerializer, booleanSerializer, intSerializer};
        }
    }

    /**
     * Parameter order is streamLimit, filterMaxLineLength, sendEnabled, filterEnabled. The fields
     * are assigned by name, so the property order is unaffected.
     */
    public AppSettings(int streamLimit, int filterMaxLineLength, boolean sendEnabled, boolean filterEnabled) {
        this.sendEnabled = sendEnabled;
        this.streamLimit = streamLimit;
        this.filterEnabled = filterEnabled;
        this.filterMaxLineLength = filterMaxLineLength;
    }


    // Set bits of defaultsMask replace the matching values with their defaults.
    public AppSettings(boolean sendEnabled, int streamLimit, int defaultsMask) {
        // filterEnabled is always false here and bit 4 is ignored. Without bit 8,
        // filterMaxLineLength is 0, not 512. For example, defaultsMask 11 (1|2|8) yields true,
        // 1048576, false, 512.
        this((defaultsMask & 2) != 0 ? 1048576 : streamLimit, (defaultsMask & 8) != 0 ? 512 : 0, (defaultsMask & 1) != 0 ? true : sendEnabled, false);
    }


    public static final class Companion {
        /**
         * Always returns the single shared serializer instance.
         */
        public final KSerializer<AppSettings> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
