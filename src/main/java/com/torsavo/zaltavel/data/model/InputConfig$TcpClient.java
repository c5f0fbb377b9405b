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
 * Settings for a TCP client input. host and port are required when decoding; autoReconnect and the
 * three pre-send fields are optional.
 */
public final class InputConfig$TcpClient extends InputConfig {
   public final String host;
   public final int port;
   public final boolean autoReconnect;
   public final String preSend;
   public final boolean preSendEnabled;
   public final boolean preSendHex;
   public static final Companion Companion = new Companion();

   /**
    * Parameter order differs from field order: port comes first, then host, preSend and the three
    * booleans.
    */
   public InputConfig$TcpClient(int port, String host, String preSend, boolean autoReconnect, boolean preSendEnabled, boolean preSendHex) {
      f_2.p(host, "host");
      f_2.p(preSend, "preSend");
      super(0);
      this.host = host;
      this.port = port;
      this.autoReconnect = autoReconnect;
      this.preSend = preSend;
      this.preSendEnabled = preSendEnabled;
      this.preSendHex = preSendHex;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InputConfig$TcpClient)) {
         return false;
      } else {
         InputConfig$TcpClient client = (InputConfig$TcpClient)other;
         if (!f_2.j(this.host, client.host)) {
            return false;
         } else if (this.port != client.port) {
            return false;
         } else if (this.autoReconnect != client.autoReconnect) {
            return false;
         } else if (!f_2.j(this.preSend, client.preSend)) {
            return false;
         } else if (this.preSendEnabled != client.preSendEnabled) {
            return false;
         } else {
            return this.preSendHex == client.preSendHex;
         }
      }
   }

   /**
    * Hashes over the same six fields that equals compares, so equal configs hash equally.
    */
   @Override
   public final int hashCode() {
      int result = this.host.hashCode();
      result = result * 31 + this.port;
      result = result * 31 + Boolean.hashCode(this.autoReconnect);
      result = result * 31 + this.preSend.hashCode();
      result = result * 31 + Boolean.hashCode(this.preSendEnabled);
      return result * 31 + Boolean.hashCode(this.preSendHex);
   }

   @Override
   public final String toString() {
      return "TcpClient(host=" + this.host + ", port=" + this.port + ", autoReconnect=" + this.autoReconnect + ", preSend=" + this.preSend + ", preSendEnabled=" + this.preSendEnabled + ", preSendHex=" + this.preSendHex + ")";
   }

   // bit n of seen1 is set when element n was present in the input
   public InputConfig$TcpClient(int seen1, String host, int port, boolean autoReconnect, String preSend, boolean preSendEnabled, boolean preSendHex) {
      // 3 is bits 0 and 1, host and port. Example: input with only those gives seen1 = 3, so
      // autoReconnect becomes true, preSend becomes "", and both pre-send flags become false.
      if (3 != (seen1 & 3)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 3, $serializer.INSTANCE.getDescriptor());
      }

      super();
      this.host = host;
      this.port = port;
      // Each optional bit (4, 8, 16 and 32 for indices 2 to 5) selects between the decoded value
      // and its default.
      if ((seen1 & 4) == 0) {
         this.autoReconnect = true;
      } else {
         this.autoReconnect = autoReconnect;
      }

      if ((seen1 & 8) == 0) {
         this.preSend = "";
      } else {
         this.preSend = preSend;
      }

      if ((seen1 & 16) == 0) {
         this.preSendEnabled = false;
      } else {
         this.preSendEnabled = preSendEnabled;
      }

      if ((seen1 & 32) == 0) {
         this.preSendHex = false;
      } else {
         this.preSendHex = preSendHex;
      }

   }

   public static final class $serializer implements GeneratedSerializer<InputConfig$TcpClient> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         // Element order fixes indices and seen1 bits (index n is bit 1 << n), and it differs from
         // the primary constructor's parameter order.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.InputConfig.TcpClient", INSTANCE, 6);
         serialDescriptor.addElement("host", false);
         serialDescriptor.addElement("port", false);
         serialDescriptor.addElement("autoReconnect", true);
         serialDescriptor.addElement("preSend", true);
         serialDescriptor.addElement("preSendEnabled", true);
         serialDescriptor.addElement("preSendHex", true);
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
      public InputConfig$TcpClient deserialize(Decoder decoder) {
         f_2.p(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         String host;
         String preSend;
         boolean autoReconnect;
         boolean preSendHex;
         boolean preSendEnabled;
         int port;
         int seen1;
         // Sequential formats supply all six elements, so seen1 is 63 and no default is applied.
         if (input.decodeSequentially()) {
            host = input.decodeStringElement(descriptor, 0);
            port = input.decodeIntElement(descriptor, 1);
            autoReconnect = input.decodeBooleanElement(descriptor, 2);
            preSend = input.decodeStringElement(descriptor, 3);
            preSendEnabled = input.decodeBooleanElement(descriptor, 4);
            preSendHex = input.decodeBooleanElement(descriptor, 5);
            seen1 = 63;
         } else {
            // These are placeholders. The constructor throws for a missing host or port and
            // substitutes defaults for the rest.
            host = null;
            preSend = null;
            autoReconnect = false;
            preSendHex = false;
            preSendEnabled = false;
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
                  case 3:
                     preSend = input.decodeStringElement(descriptor, 3);
                     seen1 |= 8;
                     break;
                  case 4:
                     preSendEnabled = input.decodeBooleanElement(descriptor, 4);
                     seen1 |= 16;
                     break;
                  case 5:
                     preSendHex = input.decodeBooleanElement(descriptor, 5);
                     seen1 |= 32;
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
         return new InputConfig$TcpClient(seen1, host, port, autoReconnect, preSend, preSendEnabled, preSendHex);
      }

      @Override
      public void serialize(Encoder encoder, InputConfig$TcpClient value) {
         f_2.p(encoder, "encoder");
         f_2.p(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         output.encodeStringElement(descriptor, 0, value.host);
         output.encodeIntElement(descriptor, 1, value.port);
         // default values are skipped unless the format asks for defaults
         if (output.shouldEncodeElementDefault(descriptor, 2) || !value.autoReconnect) {
            output.encodeBooleanElement(descriptor, 2, value.autoReconnect);
         }

         if (output.shouldEncodeElementDefault(descriptor, 3) || !f_2.j(value.preSend, "")) {
            output.encodeStringElement(descriptor, 3, value.preSend);
         }

         // preSendEnabled and preSendHex default to false, so only true is written when defaults
         // are skipped.
         if (output.shouldEncodeElementDefault(descriptor, 4) || value.preSendEnabled) {
            output.encodeBooleanElement(descriptor, 4, value.preSendEnabled);
         }

         if (output.shouldEncodeElementDefault(descriptor, 5) || value.preSendHex) {
            output.encodeBooleanElement(descriptor, 5, value.preSendHex);
         }

         output.endStructure(descriptor);
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // Order matches element indices 0 to 5.
         KSerializer[] serializers = new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
         return serializers;
      }
   }

   public static final class Companion {
      public final KSerializer<InputConfig$TcpClient> serializer() {
         return $serializer.INSTANCE;
      }
   }
}
