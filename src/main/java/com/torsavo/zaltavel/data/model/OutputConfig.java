/*
 * Models a closed set of immutable output targets, each with an id, a name and an enabled flag
 * beside its own settings: file name and size limit, MQTT host data with qos, serial line
 * parameters, or TCP and UDP endpoints. It converts them to and from a kotlinx.serialization
 * format. The eight variants expose the shared trio through abstract getters, build copies with a
 * new flag via copyWithEnabled, and nest a $serializer singleton. Decoding gathers values and a
 * seen bitmask for a constructor that throws on missing required elements and defaults enabled to
 * true; encoding omits a true flag unless defaults are requested.
 */
package com.torsavo.zaltavel.data.model;

import compose.ComposeLayoutKt;
import kotlin.Lazy;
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Root type with no fields. Subclasses supply state and value semantics, while code holding an
 * OutputConfig reads the common id, name and flag through the abstract getters.
 */
public abstract sealed class OutputConfig {
    public static final Companion Companion = new Companion();
    /**
     * Static path to the same base-type serializer as Companion.serializer(), read from
     * lazySerializer.
     */
    public static KSerializer<OutputConfig> serializer() {
        return Companion.serializer();
    }
    /**
     * Shared by both serializer() entry points, which cast its value to KSerializer. The subclass
     * serializers do not use it.
     */
    public static final Lazy lazySerializer = f0.a_2.A1(v5.f_2.PUBLICATION, OutputConfigSerializerProvider.INSTANCE);

    /**
     * Reached from the subclasses' bitmask constructors through super().
     */
    public OutputConfig() {
    }

    /**
     * The int is ignored. The subclasses' field-by-field constructors pass 0 here.
     */
    public OutputConfig(int marker) {
    }

    /**
     * Every subclass must supply the id, the name and the enabled flag, since this base
     * class holds no state.
     */
    public abstract String getId();

    public abstract String getName();

    public abstract boolean isEnabled();

/**
 * Carries only the shared id, name and enabled flag. Sensor has the same shape, but equals checks
 * the exact class, so a Ble never equals a Sensor, even with identical fields.
 */
public static final class Ble extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final String id;
    public final String name;
    public final boolean enabled;

    /**
     * id and name must be non-null; enabled is stored as given.
     */
    public Ble(String id, String name, boolean enabled) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id      = id;
        this.name    = name;
        this.enabled = enabled;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public Ble(int seenFields, String id, String name, boolean enabled) {
        super();
        // 3 is bits 0 and 1, id and name. Input with both but no enabled gives seenFields = 3,
        // which passes, and enabled is set to true.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, $serializer.INSTANCE.getDescriptor());
        }
        this.id   = id;
        this.name = name;
        if ((seenFields & 4) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
    }

    /**
     * Returns a new Ble with ble's id and name and the given flag. The argument is left unchanged
     * because every field is final. Passing the current flag still yields a distinct instance that
     * equals the original.
     */
    public static Ble copyWithEnabled(Ble ble, boolean enabled) {
        String id = ble.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = ble.name;
        Intrinsics.checkNotNullParameter(name, "name");
        return new Ble(id, name, enabled);
    }

    @Override
    public final boolean isEnabled() { return this.enabled; }

    @Override
    public final String getId() { return this.id; }

    @Override
    public final String getName() { return this.name; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ble)) {
            return false;
        }
        Ble outputConfig$Ble = (Ble) other;
        // Compares id and name by content and then enabled, stopping at the first difference.
        return Intrinsics.areEqual(this.id, outputConfig$Ble.id) && Intrinsics.areEqual(this.name, outputConfig$Ble.name) && this.enabled == outputConfig$Ble.enabled;
    }

    @Override
    public final int hashCode() {
        // Starts from id.hashCode() * 31 and passes name, that running value and 31 to
        // foldStringHash. Boolean.hashCode(enabled) is added outside that call: 1231 for true,
        // 1237 for false. Two Ble values differing only in enabled therefore hash exactly 6 apart.
        return Boolean.hashCode(this.enabled) + ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "Ble(id=" + this.id + ", name=" + this.name + ", enabled=" + this.enabled + ')';
    }

    public static final class $serializer implements GeneratedSerializer<Ble> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Three elements: id, name and enabled. Only enabled is optional, which is why bit 4
            // is the one checked for a default.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.Ble", INSTANCE, 3);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("enabled", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[] { stringSerializer, stringSerializer, booleanSerializer };
        }

        @Override
        public Ble deserialize(Decoder decoder) {
            String str;
            String str2;
            boolean z;
            int i;
            String str3;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            // Sequential mode reads all three elements in index order and sets the mask to 7.
            if (beginStructure.decodeSequentially()) {
                String decodeStringElement = beginStructure.decodeStringElement(descriptor2, 0);
                String decodeStringElement2 = beginStructure.decodeStringElement(descriptor2, 1);
                str3 = decodeStringElement;
                z = beginStructure.decodeBooleanElement(descriptor2, 2);
                str = decodeStringElement2;
                i = 7;
                str2 = str3;
            } else {
                // The flag starts false and the mask at 0. If enabled never arrives, bit 4 stays
                // clear and the constructor replaces the false with true.
                boolean z3 = true;
                boolean z4 = false;
                String str4 = null;
                String str5 = null;
                i = 0;
                while (z3) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    // DECODE_DONE ends the loop. Each recognised index stores its value and sets 1
                    // << index in the mask, and a repeated index keeps its last value.
                    if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                        z3 = false;
                    } else if (decodeElementIndex == 0) {
                        str4 = beginStructure.decodeStringElement(descriptor2, 0);
                        i |= 1;
                    } else if (decodeElementIndex == 1) {
                        str5 = beginStructure.decodeStringElement(descriptor2, 1);
                        i |= 2;
                    } else if (decodeElementIndex == 2) {
                        z4 = beginStructure.decodeBooleanElement(descriptor2, 2);
                        i |= 4;
                    } else {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                str3 = str4;
                z = z4;
                str = str5;
                str2 = str3;
            }
            beginStructure.endStructure(descriptor2);
            // Arguments are the mask, id, name and flag, matching the bitmask constructor. A
            // missing id or name makes it throw after endStructure has run.
            return new Ble(i, str2, str, z);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Ble value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, value.id);
            beginStructure.encodeStringElement(descriptor2, 1, value.name);
            // enabled is written only when it is false or when the format asks for defaults.
            // Decoding restores an omitted flag as true, so both paths agree.
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2, 2);
            boolean enabled = value.enabled;
            if (shouldEncodeElementDefault || !enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 2, enabled);
            }
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<Ble> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/**
 * Companion of the root type; its serializer() casts the value held in lazySerializer.
 */
public static final class Companion {
    public final KSerializer<OutputConfig> serializer() {
        return (KSerializer) OutputConfig.lazySerializer.getValue();
    }
}

