/*
 * Immutable set of default settings for four outputs: a TCP client target and a TCP server port, a
 * file name with a size limit in bytes, an MQTT connection with client id, credentials, topic and
 * QoS, and a UDP target. The constructor checks every string for null before storing it.
 * copy$default derives a changed copy from an existing instance through a bit mask. Equality, hash
 * and text form cover all fourteen fields. No ranges are checked, so ports, QoS and the size limit
 * are kept exactly as passed, including zero or negative values.
 */
package app.gateway2;

import kotlin.jvm.internal.Intrinsics;
import m3.ComposeLayoutKt;

public final class OutputDefaults {
    public final String filename;
    /**
     * A long, so sizes above Integer.MAX_VALUE fit; 4294967296, for example, is stored as is.
     */
    public final long fileMaxSizeBytes;
    public final String mqttClientId;
    public final String mqttHost;
    public final String mqttPassword;
    public final int mqttPort;
    /**
     * An int stored as passed; nothing here limits it to particular values.
     */
    public final int mqttQos;
    public final String mqttTopic;
    public final String mqttUsername;
    public final String tcpClientHost;
    public final int tcpClientPort;
    public final int tcpServerPort;
    public final String udpHost;
    public final int udpPort;

    /**
     * The argument order is tcpClientHost, tcpClientPort, tcpServerPort, filename,
     * fileMaxSizeBytes, mqttHost, mqttPort, mqttClientId, mqttUsername, mqttPassword, mqttTopic,
     * mqttQos, udpHost, udpPort. Every string goes through Intrinsics.checkNotNullParameter first.
     */
    public OutputDefaults(String str, int i, int i2, String str2, long j, String str3, int i3, String str4, String str5, String str6, String str7, int i4, String str8, int i5) {
        // Each check runs before any field is assigned. The first null string in argument order
        // throws, and the exception names that parameter.
        Intrinsics.checkNotNullParameter(str, "tcpClientHost");
        Intrinsics.checkNotNullParameter(str2, "filename");
        Intrinsics.checkNotNullParameter(str3, "mqttHost");
        Intrinsics.checkNotNullParameter(str4, "mqttClientId");
        Intrinsics.checkNotNullParameter(str5, "mqttUsername");
        Intrinsics.checkNotNullParameter(str6, "mqttPassword");
        Intrinsics.checkNotNullParameter(str7, "mqttTopic");
        Intrinsics.checkNotNullParameter(str8, "udpHost");
        this.tcpClientHost = str;
        this.tcpClientPort = i;
        this.tcpServerPort = i2;
        this.filename = str2;
        this.fileMaxSizeBytes = j;
        this.mqttHost = str3;
        this.mqttPort = i3;
        this.mqttClientId = str4;
        this.mqttUsername = str5;
        this.mqttPassword = str6;
        this.mqttTopic = str7;
        this.mqttQos = i4;
        this.udpHost = str8;
        this.udpPort = i5;
    }

    // Each set bit of the mask keeps the source instance's value instead of the argument.
    public static OutputDefaults copy$default(OutputDefaults outputDefaults, String str, int i, int i2, String str2, long j, String str3, int i3, String str4, String str5, String str6, String str7, int i4, String str8, int i5, int i6) {
        // Bits follow constructor order: 1 tcpClientHost, 2 tcpClientPort, 4 tcpServerPort, 8
        // filename, 16 fileMaxSizeBytes, 32 mqttHost, 64 mqttPort, 128 mqttClientId, 256
        // mqttUsername, 512 mqttPassword, 1024 mqttTopic, 2048 mqttQos, 4096 udpHost, 8192
        // udpPort. Example: mask 4095 keeps the first twelve fields from the source and takes only
        // udpHost and udpPort from the arguments, while mask 16383 gives a copy equal to the
        // source.
        String str9;
        String str10;
        if ((i6 & 1) != 0) {
            str9 = outputDefaults.tcpClientHost;
        } else {
            str9 = str;
        }
        int i7;
        if ((i6 & 2) != 0) {
            i7 = outputDefaults.tcpClientPort;
        } else {
            i7 = i;
        }
        int i8;
        if ((i6 & 4) != 0) {
            i8 = outputDefaults.tcpServerPort;
        } else {
            i8 = i2;
        }
        if ((i6 & 8) != 0) {
            str10 = outputDefaults.filename;
        } else {
            str10 = str2;
        }
        long j2;
        if ((i6 & 16) != 0) {
            j2 = outputDefaults.fileMaxSizeBytes;
        } else {
            j2 = j;
        }
        String str11;
        if ((i6 & 32) != 0) {
            str11 = outputDefaults.mqttHost;
        } else {
            str11 = str3;
        }
        int i9;
        if ((i6 & 64) != 0) {
            i9 = outputDefaults.mqttPort;
        } else {
            i9 = i3;
        }
        String str12;
        if ((i6 & 128) != 0) {
            str12 = outputDefaults.mqttClientId;
        } else {
            str12 = str4;
        }
        String str13;
        if ((i6 & 256) != 0) {
            str13 = outputDefaults.mqttUsername;
        } else {
            str13 = str5;
        }
        String str14;
        if ((i6 & 512) != 0) {
            str14 = outputDefaults.mqttPassword;
        } else {
            str14 = str6;
        }
        String str15;
        if ((i6 & 1024) != 0) {
            str15 = outputDefaults.mqttTopic;
        } else {
            str15 = str7;
        }
        int i10;
        if ((i6 & 2048) != 0) {
            i10 = outputDefaults.mqttQos;
        } else {
            i10 = i4;
        }
        String str16;
        if ((i6 & 4096) != 0) {
            str16 = outputDefaults.udpHost;
        } else {
            str16 = str8;
        }
        int i11;
        if ((i6 & 8192) != 0) {
            i11 = outputDefaults.udpPort;
        } else {
            i11 = i5;
        }
        // These checks run on the chosen values, so a null string argument fails only when its bit
        // is clear. Only the eight strings are checked, because the int and long fields are
        // primitives and cannot be null.
        Intrinsics.checkNotNullParameter(str9, "tcpClientHost");
        Intrinsics.checkNotNullParameter(str10, "filename");
        Intrinsics.checkNotNullParameter(str11, "mqttHost");
        Intrinsics.checkNotNullParameter(str12, "mqttClientId");
        Intrinsics.checkNotNullParameter(str13, "mqttUsername");
        Intrinsics.checkNotNullParameter(str14, "mqttPassword");
        Intrinsics.checkNotNullParameter(str15, "mqttTopic");
        Intrinsics.checkNotNullParameter(str16, "udpHost");
        return new OutputDefaults(str9, i7, i8, str10, j2, str11, i9, str12, str13, str14, str15, i10, str16, i11);
    }

