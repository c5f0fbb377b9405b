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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import z5.f_2;

/**
 * Settings for a serial-port input. All five fields are required when decoding, and none has a
 * default.
 */
public final class InputConfig$Serial extends InputConfig {
   public final String deviceName;
   public final int baudRate;
   public final int dataBits;
   public final int stopBits;
   public final int parity;
   public static final Companion Companion = new Companion();

   /**
    * The four int settings are stored as given; no range is enforced here.
    */
   public InputConfig$Serial(String deviceName, int baudRate, int dataBits, int stopBits, int parity) {
      f_2.p(deviceName, "deviceName");
      super(0);
      this.deviceName = deviceName;
      this.baudRate = baudRate;
      this.dataBits = dataBits;
      this.stopBits = stopBits;
      this.parity = parity;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InputConfig$Serial)) {
         return false;
      } else {
         InputConfig$Serial serial = (InputConfig$Serial)other;
         if (!f_2.j(this.deviceName, serial.deviceName)) {
            return false;
         } else if (this.baudRate != serial.baudRate) {
            return false;
         } else if (this.dataBits != serial.dataBits) {
            return false;
         } else if (this.stopBits != serial.stopBits) {
            return false;
         } else {
            return this.parity == serial.parity;
         }
      }
   }

   /**
    * Uses the same five fields as equals, so equal configs hash equally.
    */
   @Override
   public final int hashCode() {
      int result = this.deviceName.hashCode();
      result = result * 31 + this.baudRate;
      result = result * 31 + this.dataBits;
      result = result * 31 + this.stopBits;
      return result * 31 + this.parity;
   }

   @Override
   public final String toString() {
      return "Serial(deviceName=" + this.deviceName + ", baudRate=" + this.baudRate + ", dataBits=" + this.dataBits + ", stopBits=" + this.stopBits + ", parity=" + this.parity + ")";
   }

   // bit n of seen1 is set when element n was present in the input
   public InputConfig$Serial(int seen1, String deviceName, int baudRate, int dataBits, int stopBits, int parity) {
      // 31 covers bits 0 to 4, one per element, so every field must be present. Example: input
      // without parity gives seen1 = 15, and 15 & 31 != 31, so the read fails.
      if (31 != (seen1 & 31)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 31, $serializer.INSTANCE.getDescriptor());
      }

      super();
      this.deviceName = deviceName;
      this.baudRate = baudRate;
      this.dataBits = dataBits;
      this.stopBits = stopBits;
      this.parity = parity;
   }

   public static final class $serializer implements GeneratedSerializer<InputConfig$Serial> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         // Element order fixes each field's index and seen1 bit (index n is bit 1 << n). It must
         // match deserialize, serialize and childSerializers.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.InputConfig.Serial", INSTANCE, 5);
         serialDescriptor.addElement("deviceName", false);
         serialDescriptor.addElement("baudRate", false);
         serialDescriptor.addElement("dataBits", false);
         serialDescriptor.addElement("stopBits", false);
         serialDescriptor.addElement("parity", false);
         descriptor = serialDescriptor;
      }

      private $serializer() {
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
         return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public InputConfig$Serial deserialize(Decoder decoder) {
         f_2.p(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         String deviceName;
         int baudRate;
         int dataBits;
         int stopBits;
         int parity;
         int seen1;
         // Sequential formats supply all five elements in order, so seen1 is set to 31 directly.
         if (input.decodeSequentially()) {
            deviceName = input.decodeStringElement(descriptor, 0);
            baudRate = input.decodeIntElement(descriptor, 1);
            dataBits = input.decodeIntElement(descriptor, 2);
            stopBits = input.decodeIntElement(descriptor, 3);
            parity = input.decodeIntElement(descriptor, 4);
            seen1 = 31;
         } else {
            // These are placeholders. The constructor throws if any field was not read, so none of
            // these zeros reach an instance.
            deviceName = null;
            baudRate = 0;
            dataBits = 0;
            stopBits = 0;
            parity = 0;
            seen1 = 0;
            boolean reading = true;
            while (reading) {
               // Any order is accepted. A repeated index overwrites the earlier value, and an
               // unknown index fails the read.
               int index = input.decodeElementIndex(descriptor);
               switch (index) {
                  case -1:
                     reading = false;
                     break;
                  case 0:
                     deviceName = input.decodeStringElement(descriptor, 0);
                     seen1 |= 1;
                     break;
                  case 1:
                     baudRate = input.decodeIntElement(descriptor, 1);
                     seen1 |= 2;
                     break;
                  case 2:
                     dataBits = input.decodeIntElement(descriptor, 2);
                     seen1 |= 4;
                     break;
                  case 3:
                     stopBits = input.decodeIntElement(descriptor, 3);
                     seen1 |= 8;
                     break;
                  case 4:
                     parity = input.decodeIntElement(descriptor, 4);
                     seen1 |= 16;
                     break;
                  default:
                     throw new UnknownFieldException(index);
               }
            }
         }

         input.endStructure(descriptor);
         return new InputConfig$Serial(seen1, deviceName, baudRate, dataBits, stopBits, parity);
      }

      @Override
      public void serialize(Encoder encoder, InputConfig$Serial value) {
         f_2.p(encoder, "encoder");
         f_2.p(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         // Every field is always written, since none is optional.
         output.encodeStringElement(descriptor, 0, value.deviceName);
         output.encodeIntElement(descriptor, 1, value.baudRate);
         output.encodeIntElement(descriptor, 2, value.dataBits);
         output.encodeIntElement(descriptor, 3, value.stopBits);
         output.encodeIntElement(descriptor, 4, value.parity);
         output.endStructure(descriptor);
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // Order matches element indices 0 to 4: the string for deviceName first, then four ints.
         KSerializer[] serializers = new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
         return serializers;
      }
   }

   public static final class Companion {
      public final KSerializer<InputConfig$Serial> serializer() {
         return $serializer.INSTANCE;
      }
   }
}
