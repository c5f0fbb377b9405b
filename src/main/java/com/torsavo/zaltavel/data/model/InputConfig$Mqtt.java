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
 * Settings for an MQTT input. Six fields are required when decoding; sendTopic may be absent and
 * then becomes "".
 */
public final class InputConfig$Mqtt extends InputConfig {
   public final String host;
   public final int port;
   public final String clientId;
   public final String username;
   public final String password;
   public final String topic;
   public final String sendTopic;
   public static final Companion Companion = new Companion();

   /**
    * Callers pass every value, including sendTopic. The "" default applies only when decoding.
    */
   public InputConfig$Mqtt(String host, int port, String clientId, String username, String password, String topic, String sendTopic) {
      f_2.p(host, "host");
      f_2.p(clientId, "clientId");
      f_2.p(username, "username");
      f_2.p(password, "password");
      f_2.p(topic, "topic");
      f_2.p(sendTopic, "sendTopic");
      super(0);
      this.host = host;
      this.port = port;
      this.clientId = clientId;
      this.username = username;
      this.password = password;
      this.topic = topic;
      this.sendTopic = sendTopic;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InputConfig$Mqtt)) {
         return false;
      } else {
         InputConfig$Mqtt mqtt = (InputConfig$Mqtt)other;
         if (!f_2.j(this.host, mqtt.host)) {
            return false;
         } else if (this.port != mqtt.port) {
            return false;
         } else if (!f_2.j(this.clientId, mqtt.clientId)) {
            return false;
         } else if (!f_2.j(this.username, mqtt.username)) {
            return false;
         } else if (!f_2.j(this.password, mqtt.password)) {
            return false;
         } else if (!f_2.j(this.topic, mqtt.topic)) {
            return false;
         } else {
            return f_2.j(this.sendTopic, mqtt.sendTopic);
         }
      }
   }

   /**
    * Combines the same seven fields that equals compares, so equal values hash equally. Keep both
    * lists in step when adding a field.
    */
   @Override
   public final int hashCode() {
      int result = this.host.hashCode();
      result = result * 31 + this.port;
      result = result * 31 + this.clientId.hashCode();
      result = result * 31 + this.username.hashCode();
      result = result * 31 + this.password.hashCode();
      result = result * 31 + this.topic.hashCode();
      return result * 31 + this.sendTopic.hashCode();
   }

   @Override
   public final String toString() {
      return "Mqtt(host=" + this.host + ", port=" + this.port + ", clientId=" + this.clientId + ", username=" + this.username + ", password=" + this.password + ", topic=" + this.topic + ", sendTopic=" + this.sendTopic + ")";
   }

   // bit n of seen1 is set when element n was present in the input
   public InputConfig$Mqtt(int seen1, String host, int port, String clientId, String username, String password, String topic, String sendTopic) {
      // 63 covers bits 0 to 5, host through topic, and all of them must be present. Example: input
      // without password gives seen1 = 1+2+4+8+32 = 47, and 47 & 63 != 63, so the read fails
      // naming the missing field.
      if (63 != (seen1 & 63)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 63, $serializer.INSTANCE.getDescriptor());
      }

      super();
      this.host = host;
      this.port = port;
      this.clientId = clientId;
      this.username = username;
      this.password = password;
      this.topic = topic;
      // Bit 64 is sendTopic (element 6). When absent it takes "", the same value serialize treats
      // as the default and skips.
      if ((seen1 & 64) == 0) {
         this.sendTopic = "";
      } else {
         this.sendTopic = sendTopic;
      }

   }

   public static final class $serializer implements GeneratedSerializer<InputConfig$Mqtt> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         // Element order fixes each field's index and its seen1 bit (index n is bit 1 << n).
         // Reordering these lines must be matched in deserialize, serialize, childSerializers and
         // the mask checks.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.InputConfig.Mqtt", INSTANCE, 7);
         serialDescriptor.addElement("host", false);
         serialDescriptor.addElement("port", false);
         serialDescriptor.addElement("clientId", false);
         serialDescriptor.addElement("username", false);
         serialDescriptor.addElement("password", false);
         serialDescriptor.addElement("topic", false);
         // true marks sendTopic optional, matching the "" default in the decoding constructor.
         serialDescriptor.addElement("sendTopic", true);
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
      public InputConfig$Mqtt deserialize(Decoder decoder) {
         f_2.p(decoder, "decoder");
         SerialDescriptor descriptor = getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         String host;
         int port;
         String clientId;
         String username;
         String password;
         String topic;
         String sendTopic;
         int seen1;
         // When the format guarantees every element in index order, each is read once and seen1 is
         // set to 127, all seven bits.
         if (input.decodeSequentially()) {
            host = input.decodeStringElement(descriptor, 0);
            port = input.decodeIntElement(descriptor, 1);
            clientId = input.decodeStringElement(descriptor, 2);
            username = input.decodeStringElement(descriptor, 3);
            password = input.decodeStringElement(descriptor, 4);
            topic = input.decodeStringElement(descriptor, 5);
            sendTopic = input.decodeStringElement(descriptor, 6);
            seen1 = 127;
         } else {
            // These are placeholders only. A missing required field throws before they are used,
            // and a missing sendTopic is replaced with "".
            host = null;
            clientId = null;
            username = null;
            password = null;
            topic = null;
            sendTopic = null;
            port = 0;
            seen1 = 0;
            boolean reading = true;
            while (reading) {
               // Elements may arrive in any order, and a repeated index overwrites the earlier
               // value. -1 ends the structure; an index outside 0 to 6 fails the read.
               int index = input.decodeElementIndex(descriptor);
               switch (index) {
                  case -1:
                     reading = false;
                     break;
                  case 0:
                     host = input.decodeStringElement(descriptor, 0);
                     seen1 |= 1;
                     break;
                  case 1:
                     port = input.decodeIntElement(descriptor, 1);
                     seen1 |= 2;
                     break;
                  case 2:
                     clientId = input.decodeStringElement(descriptor, 2);
                     seen1 |= 4;
                     break;
                  case 3:
                     username = input.decodeStringElement(descriptor, 3);
                     seen1 |= 8;
                     break;
                  case 4:
                     password = input.decodeStringElement(descriptor, 4);
                     seen1 |= 16;
                     break;
                  case 5:
                     topic = input.decodeStringElement(descriptor, 5);
                     seen1 |= 32;
                     break;
                  case 6:
                     sendTopic = input.decodeStringElement(descriptor, 6);
                     seen1 |= 64;
                     break;
                  default:
                     throw new UnknownFieldException(index);
               }
            }
         }

         input.endStructure(descriptor);
         return new InputConfig$Mqtt(seen1, host, port, clientId, username, password, topic, sendTopic);
      }

      @Override
      public void serialize(Encoder encoder, InputConfig$Mqtt value) {
         f_2.p(encoder, "encoder");
         f_2.p(value, "value");
         SerialDescriptor descriptor = getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         output.encodeStringElement(descriptor, 0, value.host);
         output.encodeIntElement(descriptor, 1, value.port);
         output.encodeStringElement(descriptor, 2, value.clientId);
         output.encodeStringElement(descriptor, 3, value.username);
         output.encodeStringElement(descriptor, 4, value.password);
         output.encodeStringElement(descriptor, 5, value.topic);
         // the default value is skipped unless the format asks for defaults
         if (output.shouldEncodeElementDefault(descriptor, 6) || !f_2.j(value.sendTopic, "")) {
            output.encodeStringElement(descriptor, 6, value.sendTopic);
         }

         output.endStructure(descriptor);
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // Order matches element indices 0 to 6: the int serializer sits at index 1 for port, with
         // strings everywhere else.
         KSerializer[] serializers = new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
         return serializers;
      }
   }

   public static final class Companion {
      public final KSerializer<InputConfig$Mqtt> serializer() {
         return $serializer.INSTANCE;
      }
   }
}
