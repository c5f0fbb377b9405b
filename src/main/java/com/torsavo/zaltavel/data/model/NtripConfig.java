/*
 * Holds one NTRIP connection's settings as an immutable value and converts it to and from
 * kotlinx.serialization formats. The checking constructor rejects null strings, while the
 * no-argument constructor, the mask constructor used by deserialize() and the default comparisons
 * in serialize() all share one set of defaults, so a field skipped on write because it equals its
 * default reads back as the same value. normalized() returns a tidied copy with trimmed text, a
 * port inside 1..65535, a non-blank agent and a bounded uploadSec. copy() builds variants by
 * taking each field either from an existing instance or from a new argument.
 */
package com.torsavo.zaltavel.data.model;

import app.ui.gateway.GatewayScreens;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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

import m3.ComposeLayoutKt;

import w5.CollectionUtils;

/**
 * NTRIP (Networked Transport of RTCM via Internet Protocol) connection settings.
 */
public final class NtripConfig {
    /**
     * Both the static serializer() and Companion.serializer() return the same $serializer.INSTANCE
     * singleton.
     */
    public static final Companion Companion = new Companion();
    public static KSerializer<NtripConfig> serializer() {
        return Companion.serializer();
    }
    /**
     * Every field is final, so an instance never changes; new values come only through copy(),
     * normalized() or a constructor, each of which builds a new object.
     */
    public final String agent;
    public final String host;
    public final String mountpoint;
    public final String password;

    /**
     * Any int is stored here, including 0 or values above 65535; only normalized() replaces an
     * out-of-range port with 2101.
     */
    public final int port;

    /**
     * Kept exactly as given, even by normalized(); the default is "D30000".
     */
    public final String sendData;

    /**
     * Defaults to true, so serialize() writes this element only when it is false, unless the
     * format asks for defaults.
     */
    public final boolean sendAsHex;

    public final String username;
    /**
     * Defaults to 1; normalized() passes it to clampInt with bounds 1 and 60.
     */
    public final int uploadSec;

