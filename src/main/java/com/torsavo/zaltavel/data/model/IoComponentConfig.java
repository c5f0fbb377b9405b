/*
 * Immutable value with a label, four nullable numeric settings and a type string, plus a
 * kotlinx.serialization serializer that maps them to six named, optional elements. Reading
 * collects elements into locals and a six-bit presence mask. The mask constructor then replaces
 * each absent element with its default: an empty label, null for the numbers, and "momentary" for
 * type. Writing skips any element equal to that same default unless the format asks for defaults,
 * so reading the output back gives equal values. The label-only constructor uses the same defaults
 * except that the caller supplies the label.
 */
package com.torsavo.zaltavel.data.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Configuration of a single IO component: label, optional range, value and decimals, and its type
 * (defaults to "momentary").
 */
public final class IoComponentConfig {
   public static final Companion Companion = new Companion();
   public static KSerializer<IoComponentConfig> serializer() {
       return Companion.serializer();
   }
   public final String label;
   public final Float min;
   public final Float max;
   public final Float value;
   public final Integer decimals;
   public final String type;

   /**
    * Rejects a null label through checkNotNullParameter; every other field gets the default the
    * serializer also assumes.
    */
   public IoComponentConfig(String label) {
      Intrinsics.checkNotNullParameter(label, "label");
      this.label = label;
      this.min = null;
      this.max = null;
      this.value = null;
      this.decimals = null;
      this.type = "momentary";
   }

   /** Used by the serializer; each bit of {@code seen} marks a field that was present. */
   public IoComponentConfig(int seen, String label, Float min, Float max, Float value, Integer decimals, String type) {
      // Bits 1, 2, 4, 8, 0x10 and 0x20 map in order to label, min, max, value, decimals and type.
      // For example, seen = 0x21 keeps label and type from the arguments and leaves the four
      // numbers null. A missing label becomes the empty string here, whereas the label-only
      // constructor requires one.
      this.label = (seen & 1) == 0 ? "" : label;
      if ((seen & 2) == 0) {
         this.min = null;
      } else {
         this.min = min;
      }
      if ((seen & 4) == 0) {
         this.max = null;
      } else {
         this.max = max;
      }
      if ((seen & 8) == 0) {
         this.value = null;
      } else {
         this.value = value;
      }
      if ((seen & 0x10) == 0) {
         this.decimals = null;
      } else {
         this.decimals = decimals;
      }
      // "momentary" must match the label-only constructor and the comparison in serialize, so an
      // omitted type reads back unchanged.
      if ((seen & 0x20) == 0) {
         this.type = "momentary";
      } else {
         this.type = type;
      }
   }

   public final Integer getDecimals() {
      return this.decimals;
   }

   public final String getLabel() {
      return this.label;
   }

