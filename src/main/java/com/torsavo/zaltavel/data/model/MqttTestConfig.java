/*
 * Holds the settings for an MQTT test connection as an immutable value: broker host and port,
 * client credentials, a default topic, payload and QoS, subscription topics, publish slots and a
 * retain flag. It also carries a kotlinx.serialization serializer for that value. Callers build it
 * through the full or no-argument constructor, derive variants with copy, and call sanitize to get
 * trimmed fields, in-range port and QoS values, de-duplicated subscriptions and rebuilt slots. The
 * serializer writes only fields that differ from their defaults, unless the encoder asks for
 * defaults. On reading, it records which fields were seen in a bitmask, and the bitmask
 * constructor fills each absent field with the same default the no-argument constructor uses.
 */
package com.torsavo.zaltavel.data.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import m3.u_2;

import n6.e_2;

import w5.n_2;
import w5.s_2;

public final class MqttTestConfig {
    public static final Companion Companion = new Companion();
    /**
     * Static entry point that returns the single $serializer instance through Companion.
     */
    public static KSerializer<MqttTestConfig> serializer() {
        return Companion.serializer();
    }
    /**
     * Per-element serializers indexed by element position. Only position 9 (a list of strings) and
     * position 10 (a list of MqttPublishSlot) are filled, because the other elements are read and
     * written with primitive decoder and encoder calls. childSerializers, serialize and
     * deserialize all read entries 9 and 10.
     */
    public static final KSerializer[] serializers = {null, null, null, null, null, null, null, null, null,
            new ArrayListSerializer<>(StringSerializer.INSTANCE),
            new ArrayListSerializer<>(MqttPublishSlot.$serializer.INSTANCE)};
    /**
     * Built from the integers 0, 1 and 2, which are exactly the values the QoS bounds in sanitize
     * accept.
     */
    public static final List validQos = f0.a_2.D1(new Integer[]{0, 1, 2});

    public final String host;
    /**
     * Constructors store any value as given; only sanitize replaces values outside 1..65535 with
     * 1883.
     */
    public final int port;
    public final String clientId;
    public final String username;
    public final String password;
    public final String topic;
    public final String payload;
    /**
     * The range 0..2 is enforced only by sanitize.
     */
    public final int qos;
    /**
     * Defaults to true when absent from input or built with no arguments, so serialize writes it
     * only when it is false.
     */
    public final boolean controlEnabled;
    /**
     * Topic strings; sanitize trims them, drops empty ones and removes duplicates.
     */
    public final List subscriptions;
    /**
     * MqttPublishSlot entries; when absent from input or built with no arguments, this defaults to
     * 8 freshly built slots.
     */
    public final List slots;
    /** Whether the broker keeps the last message published to a topic for later subscribers. */
    public final boolean retain;

    // Used by the serializer: each bit of seen marks a field that was present in the input.
    public MqttTestConfig(int seen, String host, int port, String clientId, String username, String password, String topic, String payload, int qos, boolean controlEnabled, List subscriptions, List slots, boolean retain) {
        // Bit 2048 is element 11. When that bit is clear, the field is false whatever value was
        // passed.
        this.retain = (seen & 2048) != 0 && retain;
        // Example: input carrying only host and qos gives seen = 1 | 128 = 129, so host and qos
        // come from the arguments and every other field takes its default below.
        if ((seen & 1) == 0) {
            this.host = "";
        } else {
            this.host = host;
        }
        if ((seen & 2) == 0) {
            this.port = 1883;
        } else {
            this.port = port;
        }
        if ((seen & 4) == 0) {
            this.clientId = "";
        } else {
            this.clientId = clientId;
        }
        if ((seen & 8) == 0) {
            this.username = "";
        } else {
            this.username = username;
        }
        if ((seen & 16) == 0) {
            this.password = "";
        } else {
            this.password = password;
        }
        if ((seen & 32) == 0) {
            this.topic = "";
        } else {
            this.topic = topic;
        }
        if ((seen & 64) == 0) {
            this.payload = "";
        } else {
            this.payload = payload;
        }
        if ((seen & 128) == 0) {
            this.qos = 0;
        } else {
            this.qos = qos;
        }
        if ((seen & 256) == 0) {
            this.controlEnabled = true;
        } else {
            this.controlEnabled = controlEnabled;
        }
        if ((seen & 512) == 0) {
            this.subscriptions = s_2.b;
        } else {
            this.subscriptions = subscriptions;
        }
        // An absent slots element gets a new list of 8 default MqttPublishSlot objects, built per
        // instance rather than shared.
        if ((seen & 1024) == 0) {
            ArrayList elements = new ArrayList(8);
            for (int index = 0; index < 8; index++) {
                elements.add(new MqttPublishSlot());
            }
            this.slots = elements;
        } else {
            this.slots = slots;
        }
    }

