/*
 * Holds the list of infrared button settings and an input control flag, and serializes both. The
 * nested $serializer writes the buttons through a list serializer built on IrButtonConfig's
 * serializer and writes the flag as a boolean. When decoding, absent elements are filled by the
 * mask constructor with sixteen new default buttons and false. Companion.defaultButtons is the
 * source of that sixteen-button default, both when decoding and when serialize decides whether it
 * may omit the buttons. fillButtons returns a copy whose list has exactly sixteen entries.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import w5.q_2;

public final class IrConfig {
    public static final Companion companion = new Companion();
    public static KSerializer<IrConfig> serializer() {
        return companion.serializer();
    }
    /**
     * Index 0 serializes the buttons list element by element with IrButtonConfig's serializer.
     * Index 1 is null because inputControlEnabled goes through the boolean element calls instead.
     */
    public static final KSerializer[] serializers = {new ArrayListSerializer<>(IrButtonConfig.$serializer.INSTANCE), null};
    public final List<IrButtonConfig> buttons;
    public final boolean inputControlEnabled;

    // Used by the serializer: a clear bit in mask means the field was absent and takes its default.
    public IrConfig(int mask, List<IrButtonConfig> buttons, boolean inputControlEnabled) {
        // When bit 0x1 is clear, a new list of sixteen default buttons is built, so each decoded
        // config gets its own list.
        this.buttons = (mask & 1) == 0 ? Companion.defaultButtons(companion) : buttons;
        if ((mask & 2) == 0) {
            this.inputControlEnabled = false;
        } else {
            this.inputControlEnabled = inputControlEnabled;
        }
    }

    public IrConfig(List<IrButtonConfig> buttons, boolean inputControlEnabled) {
        Intrinsics.checkNotNullParameter(buttons, "buttons");
        // The list reference is stored as it was passed.
        this.buttons = buttons;
        this.inputControlEnabled = inputControlEnabled;
    }

    public IrConfig(int mask, ArrayList<IrButtonConfig> buttons) {
        // Here a set bit 0x1 selects the default buttons and a clear bit uses the buttons
        // argument, and the flag is always false. The no-argument constructor passes 1 to get the
        // defaults.
        this((mask & 1) != 0 ? Companion.defaultButtons(companion) : buttons, false);
    }

    /** The sixteen default buttons, input control off. */
    public IrConfig() {
        this(1, null);
    }

    // Returns a copy with exactly 16 buttons, padding missing ones with defaults.
    public final IrConfig fillButtons() {
        // Only indices 0 to 15 are read, so a longer list is cut to its first sixteen entries, and
        // where E2 gives null, a default button takes that position. For example, with 3 buttons
        // the result keeps those 3 at positions 0 to 2 and adds 13 defaults. The flag is carried
        // over unchanged.
        ArrayList arrayList = new ArrayList(16);
        for (int i = 0; i < 16; ++i) {
            IrButtonConfig irButtonConfig = (IrButtonConfig) q_2.E2(i, this.buttons);
            if (irButtonConfig == null) {
                irButtonConfig = new IrButtonConfig();
            }
            arrayList.add(irButtonConfig);
        }
        return new IrConfig((List)arrayList, this.inputControlEnabled);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof IrConfig)) {
            return false;
        }
        // List equality compares the buttons one by one with IrButtonConfig.equals, so two configs
        // built from defaultButtons are equal even though they hold different list objects.
        if (!Intrinsics.areEqual(this.buttons, ((IrConfig)object).buttons)) {
            return false;
        }
        return this.inputControlEnabled == ((IrConfig)object).inputControlEnabled;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares, so equal configs hash equally.
        int n = this.buttons.hashCode() * 31;
        return Boolean.hashCode(this.inputControlEnabled) + n;
    }

    @Override
    public final String toString() {
        return "IrConfig(buttons=" + this.buttons + ", inputControlEnabled=" + this.inputControlEnabled + ")";
    }

    public static final class $serializer
    implements GeneratedSerializer<IrConfig> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{(KSerializer)IrConfig.serializers[0], (KSerializer)BooleanSerializer.INSTANCE};
        }

        @Override
        public IrConfig deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            KSerializer[] kSerializerArray = IrConfig.serializers;
            List<IrButtonConfig> buttons;
            boolean inputControlEnabled;
            int mask;
            // The sequential path reads both elements in index order and sets mask to 3 (both
            // bits), so no defaults are applied.
            if (compositeDecoder.decodeSequentially()) {
                buttons = (List<IrButtonConfig>) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, kSerializerArray[0], null);
                inputControlEnabled = compositeDecoder.decodeBooleanElement(serialDescriptor, 1);
                mask = 3;
            } else {
                boolean decoding = true;
                inputControlEnabled = false;
                buttons = null;
                mask = 0;
                while (decoding) {
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case CompositeDecoder.DECODE_DONE: {
                            decoding = false;
                            break;
                        }
                        case 0: {
                            // The buttons already read are passed in as the previous value, so a
                            // format that supplies this element more than once can build on them.
                            // On the first read that value is null.
                            buttons = (List<IrButtonConfig>) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, kSerializerArray[0], buttons);
                            mask |= 1;
                            break;
                        }
                        case 1: {
                            inputControlEnabled = compositeDecoder.decodeBooleanElement(serialDescriptor, 1);
                            mask |= 2;
                            break;
                        }
                        default: {
                            throw new UnknownFieldException(index);
                        }
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Any element that did not arrive leaves its bit clear, and the constructor then
            // supplies its default.
            return new IrConfig(mask, buttons, inputControlEnabled);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, IrConfig irConfig) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(irConfig, "value");
            SerialDescriptor serialDescriptor = this.getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // The buttons are omitted when they equal sixteen default buttons, compared by value
            // with a freshly built list; on decode, the missing element brings the same defaults
            // back. For example, new IrConfig() serializes to an empty structure unless the
            // encoder asks for defaults.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(irConfig.buttons, Companion.defaultButtons(IrConfig.companion))) {
                compositeEncoder.encodeSerializableElement(serialDescriptor, 0, IrConfig.serializers[0], irConfig.buttons);
            }
            // The flag defaults to false, so it is written only when it is true or when defaults
            // are requested.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || irConfig.inputControlEnabled) {
                compositeEncoder.encodeBooleanElement(serialDescriptor, 1, irConfig.inputControlEnabled);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        static {
            // Creates INSTANCE and a descriptor with two optional elements. The order of the
            // addElement calls fixes buttons at index 0 and inputControlEnabled at index 1,
            // matching the serializers array.
            $serializer serializer;
            INSTANCE = serializer = new $serializer();
            $serializer serializer2 = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.IrConfig", (GeneratedSerializer)serializer2, 2);
            pluginGeneratedSerialDescriptor.addElement("buttons", true);
            pluginGeneratedSerialDescriptor.addElement("inputControlEnabled", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    public static final class Companion {
        /**
         * Builds a new list of sixteen separate default buttons on each call, so changing one
         * returned list does not affect any other config.
         */
        public static final ArrayList<IrButtonConfig> defaultButtons(Companion companion) {
            ArrayList arrayList = new ArrayList(16);
            for (int i = 0; i < 16; ++i) {
                arrayList.add(new IrButtonConfig());
            }
            return arrayList;
        }

        /**
         * Returns the single shared serializer instance.
         */
        public final KSerializer<IrConfig> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
