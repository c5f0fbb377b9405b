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
 * Settings for an SSH input. host, username and password are required when decoding; port defaults
 * to 22 and autoReconnect to true.
 */
public final class InputConfig$Ssh extends InputConfig {
   public final String host;
   public final int port;
   public final String username;
   public final String password;
   public final boolean autoReconnect;
   public static final Companion Companion = new Companion();

   /**
    * port comes before host in this parameter list, unlike the field and element order, so callers
    * must pass it first.
    */
   public InputConfig$Ssh(int port, String host, String username, String password, boolean autoReconnect) {
      f_2.p(host, "host");
      f_2.p(username, "username");
      f_2.p(password, "password");
      super(0);
      this.host = host;
      this.port = port;
      this.username = username;
      this.password = password;
      this.autoReconnect = autoReconnect;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InputConfig$Ssh)) {
         return false;
      } else {
         InputConfig$Ssh ssh = (InputConfig$Ssh)other;
         if (!f_2.j(this.host, ssh.host)) {
            return false;
         } else if (this.port != ssh.port) {
            return false;
         } else if (!f_2.j(this.username, ssh.username)) {
            return false;
         } else if (!f_2.j(this.password, ssh.password)) {
            return false;
         } else {
            return this.autoReconnect == ssh.autoReconnect;
         }
      }
   }

   /**
    * Uses the same fields as equals, with the boolean mixed in through Boolean.hashCode.
    */
   @Override
   public final int hashCode() {
      int result = this.host.hashCode();
      result = result * 31 + this.port;
      result = result * 31 + this.username.hashCode();
      result = result * 31 + this.password.hashCode();
      return result * 31 + Boolean.hashCode(this.autoReconnect);
   }

   @Override
   public final String toString() {
      return "Ssh(host=" + this.host + ", port=" + this.port + ", username=" + this.username + ", password=" + this.password + ", autoReconnect=" + this.autoReconnect + ")";
   }

   // bit n of seen1 is set when element n was present in the input
   public InputConfig$Ssh(int seen1, int port, String host, String username, String password, boolean autoReconnect) {
      // 13 is bits 0, 2 and 3 (1 + 4 + 8): host, username and password. Bits 1 (port) and 4
      // (autoReconnect) are optional. Example: input with only those three gives seen1 = 13, which
      // passes, with port 22 and autoReconnect true.
      if (13 != (seen1 & 13)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 13, $serializer.INSTANCE.getDescriptor());
      }

      super();
      this.host = host;
      // These defaults must stay equal to the values serialize compares against, or a skipped
      // field would decode to something else.
      if ((seen1 & 2) == 0) {
         this.port = 22;
      } else {
         this.port = port;
      }

      this.username = username;
      this.password = password;
      if ((seen1 & 16) == 0) {
         this.autoReconnect = true;
      } else {
         this.autoReconnect = autoReconnect;
      }

   }

   public static final class $serializer implements GeneratedSerializer<InputConfig$Ssh> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         // Element order fixes indices and seen1 bits (index n is bit 1 << n). port is index 1
         // even though it is the first constructor parameter.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.InputConfig.Ssh", INSTANCE, 5);
         serialDescriptor.addElement("host", false);
         serialDescriptor.addElement("port", true);
         serialDescriptor.addElement("username", false);
         serialDescriptor.addElement("password", false);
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
      public InputConfig$Ssh deserialize(Decoder decoder) {
         f_2.p(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         String host;
         String password;
         boolean autoReconnect;
         String username;
         int port;
         int seen1;
         // Sequential formats supply all five elements, so seen1 is 31 and no default is applied.
         if (input.decodeSequentially()) {
            host = input.decodeStringElement(descriptor, 0);
            port = input.decodeIntElement(descriptor, 1);
            username = input.decodeStringElement(descriptor, 2);
            password = input.decodeStringElement(descriptor, 3);
            autoReconnect = input.decodeBooleanElement(descriptor, 4);
            seen1 = 31;
         } else {
            // These are placeholders. Missing required fields throw in the constructor, and
            // missing optional ones are replaced with defaults.
            host = null;
            password = null;
            username = null;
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
                     username = input.decodeStringElement(descriptor, 2);
                     seen1 |= 4;
                     break;
                  case 3:
                     password = input.decodeStringElement(descriptor, 3);
                     seen1 |= 8;
                     break;
                  case 4:
                     autoReconnect = input.decodeBooleanElement(descriptor, 4);
                     seen1 |= 16;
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
         return new InputConfig$Ssh(seen1, port, host, username, password, autoReconnect);
      }

      @Override
      public void serialize(Encoder encoder, InputConfig$Ssh value) {
         f_2.p(encoder, "encoder");
         f_2.p(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         output.encodeStringElement(descriptor, 0, value.host);
         // default values are skipped unless the format asks for defaults
         if (output.shouldEncodeElementDefault(descriptor, 1) || value.port != 22) {
            output.encodeIntElement(descriptor, 1, value.port);
         }

         output.encodeStringElement(descriptor, 2, value.username);
         output.encodeStringElement(descriptor, 3, value.password);
         // Only false needs writing when defaults are skipped, since true is what an absent
         // element decodes to.
         if (output.shouldEncodeElementDefault(descriptor, 4) || !value.autoReconnect) {
            output.encodeBooleanElement(descriptor, 4, value.autoReconnect);
         }

         output.endStructure(descriptor);
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         KSerializer[] serializers = new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
         return serializers;
      }
   }

   public static final class Companion {
      public final KSerializer<InputConfig$Ssh> serializer() {
         return $serializer.INSTANCE;
      }
   }
}