/**
 * Output target with a filename and a maxFileSizeBytes limit beside the shared trio. The limit
 * defaults to 0 when absent from input and is omitted on output when it is 0.
 */
public static final class File extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final String filename;
    public final String id;
    public final String name;
    public final long maxFileSizeBytes;
    public final boolean enabled;

    /**
     * The three String arguments are checked for null; maxFileSizeBytes is a long and is stored as
     * given.
     */
    public File(String id, String name, String filename, boolean enabled, long maxFileSizeBytes) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(filename, "filename");
        this.id               = id;
        this.name             = name;
        this.filename         = filename;
        this.enabled          = enabled;
        this.maxFileSizeBytes = maxFileSizeBytes;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public File(int seenFields, String id, String name, String filename, boolean enabled, long maxFileSizeBytes) {
        super();
        // 7 covers bits 0 to 2: id, name and filename. Input with only those three gives
        // seenFields = 7, which passes, leaving enabled true and maxFileSizeBytes 0.
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, $serializer.INSTANCE.getDescriptor());
        }
        this.id       = id;
        this.name     = name;
        this.filename = filename;
        if ((seenFields & 8) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
        // Bit 16 is maxFileSizeBytes, index 4. An absent limit becomes 0L, the same value
        // serialize leaves out.
        if ((seenFields & 16) == 0) {
            this.maxFileSizeBytes = 0L;
        } else {
            this.maxFileSizeBytes = maxFileSizeBytes;
        }
    }

    /**
     * Copies id, name, filename and maxFileSizeBytes from file into a new File with the given
     * flag.
     */
    public static File copyWithEnabled(File file, boolean enabled) {
        long maxFileSizeBytes = file.maxFileSizeBytes;
        String id = file.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = file.name;
        Intrinsics.checkNotNullParameter(name, "name");
        String filename = file.filename;
        Intrinsics.checkNotNullParameter(filename, "filename");
        return new File(id, name, filename, enabled, maxFileSizeBytes);
    }

    @Override
    public final boolean isEnabled() { return this.enabled; }

    @Override
    public final String getId() { return this.id; }

    @Override
    public final String getName() { return this.name; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof File)) {
            return false;
        }
        File outputConfig$File = (File) other;
        return Intrinsics.areEqual(this.id, outputConfig$File.id) && Intrinsics.areEqual(this.name, outputConfig$File.name) && Intrinsics.areEqual(this.filename, outputConfig$File.filename) && this.enabled == outputConfig$File.enabled && this.maxFileSizeBytes == outputConfig$File.maxFileSizeBytes;
    }

    @Override
    public final int hashCode() {
        // Starts from id.hashCode() * 31 and feeds name, filename and enabled through the nested
        // helper calls in that order. Then it adds Long.hashCode(maxFileSizeBytes), which XORs the
        // high and low 32 bits; for 1048576 the high word is zero, so the value itself is added.
        return Long.hashCode(this.maxFileSizeBytes) + ComposeLayoutKt.foldBooleanHash(this.enabled, ComposeLayoutKt.foldStringHash(this.filename, ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "File(id=" + this.id + ", name=" + this.name + ", filename=" + this.filename + ", enabled=" + this.enabled + ", maxFileSizeBytes=" + this.maxFileSizeBytes + ')';
    }

    public static final class $serializer implements GeneratedSerializer<File> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Five elements: enabled (index 3) and maxFileSizeBytes (index 4) are optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.File", INSTANCE, 5);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("filename", false);
            serialDescriptor.addElement("enabled", true);
            serialDescriptor.addElement("maxFileSizeBytes", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, booleanSerializer, longSerializer };
        }

        @Override
        public File deserialize(Decoder decoder) {
            String str;
            String str2;
            long j;
            boolean z;
            int i;
            String str3;
            String str4;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            String str5 = null;
            if (beginStructure.decodeSequentially()) {
                String decodeStringElement = beginStructure.decodeStringElement(descriptor2, 0);
                String decodeStringElement2 = beginStructure.decodeStringElement(descriptor2, 1);
                String decodeStringElement3 = beginStructure.decodeStringElement(descriptor2, 2);
                z = beginStructure.decodeBooleanElement(descriptor2, 3);
                str4 = decodeStringElement2;
                // Sequential mode sets the mask to 31, all five elements.
                i = 31;
                j = beginStructure.decodeLongElement(descriptor2, 4);
                str3 = decodeStringElement;
                str2 = decodeStringElement3;
            } else {
                String str6 = null;
                String str7 = null;
                // j2 starts at 0, matching the limit's default. z3 starts at false, which the
                // constructor overrides with true when bit 8 stays clear.
                long j2 = 0;
                boolean z2 = true;
                i = 0;
                boolean z3 = false;
                while (z2) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    // -1 is DECODE_DONE and ends the loop. Any other index outside 0 to 4 raises
                    // UnknownFieldException.
                    if (decodeElementIndex != -1) {
                        if (decodeElementIndex == 0) {
                            str5 = beginStructure.decodeStringElement(descriptor2, 0);
                            i |= 1;
                        } else if (decodeElementIndex == 1) {
                            str6 = beginStructure.decodeStringElement(descriptor2, 1);
                            i |= 2;
                        } else if (decodeElementIndex == 2) {
                            str7 = beginStructure.decodeStringElement(descriptor2, 2);
                            i |= 4;
                        } else if (decodeElementIndex == 3) {
                            z3 = beginStructure.decodeBooleanElement(descriptor2, 3);
                            i |= 8;
                        } else if (decodeElementIndex == 4) {
                            j2 = beginStructure.decodeLongElement(descriptor2, 4);
                            i |= 16;
                        } else {
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                    } else {
                        z2 = false;
                    }
                }
                str = str7;
                z = z3;
                str2 = str;
                str3 = str5;
                str4 = str6;
                j = j2;
            }
            beginStructure.endStructure(descriptor2);
            // The mask comes first, then id, name, filename, flag and limit, in
            // bitmask-constructor order.
            return new File(i, str3, str4, str2, z, j);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, File value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, value.id);
            beginStructure.encodeStringElement(descriptor2, 1, value.name);
            beginStructure.encodeStringElement(descriptor2, 2, value.filename);
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2, 3);
            boolean enabled = value.enabled;
            if (shouldEncodeElementDefault || !enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 3, enabled);
            }
            boolean shouldEncodeElementDefault1 = beginStructure.shouldEncodeElementDefault(descriptor2, 4);
            long maxFileSizeBytes = value.maxFileSizeBytes;
            // A limit of 0L is left out unless defaults are requested. A File with limit 1048576
            // writes index 4; one with 0 does not, and it decodes back to 0.
            if (shouldEncodeElementDefault1 || maxFileSizeBytes != 0L) {
                beginStructure.encodeLongElement(descriptor2, 4, maxFileSizeBytes);
            }
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<File> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/**
 * Output target with host, port, clientId, username, password, topic and an integer qos beside the
 * shared trio. Every element except enabled is required.
 */