    /**
     * A null string argument fails its Intrinsics check before any field is assigned; no trimming
     * or range check happens here, so raw input is stored as given and only normalized() cleans
     * it.
     */
    public NtripConfig(String host, int port, String mountpoint, String username, String password, String sendData, boolean sendAsHex, String agent, int uploadSec) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(mountpoint, "mountpoint");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(sendData, "sendData");
        Intrinsics.checkNotNullParameter(agent, "agent");
        this.host = host;
        this.port = port;
        this.mountpoint = mountpoint;
        this.username = username;
        this.password = password;
        this.sendData = sendData;
        this.sendAsHex = sendAsHex;
        this.agent = agent;
        this.uploadSec = uploadSec;
    }

    public NtripConfig() {
        // These defaults must match the mask constructor and the comparisons in serialize();
        // changing a default in one place only would make an omitted field decode to a different
        // value than the one that was skipped.
        this("", 2101, "", "", "", "D30000", true, "acme-ntrip/1.0", 1);
    }

    // Used by the serializer: fields whose bit in $mask is clear get their default value.
    public NtripConfig(int $mask, String host, int port, String mountpoint, String username, String password, String sendData, boolean sendAsHex, String agent, int uploadSec) {
        // Bit (1 << i) belongs to the field at descriptor index i, and deserialize() sets it only
        // when that element was read. Example: mask 3 keeps the decoded host and port and gives
        // the other seven fields their defaults, so the null and zero placeholders deserialize()
        // passes for absent elements are never stored.
        if (($mask & 1) == 0) {
            this.host = "";
        } else {
            this.host = host;
        }

        if (($mask & 2) == 0) {
            this.port = 2101;
        } else {
            this.port = port;
        }

        if (($mask & 4) == 0) {
            this.mountpoint = "";
        } else {
            this.mountpoint = mountpoint;
        }

        if (($mask & 8) == 0) {
            this.username = "";
        } else {
            this.username = username;
        }

        if (($mask & 16) == 0) {
            this.password = "";
        } else {
            this.password = password;
        }

        if (($mask & 32) == 0) {
            this.sendData = "D30000";
        } else {
            this.sendData = sendData;
        }

        if (($mask & 64) == 0) {
            this.sendAsHex = true;
        } else {
            this.sendAsHex = sendAsHex;
        }

        if (($mask & 128) == 0) {
            this.agent = "acme-ntrip/1.0";
        } else {
            this.agent = agent;
        }

        if (($mask & 256) == 0) {
            this.uploadSec = 1;
        } else {
            this.uploadSec = uploadSec;
        }
    }

    // Fields whose bit in $mask is set are taken from config; agent has no parameter and is only taken from config.
    public static NtripConfig copy(NtripConfig config, String host, int port, String mountpoint, String username, String password, String sendData, boolean sendAsHex, int uploadSec, int $mask) {
        // Example: mask 1 keeps config.host and takes the other eight values from the arguments,
        // while mask 0 uses every argument. The result goes through the checking constructor, so a
        // null string argument whose bit is clear throws.
        String hostCopy = host;
        if (($mask & 1) != 0) {
            hostCopy = config.host;
        }

        int portCopy = port;
        if (($mask & 2) != 0) {
            portCopy = config.port;
        }

        String mountpointCopy = mountpoint;
        if (($mask & 4) != 0) {
            mountpointCopy = config.mountpoint;
        }

        String usernameCopy = username;
        if (($mask & 8) != 0) {
            usernameCopy = config.username;
        }

        String passwordCopy = password;
        if (($mask & 16) != 0) {
            passwordCopy = config.password;
        }

        String sendDataCopy = sendData;
        if (($mask & 32) != 0) {
            sendDataCopy = config.sendData;
        }

        boolean sendAsHexCopy = sendAsHex;
        if (($mask & 64) != 0) {
            sendAsHexCopy = config.sendAsHex;
        }

        String agentCopy = config.agent;
        if (($mask & 128) != 0) {
            agentCopy = config.agent;
        }

        int uploadSecCopy = uploadSec;
        if (($mask & 256) != 0) {
            uploadSecCopy = config.uploadSec;
        }

        return new NtripConfig(hostCopy, portCopy, mountpointCopy, usernameCopy, passwordCopy, sendDataCopy, sendAsHexCopy, agentCopy, uploadSecCopy);
    }

    /**
     * The receiver is left unchanged. Host, mountpoint, username and agent are trimmed; password
     * and sendData are kept exactly as they are.
     */
    public final NtripConfig normalized() {
        String normalizedHost = StringsKt.trim(this.host).toString();
        int normalizedPort;
        // Accepts 1 through 65535. Example: 0, -5 or 70000 become 2101, while 65535 stays.
        if (1 <= this.port && this.port < 65536) {
            normalizedPort = this.port;
        } else {
            normalizedPort = 2101;
        }

        // Trimming happens before slash stripping, so " //base/x " becomes "base/x". Only leading
        // slashes are removed; a trailing "/" stays.
        String newMountpoint = StringsKt.trim(this.mountpoint).toString();
        char[] separators = new char[]{'/'};
        CharSequence strippedMountpoint;
        int scan = 0;
        int length = newMountpoint.length();

        // Drop leading '/' characters.
        while (true) {
            // Reaching the end means the trimmed text was empty or made only of '/' characters, so
            // the mountpoint becomes "".
            if (scan >= length) {
                strippedMountpoint = "";
                break;
            }

            // The first character not found in the one-element separator array marks where the
            // kept text starts; everything from there to the end is kept.
            if (!CollectionUtils.contains(separators, newMountpoint.charAt(scan))) {
                strippedMountpoint = newMountpoint.subSequence(scan, newMountpoint.length());
                break;
            }

            ++scan;
        }

        newMountpoint = strippedMountpoint.toString();
        String newUsername = StringsKt.trim(this.username).toString();
        String newPassword = this.password;
        String newSendData = this.sendData;
        boolean newSendAsHex = this.sendAsHex;
        // A blank or all-whitespace agent such as "   " falls back to the default agent string, so
        // a normalized config never carries an empty agent.
        String newAgent = StringsKt.trim(this.agent).toString();
        String resolvedAgent = newAgent;
        if (StringsKt.isBlank(newAgent)) {
            resolvedAgent = "acme-ntrip/1.0";
        }

        // Bounds 1 and 60 are passed to clampInt together with the stored value.
        int newUploadSec = GatewayScreens.clampInt(this.uploadSec, 1, 60);
        return new NtripConfig(normalizedHost, normalizedPort, newMountpoint, newUsername, newPassword, newSendData, newSendAsHex, resolvedAgent, newUploadSec);
    }

    /**
     * All nine fields are compared, strings by value. Any field added here must also be folded
     * into hashCode so that equal configs hash the same.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof NtripConfig) {
            NtripConfig other = (NtripConfig)o;
            if (!Intrinsics.areEqual(this.host, other.host)) {
                return false;
            } else if (this.port != other.port) {
                return false;
            } else if (!Intrinsics.areEqual(this.mountpoint, other.mountpoint)) {
                return false;
            } else if (!Intrinsics.areEqual(this.username, other.username)) {
                return false;
            } else if (!Intrinsics.areEqual(this.password, other.password)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sendData, other.sendData)) {
                return false;
            } else if (this.sendAsHex != other.sendAsHex) {
                return false;
            } else if (!Intrinsics.areEqual(this.agent, other.agent)) {
                return false;
            } else {
                return this.uploadSec == other.uploadSec;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes in declaration order.
        int result = this.host.hashCode() * 31;
        result = androidx.datastore.preferences.protobuf.a_2.a(this.port, result, 31);
        result = ComposeLayoutKt.addStringHash(this.mountpoint, result, 31);
        result = ComposeLayoutKt.addStringHash(this.username, result, 31);
        result = ComposeLayoutKt.addStringHash(this.password, result, 31);
        result = ComposeLayoutKt.addStringHash(this.sendData, result, 31);
        result = ComposeLayoutKt.addBooleanHash(this.sendAsHex, result, 31);
        result = ComposeLayoutKt.addStringHash(this.agent, result, 31);
        // The uploadSec hash is added last without a further multiply by 31.
        return Integer.hashCode(this.uploadSec) + result;
    }

    @Override
    public final String toString() {
        return "NtripConfig(host=" + this.host + ", port=" + this.port + ", mountpoint=" + this.mountpoint + ", username=" + this.username + ", password=" + this.password + ", sendData=" + this.sendData + ", sendAsHex=" + this.sendAsHex + ", agent=" + this.agent + ", uploadSec=" + this.uploadSec + ")";
    }

    /**
     * Stateless singleton that maps the nine fields to descriptor indices 0..8 in declaration
     * order. The index numbers in deserialize, serialize and childSerializers must match the
     * addElement order in the static block.
     */
    public static final class $serializer implements GeneratedSerializer<NtripConfig> {
        public static final int $stable = 0;

        public static final NtripConfig.$serializer INSTANCE;

        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public NtripConfig deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Records which elements were present; the mask constructor uses it to replace the
            // zero and null placeholders below with defaults.
            int mask = 0;
            String host;
            String agent;
            boolean sendAsHex;
            String sendData;
            String username;
            int uploadSec;
            String password;
            String mountpoint;
            int port;
            // In sequential mode all nine elements are read in index order, so mask 511 (bits 0
            // through 8) marks every field as present.
            if (input.decodeSequentially()) {
                host = input.decodeStringElement(descriptor, 0);
                port = input.decodeIntElement(descriptor, 1);
                mountpoint = input.decodeStringElement(descriptor, 2);
                username = input.decodeStringElement(descriptor, 3);
                password = input.decodeStringElement(descriptor, 4);
                sendData = input.decodeStringElement(descriptor, 5);
                sendAsHex = input.decodeBooleanElement(descriptor, 6);
                agent = input.decodeStringElement(descriptor, 7);
                uploadSec = input.decodeIntElement(descriptor, 8);
                mask = 511;
            } else {
                host = null;
                agent = null;
                sendData = null;
                username = null;
                password = null;
                mountpoint = null;
                boolean reading = true;
                sendAsHex = false;
                uploadSec = 0;
                port = 0;

                // Elements may arrive in any order until DECODE_DONE; a repeated index overwrites
                // the earlier value, and an index outside 0..8 throws UnknownFieldException.
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case CompositeDecoder.DECODE_DONE:
                            reading = false;
                            continue;
                        case 0:
                            host = input.decodeStringElement(descriptor, 0);
                            mask |= 1;
                            continue;
                        case 1:
                            port = input.decodeIntElement(descriptor, 1);
                            mask |= 2;
                            continue;
                        case 2:
                            mountpoint = input.decodeStringElement(descriptor, 2);
                            mask |= 4;
                            continue;
                        case 3:
                            username = input.decodeStringElement(descriptor, 3);
                            mask |= 8;
                            continue;
                        case 4:
                            password = input.decodeStringElement(descriptor, 4);
                            mask |= 16;
                            continue;
                        case 5:
                            sendData = input.decodeStringElement(descriptor, 5);
                            mask |= 32;
                            continue;
                        case 6:
                            sendAsHex = input.decodeBooleanElement(descriptor, 6);
                            mask |= 64;
                            continue;
                        case 7:
                            agent = input.decodeStringElement(descriptor, 7);
                            mask |= 128;
                            continue;
                        case 8:
                            uploadSec = input.decodeIntElement(descriptor, 8);
                            mask |= 256;
                            continue;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // Reached only when every element decoded without throwing.
            input.endStructure(descriptor);
            return new NtripConfig(mask, host, port, mountpoint, username, password, sendData, sendAsHex, agent, uploadSec);
        }

        @Override
        public void serialize(Encoder encoder, NtripConfig value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Values equal to their defaults are only written when the format asks for defaults.
            if (output.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(value.host, "")) {
                output.encodeStringElement(descriptor, 0, value.host);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.port != 2101) {
                output.encodeIntElement(descriptor, 1, value.port);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(value.mountpoint, "")) {
                output.encodeStringElement(descriptor, 2, value.mountpoint);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(value.username, "")) {
                output.encodeStringElement(descriptor, 3, value.username);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual(value.password, "")) {
                output.encodeStringElement(descriptor, 4, value.password);
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || !Intrinsics.areEqual(value.sendData, "D30000")) {
                output.encodeStringElement(descriptor, 5, value.sendData);
            }
            // sendAsHex defaults to true, so by default only a false value is written.
            if (output.shouldEncodeElementDefault(descriptor, 6) || !value.sendAsHex) {
                output.encodeBooleanElement(descriptor, 6, value.sendAsHex);
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || !Intrinsics.areEqual(value.agent, "acme-ntrip/1.0")) {
                output.encodeStringElement(descriptor, 7, value.agent);
            }
            if (output.shouldEncodeElementDefault(descriptor, 8) || value.uploadSec != 1) {
                output.encodeIntElement(descriptor, 8, value.uploadSec);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Order must follow the descriptor: String, Int, four Strings, Boolean, String, Int.
            return new KSerializer[]{stringSerializer, intSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, stringSerializer, intSerializer};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        private $serializer() {
        }

        static {
            NtripConfig.$serializer instance = new NtripConfig.$serializer();
            INSTANCE = instance;
            // The serial name is the fully qualified class name and 9 is the element count. Every
            // element is registered as optional (true), which lets deserialize accept input that
            // leaves out any field.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.NtripConfig", instance, 9);
            serialDescriptor.addElement("host", true);
            serialDescriptor.addElement("port", true);
            serialDescriptor.addElement("mountpoint", true);
            serialDescriptor.addElement("username", true);
            serialDescriptor.addElement("password", true);
            serialDescriptor.addElement("sendData", true);
            serialDescriptor.addElement("sendAsHex", true);
            serialDescriptor.addElement("agent", true);
            serialDescriptor.addElement("uploadSec", true);
            descriptor = serialDescriptor;
        }
    }

    /**
     * Holds the serializer accessor used by the static serializer() method.
     */
    public static final class Companion {
        public final KSerializer<NtripConfig> serializer() {
            return NtripConfig.$serializer.INSTANCE;
        }
    }
}
