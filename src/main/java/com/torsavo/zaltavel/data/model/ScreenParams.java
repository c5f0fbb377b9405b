/*
 * Holds a screen's settings as one immutable value with kotlinx.serialization support: size,
 * scale, corner radius, border, colours, background image, scan order, colour format and touch
 * flag. The nested $serializer writes a field only when it differs from its default, or when the
 * format asks for defaults. When reading, it records each field it sees in a bit mask, and the
 * mask constructor fills every unseen field with the same defaults the no-argument constructor
 * uses. In every mask in this class, bit i stands for descriptor element i, from width at bit 0 to
 * touchEnabled at bit 10. copy builds a changed instance from a keep-mask, and parseColorFormat
 * and parseScanMode turn the stored names back into enum values, with fallbacks.
 */
package com.torsavo.zaltavel.data.model;

import java.util.Iterator;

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

import androidx.datastore.preferences.protobuf.a_2;

import layout.ComposeLayoutKt;

import app.data.ColorFormat;
import app.data.Orientation;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenParams {
    public static final Companion Companion = new Companion();
    /**
     * Static shortcut to the companion's serializer, so callers can reach the serializer without
     * going through Companion.
     */
    public static KSerializer<ScreenParams> serializer() {
        return Companion.serializer();
    }

    /** 屏幕宽度（像素），默认 320 */
    public final int width;

    /** 屏幕高度（像素），默认 240 */
    public final int height;

    /** 缩放倍数，默认 1 */
    public final int scale;

    /** 圆角半径（像素），默认 8 */
    public final int cornerRadiusPx;

    /** 边框宽度（像素），默认 0 */
    public final int borderWidthPx;

    /** 边框颜色，ARGB，默认 0xFF00FF66 */
    public final long borderColor;

    /** 画布背景色，ARGB，默认 0xFF1A1A1A */
    public final long bgColor;

    /** 背景图片路径，默认空字符串 */
    public final String bgImagePath;

    /** 扫描顺序枚举名，默认 "H_LEFT_RIGHT" */
    public final String scanMode;

    /** 颜色格式枚举名，默认 "RGB565" */
    public final String colorFormat;

    /** 是否启用触摸，默认 true */
    public final boolean touchEnabled;

    /** 反序列化用：seenMask 中未置位的字段取默认值 */
    public ScreenParams(int seenMask, int width, int height, int scale, int cornerRadiusPx, int borderWidthPx, long borderColor, long bgColor, String bgImagePath, String scanMode, String colorFormat, boolean touchEnabled) {
        // Bit i of seenMask follows descriptor index i. For example, input holding only width and
        // height gives seenMask 3, so those two come from the arguments and the other nine fields
        // take their defaults. No null check is done here, so unseen string fields rely on these
        // defaults and not on the null placeholders the decoder passes.
        this.width = (seenMask & 1) == 0 ? 320 : width;
        this.height = (seenMask & 2) == 0 ? 240 : height;
        this.scale = (seenMask & 4) == 0 ? 1 : scale;
        this.cornerRadiusPx = (seenMask & 8) == 0 ? 8 : cornerRadiusPx;
        this.borderWidthPx = (seenMask & 16) == 0 ? 0 : borderWidthPx;
        // The two colour defaults are the ARGB values documented on the fields. They must stay
        // equal to the constants in the no-argument constructor and in serialize, or a default
        // colour would not survive a write and read round trip.
        this.borderColor = (seenMask & 32) == 0 ? 4278255462L : borderColor;
        this.bgColor = (seenMask & 64) == 0 ? 4279900698L : bgColor;
        this.bgImagePath = (seenMask & 128) == 0 ? "" : bgImagePath;
        this.scanMode = (seenMask & 256) == 0 ? "H_LEFT_RIGHT" : scanMode;
        this.colorFormat = (seenMask & 512) == 0 ? "RGB565" : colorFormat;
        this.touchEnabled = (seenMask & 1024) == 0 ? true : touchEnabled;
    }

    /**
     * Main constructor. It rejects null for the three string fields before storing anything, and
     * it does not check ranges, so zero or negative sizes are accepted as given.
     */
    public ScreenParams(int width, int height, int scale, int cornerRadiusPx, int borderWidthPx, long borderColor, long bgColor, String bgImagePath, String scanMode, String colorFormat, boolean touchEnabled) {
        Intrinsics.checkNotNullParameter(bgImagePath, "bgImagePath");
        Intrinsics.checkNotNullParameter(scanMode, "scanMode");
        Intrinsics.checkNotNullParameter(colorFormat, "colorFormat");
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.cornerRadiusPx = cornerRadiusPx;
        this.borderWidthPx = borderWidthPx;
        this.borderColor = borderColor;
        this.bgColor = bgColor;
        this.bgImagePath = bgImagePath;
        this.scanMode = scanMode;
        this.colorFormat = colorFormat;
        this.touchEnabled = touchEnabled;
    }

    /**
     * Uses the same eleven defaults as the mask constructor, so a freshly built instance equals
     * one decoded from empty input.
     */
    public ScreenParams() {
        this(320, 240, 1, 8, 0, 4278255462L, 4279900698L, "", "H_LEFT_RIGHT", "RGB565", true);
    }

    /**
     * Copy helper where a set bit in mask means "keep the value from params" and a clear bit means
     * "use the argument", which is the opposite sense from seenMask. For example, mask 2046 has
     * every bit set except bit 0, so only width is taken from the arguments. Mask 0 takes every
     * value from the arguments.
     */
    public static ScreenParams copy(ScreenParams params, int width, int height, int scale, int cornerRadiusPx, int borderWidthPx, long borderColor, long bgColor, String bgImagePath, String scanMode, String colorFormat, boolean touchEnabled, int mask) {
        int width2 = (mask & 1) != 0 ? params.width : width;
        int height2 = (mask & 2) != 0 ? params.height : height;
        int scale2 = (mask & 4) != 0 ? params.scale : scale;
        int cornerRadiusPx2 = (mask & 8) != 0 ? params.cornerRadiusPx : cornerRadiusPx;
        int borderWidthPx2 = (mask & 16) != 0 ? params.borderWidthPx : borderWidthPx;
        long borderColor2 = (mask & 32) != 0 ? params.borderColor : borderColor;
        long bgColor2 = (mask & 64) != 0 ? params.bgColor : bgColor;
        String bgImagePath2 = (mask & 128) != 0 ? params.bgImagePath : bgImagePath;
        String scanMode2 = (mask & 256) != 0 ? params.scanMode : scanMode;
        String colorFormat2 = (mask & 512) != 0 ? params.colorFormat : colorFormat;
        boolean touchEnabled2 = (mask & 1024) != 0 ? params.touchEnabled : touchEnabled;
        // The null checks run on the chosen values, so a null string argument fails only when its
        // bit is clear. With the bit set, the stored value is used instead.
        params.getClass();
        Intrinsics.checkNotNullParameter(bgImagePath2, "bgImagePath");
        Intrinsics.checkNotNullParameter(scanMode2, "scanMode");
        Intrinsics.checkNotNullParameter(colorFormat2, "colorFormat");
        return new ScreenParams(width2, height2, scale2, cornerRadiusPx2, borderWidthPx2, borderColor2, bgColor2, bgImagePath2, scanMode2, colorFormat2, touchEnabled2);
    }

    /**
     * Scans ColorFormat.entries in order and returns the first constant whose name() exactly
     * equals colorFormat, case included. For example, "rgb565" or an empty string matches nothing
     * and yields RGB565.
     */
    public final ColorFormat parseColorFormat() {
        ColorFormat.Companion companion = ColorFormat.Companion;
        String name = this.colorFormat;
        companion.getClass();
        Object match = null;
        Iterator it = ColorFormat.entries.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual(((ColorFormat) next).name(), name)) {
                match = next;
                break;
            }
        }
        ColorFormat found = (ColorFormat) match;
        // The fallback means a bad stored name never throws here. It is silently read as RGB565,
        // even though the string field keeps the bad name.
        return found == null ? ColorFormat.RGB565 : found;
    }

    /**
     * Same lookup as parseColorFormat, over Orientation.entries. A scanMode that matches no
     * constant name exactly yields H_LEFT_RIGHT.
     */
    public final Orientation parseScanMode() {
        Orientation.Companion companion = Orientation.Companion;
        String name = this.scanMode;
        companion.getClass();
        Object match = null;
        Iterator it = Orientation.entries.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual(((Orientation) next).name(), name)) {
                match = next;
                break;
            }
        }
        Orientation found = (Orientation) match;
        return found == null ? Orientation.H_LEFT_RIGHT : found;
    }

    /**
     * Two instances are equal only when all eleven fields match. Ints, longs and the boolean are
     * compared by value, and the strings through a null-tolerant equality check.
     */
    @Override
    public final boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScreenParams)) {
            return false;
        }
        ScreenParams params = (ScreenParams) o;
        int width = params.width;
        if (this.width != width) {
            return false;
        }
        if (this.height != params.height) {
            return false;
        }
        if (this.scale != params.scale) {
            return false;
        }
        if (this.cornerRadiusPx != params.cornerRadiusPx) {
            return false;
        }
        if (this.borderWidthPx != params.borderWidthPx) {
            return false;
        }
        if (this.borderColor != params.borderColor) {
            return false;
        }
        if (this.bgColor != params.bgColor) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bgImagePath, params.bgImagePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scanMode, params.scanMode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorFormat, params.colorFormat)) {
            return false;
        }
        return this.touchEnabled == params.touchEnabled;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order into a running hash, passing each helper the
        // previous result and 31. touchEnabled's hash is added last without a further multiply.
        // Any field added to equals must be added here as well.
        int result = Integer.hashCode(this.width) * 31;
        int heightHash = a_2.a(this.height, result, 31);
        int scaleHash = a_2.a(this.scale, heightHash, 31);
        int cornerRadiusHash = a_2.a(this.cornerRadiusPx, scaleHash, 31);
        int borderWidthHash = a_2.a(this.borderWidthPx, cornerRadiusHash, 31);
        int borderColorHash = ComposeLayoutKt.hashLong(this.borderColor, borderWidthHash, 31);
        int bgColorHash = ComposeLayoutKt.hashLong(this.bgColor, borderColorHash, 31);
        int bgImagePathHash = ComposeLayoutKt.hashString(this.bgImagePath, bgColorHash, 31);
        int scanModeHash = ComposeLayoutKt.hashString(this.scanMode, bgImagePathHash, 31);
        int colorFormatHash = ComposeLayoutKt.hashString(this.colorFormat, scanModeHash, 31);
        return Boolean.hashCode(this.touchEnabled) + colorFormatHash;
    }

    @Override
    public final String toString() {
        // Colours are printed as decimal long values, not in the hex form used in the field docs.
        return "ScreenParams(width=" + this.width + ", height=" + this.height + ", scale=" + this.scale + ", cornerRadiusPx=" + this.cornerRadiusPx + ", borderWidthPx=" + this.borderWidthPx + ", borderColor=" + this.borderColor + ", bgColor=" + this.bgColor + ", bgImagePath=" + this.bgImagePath + ", scanMode=" + this.scanMode + ", colorFormat=" + this.colorFormat + ", touchEnabled=" + this.touchEnabled + ")";
    }

    /**
     * Gives access to the shared $serializer instance through ScreenParams.Companion.
     */
    public static final class Companion {
        public final KSerializer<ScreenParams> serializer() {
            return ScreenParams.$serializer.INSTANCE;
        }
    }

    /**
     * Single shared serializer. Its descriptor order, childSerializers order, decode indices and
     * mask bits must all agree index for index.
     */
    public static final class $serializer implements GeneratedSerializer<ScreenParams> {
        private static final PluginGeneratedSerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 0;

        static {
            // Declares eleven elements, which matches the 2047 full mask (bits 0 to 10).
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.ScreenParams", INSTANCE, 11);
            // Passing true marks each element as optional, so a format may leave it out and
            // decoding still succeeds with the default.
            pluginGeneratedSerialDescriptor.addElement("width", true);
            pluginGeneratedSerialDescriptor.addElement("height", true);
            pluginGeneratedSerialDescriptor.addElement("scale", true);
            pluginGeneratedSerialDescriptor.addElement("cornerRadiusPx", true);
            pluginGeneratedSerialDescriptor.addElement("borderWidthPx", true);
            pluginGeneratedSerialDescriptor.addElement("borderColor", true);
            pluginGeneratedSerialDescriptor.addElement("bgColor", true);
            pluginGeneratedSerialDescriptor.addElement("bgImagePath", true);
            pluginGeneratedSerialDescriptor.addElement("scanMode", true);
            pluginGeneratedSerialDescriptor.addElement("colorFormat", true);
            pluginGeneratedSerialDescriptor.addElement("touchEnabled", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Array slots follow descriptor indices: 0 to 4 are ints, 5 and 6 are longs, 7 to 9
            // are strings and 10 is the boolean.
            KSerializer<?>[] serializers = new KSerializer[11];
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            serializers[0] = intSerializer;
            serializers[1] = intSerializer;
            serializers[2] = intSerializer;
            serializers[3] = intSerializer;
            serializers[4] = intSerializer;
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            serializers[5] = longSerializer;
            serializers[6] = longSerializer;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[7] = stringSerializer;
            serializers[8] = stringSerializer;
            serializers[9] = stringSerializer;
            serializers[10] = BooleanSerializer.INSTANCE;
            return serializers;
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
        public ScreenParams deserialize(Decoder decoder) {
            int width;
            int height;
            int scale;
            int cornerRadiusPx;
            int borderWidthPx;
            long borderColor;
            long bgColor;
            String bgImagePath;
            String scanMode;
            String colorFormat;
            boolean touchEnabled;
            int seenMask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            // A decoder that reports sequential mode promises all elements in index order, so each
            // one is read directly without asking for indices.
            boolean decodeSequentially = beginStructure.decodeSequentially();
            if (decodeSequentially) {
                width = beginStructure.decodeIntElement(descriptor2, 0);
                height = beginStructure.decodeIntElement(descriptor2, 1);
                scale = beginStructure.decodeIntElement(descriptor2, 2);
                cornerRadiusPx = beginStructure.decodeIntElement(descriptor2, 3);
                borderWidthPx = beginStructure.decodeIntElement(descriptor2, 4);
                borderColor = beginStructure.decodeLongElement(descriptor2, 5);
                bgColor = beginStructure.decodeLongElement(descriptor2, 6);
                bgImagePath = beginStructure.decodeStringElement(descriptor2, 7);
                scanMode = beginStructure.decodeStringElement(descriptor2, 8);
                colorFormat = beginStructure.decodeStringElement(descriptor2, 9);
                touchEnabled = beginStructure.decodeBooleanElement(descriptor2, 10);
                // 2047 sets all eleven bits, so the constructor keeps every decoded value and
                // applies no defaults.
                seenMask = 2047;
            } else {
                // Placeholders only: any field whose bit stays clear is replaced by its default in
                // the constructor, so these zeros and nulls never reach the object.
                width = 0;
                height = 0;
                scale = 0;
                cornerRadiusPx = 0;
                borderWidthPx = 0;
                borderColor = 0;
                bgColor = 0;
                bgImagePath = null;
                scanMode = null;
                colorFormat = null;
                touchEnabled = false;
                seenMask = 0;
                boolean reading = true;
                while (reading) {
                    // Loops until the decoder reports DECODE_DONE. If an index appears twice, the
                    // later value overwrites the earlier one and the bit simply stays set.
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    switch (decodeElementIndex) {
                        case CompositeDecoder.DECODE_DONE:
                            reading = false;
                            break;
                        case 0:
                            width = beginStructure.decodeIntElement(descriptor2, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            height = beginStructure.decodeIntElement(descriptor2, 1);
                            seenMask |= 2;
                            break;
                        case 2:
                            scale = beginStructure.decodeIntElement(descriptor2, 2);
                            seenMask |= 4;
                            break;
                        case 3:
                            cornerRadiusPx = beginStructure.decodeIntElement(descriptor2, 3);
                            seenMask |= 8;
                            break;
                        case 4:
                            borderWidthPx = beginStructure.decodeIntElement(descriptor2, 4);
                            seenMask |= 16;
                            break;
                        case 5:
                            borderColor = beginStructure.decodeLongElement(descriptor2, 5);
                            seenMask |= 32;
                            break;
                        case 6:
                            bgColor = beginStructure.decodeLongElement(descriptor2, 6);
                            seenMask |= 64;
                            break;
                        case 7:
                            bgImagePath = beginStructure.decodeStringElement(descriptor2, 7);
                            seenMask |= 128;
                            break;
                        case 8:
                            scanMode = beginStructure.decodeStringElement(descriptor2, 8);
                            seenMask |= 256;
                            break;
                        case 9:
                            colorFormat = beginStructure.decodeStringElement(descriptor2, 9);
                            seenMask |= 512;
                            break;
                        case 10:
                            touchEnabled = beginStructure.decodeBooleanElement(descriptor2, 10);
                            seenMask |= 1024;
                            break;
                        default:
                            // An index outside 0 to 10 aborts decoding with an exception instead
                            // of being skipped.
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            // The structure is closed before the object is built, so a decoder error at closing
            // time produces no instance.
            beginStructure.endStructure(descriptor2);
            return new ScreenParams(seenMask, width, height, scale, cornerRadiusPx, borderWidthPx, borderColor, bgColor, bgImagePath, scanMode, colorFormat, touchEnabled);
        }

        @Override
        public void serialize(Encoder encoder, ScreenParams screenParams) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(screenParams, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            // Example: with a format that skips defaults, an instance where only width is 480
            // writes just element 0, and reading it back gives seenMask 1 and the same eight other
            // defaults.
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 0) || screenParams.width != 320) {
                beginStructure.encodeIntElement(descriptor2, 0, screenParams.width);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 1) || screenParams.height != 240) {
                beginStructure.encodeIntElement(descriptor2, 1, screenParams.height);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 2) || screenParams.scale != 1) {
                beginStructure.encodeIntElement(descriptor2, 2, screenParams.scale);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 3) || screenParams.cornerRadiusPx != 8) {
                beginStructure.encodeIntElement(descriptor2, 3, screenParams.cornerRadiusPx);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 4) || screenParams.borderWidthPx != 0) {
                beginStructure.encodeIntElement(descriptor2, 4, screenParams.borderWidthPx);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 5) || screenParams.borderColor != 4278255462L) {
                beginStructure.encodeLongElement(descriptor2, 5, screenParams.borderColor);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 6) || screenParams.bgColor != 4279900698L) {
                beginStructure.encodeLongElement(descriptor2, 6, screenParams.bgColor);
            }
            // Empty-string default: a blank background path is left out, while any non-empty path
            // is written.
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 7) || !Intrinsics.areEqual(screenParams.bgImagePath, "")) {
                beginStructure.encodeStringElement(descriptor2, 7, screenParams.bgImagePath);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 8) || !Intrinsics.areEqual(screenParams.scanMode, "H_LEFT_RIGHT")) {
                beginStructure.encodeStringElement(descriptor2, 8, screenParams.scanMode);
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 9) || !Intrinsics.areEqual(screenParams.colorFormat, "RGB565")) {
                beginStructure.encodeStringElement(descriptor2, 9, screenParams.colorFormat);
            }
            // The default is true, so touchEnabled is written only when it is false, unless
            // defaults are requested.
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 10) || !screenParams.touchEnabled) {
                beginStructure.encodeBooleanElement(descriptor2, 10, screenParams.touchEnabled);
            }
            beginStructure.endStructure(descriptor2);
        }
    }
}