public static final class Mqtt extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final String clientId;
    public final String host;
    public final String id;
    public final String name;
    public final String password;
    public final int port;
    public final int qos;
    public final String topic;
    public final String username;
    public final boolean enabled;

    /**
     * The seven String arguments are null-checked; port and qos are ints and are stored without
     * range checks.
     */
    public Mqtt(String id, String name, String host, int port, String clientId, String username, String password, String topic, int qos, boolean enabled) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(topic, "topic");
        this.id       = id;
        this.name     = name;
        this.host     = host;
        this.port     = port;
        this.clientId = clientId;
        this.username = username;
        this.password = password;
        this.topic    = topic;
        this.qos      = qos;
        this.enabled  = enabled;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public Mqtt(int seenFields, String id, String name, String host, int port, String clientId, String username, String password, String topic, int qos, boolean enabled) {
        super();
        // 511 is bits 0 to 8, id through qos. Input without qos gives a mask of 255; 255 & 511 =
        // 255, so the constructor throws. enabled's bit 512 lies outside the required mask.
        if (511 != (seenFields & 511)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 511, $serializer.INSTANCE.getDescriptor());
        }
        this.id       = id;
        this.name     = name;
        this.host     = host;
        this.port     = port;
        this.clientId = clientId;
        this.username = username;
        this.password = password;
        this.topic    = topic;
        this.qos      = qos;
        if ((seenFields & 512) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
    }

    /**
     * Carries the nine other fields over from mqtt into a new Mqtt with the given flag.
     */
    public static Mqtt copyWithEnabled(Mqtt mqtt, boolean enabled) {
        int port = mqtt.port;
        int qos = mqtt.qos;
        String id = mqtt.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = mqtt.name;
        Intrinsics.checkNotNullParameter(name, "name");
        String host = mqtt.host;
        Intrinsics.checkNotNullParameter(host, "host");
        String clientId = mqtt.clientId;
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        String username = mqtt.username;
        Intrinsics.checkNotNullParameter(username, "username");
        String password = mqtt.password;
        Intrinsics.checkNotNullParameter(password, "password");
        String topic = mqtt.topic;
        Intrinsics.checkNotNullParameter(topic, "topic");
        return new Mqtt(id, name, host, port, clientId, username, password, topic, qos, enabled);
    }

    @Override
    public final boolean isEnabled() { return this.enabled; }

    @Override
    public final String getId() { return this.id; }

    @Override
    public final String getName() { return this.name; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Mqtt)) {
            return false;
        }
        Mqtt outputConfig$Mqtt = (Mqtt) other;
        return Intrinsics.areEqual(this.id, outputConfig$Mqtt.id) && Intrinsics.areEqual(this.name, outputConfig$Mqtt.name) && Intrinsics.areEqual(this.host, outputConfig$Mqtt.host) && this.port == outputConfig$Mqtt.port && Intrinsics.areEqual(this.clientId, outputConfig$Mqtt.clientId) && Intrinsics.areEqual(this.username, outputConfig$Mqtt.username) && Intrinsics.areEqual(this.password, outputConfig$Mqtt.password) && Intrinsics.areEqual(this.topic, outputConfig$Mqtt.topic) && this.qos == outputConfig$Mqtt.qos && this.enabled == outputConfig$Mqtt.enabled;
    }

    @Override
    public final int hashCode() {
        // The running value starts at id.hashCode() * 31 and passes through the nested helper
        // calls with name, host, port, clientId, username, password, topic and qos in that order,
        // each with 31. Boolean.hashCode(enabled) is added last, so values differing only in
        // enabled hash 6 apart.
        return Boolean.hashCode(this.enabled) + androidx.datastore.preferences.protobuf.a_2.a(this.qos, ComposeLayoutKt.foldStringHash(this.topic, ComposeLayoutKt.foldStringHash(this.password, ComposeLayoutKt.foldStringHash(this.username, ComposeLayoutKt.foldStringHash(this.clientId, androidx.datastore.preferences.protobuf.a_2.a(this.port, ComposeLayoutKt.foldStringHash(this.host, ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "Mqtt(id=" + this.id + ", name=" + this.name + ", host=" + this.host + ", port=" + this.port + ", clientId=" + this.clientId + ", username=" + this.username + ", password=" + this.password + ", topic=" + this.topic + ", qos=" + this.qos + ", enabled=" + this.enabled + ')';
    }

    public static final class $serializer implements GeneratedSerializer<Mqtt> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Ten elements: the first nine are required, and enabled, index 9, is optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.Mqtt", INSTANCE, 10);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("host", false);
            serialDescriptor.addElement("port", false);
            serialDescriptor.addElement("clientId", false);
            serialDescriptor.addElement("username", false);
            serialDescriptor.addElement("password", false);
            serialDescriptor.addElement("topic", false);
            serialDescriptor.addElement("qos", false);
            serialDescriptor.addElement("enabled", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, intSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, intSerializer, booleanSerializer };
        }

        @Override
        public Mqtt deserialize(Decoder decoder) {
            String str;
            String str2;
            String str3;
            int i;
            String str4;
            String str5;
            String str6;
            String str7;
            int i2;
            boolean z;
            int i3;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            if (beginStructure.decodeSequentially()) {
                str = beginStructure.decodeStringElement(descriptor2, 0);
                str2 = beginStructure.decodeStringElement(descriptor2, 1);
                str3 = beginStructure.decodeStringElement(descriptor2, 2);
                i = beginStructure.decodeIntElement(descriptor2, 3);
                str4 = beginStructure.decodeStringElement(descriptor2, 4);
                str5 = beginStructure.decodeStringElement(descriptor2, 5);
                str6 = beginStructure.decodeStringElement(descriptor2, 6);
                str7 = beginStructure.decodeStringElement(descriptor2, 7);
                i2 = beginStructure.decodeIntElement(descriptor2, 8);
                z = beginStructure.decodeBooleanElement(descriptor2, 9);
                // Sequential mode reads all ten elements in order and sets the mask to 1023, bits
                // 0 to 9.
                i3 = 1023;
            } else {
                // Placeholders stand in for absent elements. A placeholder left for a required
                // element comes with a cleared bit, so the constructor's mask check throws.
                boolean z2 = true;
                str = null;
                str2 = null;
                str3 = null;
                str4 = null;
                str5 = null;
                str6 = null;
                str7 = null;
                i = 0;
                i2 = 0;
                z = false;
                i3 = 0;
                while (z2) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    // continue jumps back to the while test, so the DECODE_DONE case ends the loop
                    // by clearing z2 before that test.
                    switch (decodeElementIndex) {
                        case CompositeDecoder.DECODE_DONE:
                            z2 = false;
                            continue;
                        case 0:
                            str = beginStructure.decodeStringElement(descriptor2, 0);
                            i3 |= 1;
                            continue;
                        case 1:
                            str2 = beginStructure.decodeStringElement(descriptor2, 1);
                            i3 |= 2;
                            continue;
                        case 2:
                            str3 = beginStructure.decodeStringElement(descriptor2, 2);
                            i3 |= 4;
                            continue;
                        case 3:
                            i = beginStructure.decodeIntElement(descriptor2, 3);
                            i3 |= 8;
                            continue;
                        case 4:
                            str4 = beginStructure.decodeStringElement(descriptor2, 4);
                            i3 |= 16;
                            continue;
                        case 5:
                            str5 = beginStructure.decodeStringElement(descriptor2, 5);
                            i3 |= 32;
                            continue;
                        case 6:
                            str6 = beginStructure.decodeStringElement(descriptor2, 6);
                            i3 |= 64;
                            continue;
                        case 7:
                            str7 = beginStructure.decodeStringElement(descriptor2, 7);
                            i3 |= 128;
                            continue;
                        case 8:
                            i2 = beginStructure.decodeIntElement(descriptor2, 8);
                            i3 |= 256;
                            continue;
                        case 9:
                            z = beginStructure.decodeBooleanElement(descriptor2, 9);
                            i3 |= 512;
                            continue;
                        default:
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            beginStructure.endStructure(descriptor2);
            // The mask goes first, then the ten values in descriptor order, matching the bitmask
            // constructor.
            return new Mqtt(i3, str, str2, str3, i, str4, str5, str6, str7, i2, z);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Mqtt value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, value.id);
            beginStructure.encodeStringElement(descriptor2, 1, value.name);
            beginStructure.encodeStringElement(descriptor2, 2, value.host);
            beginStructure.encodeIntElement(descriptor2, 3, value.port);
            beginStructure.encodeStringElement(descriptor2, 4, value.clientId);
            beginStructure.encodeStringElement(descriptor2, 5, value.username);
            beginStructure.encodeStringElement(descriptor2, 6, value.password);
            beginStructure.encodeStringElement(descriptor2, 7, value.topic);
            beginStructure.encodeIntElement(descriptor2, 8, value.qos);
            // The nine required elements above are written unconditionally. enabled is added only
            // when it is false or defaults are requested.
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2, 9);
            boolean enabled = value.enabled;
            if (shouldEncodeElementDefault || !enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 9, enabled);
            }
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<Mqtt> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/**
 * Same shape as Ble: id, name and an enabled flag that defaults to true.
 */
public static final class Sensor extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final String id;
    public final String name;
    public final boolean enabled;

    public Sensor(String id, String name, boolean enabled) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id      = id;
        this.name    = name;
        this.enabled = enabled;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public Sensor(int seenFields, String id, String name, boolean enabled) {
        super();
        // 3 is bits 0 and 1, id and name; bit 4 is enabled.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, $serializer.INSTANCE.getDescriptor());
        }
        this.id   = id;
        this.name = name;
        if ((seenFields & 4) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
    }

    /**
     * Returns a new Sensor with sensor's id and name and the given flag.
     */
    public static Sensor copyWithEnabled(Sensor sensor, boolean enabled) {
        String id = sensor.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = sensor.name;
        Intrinsics.checkNotNullParameter(name, "name");
        return new Sensor(id, name, enabled);
    }

    @Override
    public final boolean isEnabled() { return this.enabled; }

    @Override
    public final String getId() { return this.id; }

    @Override
    public final String getName() { return this.name; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Sensor)) {
            return false;
        }
        Sensor outputConfig$Sensor = (Sensor) other;
        // equals tests instanceof Sensor. A Ble with the same id, name and flag is therefore not
        // equal, even though its hash code is computed the same way.
        return Intrinsics.areEqual(this.id, outputConfig$Sensor.id) && Intrinsics.areEqual(this.name, outputConfig$Sensor.name) && this.enabled == outputConfig$Sensor.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled) + ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "Sensor(id=" + this.id + ", name=" + this.name + ", enabled=" + this.enabled + ')';
    }

    public static final class $serializer implements GeneratedSerializer<Sensor> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.Sensor", INSTANCE, 3);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("enabled", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[] { stringSerializer, stringSerializer, booleanSerializer };
        }

        @Override
        public Sensor deserialize(Decoder decoder) {
            String str;
            String str2;
            boolean z;
            int i;
            String str3;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            if (beginStructure.decodeSequentially()) {
                String decodeStringElement = beginStructure.decodeStringElement(descriptor2, 0);
                String decodeStringElement2 = beginStructure.decodeStringElement(descriptor2, 1);
                str3 = decodeStringElement;
                z = beginStructure.decodeBooleanElement(descriptor2, 2);
                str = decodeStringElement2;
                // Mask 7 marks id, name and enabled as read.
                i = 7;
                str2 = str3;
            } else {
                boolean z3 = true;
                boolean z4 = false;
                String str4 = null;
                String str5 = null;
                i = 0;
                while (z3) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                        z3 = false;
                    } else if (decodeElementIndex == 0) {
                        str4 = beginStructure.decodeStringElement(descriptor2, 0);
                        i |= 1;
                    } else if (decodeElementIndex == 1) {
                        str5 = beginStructure.decodeStringElement(descriptor2, 1);
                        i |= 2;
                    } else if (decodeElementIndex == 2) {
                        z4 = beginStructure.decodeBooleanElement(descriptor2, 2);
                        i |= 4;
                    } else {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                str3 = str4;
                z = z4;
                str = str5;
                str2 = str3;
            }
            beginStructure.endStructure(descriptor2);
            return new Sensor(i, str2, str, z);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Sensor value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, value.id);
            beginStructure.encodeStringElement(descriptor2, 1, value.name);
            // An enabled Sensor encodes as id and name alone, unless defaults are requested.
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2, 2);
            boolean enabled = value.enabled;
            if (shouldEncodeElementDefault || !enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 2, enabled);
            }
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<Sensor> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/**
 * Output target with a device name and four integer line settings beside the shared trio. Every
 * setting is required, and enabled defaults to true.
 */
