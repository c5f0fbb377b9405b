package com.torsavo.zaltavel.data.model;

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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import z5.f_2;

/**
 * Settings for a Telnet input. Only host is required when decoding; port defaults to 23 and
 * autoReconnect to true.
 */
public final class InputConfig$Telnet extends InputConfig {
   public final String host;
   public final int port;
   public final boolean autoReconnect;
   public static final Companion Companion = new Companion();

   /**
    * Callers pass every value here. The defaults apply only when decoding.
    */
   public InputConfig$Telnet(String host, int port, boolean autoReconnect) {
      f_2.p(host, "host");
      super(0);
      this.host = host;
      this.port = port;
      this.autoReconnect = autoReconnect;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InputConfig$Telnet)) {
         return false;
      } else {
         InputConfig$Telnet telnet = (InputConfig$Telnet)other;
         if (!f_2.j(this.host, telnet.host)) {
            return false;
         } else if (this.port != telnet.port) {
            return false;
         } else {
            return this.autoReconnect == telnet.autoReconnect;
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = this.host.hashCode();
      result = result * 31 + this.port;
      return result * 31 + Boolean.hashCode(this.autoReconnect);
   }

   @Override
   public final String toString() {
      return "Telnet(host=" + this.host + ", port=" + this.port + ", autoReconnect=" + this.autoReconnect + ")";
   }

   // bit n of seen1 is set when element n was present in the input
   public InputConfig$Telnet(int seen1, String host, int port, boolean autoReconnect) {
      // Mask 1 is bit 0, host. Example: input with only host gives seen1 = 1, port 23 and
      // autoReconnect true. Input with host and port 2323 gives seen1 = 3 and keeps 2323.
      if (1 != (seen1 & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 1, $serializer.INSTANCE.getDescriptor());
      }

      super();
      this.host = host;
      // These defaults must match the values serialize compares against, or a skipped field would
      // read back differently.
      if ((seen1 & 2) == 0) {
         this.port = 23;
      } else {
         this.port = port;
      }

      if ((seen1 & 4) == 0) {
         this.autoReconnect = true;
      } else {
         this.autoReconnect = autoReconnect;
      }

   }

   public static final class $serializer implements GeneratedSerializer<InputConfig$Telnet> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         // Element order fixes indices and seen1 bits (index n is bit 1 << n) used in deserialize,
         // serialize and childSerializers.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.InputConfig.Telnet", INSTANCE, 3);
         serialDescriptor.addElement("host", false);
         serialDescriptor.addElement("port", true);
         serialDescriptor.addElement("autoReconnect", true);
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
      public InputConfig$Telnet deserialize(Decoder decoder) {
         f_2.p(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         String host;
         boolean autoReconnect;
         int port;
         int seen1;
         // Sequential formats supply all three elements, so seen1 is 7 and no default is applied.
         if (input.decodeSequentially()) {
            host = input.decodeStringElement(descriptor, 0);
            port = input.decodeIntElement(descriptor, 1);
            autoReconnect = input.decodeBooleanElement(descriptor, 2);
            seen1 = 7;
         } else {
            // These are placeholders. A missing host throws, and missing optional values take
            // their defaults.
            host = null;
            autoReconnect = false;
            port = 0;
            seen1 = 0;
            boolean reading = true;
            while (reading) {
               // A repeated index overwrites the earlier value, and an unknown index fails the
               // read.
               int index = input.decodeElementIndex(descriptor);
               switch (index) {
                  case 0:
                     host = input.decodeStringElement(descriptor, 0);
                     seen1 |= 1;
                     break;
                  case 1:
                     port = input.decodeIntElement(descriptor, 1);
                     seen1 |= 2;
                     break;
                  case 2:
                     autoReconnect = input.decodeBooleanElement(descriptor, 2);
                     seen1 |= 4;
                     break;
                  case -1:
                     reading = false;
                     break;
                  default:
                     throw new UnknownFieldException(index);
               }
            }
         }

         input.endStructure(descriptor);
         return new InputConfig$Telnet(seen1, host, port, autoReconnect);
      }

      @Override
      public void serialize(Encoder encoder, InputConfig$Telnet value) {
         f_2.p(encoder, "encoder");
         f_2.p(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         output.encodeStringElement(descriptor, 0, value.host);
         // default values are skipped unless the format asks for defaults
         if (output.shouldEncodeElementDefault(descriptor, 1) || value.port != 23) {
            output.encodeIntElement(descriptor, 1, value.port);
         }

         // Only false needs writing when defaults are skipped, since true is what an absent
         // element decodes to.
         if (output.shouldEncodeElementDefault(descriptor, 2) || !value.autoReconnect) {
            output.encodeBooleanElement(descriptor, 2, value.autoReconnect);
         }

         output.endStructure(descriptor);
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         KSerializer[] serializers = new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE};
         return serializers;
      }
   }

   public static final class Companion {
      public final KSerializer<InputConfig$Telnet> serializer() {
         return $serializer.INSTANCE;
      }
   }
}
