/*
 * Holds one button's infrared settings as an immutable value: a label, a carrier frequency, a bit
 * order flag, on and off timings for a leading guide and for zero and one bits, a raw mode switch,
 * and hex data and raw pattern text. Instances come from the all-fields constructor, the
 * no-argument constructor with default values, copy$default, or the nested $serializer. The
 * serializer reads and writes the twelve fields by element index 0 to 11. The field at index k
 * uses mask bit 1 << k in both the mask constructor and copy$default, so the descriptor order, the
 * child serializer order and the mask bits must be changed together. Each default value appears in
 * three places that must stay equal: the no-argument constructor, the mask constructor and the
 * skip checks in serialize.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import m3.u_2;

public final class IrButtonConfig {
    /**
     * Shared companion whose serializer() returns the single $serializer.INSTANCE, so every caller
     * gets the same serializer and descriptor.
     */
    public static final Companion Companion = new Companion();
    public static KSerializer<IrButtonConfig> serializer() {
        return Companion.serializer();
    }
    /**
     * Six selectable frequency values in ascending order, which include the default of 38; the
     * constructors accept any int for freqKhz, not only these.
     */
    public static final List<Integer> frequencyOptionsKhz = f0.a_2.D1(new Integer[]{30, 33, 36, 38, 40, 56});
    public final String label;
    public final int freqKhz;
    public final boolean msbFirst;
    /**
     * guideOn through oneOff are stored exactly as passed; no constructor checks their sign or
     * range, so 0 or negative values are kept.
     */
    public final int guideOn;
    public final int guideOff;
    public final int zeroOn;
    public final int zeroOff;
    public final int oneOn;
    public final int oneOff;
    /**
     * dataHex and rawPattern are both stored whatever rawMode is; nothing in this class clears or
     * checks the one that rawMode does not select.
     */
    public final boolean rawMode;
    public final String dataHex;
    public final String rawPattern;

    // Used by the serializer: a clear bit in mask means the field was absent and takes its default.
    public IrButtonConfig(int mask, String label, int freqKhz, boolean msbFirst, int guideOn, int guideOff, int zeroOn, int zeroOff, int oneOn, int oneOff, boolean rawMode, String dataHex, String rawPattern) {
        // Bit value 1 << k covers the field at element index k: label is 0x1, freqKhz 0x2, and so
        // on up to rawPattern at 0x800. For example, mask 0x2 keeps only freqKhz from the
        // arguments and gives every other field its default, so the null placeholders the
        // serializer passes for absent strings never reach a field.
        if ((mask & 1) == 0) {
            this.label = "";
        } else {
            // When the bit is set, the argument is stored without the null check that the public
            // constructor performs.
            this.label = label;
        }
        if ((mask & 2) == 0) {
            this.freqKhz = 38;
        } else {
            this.freqKhz = freqKhz;
        }
        if ((mask & 4) == 0) {
            this.msbFirst = false;
        } else {
            this.msbFirst = msbFirst;
        }
        if ((mask & 8) == 0) {
            this.guideOn = 9000;
        } else {
            this.guideOn = guideOn;
        }
        if ((mask & 0x10) == 0) {
            this.guideOff = 4500;
        } else {
            this.guideOff = guideOff;
        }
        if ((mask & 0x20) == 0) {
            this.zeroOn = 560;
        } else {
            this.zeroOn = zeroOn;
        }
        if ((mask & 0x40) == 0) {
            this.zeroOff = 560;
        } else {
            this.zeroOff = zeroOff;
        }
        if ((mask & 0x80) == 0) {
            this.oneOn = 560;
        } else {
            this.oneOn = oneOn;
        }
        if ((mask & 0x100) == 0) {
            this.oneOff = 1690;
        } else {
            this.oneOff = oneOff;
        }
        if ((mask & 0x200) == 0) {
            this.rawMode = false;
        } else {
            this.rawMode = rawMode;
        }
        if ((mask & 0x400) == 0) {
            this.dataHex = "";
        } else {
            this.dataHex = dataHex;
        }
        if ((mask & 0x800) == 0) {
            this.rawPattern = "";
        } else {
            this.rawPattern = rawPattern;
        }
    }

    /**
     * The three strings are checked for null first, and a null one throws with the parameter's
     * name. The ints and booleans are stored without any check.
     */
    public IrButtonConfig(String label, int freqKhz, boolean msbFirst, int guideOn, int guideOff, int zeroOn, int zeroOff, int oneOn, int oneOff, boolean rawMode, String dataHex, String rawPattern) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(dataHex, "dataHex");
        Intrinsics.checkNotNullParameter(rawPattern, "rawPattern");
        this.label = label;
        this.freqKhz = freqKhz;
        this.msbFirst = msbFirst;
        this.guideOn = guideOn;
        this.guideOff = guideOff;
        this.zeroOn = zeroOn;
        this.zeroOff = zeroOff;
        this.oneOn = oneOn;
        this.oneOff = oneOff;
        this.rawMode = rawMode;
        this.dataHex = dataHex;
        this.rawPattern = rawPattern;
    }

    /**
     * These are the same values that the mask constructor gives to absent fields. IrConfig builds
     * every default button through this constructor.
     */
    public IrButtonConfig() {
        this("", 38, false, 9000, 4500, 560, 560, 560, 1690, false, "", "");
    }

    // A set bit in mask takes that field from config instead of from the argument.
    public static IrButtonConfig copy$default(IrButtonConfig config, String label, int freqKhz, boolean msbFirst, int guideOn, int guideOff, int zeroOn, int zeroOff, int oneOn, int oneOff, boolean rawMode, String dataHex, String rawPattern, int mask) {
        // label is replaced in place, while the other fields go into new locals; the result is the
        // same. For example, mask 0xFFD (all bits but 0x2) takes every field from config except
        // freqKhz, so copy$default(c, null, 40, ..., 0xFFD) returns c with freqKhz 40, and the
        // null label is replaced by c.label.
        if ((mask & 1) != 0) {
            label = config.label;
        }
        int newFreqKhz = (mask & 2) != 0 ? config.freqKhz : freqKhz;
        boolean newMsbFirst = (mask & 4) != 0 ? config.msbFirst : msbFirst;
        int newGuideOn = (mask & 8) != 0 ? config.guideOn : guideOn;
        int newGuideOff = (mask & 0x10) != 0 ? config.guideOff : guideOff;
        int newZeroOn = (mask & 0x20) != 0 ? config.zeroOn : zeroOn;
        int newZeroOff = (mask & 0x40) != 0 ? config.zeroOff : zeroOff;
        int newOneOn = (mask & 0x80) != 0 ? config.oneOn : oneOn;
        int newOneOff = (mask & 0x100) != 0 ? config.oneOff : oneOff;
        boolean newRawMode = (mask & 0x200) != 0 ? config.rawMode : rawMode;
        String newDataHex = (mask & 0x400) != 0 ? config.dataHex : dataHex;
        String newRawPattern = (mask & 0x800) != 0 ? config.rawPattern : rawPattern;
        // The null checks run after the merge, so a null argument passes when its bit selects the
        // config value, and it throws when the argument itself would be used.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(newDataHex, "dataHex");
        Intrinsics.checkNotNullParameter(newRawPattern, "rawPattern");
        // Always returns a new instance; config itself is not changed.
        return new IrButtonConfig(label, newFreqKhz, newMsbFirst, newGuideOn, newGuideOff, newZeroOn, newZeroOff, newOneOn, newOneOff, newRawMode, newDataHex, newRawPattern);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof IrButtonConfig)) {
            return false;
        }
        // Compares all twelve fields in declaration order, strings through Intrinsics.areEqual and
        // primitives with !=, returning false at the first difference.
        if (!Intrinsics.areEqual(this.label, ((IrButtonConfig)object).label)) {
            return false;
        }
        if (this.freqKhz != ((IrButtonConfig)object).freqKhz) {
            return false;
        }
        if (this.msbFirst != ((IrButtonConfig)object).msbFirst) {
            return false;
        }
        if (this.guideOn != ((IrButtonConfig)object).guideOn) {
            return false;
        }
        if (this.guideOff != ((IrButtonConfig)object).guideOff) {
            return false;
        }
        if (this.zeroOn != ((IrButtonConfig)object).zeroOn) {
            return false;
        }
        if (this.zeroOff != ((IrButtonConfig)object).zeroOff) {
            return false;
        }
        if (this.oneOn != ((IrButtonConfig)object).oneOn) {
            return false;
        }
        if (this.oneOff != ((IrButtonConfig)object).oneOff) {
            return false;
        }
        if (this.rawMode != ((IrButtonConfig)object).rawMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dataHex, ((IrButtonConfig)object).dataHex)) {
            return false;
        }
        return Intrinsics.areEqual(this.rawPattern, ((IrButtonConfig)object).rawPattern);
    }

    @Override
    public final int hashCode() {
        // Starts from label's hash times 31, folds in the remaining fields in the same order that
        // equals compares them, and adds rawPattern's hash last. Any field added to equals must
        // also be added here, or equal configs could hash differently.
        int n = this.label.hashCode() * 31;
        n = androidx.datastore.preferences.protobuf.a_2.a(this.freqKhz, n, 31);
        n = u_2.o(this.msbFirst, n, 31);
        n = androidx.datastore.preferences.protobuf.a_2.a(this.guideOn, n, 31);
        n = androidx.datastore.preferences.protobuf.a_2.a(this.guideOff, n, 31);
        n = androidx.datastore.preferences.protobuf.a_2.a(this.zeroOn, n, 31);
        n = androidx.datastore.preferences.protobuf.a_2.a(this.zeroOff, n, 31);
        n = androidx.datastore.preferences.protobuf.a_2.a(this.oneOn, n, 31);
        n = androidx.datastore.preferences.protobuf.a_2.a(this.oneOff, n, 31);
        n = u_2.o(this.rawMode, n, 31);
        n = u_2.n(this.dataHex, n, 31);
        return this.rawPattern.hashCode() + n;
    }

    @Override
    public final String toString() {
        // Prints every field, including the full dataHex and rawPattern strings.
        return "IrButtonConfig(label=" + this.label + ", freqKhz=" + this.freqKhz + ", msbFirst=" + this.msbFirst + ", guideOn=" + this.guideOn + ", guideOff=" + this.guideOff + ", zeroOn=" + this.zeroOn + ", zeroOff=" + this.zeroOff + ", oneOn=" + this.oneOn + ", oneOff=" + this.oneOff + ", rawMode=" + this.rawMode + ", dataHex=" + this.dataHex + ", rawPattern=" + this.rawPattern + ")";
    }

    /**
     * Generated serializer for IrButtonConfig. The static block creates its single INSTANCE
     * together with the descriptor that all of its methods share.
     */
    public static final class $serializer
    implements GeneratedSerializer<IrButtonConfig> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The position in this array is the element index: a string, an int, a boolean, six
            // ints, a boolean, then two strings, matching the decode and encode calls below.
            return new KSerializer[]{(KSerializer)StringSerializer.INSTANCE, (KSerializer)IntSerializer.INSTANCE, (KSerializer)BooleanSerializer.INSTANCE, (KSerializer)IntSerializer.INSTANCE, (KSerializer)IntSerializer.INSTANCE, (KSerializer)IntSerializer.INSTANCE, (KSerializer)IntSerializer.INSTANCE, (KSerializer)IntSerializer.INSTANCE, (KSerializer)IntSerializer.INSTANCE, (KSerializer)BooleanSerializer.INSTANCE, (KSerializer)StringSerializer.INSTANCE, (KSerializer)StringSerializer.INSTANCE};
        }

        @Override
        public IrButtonConfig deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = this.getDescriptor();
            // Every path that returns normally ends the structure it opens here before the result
            // is built.
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            int mask = 0;
            String label;
            int freqKhz;
            boolean msbFirst;
            int guideOn;
            int guideOff;
            int zeroOn;
            int zeroOff;
            int oneOn;
            int oneOff;
            boolean rawMode;
            String dataHex;
            String rawPattern;
            // On the sequential path the format supplies every element in index order, so each one
            // is read directly. mask is then 4095 (0xFFF, all twelve bits set), which means no
            // defaults are applied.
            if (compositeDecoder.decodeSequentially()) {
                label = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                freqKhz = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                msbFirst = compositeDecoder.decodeBooleanElement(serialDescriptor, 2);
                guideOn = compositeDecoder.decodeIntElement(serialDescriptor, 3);
                guideOff = compositeDecoder.decodeIntElement(serialDescriptor, 4);
                zeroOn = compositeDecoder.decodeIntElement(serialDescriptor, 5);
                zeroOff = compositeDecoder.decodeIntElement(serialDescriptor, 6);
                oneOn = compositeDecoder.decodeIntElement(serialDescriptor, 7);
                oneOff = compositeDecoder.decodeIntElement(serialDescriptor, 8);
                rawMode = compositeDecoder.decodeBooleanElement(serialDescriptor, 9);
                dataHex = compositeDecoder.decodeStringElement(serialDescriptor, 10);
                rawPattern = compositeDecoder.decodeStringElement(serialDescriptor, 11);
                mask = 4095;
            } else {
                // These placeholders stay only for elements that never arrive; their mask bits
                // stay clear, so the mask constructor replaces them with defaults.
                label = null;
                freqKhz = 0;
                msbFirst = false;
                guideOn = 0;
                guideOff = 0;
                zeroOn = 0;
                zeroOff = 0;
                oneOn = 0;
                oneOff = 0;
                rawMode = false;
                dataHex = null;
                rawPattern = null;
                boolean decoding = true;
                while (decoding) {
                    // Elements may arrive in any order or be missing, and each element read sets
                    // its bit. For example, input that carries only freqKhz 36 and rawMode true
                    // gives mask 0x2 | 0x200 = 0x202, so the result has those two values and
                    // defaults everywhere else. If an element arrives twice, the later value wins.
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case CompositeDecoder.DECODE_DONE: {
                            decoding = false;
                            break;
                        }
                        case 0: {
                            label = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                            mask |= 1;
                            break;
                        }
                        case 1: {
                            freqKhz = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                            mask |= 2;
                            break;
                        }
                        case 2: {
                            msbFirst = compositeDecoder.decodeBooleanElement(serialDescriptor, 2);
                            mask |= 4;
                            break;
                        }
                        case 3: {
                            guideOn = compositeDecoder.decodeIntElement(serialDescriptor, 3);
                            mask |= 8;
                            break;
                        }
                        case 4: {
                            guideOff = compositeDecoder.decodeIntElement(serialDescriptor, 4);
                            mask |= 0x10;
                            break;
                        }
                        case 5: {
                            zeroOn = compositeDecoder.decodeIntElement(serialDescriptor, 5);
                            mask |= 0x20;
                            break;
                        }
                        case 6: {
                            zeroOff = compositeDecoder.decodeIntElement(serialDescriptor, 6);
                            mask |= 0x40;
                            break;
                        }
                        case 7: {
                            oneOn = compositeDecoder.decodeIntElement(serialDescriptor, 7);
                            mask |= 0x80;
                            break;
                        }
                        case 8: {
                            oneOff = compositeDecoder.decodeIntElement(serialDescriptor, 8);
                            mask |= 0x100;
                            break;
                        }
                        case 9: {
                            rawMode = compositeDecoder.decodeBooleanElement(serialDescriptor, 9);
                            mask |= 0x200;
                            break;
                        }
                        case 10: {
                            dataHex = compositeDecoder.decodeStringElement(serialDescriptor, 10);
                            mask |= 0x400;
                            break;
                        }
                        case 11: {
                            rawPattern = compositeDecoder.decodeStringElement(serialDescriptor, 11);
                            mask |= 0x800;
                            break;
                        }
                        default: {
                            // Any index outside 0 to 11 stops decoding here with
                            // UnknownFieldException.
                            throw new UnknownFieldException(index);
                        }
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // The mask tells the constructor which of these values were actually read.
            return new IrButtonConfig(mask, label, freqKhz, msbFirst, guideOn, guideOff, zeroOn, zeroOff, oneOn, oneOff, rawMode, dataHex, rawPattern);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, IrButtonConfig irButtonConfig) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(irButtonConfig, "value");
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Each element is written only when the encoder asks for defaults or the value differs
            // from its default. An omitted element is restored on decode through its clear mask
            // bit. For example, freqKhz 38 is skipped by an encoder that skips defaults, and
            // decoding leaves bit 0x2 clear and restores 38.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(irButtonConfig.label, "")) {
                compositeEncoder.encodeStringElement(serialDescriptor, 0, irButtonConfig.label);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || irButtonConfig.freqKhz != 38) {
                compositeEncoder.encodeIntElement(serialDescriptor, 1, irButtonConfig.freqKhz);
            }
            // The booleans default to false, so a true value is always written.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || irButtonConfig.msbFirst) {
                compositeEncoder.encodeBooleanElement(serialDescriptor, 2, irButtonConfig.msbFirst);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || irButtonConfig.guideOn != 9000) {
                compositeEncoder.encodeIntElement(serialDescriptor, 3, irButtonConfig.guideOn);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || irButtonConfig.guideOff != 4500) {
                compositeEncoder.encodeIntElement(serialDescriptor, 4, irButtonConfig.guideOff);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || irButtonConfig.zeroOn != 560) {
                compositeEncoder.encodeIntElement(serialDescriptor, 5, irButtonConfig.zeroOn);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || irButtonConfig.zeroOff != 560) {
                compositeEncoder.encodeIntElement(serialDescriptor, 6, irButtonConfig.zeroOff);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || irButtonConfig.oneOn != 560) {
                compositeEncoder.encodeIntElement(serialDescriptor, 7, irButtonConfig.oneOn);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || irButtonConfig.oneOff != 1690) {
                compositeEncoder.encodeIntElement(serialDescriptor, 8, irButtonConfig.oneOff);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || irButtonConfig.rawMode) {
                compositeEncoder.encodeBooleanElement(serialDescriptor, 9, irButtonConfig.rawMode);
            }
            // The empty string is the default for both text fields, so an empty dataHex or
            // rawPattern is skipped in the same way.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || !Intrinsics.areEqual(irButtonConfig.dataHex, "")) {
                compositeEncoder.encodeStringElement(serialDescriptor, 10, irButtonConfig.dataHex);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || !Intrinsics.areEqual(irButtonConfig.rawPattern, "")) {
                compositeEncoder.encodeStringElement(serialDescriptor, 11, irButtonConfig.rawPattern);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        static {
            // Creates INSTANCE and a descriptor with twelve elements. The order of the addElement
            // calls fixes each element's index, and the second argument, true, marks every element
            // as optional, so decoding accepts input where any of them is missing.
            $serializer serializer;
            INSTANCE = serializer = new $serializer();
            $serializer serializer2 = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.IrButtonConfig", (GeneratedSerializer)serializer2, 12);
            // These names are the keys written to the output, so renaming one changes the
            // serialized form.
            pluginGeneratedSerialDescriptor.addElement("label", true);
            pluginGeneratedSerialDescriptor.addElement("freqKhz", true);
            pluginGeneratedSerialDescriptor.addElement("msbFirst", true);
            pluginGeneratedSerialDescriptor.addElement("guideOn", true);
            pluginGeneratedSerialDescriptor.addElement("guideOff", true);
            pluginGeneratedSerialDescriptor.addElement("zeroOn", true);
            pluginGeneratedSerialDescriptor.addElement("zeroOff", true);
            pluginGeneratedSerialDescriptor.addElement("oneOn", true);
            pluginGeneratedSerialDescriptor.addElement("oneOff", true);
            pluginGeneratedSerialDescriptor.addElement("rawMode", true);
            pluginGeneratedSerialDescriptor.addElement("dataHex", true);
            pluginGeneratedSerialDescriptor.addElement("rawPattern", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer<IrButtonConfig> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