public static final class Serial extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final int baudRate;
    public final String deviceName;
    public final int dataBits;
    public final boolean enabled;
    public final String id;
    public final String name;
    public final int parity;
    public final int stopBits;

    /**
     * Parameters follow the descriptor order: id, name, deviceName, baudRate, dataBits, stopBits,
     * parity, enabled.
     */
    public Serial(String id, String name, String deviceName, int baudRate, int dataBits, int stopBits, int parity, boolean enabled) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        this.id         = id;
        this.name       = name;
        this.deviceName = deviceName;
        this.baudRate   = baudRate;
        this.dataBits   = dataBits;
        this.stopBits   = stopBits;
        this.parity     = parity;
        this.enabled    = enabled;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public Serial(int seenFields, String id, String name, String deviceName, int baudRate, int dataBits, int stopBits, int parity, boolean enabled) {
        super();
        // 127 is bits 0 to 6, id through parity. Input lacking stopBits (bit 32) gives 95, and 95
        // & 127 = 95 makes the constructor throw.
        if (127 != (seenFields & 127)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 127, $serializer.INSTANCE.getDescriptor());
        }
        this.id         = id;
        this.name       = name;
        this.deviceName = deviceName;
        this.baudRate   = baudRate;
        this.dataBits   = dataBits;
        this.stopBits   = stopBits;
        this.parity     = parity;
        if ((seenFields & 128) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
    }

    /**
     * Copies id, name, deviceName and the four ints into a new Serial with the given flag.
     */
    public static Serial copyWithEnabled(Serial serial, boolean enabled) {
        int baudRate = serial.baudRate;
        int dataBits = serial.dataBits;
        int stopBits = serial.stopBits;
        int parity = serial.parity;
        String id = serial.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = serial.name;
        Intrinsics.checkNotNullParameter(name, "name");
        String deviceName = serial.deviceName;
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        return new Serial(id, name, deviceName, baudRate, dataBits, stopBits, parity, enabled);
    }

    @Override
    public final boolean isEnabled() { return this.enabled; }

    @Override
    public final String getId() { return this.id; }

    @Override
    public final String getName() { return this.name; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Serial)) {
            return false;
        }
        Serial outputConfig$Serial = (Serial) other;
        return Intrinsics.areEqual(this.id, outputConfig$Serial.id) && Intrinsics.areEqual(this.name, outputConfig$Serial.name) && Intrinsics.areEqual(this.deviceName, outputConfig$Serial.deviceName) && this.baudRate == outputConfig$Serial.baudRate && this.dataBits == outputConfig$Serial.dataBits && this.stopBits == outputConfig$Serial.stopBits && this.parity == outputConfig$Serial.parity && this.enabled == outputConfig$Serial.enabled;
    }

    @Override
    public final int hashCode() {
        // Starts from id.hashCode() * 31 and feeds name, deviceName, baudRate, dataBits, stopBits
        // and parity through the nested helper calls in that order. Boolean.hashCode(enabled) is
        // added last.
        return Boolean.hashCode(this.enabled) + androidx.datastore.preferences.protobuf.a_2.a(this.parity, androidx.datastore.preferences.protobuf.a_2.a(this.stopBits, androidx.datastore.preferences.protobuf.a_2.a(this.dataBits, androidx.datastore.preferences.protobuf.a_2.a(this.baudRate, ComposeLayoutKt.foldStringHash(this.deviceName, ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "Serial(id=" + this.id + ", name=" + this.name + ", deviceName=" + this.deviceName + ", baudRate=" + this.baudRate + ", dataBits=" + this.dataBits + ", stopBits=" + this.stopBits + ", parity=" + this.parity + ", enabled=" + this.enabled + ')';
    }

    public static final class $serializer implements GeneratedSerializer<Serial> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Eight elements; only enabled, index 7, is optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.Serial", INSTANCE, 8);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("deviceName", false);
            serialDescriptor.addElement("baudRate", false);
            serialDescriptor.addElement("dataBits", false);
            serialDescriptor.addElement("stopBits", false);
            serialDescriptor.addElement("parity", false);
            serialDescriptor.addElement("enabled", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, intSerializer, intSerializer, intSerializer, intSerializer, booleanSerializer };
        }

        @Override
        public Serial deserialize(Decoder decoder) {
            String str;
            String str2;
            String str3;
            int i;
            int i2;
            int i3;
            int i4;
            boolean z;
            int i5;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            if (beginStructure.decodeSequentially()) {
                str = beginStructure.decodeStringElement(descriptor2, 0);
                str2 = beginStructure.decodeStringElement(descriptor2, 1);
                str3 = beginStructure.decodeStringElement(descriptor2, 2);
                i = beginStructure.decodeIntElement(descriptor2, 3);
                i2 = beginStructure.decodeIntElement(descriptor2, 4);
                i3 = beginStructure.decodeIntElement(descriptor2, 5);
                i4 = beginStructure.decodeIntElement(descriptor2, 6);
                z = beginStructure.decodeBooleanElement(descriptor2, 7);
                // Mask 255 marks all eight elements as read.
                i5 = 255;
            } else {
                boolean z2 = true;
                str = null;
                str2 = null;
                str3 = null;
                i = 0;
                i2 = 0;
                i3 = 0;
                i4 = 0;
                z = false;
                i5 = 0;
                // Reads elements in input order until DECODE_DONE; an index beyond 7 raises
                // UnknownFieldException.
                while (z2) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    switch (decodeElementIndex) {
                        case CompositeDecoder.DECODE_DONE:
                            z2 = false;
                            continue;
                        case 0:
                            str = beginStructure.decodeStringElement(descriptor2, 0);
                            i5 |= 1;
                            continue;
                        case 1:
                            str2 = beginStructure.decodeStringElement(descriptor2, 1);
                            i5 |= 2;
                            continue;
                        case 2:
                            str3 = beginStructure.decodeStringElement(descriptor2, 2);
                            i5 |= 4;
                            continue;
                        case 3:
                            i = beginStructure.decodeIntElement(descriptor2, 3);
                            i5 |= 8;
                            continue;
                        case 4:
                            i2 = beginStructure.decodeIntElement(descriptor2, 4);
                            i5 |= 16;
                            continue;
                        case 5:
                            i3 = beginStructure.decodeIntElement(descriptor2, 5);
                            i5 |= 32;
                            continue;
                        case 6:
                            i4 = beginStructure.decodeIntElement(descriptor2, 6);
                            i5 |= 64;
                            continue;
                        case 7:
                            z = beginStructure.decodeBooleanElement(descriptor2, 7);
                            i5 |= 128;
                            continue;
                        default:
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            beginStructure.endStructure(descriptor2);
            return new Serial(i5, str, str2, str3, i, i2, i3, i4, z);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Serial value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, value.id);
            beginStructure.encodeStringElement(descriptor2, 1, value.name);
            beginStructure.encodeStringElement(descriptor2, 2, value.deviceName);
            beginStructure.encodeIntElement(descriptor2, 3, value.baudRate);
            beginStructure.encodeIntElement(descriptor2, 4, value.dataBits);
            beginStructure.encodeIntElement(descriptor2, 5, value.stopBits);
            beginStructure.encodeIntElement(descriptor2, 6, value.parity);
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2, 7);
            boolean enabled = value.enabled;
            // enabled (index 7) is left out when it is true, unless defaults are requested.
            if (shouldEncodeElementDefault || !enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 7, enabled);
            }
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<Serial> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/**
 * Output target with host, port, enabled, autoReconnect and pre-send settings beside id and name.
 * id, name, host and port are required; the five others default to true, true, the empty string,
 * false and false.
 */
public static final class TcpClient extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final boolean autoReconnect;
    public final boolean enabled;
    public final String id;
    public final String name;
    public final String preSend;
    public final boolean preSendEnabled;
    public final boolean preSendHex;
    public final int port;
    public final String host;

    /**
     * Parameters follow the descriptor order: id, name, host, port, enabled, autoReconnect,
     * preSend, preSendEnabled, preSendHex.
     */
    public TcpClient(String id, String name, String host, int port, boolean enabled, boolean autoReconnect, String preSend, boolean preSendEnabled, boolean preSendHex) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(preSend, "preSend");
        this.id            = id;
        this.name          = name;
        this.host          = host;
        this.port          = port;
        this.enabled       = enabled;
        this.autoReconnect = autoReconnect;
        this.preSend       = preSend;
        this.preSendEnabled= preSendEnabled;
        this.preSendHex    = preSendHex;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public TcpClient(int seenFields, String id, String name, String host, int port, boolean enabled, boolean autoReconnect, String preSend, boolean preSendEnabled, boolean preSendHex) {
        super();
        // 15 is bits 0 to 3: id, name, host and port. Input with only those gives seenFields = 15,
        // so enabled and autoReconnect become true, preSend is empty and both pre-send flags are
        // false.
        if (15 != (seenFields & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 15, $serializer.INSTANCE.getDescriptor());
        }
        this.id   = id;
        this.name = name;
        this.host = host;
        this.port = port;
        if ((seenFields & 16) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
        if ((seenFields & 32) == 0) {
            this.autoReconnect = true;
        } else {
            this.autoReconnect = autoReconnect;
        }
        // An absent preSend decodes as the empty string, the very value serialize leaves out. Each
        // default here must match what serialize omits.
        if ((seenFields & 64) == 0) {
            this.preSend = "";
        } else {
            this.preSend = preSend;
        }
        if ((seenFields & 128) == 0) {
            this.preSendEnabled = false;
        } else {
            this.preSendEnabled = preSendEnabled;
        }
        if ((seenFields & 256) == 0) {
            this.preSendHex = false;
        } else {
            this.preSendHex = preSendHex;
        }
    }

    /**
     * Copies every field except enabled from client into a new TcpClient, pre-send settings
     * included.
     */
    public static TcpClient copyWithEnabled(TcpClient client, boolean enabled) {
        int port = client.port;
        boolean autoReconnect = client.autoReconnect;
        boolean preSendEnabled = client.preSendEnabled;
        boolean preSendHex = client.preSendHex;
        String id = client.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = client.name;
        Intrinsics.checkNotNullParameter(name, "name");
        String host = client.host;
        Intrinsics.checkNotNullParameter(host, "host");
        String preSend = client.preSend;
        Intrinsics.checkNotNullParameter(preSend, "preSend");
        return new TcpClient(id, name, host, port, enabled, autoReconnect, preSend, preSendEnabled, preSendHex);
    }

    @Override
    public final boolean isEnabled() { return this.enabled; }

    @Override
    public final String getId() { return this.id; }

    @Override
    public final String getName() { return this.name; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TcpClient)) {
            return false;
        }
        TcpClient outputConfig$TcpClient = (TcpClient) other;
        return Intrinsics.areEqual(this.id, outputConfig$TcpClient.id) && Intrinsics.areEqual(this.name, outputConfig$TcpClient.name) && Intrinsics.areEqual(this.host, outputConfig$TcpClient.host) && this.port == outputConfig$TcpClient.port && this.enabled == outputConfig$TcpClient.enabled && this.autoReconnect == outputConfig$TcpClient.autoReconnect && Intrinsics.areEqual(this.preSend, outputConfig$TcpClient.preSend) && this.preSendEnabled == outputConfig$TcpClient.preSendEnabled && this.preSendHex == outputConfig$TcpClient.preSendHex;
    }

    @Override
    public final int hashCode() {
        // Starts from id.hashCode() * 31 and feeds name, host, port, enabled, autoReconnect,
        // preSend and preSendEnabled through the nested helper calls in that order.
        // Boolean.hashCode(preSendHex) is added last.
        return Boolean.hashCode(this.preSendHex) + ComposeLayoutKt.foldBooleanHash(this.preSendEnabled, ComposeLayoutKt.foldStringHash(this.preSend, ComposeLayoutKt.foldBooleanHash(this.autoReconnect, ComposeLayoutKt.foldBooleanHash(this.enabled, androidx.datastore.preferences.protobuf.a_2.a(this.port, ComposeLayoutKt.foldStringHash(this.host, ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "TcpClient(id=" + this.id + ", name=" + this.name + ", host=" + this.host + ", port=" + this.port + ", enabled=" + this.enabled + ", autoReconnect=" + this.autoReconnect + ", preSend=" + this.preSend + ", preSendEnabled=" + this.preSendEnabled + ", preSendHex=" + this.preSendHex + ')';
    }

    public static final class $serializer implements GeneratedSerializer<TcpClient> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Nine elements; indices 4 to 8 are optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.TcpClient", INSTANCE, 9);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("host", false);
            serialDescriptor.addElement("port", false);
            serialDescriptor.addElement("enabled", true);
            serialDescriptor.addElement("autoReconnect", true);
            serialDescriptor.addElement("preSend", true);
            serialDescriptor.addElement("preSendEnabled", true);
            serialDescriptor.addElement("preSendHex", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            return new KSerializer[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, booleanSerializer, booleanSerializer, StringSerializer.INSTANCE, booleanSerializer, booleanSerializer };
        }

        @Override
        public TcpClient deserialize(Decoder decoder) {
            String str;
            String str2;
            String str3;
            int i;
            boolean z;
            boolean z2;
            String str4;
            boolean z3;
            boolean z4;
            int i2;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            if (beginStructure.decodeSequentially()) {
                str = beginStructure.decodeStringElement(descriptor2, 0);
                str2 = beginStructure.decodeStringElement(descriptor2, 1);
                str3 = beginStructure.decodeStringElement(descriptor2, 2);
                i = beginStructure.decodeIntElement(descriptor2, 3);
                z = beginStructure.decodeBooleanElement(descriptor2, 4);
                z2 = beginStructure.decodeBooleanElement(descriptor2, 5);
                str4 = beginStructure.decodeStringElement(descriptor2, 6);
                z3 = beginStructure.decodeBooleanElement(descriptor2, 7);
                z4 = beginStructure.decodeBooleanElement(descriptor2, 8);
                // Mask 511, bits 0 to 8, marks all nine elements as read.
                i2 = 511;
            } else {
                // Boolean placeholders start false. For enabled and autoReconnect, the constructor
                // swaps a false left by an absent element for true.
                boolean z5 = true;
                str = null;
                str2 = null;
                str3 = null;
                str4 = null;
                i = 0;
                z = false;
                z2 = false;
                z3 = false;
                z4 = false;
                i2 = 0;
                while (z5) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    switch (decodeElementIndex) {
                        case CompositeDecoder.DECODE_DONE:
                            z5 = false;
                            continue;
                        case 0:
                            str = beginStructure.decodeStringElement(descriptor2, 0);
                            i2 |= 1;
                            continue;
                        case 1:
                            str2 = beginStructure.decodeStringElement(descriptor2, 1);
                            i2 |= 2;
                            continue;
                        case 2:
                            str3 = beginStructure.decodeStringElement(descriptor2, 2);
                            i2 |= 4;
                            continue;
                        case 3:
                            i = beginStructure.decodeIntElement(descriptor2, 3);
                            i2 |= 8;
                            continue;
                        case 4:
                            z = beginStructure.decodeBooleanElement(descriptor2, 4);
                            i2 |= 16;
                            continue;
                        case 5:
                            z2 = beginStructure.decodeBooleanElement(descriptor2, 5);
                            i2 |= 32;
                            continue;
                        case 6:
                            str4 = beginStructure.decodeStringElement(descriptor2, 6);
                            i2 |= 64;
                            continue;
                        case 7:
                            z3 = beginStructure.decodeBooleanElement(descriptor2, 7);
                            i2 |= 128;
                            continue;
                        case 8:
                            z4 = beginStructure.decodeBooleanElement(descriptor2, 8);
                            i2 |= 256;
                            continue;
                        default:
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            beginStructure.endStructure(descriptor2);
            // The mask comes first, then the nine values in descriptor order.
            return new TcpClient(i2, str, str2, str3, i, z, z2, str4, z3, z4);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, TcpClient value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, value.id);
            beginStructure.encodeStringElement(descriptor2, 1, value.name);
            beginStructure.encodeStringElement(descriptor2, 2, value.host);
            beginStructure.encodeIntElement(descriptor2, 3, value.port);
            // enabled and autoReconnect default to true and are written only when false. preSend
            // is written only when non-empty, and the two pre-send flags only when true. Each is
            // also written when defaults are requested. A client with preSend "AT" and everything
            // else at its default writes indices 0 to 3 and 6.
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2, 4);
            boolean enabled = value.enabled;
            if (shouldEncodeElementDefault || !enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 4, enabled);
            }
            boolean shouldEncodeElementDefault1 = beginStructure.shouldEncodeElementDefault(descriptor2, 5);
            boolean autoReconnect = value.autoReconnect;
            if (shouldEncodeElementDefault1 || !autoReconnect) {
                beginStructure.encodeBooleanElement(descriptor2, 5, autoReconnect);
            }
            boolean shouldEncodeElementDefault2 = beginStructure.shouldEncodeElementDefault(descriptor2, 6);
            String preSend = value.preSend;
            if (shouldEncodeElementDefault2 || !Intrinsics.areEqual(preSend, "")) {
                beginStructure.encodeStringElement(descriptor2, 6, preSend);
            }
            boolean shouldEncodeElementDefault3 = beginStructure.shouldEncodeElementDefault(descriptor2, 7);
            boolean preSendEnabled = value.preSendEnabled;
            if (shouldEncodeElementDefault3 || preSendEnabled) {
                beginStructure.encodeBooleanElement(descriptor2, 7, preSendEnabled);
            }
            boolean shouldEncodeElementDefault4 = beginStructure.shouldEncodeElementDefault(descriptor2, 8);
            boolean preSendHex = value.preSendHex;
            if (shouldEncodeElementDefault4 || preSendHex) {
                beginStructure.encodeBooleanElement(descriptor2, 8, preSendHex);
            }
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<TcpClient> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/**
 * Output target with a port beside id, name and enabled. Every element but enabled is required.
 */
public static final class TcpServer extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final boolean enabled;
    public final String id;
    public final String name;
    public final int port;

    public TcpServer(String id, String name, int port, boolean enabled) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id      = id;
        this.name    = name;
        this.port    = port;
        this.enabled = enabled;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public TcpServer(int seenFields, String id, String name, int port, boolean enabled) {
        super();
        // 7 is bits 0 to 2: id, name and port. Bit 8 is enabled.
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, $serializer.INSTANCE.getDescriptor());
        }
        this.id   = id;
        this.name = name;
        this.port = port;
        if ((seenFields & 8) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
    }

    /**
     * Copies id, name and port into a new TcpServer with the given flag.
     */
    public static TcpServer copyWithEnabled(TcpServer server, boolean enabled) {
        String id = server.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = server.name;
        Intrinsics.checkNotNullParameter(name, "name");
        return new TcpServer(id, name, server.port, enabled);
    }

    @Override
    public final boolean isEnabled() { return this.enabled; }

    @Override
    public final String getId() { return this.id; }

    @Override
    public final String getName() { return this.name; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TcpServer)) {
            return false;
        }
        TcpServer outputConfig$TcpServer = (TcpServer) other;
        return Intrinsics.areEqual(this.id, outputConfig$TcpServer.id) && Intrinsics.areEqual(this.name, outputConfig$TcpServer.name) && this.port == outputConfig$TcpServer.port && this.enabled == outputConfig$TcpServer.enabled;
    }

    @Override
    public final int hashCode() {
        // Starts from id.hashCode() * 31, feeds name and then port through the nested helper
        // calls, and adds Boolean.hashCode(enabled) last.
        return Boolean.hashCode(this.enabled) + androidx.datastore.preferences.protobuf.a_2.a(this.port, ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "TcpServer(id=" + this.id + ", name=" + this.name + ", port=" + this.port + ", enabled=" + this.enabled + ')';
    }

    public static final class $serializer implements GeneratedSerializer<TcpServer> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.TcpServer", INSTANCE, 4);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("port", false);
            serialDescriptor.addElement("enabled", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[] { stringSerializer, stringSerializer, IntSerializer.INSTANCE, booleanSerializer };
        }

        @Override
        public TcpServer deserialize(Decoder decoder) {
            String str;
            String str2;
            int i;
            boolean z;
            int i3;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            if (beginStructure.decodeSequentially()) {
                str2 = beginStructure.decodeStringElement(descriptor2, 0);
                str = beginStructure.decodeStringElement(descriptor2, 1);
                i = beginStructure.decodeIntElement(descriptor2, 2);
                z = beginStructure.decodeBooleanElement(descriptor2, 3);
                // Mask 15 marks all four elements as read.
                i3 = 15;
            } else {
                boolean z2 = true;
                str2 = null;
                str = null;
                i = 0;
                z = false;
                i3 = 0;
                while (z2) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    // -1 is DECODE_DONE and ends the loop; indices above 3 raise
                    // UnknownFieldException.
                    if (decodeElementIndex != -1) {
                        if (decodeElementIndex == 0) {
                            str2 = beginStructure.decodeStringElement(descriptor2, 0);
                            i3 |= 1;
                        } else if (decodeElementIndex == 1) {
                            str = beginStructure.decodeStringElement(descriptor2, 1);
                            i3 |= 2;
                        } else if (decodeElementIndex == 2) {
                            i = beginStructure.decodeIntElement(descriptor2, 2);
                            i3 |= 4;
                        } else if (decodeElementIndex == 3) {
                            z = beginStructure.decodeBooleanElement(descriptor2, 3);
                            i3 |= 8;
                        } else {
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                    } else {
                        z2 = false;
                    }
                }
            }
            beginStructure.endStructure(descriptor2);
            // Arguments follow the bitmask constructor: mask, id, name, port, flag.
            return new TcpServer(i3, str2, str, i, z);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, TcpServer value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, value.id);
            beginStructure.encodeStringElement(descriptor2, 1, value.name);
            beginStructure.encodeIntElement(descriptor2, 2, value.port);
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2, 3);
            boolean enabled = value.enabled;
            if (shouldEncodeElementDefault || !enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 3, enabled);
            }
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<TcpServer> serializer() {
            return $serializer.INSTANCE;
        }
    }
}

/**
 * Output target with host and port beside the shared trio. Every element but enabled is required.
 */
public static final class Udp extends OutputConfig {
    public static final Companion Companion = new Companion();
    public final boolean enabled;
    public final String id;
    public final String name;
    public final int port;
    public final String host;

    /**
     * port comes first in this constructor, ahead of id, name and host, unlike the descriptor,
     * where it is index 3.
     */
    public Udp(int port, String id, String name, String host, boolean enabled) {
        super(0);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(host, "host");
        this.id      = id;
        this.name    = name;
        this.host    = host;
        this.port    = port;
        this.enabled = enabled;
    }

    // Used by the generated serializer; seenFields is the bitmask of decoded elements.
    public Udp(int seenFields, int port, String id, String name, String host, boolean enabled) {
        super();
        // 15 is bits 0 to 3: id, name, host and port. Bit 16 is enabled.
        if (15 != (seenFields & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 15, $serializer.INSTANCE.getDescriptor());
        }
        this.id   = id;
        this.name = name;
        this.host = host;
        this.port = port;
        if ((seenFields & 16) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
    }

    /**
     * Copies port, id, name and host into a new Udp with the given flag.
     */
    public static Udp copyWithEnabled(Udp udp, boolean enabled) {
        int port = udp.port;
        String id = udp.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String name = udp.name;
        Intrinsics.checkNotNullParameter(name, "name");
        String host = udp.host;
        Intrinsics.checkNotNullParameter(host, "host");
        return new Udp(port, id, name, host, enabled);
    }

    @Override
    public final boolean isEnabled() { return this.enabled; }

    @Override
    public final String getId() { return this.id; }

    @Override
    public final String getName() { return this.name; }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Udp)) {
            return false;
        }
        Udp outputConfig$Udp = (Udp) other;
        return Intrinsics.areEqual(this.id, outputConfig$Udp.id) && Intrinsics.areEqual(this.name, outputConfig$Udp.name) && Intrinsics.areEqual(this.host, outputConfig$Udp.host) && this.port == outputConfig$Udp.port && this.enabled == outputConfig$Udp.enabled;
    }

    @Override
    public final int hashCode() {
        // Starts from id.hashCode() * 31, feeds name, host and port through the nested helper
        // calls, then adds Boolean.hashCode(enabled).
        return Boolean.hashCode(this.enabled) + androidx.datastore.preferences.protobuf.a_2.a(this.port, ComposeLayoutKt.foldStringHash(this.host, ComposeLayoutKt.foldStringHash(this.name, this.id.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "Udp(id=" + this.id + ", name=" + this.name + ", host=" + this.host + ", port=" + this.port + ", enabled=" + this.enabled + ')';
    }

    public static final class $serializer implements GeneratedSerializer<Udp> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.OutputConfig.Udp", INSTANCE, 5);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("host", false);
            serialDescriptor.addElement("port", false);
            serialDescriptor.addElement("enabled", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, IntSerializer.INSTANCE, booleanSerializer };
        }

        @Override
        public Udp deserialize(Decoder decoder) {
            String str;
            String str2;
            String str3;
            int i;
            boolean z;
            int i2;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            if (beginStructure.decodeSequentially()) {
                str = beginStructure.decodeStringElement(descriptor2, 0);
                str2 = beginStructure.decodeStringElement(descriptor2, 1);
                str3 = beginStructure.decodeStringElement(descriptor2, 2);
                i = beginStructure.decodeIntElement(descriptor2, 3);
                z = beginStructure.decodeBooleanElement(descriptor2, 4);
                // Mask 31 marks all five elements as read.
                i2 = 31;
            } else {
                boolean z2 = true;
                str = null;
                str2 = null;
                str3 = null;
                i = 0;
                z = false;
                i2 = 0;
                while (z2) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    if (decodeElementIndex != -1) {
                        if (decodeElementIndex == 0) {
                            str = beginStructure.decodeStringElement(descriptor2, 0);
                            i2 |= 1;
                        } else if (decodeElementIndex == 1) {
                            str2 = beginStructure.decodeStringElement(descriptor2, 1);
                            i2 |= 2;
                        } else if (decodeElementIndex == 2) {
                            str3 = beginStructure.decodeStringElement(descriptor2, 2);
                            i2 |= 4;
                        } else if (decodeElementIndex == 3) {
                            i = beginStructure.decodeIntElement(descriptor2, 3);
                            i2 |= 8;
                        } else if (decodeElementIndex == 4) {
                            z = beginStructure.decodeBooleanElement(descriptor2, 4);
                            i2 |= 16;
                        } else {
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                    } else {
                        z2 = false;
                    }
                }
            }
            beginStructure.endStructure(descriptor2);
            // The port, decoded into i from index 3, goes right after the mask to match the
            // bitmask constructor's parameter order.
            return new Udp(i2, i, str, str2, str3, z);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Udp value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, value.id);
            beginStructure.encodeStringElement(descriptor2, 1, value.name);
            beginStructure.encodeStringElement(descriptor2, 2, value.host);
            beginStructure.encodeIntElement(descriptor2, 3, value.port);
            boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor2, 4);
            boolean enabled = value.enabled;
            if (shouldEncodeElementDefault || !enabled) {
                beginStructure.encodeBooleanElement(descriptor2, 4, enabled);
            }
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<Udp> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
}