    public MqttTestConfig(String host, int port, String clientId, String username, String password, String topic, String payload, int qos, boolean controlEnabled, List subscriptions, List slots) {
        // Leaves retain false.
        this(host, port, clientId, username, password, topic, payload, qos, controlEnabled, subscriptions, slots, false);
    }

    public MqttTestConfig(String host, int port, String clientId, String username, String password, String topic, String payload, int qos, boolean controlEnabled, List subscriptions, List slots, boolean retain) {
        // Each String or List argument that is null makes checkNotNullParameter throw before any
        // field is set. The lists are stored as passed, not copied.
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(topic, "topic");
        Intrinsics.checkNotNullParameter(payload, "payload");
        Intrinsics.checkNotNullParameter(subscriptions, "subscriptions");
        Intrinsics.checkNotNullParameter(slots, "slots");
        this.host = host;
        this.port = port;
        this.clientId = clientId;
        this.username = username;
        this.password = password;
        this.topic = topic;
        this.payload = payload;
        this.qos = qos;
        this.controlEnabled = controlEnabled;
        this.subscriptions = subscriptions;
        this.slots = slots;
        this.retain = retain;
    }

    public MqttTestConfig() {
        // Every field is at its default: empty strings, port 1883, QoS 0, control enabled, s_2.b
        // as subscriptions and eight fresh slots. retain is false through the 11-argument
        // overload.
        this("", 1883, "", "", "", "", "", 0, true, s_2.b, defaultSlots());
    }

    private static ArrayList defaultSlots() {
        // Returns a new mutable list on each call, so configs built with no arguments do not share
        // a slot list.
        ArrayList elements = new ArrayList(8);
        for (int index = 0; index < 8; index++) {
            elements.add(new MqttPublishSlot());
        }
        return elements;
    }

    // Each set bit of mask takes that field from config instead of the given argument.
    public static MqttTestConfig copy(MqttTestConfig config, String host, int port, String clientId, String username, String password, String topic, String payload, int qos, boolean controlEnabled, ArrayList subscriptions, ArrayList slots, int mask) {
        // The bits follow the same field order as the serializer's seen mask, from 1 for host
        // through 1024 for slots. Example: mask 2046 takes every field from config except host, so
        // only the passed host changes.
        if ((mask & 1) != 0) {
            host = config.host;
        }
        if ((mask & 2) != 0) {
            port = config.port;
        }
        if ((mask & 4) != 0) {
            clientId = config.clientId;
        }
        if ((mask & 8) != 0) {
            username = config.username;
        }
        if ((mask & 16) != 0) {
            password = config.password;
        }
        if ((mask & 32) != 0) {
            topic = config.topic;
        }
        if ((mask & 64) != 0) {
            payload = config.payload;
        }
        if ((mask & 128) != 0) {
            qos = config.qos;
        }
        if ((mask & 256) != 0) {
            controlEnabled = config.controlEnabled;
        }
        List newSubscriptions;
        if ((mask & 512) != 0) {
            newSubscriptions = config.subscriptions;
        } else {
            newSubscriptions = subscriptions;
        }
        List newSlots;
        if ((mask & 1024) != 0) {
            newSlots = config.slots;
        } else {
            newSlots = slots;
        }
        // The null checks run after masking, so null may be passed for any String or List argument
        // whose bit is set. A null in an unmasked argument throws here.
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(topic, "topic");
        Intrinsics.checkNotNullParameter(payload, "payload");
        Intrinsics.checkNotNullParameter(newSubscriptions, "subscriptions");
        Intrinsics.checkNotNullParameter(newSlots, "slots");
        // retain has no argument and is always taken from config.
        return new MqttTestConfig(host, port, clientId, username, password, topic, payload, qos, controlEnabled, newSubscriptions, newSlots, config.retain);
    }