    /**
     * Compares fields in constructor order and returns false at the first difference. Strings go
     * through Intrinsics.areEqual and numbers through ==, so defaults that differ only in mqttQos,
     * 0 versus 1, are unequal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OutputDefaults)) {
            return false;
        }
        OutputDefaults outputDefaults = (OutputDefaults) obj;
        if (!Intrinsics.areEqual(this.tcpClientHost, outputDefaults.tcpClientHost)) {
            return false;
        }
        if (this.tcpClientPort != outputDefaults.tcpClientPort) {
            return false;
        }
        if (this.tcpServerPort != outputDefaults.tcpServerPort) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filename, outputDefaults.filename)) {
            return false;
        }
        if (this.fileMaxSizeBytes != outputDefaults.fileMaxSizeBytes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mqttHost, outputDefaults.mqttHost)) {
            return false;
        }
        if (this.mqttPort != outputDefaults.mqttPort) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mqttClientId, outputDefaults.mqttClientId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mqttUsername, outputDefaults.mqttUsername)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mqttPassword, outputDefaults.mqttPassword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mqttTopic, outputDefaults.mqttTopic)) {
            return false;
        }
        if (this.mqttQos != outputDefaults.mqttQos) {
            return false;
        }
        if (!Intrinsics.areEqual(this.udpHost, outputDefaults.udpHost)) {
            return false;
        }
        return this.udpPort == outputDefaults.udpPort;
    }

    public final int hashCode() {
        // Seeds the hash with tcpClientHost.hashCode() times 31. It folds in each further field in
        // constructor order through a helper chosen by the field's type, then adds
        // Integer.hashCode(udpPort), so it uses the same fourteen fields that equals compares.
        return Integer.hashCode(this.udpPort) + ComposeLayoutKt.combineObject(this.udpHost, androidx.datastore.preferences.protobuf.a_2.a(this.mqttQos, ComposeLayoutKt.combineObject(this.mqttTopic, ComposeLayoutKt.combineObject(this.mqttPassword, ComposeLayoutKt.combineObject(this.mqttUsername, ComposeLayoutKt.combineObject(this.mqttClientId, androidx.datastore.preferences.protobuf.a_2.a(this.mqttPort, ComposeLayoutKt.combineObject(this.mqttHost, ComposeLayoutKt.combineLong(this.fileMaxSizeBytes, ComposeLayoutKt.combineObject(this.filename, androidx.datastore.preferences.protobuf.a_2.a(this.tcpServerPort, androidx.datastore.preferences.protobuf.a_2.a(this.tcpClientPort, this.tcpClientHost.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * Renders all fourteen fields as name=value in constructor order, for example
     * OutputDefaults(tcpClientHost=..., tcpClientPort=..., ..., udpPort=...).
     */
    public final String toString() {
        String str = this.tcpClientHost;
        int i = this.tcpClientPort;
        int i2 = this.tcpServerPort;
        String str2 = this.filename;
        long j = this.fileMaxSizeBytes;
        String str3 = this.mqttHost;
        int i3 = this.mqttPort;
        String str4 = this.mqttClientId;
        String str5 = this.mqttUsername;
        String str6 = this.mqttPassword;
        String str7 = this.mqttTopic;
        int i4 = this.mqttQos;
        String str8 = this.udpHost;
        int i5 = this.udpPort;
        StringBuilder sb = new StringBuilder("OutputDefaults(tcpClientHost=");
        sb.append(str);
        sb.append(", tcpClientPort=");
        sb.append(i);
        sb.append(", tcpServerPort=");
        sb.append(i2);
        sb.append(", filename=");
        sb.append(str2);
        sb.append(", fileMaxSizeBytes=");
        sb.append(j);
        sb.append(", mqttHost=");
        sb.append(str3);
        sb.append(", mqttPort=");
        sb.append(i3);
        sb.append(", mqttClientId=");
        sb.append(str4);
        sb.append(", mqttUsername=");
        sb.append(str5);
        sb.append(", mqttPassword=");
        sb.append(str6);
        sb.append(", mqttTopic=");
        sb.append(str7);
        sb.append(", mqttQos=");
        sb.append(i4);
        sb.append(", udpHost=");
        sb.append(str8);
        sb.append(", udpPort=");
        sb.append(i5);
        sb.append(")");
        return sb.toString();
    }
}
