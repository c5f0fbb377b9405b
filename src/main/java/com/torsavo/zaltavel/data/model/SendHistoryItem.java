/*
 * Holds one send-history entry (id, time, mode, content and total byte count) as an immutable
 * value with kotlinx.serialization support. Unlike a type with defaults, all five fields are
 * required: the nested $serializer always writes each of them. When reading, it records each field
 * seen in a bit mask, and the mask constructor throws a missing-field exception unless all five
 * bits are set. Bit i of that mask stands for descriptor element i, from id at bit 0 to bytesLen
 * at bit 4. mode is the only field handled by a nested serializer, kept in the static serializers
 * array at its element index.
 */
package com.torsavo.zaltavel.data.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import layout.ComposeLayoutKt;

import app.data.SendMode;

import kotlin.jvm.internal.Intrinsics;

public final class SendHistoryItem {
    public static final Companion Companion = new Companion();
    public static KSerializer<SendHistoryItem> serializer() {
        return Companion.serializer();
    }

    /** 记录 ID */
    public final String id;

    /** 发送时间 */
    public final long time;

    /** 发送模式 */
    public final SendMode mode;

    /** 内容 */
    public final String content;

    /** 数据总字节数 */
    public final int bytesLen;
    /**
     * Indexed by element position; only slot 2 is filled because the other fields are strings and
     * primitives written with direct element calls. childSerializers, deserialize and serialize
     * all read slot 2 from here.
     */
    public static final KSerializer[] serializers = {null, null, SendMode.Companion.serializer(), null, null};

    /**
     * 31 is the five low bits, one per element. For example, input with no mode gives seenMask 27
     * (bits 0, 1, 3 and 4), 27 & 31 is not 31, and the missing-field exception is thrown with the
     * descriptor so it can name what is absent.
     */
    public SendHistoryItem(int seenMask, String id, long time, SendMode mode, String content, int bytesLen) {
        if (31 != (seenMask & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 31, $serializer.INSTANCE.getDescriptor());
        }
        this.id = id;
        this.time = time;
        this.mode = mode;
        this.content = content;
        this.bytesLen = bytesLen;
    }

    /**
     * Only mode is null-checked here. id and content are stored as given.
     */
    public SendHistoryItem(String id, long time, SendMode mode, String content, int bytesLen) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.id = id;
        this.time = time;
        this.mode = mode;
        this.content = content;
        this.bytesLen = bytesLen;
    }

    @Override
    public final boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SendHistoryItem)) {
            return false;
        }
        SendHistoryItem item = (SendHistoryItem) o;
        String id = item.id;
        if (!Intrinsics.areEqual(this.id, id)) {
            return false;
        }
        if (this.time != item.time) {
            return false;
        }
        if (this.mode != item.mode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, item.content)) {
            return false;
        }
        return this.bytesLen == item.bytesLen;
    }

    @Override
    public final int hashCode() {
        // Chains the fields in declaration order with 31 as the multiplier. id.hashCode() is
        // called directly, so an instance holding a null id would fail here, unlike in equals.
        int idHash = this.id.hashCode() * 31;
        int timeHash = ComposeLayoutKt.hashLong(this.time, idHash, 31);
        // The mode hash is added to the running value and then multiplied by 31 inline, instead of
        // through a helper.
        int modeHash = (this.mode.hashCode() + timeHash) * 31;
        int contentHash = ComposeLayoutKt.hashString(this.content, modeHash, 31);
        return Integer.hashCode(this.bytesLen) + contentHash;
    }

    @Override
    public final String toString() {
        return "SendHistoryItem(id=" + this.id + ", time=" + this.time + ", mode=" + this.mode + ", content=" + this.content + ", bytesLen=" + this.bytesLen + ")";
    }

    public static final class Companion {
        public final KSerializer<SendHistoryItem> serializer() {
            return SendHistoryItem.$serializer.INSTANCE;
        }
    }

    /**
     * Single shared serializer. The descriptor order, the serializers array, the decode indices
     * and the mask bits must stay aligned.
     */
    public static final class $serializer implements GeneratedSerializer<SendHistoryItem> {
        private static final PluginGeneratedSerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 0;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.SendHistoryItem", INSTANCE, 5);
            // Passing false marks each element as required, which matches the all-bits check in
            // the mask constructor.
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("time", false);
            pluginGeneratedSerialDescriptor.addElement("mode", false);
            pluginGeneratedSerialDescriptor.addElement("content", false);
            pluginGeneratedSerialDescriptor.addElement("bytesLen", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE, SendHistoryItem.serializers[2], StringSerializer.INSTANCE, IntSerializer.INSTANCE};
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
        public SendHistoryItem deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            KSerializer[] serializers = SendHistoryItem.serializers;
            String id = null;
            SendMode mode = null;
            String content = null;
            long time = 0;
            int seenMask = 0;
            int bytesLen = 0;
            if (beginStructure.decodeSequentially()) {
                id = beginStructure.decodeStringElement(descriptor2, 0);
                time = beginStructure.decodeLongElement(descriptor2, 1);
                // Sequential mode reads every element in order and sets all five bits (31) at
                // once.
                mode = (SendMode) beginStructure.decodeSerializableElement(descriptor2, 2, serializers[2], null);
                content = beginStructure.decodeStringElement(descriptor2, 3);
                bytesLen = beginStructure.decodeIntElement(descriptor2, 4);
                seenMask = 31;
            } else {
                boolean reading = true;
                while (reading) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                    switch (decodeElementIndex) {
                        case CompositeDecoder.DECODE_DONE:
                            reading = false;
                            break;
                        case 0:
                            id = beginStructure.decodeStringElement(descriptor2, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            time = beginStructure.decodeLongElement(descriptor2, 1);
                            seenMask |= 2;
                            break;
                        case 2:
                            // The mode decoded so far is passed back in as the previous value, and
                            // a repeated index overwrites it.
                            mode = (SendMode) beginStructure.decodeSerializableElement(descriptor2, 2, serializers[2], mode);
                            seenMask |= 4;
                            break;
                        case 3:
                            content = beginStructure.decodeStringElement(descriptor2, 3);
                            seenMask |= 8;
                            break;
                        case 4:
                            bytesLen = beginStructure.decodeIntElement(descriptor2, 4);
                            seenMask |= 16;
                            break;
                        default:
                            // An index outside 0 to 4 aborts decoding with an exception.
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            beginStructure.endStructure(descriptor2);
            return new SendHistoryItem(seenMask, id, time, mode, content, bytesLen);
        }

        @Override
        public void serialize(Encoder encoder, SendHistoryItem sendHistoryItem) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(sendHistoryItem, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            beginStructure.encodeStringElement(descriptor2, 0, sendHistoryItem.id);
            beginStructure.encodeLongElement(descriptor2, 1, sendHistoryItem.time);
            beginStructure.encodeSerializableElement(descriptor2, 2, SendHistoryItem.serializers[2], sendHistoryItem.mode);
            beginStructure.encodeStringElement(descriptor2, 3, sendHistoryItem.content);
            beginStructure.encodeIntElement(descriptor2, 4, sendHistoryItem.bytesLen);
            beginStructure.endStructure(descriptor2);
        }
    }
}