    // Trims text fields, replaces invalid port and QoS values, drops blank and duplicate subscriptions
    // and pads or cuts the slots to exactly 8.
    public final MqttTestConfig sanitize() {
        // A new instance is returned and this one is left unchanged.
        String trimmedHost = StringsKt.trim(this.host).toString();
        int port = this.port;
        // Accepts 1..65535. For example, 0 or 70000 becomes 1883, while 8883 is kept.
        if (1 > port || port >= 65536) {
            port = 1883;
        }
        String trimmedClientId = StringsKt.trim(this.clientId).toString();
        String trimmedUsername = StringsKt.trim(this.username).toString();
        // Password and payload keep any surrounding whitespace; only the other text fields are
        // trimmed.
        String password = this.password;
        String trimmedTopic = StringsKt.trim(this.topic).toString();
        String payload = this.payload;
        int qos = this.qos;
        // Keeps 0, 1 or 2; for example, -1 or 3 becomes 0.
        if (qos < 0 || qos >= 3) {
            qos = 0;
        }
        boolean controlEnabled = this.controlEnabled;
        Iterable subscriptions = this.subscriptions;
        // Trimming before the emptiness check and duplicate removal means " a/b " and "a/b"
        // collapse to a single entry, and a blank entry such as "  " is dropped.
        ArrayList trimmed = new ArrayList(n_2.W1(subscriptions, 10));
        for (Object subscription : subscriptions) {
            trimmed.add(StringsKt.trim((String) subscription).toString());
        }
        ArrayList nonEmpty = new ArrayList();
        for (Object subscription : trimmed) {
            if (((String) subscription).length() > 0) {
                nonEmpty.add(subscription);
            }
        }
        // Passing through a mutable set removes duplicates. Kotlin's toMutableSet keeps first-seen
        // order, so ["x", "y", "x"] becomes ["x", "y"].
        List distinctSubscriptions = CollectionsKt.toList(CollectionsKt.toMutableSet(nonEmpty));
        e_2 range = f0.a_2.S1(0, 8);
        ArrayList sanitizedSlots = new ArrayList(n_2.W1(range, 10));
        n6.f_2 iterator = range.iterator();
        while (iterator.i) {
            int index = iterator.a();
            MqttPublishSlot slot;
            // A position that fails this bounds check on this.slots gets a new default slot
            // instead of causing an out-of-range read.
            if (index >= 0 && index <= f0.a_2.o1(this.slots)) {
                slot = (MqttPublishSlot) this.slots.get(index);
            } else {
                slot = new MqttPublishSlot();
            }
            // Each slot's QoS is clamped the same way as the config's, its topic is trimmed and
            // its payload is kept as it is. A new MqttPublishSlot is built rather than altering
            // the existing one.
            int slotQos = slot.qos;
            if (slotQos < 0 || slotQos >= 3) {
                slotQos = 0;
            }
            sanitizedSlots.add(new MqttPublishSlot(StringsKt.trim(slot.topic).toString(), slotQos, slot.payload));
        }
        // retain passes through unchanged.
        return new MqttTestConfig(trimmedHost, port, trimmedClientId, trimmedUsername, password, trimmedTopic, payload, qos, controlEnabled, distinctSubscriptions, sanitizedSlots, this.retain);
    }

