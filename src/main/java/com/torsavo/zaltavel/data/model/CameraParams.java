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
 * Immutable camera parameters. Defaults are jpegQuality 80, streamMode false, fps 5 and chunkSize
 * 1024, both for the no-argument constructor and for properties missing from serialized input.
 */
public final class CameraParams {
    public static final Companion Companion = new Companion();
    public static KSerializer<CameraParams> serializer() {
        return Companion.serializer();
    }
    public final int chunkSize;
    public final int fps;
    public final int jpegQuality;

    public final boolean streamMode;

    public CameraParams() {
        // These arguments follow the constructor's order: jpegQuality, fps, chunkSize, streamMode.
        this(80, 5, 1024, false);
    }

    /**
     * Parameter order differs from the property order (jpegQuality, streamMode, fps, chunkSize)
     * that copy$default and the serializer use. Same-typed ints swapped here compile silently.
     */
    public CameraParams(int jpegQuality, int fps, int chunkSize, boolean streamMode) {
        this.jpegQuality = jpegQuality;
        this.streamMode = streamMode;
        this.fps = fps;
        this.chunkSize = chunkSize;
    }

    // Each set bit of mask takes that value from cameraParams instead of the argument.
    public static CameraParams copy$default(CameraParams cameraParams, int jpegQuality, boolean streamMode, int fps, int chunkSize, int mask) {
        // Bit 1 is jpegQuality, 2 streamMode, 4 fps and 8 chunkSize. For example, mask 13 keeps
        // everything from cameraParams except streamMode.
        if ((mask & 1) != 0) {
            jpegQuality = cameraParams.jpegQuality;
        }
        if ((mask & 2) != 0) {
            streamMode = cameraParams.streamMode;
        }
        if ((mask & 4) != 0) {
            fps = cameraParams.fps;
        }
        if ((mask & 8) != 0) {
            chunkSize = cameraParams.chunkSize;
        }
        // Arguments are reordered to match the constructor, not this method's parameter order.
        return new CameraParams(jpegQuality, fps, chunkSize, streamMode);
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraParams)) {
            return false;
        }
        CameraParams cameraParams = (CameraParams) obj;
        // equals and hashCode must cover the same four properties, or equal objects could hash
        // differently.
        return this.jpegQuality == cameraParams.jpegQuality && this.streamMode == cameraParams.streamMode && this.fps == cameraParams.fps && this.chunkSize == cameraParams.chunkSize;
    }

    @Override
    public final int hashCode() {
        // Properties are folded in declaration order with a factor of 31 between steps. chunkSize
        // is added last without a multiplier.
        int result = Integer.hashCode(this.jpegQuality) * 31;
        result = ComposeLayoutKt.combineBooleanHash(this.streamMode, result, 31);
        result = androidx.datastore.preferences.protobuf.a_2.a(this.fps, result, 31);
        return Integer.hashCode(this.chunkSize) + result;
    }

    @Override
    public final String toString() {
        return "CameraParams(jpegQuality=" + this.jpegQuality + ", streamMode=" + this.streamMode + ", fps=" + this.fps + ", chunkSize=" + this.chunkSize + ')';
    }

    // Bits of seenMask mark the properties present in the input; the others get their defaults.
    public CameraParams(int seenMask, int jpegQuality, boolean streamMode, int fps, int chunkSize) {
        // These defaults must equal the constants in serialize and in the no-argument constructor.
        // For example, seenMask 5 takes jpegQuality and fps from input and leaves streamMode false
        // and chunkSize 1024.
        if ((seenMask & 1) == 0) {
            this.jpegQuality = 80;
        } else {
            this.jpegQuality = jpegQuality;
        }
        if ((seenMask & 2) == 0) {
            this.streamMode = false;
        } else {
            this.streamMode = streamMode;
        }
        if ((seenMask & 4) == 0) {
            this.fps = 5;
        } else {
            this.fps = fps;
        }
        if ((seenMask & 8) == 0) {
            this.chunkSize = 1024;
        } else {
            this.chunkSize = chunkSize;
        }
    }


    public static final class $serializer implements GeneratedSerializer<CameraParams> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        static {
            $serializer $serializer = INSTANCE;
            // Element indices 0 to 3 follow this addElement order, which serialize, deserialize
            // and childSerializers depend on. Every element is marked optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.CameraParams", $serializer, 4);
            pluginGeneratedSerialDescriptor.addElement("jpegQuality", true);
            pluginGeneratedSerialDescriptor.addElement("streamMode", true);
            pluginGeneratedSerialDescriptor.addElement("fps", true);
            pluginGeneratedSerialDescriptor.addElement("chunkSize", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }


        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }


        @Override
        public void serialize(Encoder encoder, CameraParams value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // Values equal to their defaults are written only when the format asks for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || value.jpegQuality != 80) {
                output.encodeIntElement(serialDesc, 0, value.jpegQuality);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || value.streamMode) {
                output.encodeBooleanElement(serialDesc, 1, value.streamMode);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || value.fps != 5) {
                output.encodeIntElement(serialDesc, 2, value.fps);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || value.chunkSize != 1024) {
                output.encodeIntElement(serialDesc, 3, value.chunkSize);
            }
            output.endStructure(serialDesc);
        }


        @Override
        public CameraParams deserialize(Decoder decoder) {
            boolean streamMode;
            int jpegQuality;
            int fps;
            int chunkSize;
            int seenMask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // Sequential mode reads all four elements in index order, so every value comes from
            // input (seenMask 15).
            if (input.decodeSequentially()) {
                jpegQuality = input.decodeIntElement(serialDesc, 0);
                streamMode = input.decodeBooleanElement(serialDesc, 1);
                fps = input.decodeIntElement(serialDesc, 2);
                chunkSize = input.decodeIntElement(serialDesc, 3);
                seenMask = 15;
            } else {
                // These placeholders are discarded by the constructor for any element whose bit
                // stays unset.
                streamMode = false;
                jpegQuality = 0;
                fps = 0;
                chunkSize = 0;
                seenMask = 0;
                boolean readMore = true;
                while (readMore) {
                    int decodeElementIndex = input.decodeElementIndex(serialDesc);
                    // A repeated index overwrites the earlier value.
                    if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                        readMore = false;
                    } else if (decodeElementIndex == 0) {
                        jpegQuality = input.decodeIntElement(serialDesc, 0);
                        seenMask |= 1;
                    } else if (decodeElementIndex == 1) {
                        streamMode = input.decodeBooleanElement(serialDesc, 1);
                        seenMask |= 2;
                    } else if (decodeElementIndex == 2) {
                        fps = input.decodeIntElement(serialDesc, 2);
                        seenMask |= 4;
                    } else if (decodeElementIndex == 3) {
                        chunkSize = input.decodeIntElement(serialDesc, 3);
                        seenMask |= 8;
                    } else {
                        // Indices outside 0 to 3 abort decoding with an exception.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            input.endStructure(serialDesc);
            return new CameraParams(seenMask, jpegQuality, streamMode, fps, chunkSize);
        }


        @Override
        public KSerializer<?>[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Entries follow the element indices: int, boolean, int, int.
            return new KSerializer[]{intSerializer, BooleanSerializer.INSTANCE, intSerializer, intSerializer};
        }
    }


    public static final class Companion {
        public final KSerializer<CameraParams> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