   public final String getType() {
      return this.type;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof IoComponentConfig)) {
         return false;
      }
      IoComponentConfig config = (IoComponentConfig) other;
      // Intrinsics.areEqual handles the nullable boxed fields, so two nulls compare equal and
      // non-null values go through equals.
      if (!Intrinsics.areEqual(this.label, config.label)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.min, config.min)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.max, config.max)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.value, config.value)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.decimals, config.decimals)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.type, config.type)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // A null field contributes 0. Fields are folded in declaration order with multiplier 31, and
      // type is added last without a multiply, matching the fields that equals compares.
      int result = this.label.hashCode() * 31;
      Float min = this.min;
      result = (result + (min == null ? 0 : min.hashCode())) * 31;
      Float max = this.max;
      result = (result + (max == null ? 0 : max.hashCode())) * 31;
      Float value = this.value;
      result = (result + (value == null ? 0 : value.hashCode())) * 31;
      Integer decimals = this.decimals;
      result = (result + (decimals != null ? decimals.hashCode() : 0)) * 31;
      return this.type.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "IoComponentConfig(label=" + this.label + ", min=" + this.min + ", max=" + this.max + ", value=" + this.value + ", decimals=" + this.decimals + ", type=" + this.type + ")";
   }

   public static final class $serializer implements GeneratedSerializer<IoComponentConfig> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         // The six optional elements use indices 0 to 5, which deserialize, serialize and
         // childSerializers all rely on.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.IoComponentConfig",
               INSTANCE, 6);
         serialDescriptor.addElement("label", true);
         serialDescriptor.addElement("min", true);
         serialDescriptor.addElement("max", true);
         serialDescriptor.addElement("value", true);
         serialDescriptor.addElement("decimals", true);
         serialDescriptor.addElement("type", true);
         descriptor = serialDescriptor;
      }

      @Override
      public IoComponentConfig deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor serialDescriptor = getDescriptor();
         CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
         boolean sequential = composite.decodeSequentially();
         // label stays null when its element is absent; the mask constructor then ignores it and
         // uses the empty string.
         String label = null;
         String type;
         Float value;
         Integer decimals;
         Float max;
         Float min;
         int seen;
         // In sequential mode all six elements are read in index order with no previous value, so
         // seen is 63, which is all six bits set.
         if (sequential) {
            label = composite.decodeStringElement(serialDescriptor, 0);
            FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
            min = composite.decodeNullableSerializableElement(serialDescriptor, 1, floatSerializer, null);
            max = composite.decodeNullableSerializableElement(serialDescriptor, 2, floatSerializer, null);
            value = composite.decodeNullableSerializableElement(serialDescriptor, 3, floatSerializer, null);
            decimals = composite.decodeNullableSerializableElement(serialDescriptor, 4, IntSerializer.INSTANCE, null);
            type = composite.decodeStringElement(serialDescriptor, 5);
            seen = 63;
         } else {
            int reading = 1;
            seen = 0;
            min = null;
            max = null;
            value = null;
            decimals = null;
            type = null;
            // Otherwise elements come by index until DECODE_DONE. Each nullable element passes its
            // current local as the previous value, and a repeated index overwrites the earlier
            // read. Any index outside 0 to 5 throws UnknownFieldException.
            while (reading != 0) {
               int index = composite.decodeElementIndex(serialDescriptor);
               switch (index) {
                  case CompositeDecoder.DECODE_DONE:
                     reading = 0;
                     continue;
                  case 0:
                     label = composite.decodeStringElement(serialDescriptor, 0);
                     seen |= 1;
                     continue;
                  case 1:
                     min = composite.decodeNullableSerializableElement(serialDescriptor, 1, FloatSerializer.INSTANCE, min);
                     seen |= 2;
                     continue;
                  case 2:
                     max = composite.decodeNullableSerializableElement(serialDescriptor, 2, FloatSerializer.INSTANCE, max);
                     seen |= 4;
                     continue;
                  case 3:
                     value = composite.decodeNullableSerializableElement(serialDescriptor, 3, FloatSerializer.INSTANCE, value);
                     seen |= 8;
                     continue;
                  case 4:
                     decimals = composite.decodeNullableSerializableElement(serialDescriptor, 4, IntSerializer.INSTANCE,
                           decimals);
                     seen |= 0x10;
                     continue;
                  case 5:
                     type = composite.decodeStringElement(serialDescriptor, 5);
                     seen |= 0x20;
                     continue;
                  default:
                     throw new UnknownFieldException(index);
               }
            }
         }
         // Closes the structure before the object is built from the locals and the presence mask.
         composite.endStructure(serialDescriptor);
         return new IoComponentConfig(seen, label, min, max, value, decimals, type);
      }

      @Override
      public void serialize(Encoder encoder, IoComponentConfig value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor serialDescriptor = getDescriptor();
         CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
         boolean encodeLabelDefault = composite.shouldEncodeElementDefault(serialDescriptor, 0);
         String label = value.label;
         // The label is written unless it equals the empty-string default and the format omits
         // defaults.
         if (encodeLabelDefault || !Intrinsics.areEqual(label, "")) {
            composite.encodeStringElement(serialDescriptor, 0, label);
         }
         boolean encodeMinDefault = composite.shouldEncodeElementDefault(serialDescriptor, 1);
         Float min = value.min;
         // Each nullable number is written only when it is non-null or defaults are requested; in
         // the latter case a null goes through the nullable encoding.
         if (encodeMinDefault || min != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 1, FloatSerializer.INSTANCE, min);
         }
         boolean encodeMaxDefault = composite.shouldEncodeElementDefault(serialDescriptor, 2);
         Float max = value.max;
         if (encodeMaxDefault || max != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 2, FloatSerializer.INSTANCE, max);
         }
         boolean encodeValueDefault = composite.shouldEncodeElementDefault(serialDescriptor, 3);
         Float current = value.value;
         if (encodeValueDefault || current != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 3, FloatSerializer.INSTANCE, current);
         }
         boolean encodeDecimalsDefault = composite.shouldEncodeElementDefault(serialDescriptor, 4);
         Integer decimals = value.decimals;
         if (encodeDecimalsDefault || decimals != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 4, IntSerializer.INSTANCE, decimals);
         }
         boolean encodeTypeDefault = composite.shouldEncodeElementDefault(serialDescriptor, 5);
         String type = value.type;
         // type is skipped under the same rule when it equals the "momentary" default.
         if (encodeTypeDefault || !Intrinsics.areEqual(type, "momentary")) {
            composite.encodeStringElement(serialDescriptor, 5, type);
         }
         composite.endStructure(serialDescriptor);
      }

      private $serializer() {
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // Slot order mirrors the descriptor. The four numeric slots are wrapped as nullable,
         // while label and type share the plain StringSerializer.
         KSerializer[] serializers = new KSerializer[6];
         StringSerializer stringSerializer = (StringSerializer) (serializers[0] = StringSerializer.INSTANCE);
         FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
         serializers[1] = BuiltinSerializersKt.getNullable(floatSerializer);
         serializers[2] = BuiltinSerializersKt.getNullable(floatSerializer);
         serializers[3] = BuiltinSerializersKt.getNullable(floatSerializer);
         serializers[4] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
         serializers[5] = stringSerializer;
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
   }

   public static final class Companion {
      public final KSerializer<IoComponentConfig> serializer() {
         return $serializer.INSTANCE;
      }
   }
}