    @Override
    public final boolean equals(Object object) {
        // Compares all twelve fields, strings and lists by value through Intrinsics.areEqual. Two
        // configs therefore match on slots only when their slot lists are equal element by element
        // under MqttPublishSlot equality.
        if (this == object) {
            return true;
        }
        if (!(object instanceof MqttTestConfig)) {
            return false;
        }
        MqttTestConfig other = (MqttTestConfig) object;
        if (!Intrinsics.areEqual(this.host, other.host)) {
            return false;
        }
        if (this.port != other.port) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientId, other.clientId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, other.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, other.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topic, other.topic)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payload, other.payload)) {
            return false;
        }
        if (this.qos != other.qos) {
            return false;
        }
        if (this.controlEnabled != other.controlEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriptions, other.subscriptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slots, other.slots)) {
            return false;
        }
        return this.retain == other.retain;
    }

    @Override
    public final int hashCode() {
        // Folds in the same twelve fields that equals compares, in declaration order with
        // multiplier 31. slots is added directly before retain is folded in last.
        int hash = this.host.hashCode() * 31;
        hash = androidx.datastore.preferences.protobuf.a_2.a(this.port, hash, 31);
        hash = u_2.n(this.clientId, hash, 31);
        hash = u_2.n(this.username, hash, 31);
        hash = u_2.n(this.password, hash, 31);
        hash = u_2.n(this.topic, hash, 31);
        hash = u_2.n(this.payload, hash, 31);
        hash = androidx.datastore.preferences.protobuf.a_2.a(this.qos, hash, 31);
        hash = u_2.o(this.controlEnabled, hash, 31);
        hash = androidx.datastore.preferences.protobuf.a_2.c(this.subscriptions, hash, 31);
        return u_2.o(this.retain, this.slots.hashCode() + hash, 31);
    }

    @Override
    public final String toString() {
        return "MqttTestConfig(host=" + host + ", port=" + port + ", clientId=" + clientId + ", username=" + username
                + ", password=" + password + ", topic=" + topic + ", payload=" + payload + ", qos=" + qos
                + ", controlEnabled=" + controlEnabled + ", subscriptions=" + subscriptions + ", slots=" + slots + ", retain=" + retain + ")";
    }

    public static final class Companion {
        /**
         * Returns the same single $serializer instance that the static serializer() hands out.
         */
        public final KSerializer<MqttTestConfig> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<MqttTestConfig> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Declares 12 elements in the index order that deserialize, serialize and the seen
            // bits all rely on. Each element is marked optional, so input may omit any of them.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.MqttTestConfig", INSTANCE, 12);
            pluginGeneratedSerialDescriptor.addElement("host", true);
            pluginGeneratedSerialDescriptor.addElement("port", true);
            pluginGeneratedSerialDescriptor.addElement("clientId", true);
            pluginGeneratedSerialDescriptor.addElement("username", true);
            pluginGeneratedSerialDescriptor.addElement("password", true);
            pluginGeneratedSerialDescriptor.addElement("topic", true);
            pluginGeneratedSerialDescriptor.addElement("payload", true);
            pluginGeneratedSerialDescriptor.addElement("qos", true);
            pluginGeneratedSerialDescriptor.addElement("controlEnabled", true);
            pluginGeneratedSerialDescriptor.addElement("subscriptions", true);
            pluginGeneratedSerialDescriptor.addElement("slots", true);
            pluginGeneratedSerialDescriptor.addElement("retain", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            final KSerializer[] kSerializerArr = MqttTestConfig.serializers;
            // The order must match the descriptor: entry i serializes element i. The two list
            // entries come from MqttTestConfig.serializers.
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, kSerializerArr[9], kSerializerArr[10], BooleanSerializer.INSTANCE};
        }

        @Override
        public MqttTestConfig deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            KSerializer[] kSerializerArr = MqttTestConfig.serializers;
            int seen = 0;
            String host;
            int port;
            String clientId;
            String username;
            String password;
            String topic;
            String payload;
            int qos;
            boolean controlEnabled;
            List subscriptions;
            List slots;
            boolean retain = false;
            // When the format delivers elements in fixed order, all of them are present, so seen
            // becomes 0xfff (all 12 bits) and no defaults are applied.
            if (compositeDecoder.decodeSequentially()) {
                host = compositeDecoder.decodeStringElement(descriptor, 0);
                port = compositeDecoder.decodeIntElement(descriptor, 1);
                clientId = compositeDecoder.decodeStringElement(descriptor, 2);
                username = compositeDecoder.decodeStringElement(descriptor, 3);
                password = compositeDecoder.decodeStringElement(descriptor, 4);
                topic = compositeDecoder.decodeStringElement(descriptor, 5);
                payload = compositeDecoder.decodeStringElement(descriptor, 6);
                qos = compositeDecoder.decodeIntElement(descriptor, 7);
                controlEnabled = compositeDecoder.decodeBooleanElement(descriptor, 8);
                subscriptions = (List) compositeDecoder.decodeSerializableElement(descriptor, 9, kSerializerArr[9], null);
                slots = (List) compositeDecoder.decodeSerializableElement(descriptor, 10, kSerializerArr[10], null);
                retain = compositeDecoder.decodeBooleanElement(descriptor, 11);
                seen = 0xfff;
            } else {
                // Otherwise elements arrive by index in any order. These placeholder values are
                // replaced by defaults in the bitmask constructor for each element whose bit stays
                // clear.
                boolean reading = true;
                port = 0;
                qos = 0;
                subscriptions = null;
                slots = null;
                host = null;
                clientId = null;
                username = null;
                password = null;
                topic = null;
                payload = null;
                controlEnabled = false;
                while (reading) {
                    int index = compositeDecoder.decodeElementIndex(descriptor);
                    switch (index) {
                        case CompositeDecoder.DECODE_DONE:
                            reading = false;
                            continue;
                        case 0:
                            host = compositeDecoder.decodeStringElement(descriptor, 0);
                            seen |= 1;
                            continue;
                        case 1:
                            port = compositeDecoder.decodeIntElement(descriptor, 1);
                            seen |= 2;
                            continue;
                        case 2:
                            clientId = compositeDecoder.decodeStringElement(descriptor, 2);
                            seen |= 4;
                            continue;
                        case 3:
                            username = compositeDecoder.decodeStringElement(descriptor, 3);
                            seen |= 8;
                            continue;
                        case 4:
                            password = compositeDecoder.decodeStringElement(descriptor, 4);
                            seen |= 16;
                            continue;
                        case 5:
                            topic = compositeDecoder.decodeStringElement(descriptor, 5);
                            seen |= 32;
                            continue;
                        case 6:
                            payload = compositeDecoder.decodeStringElement(descriptor, 6);
                            seen |= 64;
                            continue;
                        case 7:
                            qos = compositeDecoder.decodeIntElement(descriptor, 7);
                            seen |= 128;
                            continue;
                        case 8:
                            controlEnabled = compositeDecoder.decodeBooleanElement(descriptor, 8);
                            seen |= 256;
                            continue;
                        case 9:
                            // Passing the list read so far as the previous value means a repeated
                            // subscriptions key is handed whatever was decoded before.
                            subscriptions = (List) compositeDecoder.decodeSerializableElement(descriptor, 9, kSerializerArr[9], subscriptions);
                            seen |= 512;
                            continue;
                        case 10:
                            slots = (List) compositeDecoder.decodeSerializableElement(descriptor, 10, kSerializerArr[10], slots);
                            seen |= 1024;
                            continue;
                        case 11:
                            retain = compositeDecoder.decodeBooleanElement(descriptor, 11);
                            seen |= 2048;
                            continue;
                        // An index outside 0..11 names an element this descriptor does not
                        // declare.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed after the last element and before the object is built.
            compositeDecoder.endStructure(descriptor);
            // Example: input with only port 8883 leaves seen = 2, giving host "", port 8883, qos
            // 0, controlEnabled true, eight default slots and retain false.
            return new MqttTestConfig(seen, host, port, clientId, username, password, topic, payload, qos, controlEnabled, subscriptions, slots, retain);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, MqttTestConfig value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
            // Each element is written when the encoder asks for defaults or when its value differs
            // from the constructor default. Otherwise it is left out and restored on reading
            // through the seen mask.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(value.host, "")) {
                compositeEncoder.encodeStringElement(descriptor, 0, value.host);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.port != 1883) {
                compositeEncoder.encodeIntElement(descriptor, 1, value.port);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(value.clientId, "")) {
                compositeEncoder.encodeStringElement(descriptor, 2, value.clientId);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(value.username, "")) {
                compositeEncoder.encodeStringElement(descriptor, 3, value.username);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual(value.password, "")) {
                compositeEncoder.encodeStringElement(descriptor, 4, value.password);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || !Intrinsics.areEqual(value.topic, "")) {
                compositeEncoder.encodeStringElement(descriptor, 5, value.topic);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || !Intrinsics.areEqual(value.payload, "")) {
                compositeEncoder.encodeStringElement(descriptor, 6, value.payload);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.qos != 0) {
                compositeEncoder.encodeIntElement(descriptor, 7, value.qos);
            }
            // controlEnabled defaults to true, so it is written only when it is false.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || !value.controlEnabled) {
                compositeEncoder.encodeBooleanElement(descriptor, 8, value.controlEnabled);
            }
            final KSerializer[] kSerializerArr = MqttTestConfig.serializers;
            // Subscriptions are compared with s_2.b, the same value the constructors use as the
            // default.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || !Intrinsics.areEqual(value.subscriptions, s_2.b)) {
                compositeEncoder.encodeSerializableElement(descriptor, 9, kSerializerArr[9], value.subscriptions);
            }
            // Slots are compared by List equality against a freshly built list of 8 default slots,
            // so the result depends on MqttPublishSlot equality. Only a list that differs is
            // written.
            if (!compositeEncoder.shouldEncodeElementDefault(descriptor, 10)) {
                ArrayList defaults = new ArrayList(8);
                for (int index = 0; index < 8; index++) {
                    defaults.add(new MqttPublishSlot());
                }
                if (!Intrinsics.areEqual(value.slots, defaults)) {
                    compositeEncoder.encodeSerializableElement(descriptor, 10, kSerializerArr[10], value.slots);
                }
            } else {
                compositeEncoder.encodeSerializableElement(descriptor, 10, kSerializerArr[10], value.slots);
            }
            // retain defaults to false, so it is written only when it is true.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.retain) {
                compositeEncoder.encodeBooleanElement(descriptor, 11, value.retain);
            }
            compositeEncoder.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // MqttTestConfig has no type parameters, so the library's default implementation is
            // returned.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }
}
