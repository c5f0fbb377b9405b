/*
 * Models a closed set of immutable connection settings, from serial line parameters to MQTT, SSH,
 * Telnet, TCP and UDP host data, and converts each of the eight variants to and from a
 * kotlinx.serialization format. Each variant keeps its values in final fields and nests a
 * $serializer singleton whose descriptor fixes element names and indices. serialize writes
 * elements by index and skips optional ones that hold their default. For the variants with fields,
 * deserialize collects the values and a bitmask of seen indices; a constructor then throws on
 * missing required elements and fills defaults for absent ones. The root Companion reads a shared
 * Lazy for the base type.
 */
package com.torsavo.zaltavel.data.model;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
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

/**
 * Root of the variants. It holds no state, so equality, hashing and text form are defined in each
 * subclass.
 */
public abstract sealed class InputConfig {
    public static final Companion Companion = new Companion();
    /**
     * Static shortcut to Companion.serializer(), so Java callers reach the base-type serializer
     * without naming the Companion instance. Both paths return the value held in lazySerializer.
     */
    public static KSerializer<InputConfig> serializer() {
        return Companion.serializer();
    }
    /**
     * Shared by both serializer() entry points, which cast its value to KSerializer. None of the
     * subclass serializers or constructors read it.
     */
    public static final Lazy lazySerializer = f0.a_2.A1(v5.f_2.PUBLICATION, InputConfigSerializerProvider.INSTANCE);

    /**
     * No-argument constructor. The subclasses' bitmask constructors reach it through super()
     * before they check which elements were decoded.
     */
    public InputConfig() {
    }

    /**
     * The int argument is ignored. The subclasses' field-by-field constructors pass 0 here, so
     * both base constructors leave the object in the same state.
     */
    public InputConfig(int marker) {
    }

/**
 * Variant with no fields. It does not override equals or hashCode, so two Ble instances compare by
 * identity, and each decode yields a new instance that is not equal to earlier ones.
 */
public static final class Ble extends InputConfig {
   public static final Companion Companion = new Companion();

   public Ble() {
   }

   public Ble(int marker) {
      super(0);
   }

   /**
    * Serializer singleton for Ble. Its descriptor declares zero elements, so encoding writes only
    * the start and end of a structure, and decoding accepts only an empty one.
    */
   public static final class $serializer implements GeneratedSerializer<Ble> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      /**
       * The serial name is the fully qualified class name. The element count of 0 must stay in
       * step with childSerializers, which returns an empty array.
       */
      private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.InputConfig.Ble", $serializer.INSTANCE, 0);

      private $serializer() {
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
         // Ble has no type parameters, so the library's default implementation answers with no
         // type-parameter serializers.
         return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public Ble deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         // the object has no elements, so anything but the end marker is unknown
         if (!input.decodeSequentially()) {
            // For an empty structure the decoder reports DECODE_DONE, which is -1, at the first
            // request. One call is therefore enough to tell an empty input from one carrying an
            // element.
            int index = input.decodeElementIndex(descriptor);
            if (index != -1) {
               throw new UnknownFieldException(index);
            }
         }

         // endStructure runs on both the sequential path and the checked path, so the decoder
         // finishes the structure before the instance is returned.
         input.endStructure(descriptor);
         return new Ble();
      }

      @Override
      public void serialize(Encoder encoder, Ble value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         // The value has nothing to write, yet beginStructure and endStructure still run, so the
         // format emits an empty structure that deserialize can read back.
         CompositeEncoder output = encoder.beginStructure(descriptor);
         output.endStructure(descriptor);
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // The array is empty, matching the descriptor's zero elements; its length and order
         // always follow the element indices.
         KSerializer[] serializers = new KSerializer[0];
         return serializers;
      }
   }

   public static final class Companion {
      public final KSerializer<Ble> serializer() {
         // Returns the static singleton, so every call yields the same serializer object.
         return $serializer.INSTANCE;
      }
   }
}

/**
 * Companion of the root type. The static InputConfig.serializer() delegates to its serializer()
 * method.
 */
public static final class Companion {
   public final KSerializer<InputConfig> serializer() {
      // Reads lazySerializer and casts the value, so it relies on the Lazy holding a KSerializer
      // for InputConfig.
      return (KSerializer)InputConfig.lazySerializer.getValue();
   }
}

/**
 * Holds host, port, clientId, username, password, topic and sendTopic. Only sendTopic may be
 * absent from decoded input, and it then becomes the empty string.
 */
public static final class Mqtt extends InputConfig {
   public final String host;
   public final int port;
   public final String clientId;
   public final String username;
   public final String password;
   public final String topic;
   public final String sendTopic;
   public static final Companion Companion = new Companion();

   /**
    * Checks each of the six String arguments before assigning any field, so a null stops
    * construction and names the offending parameter. port is a primitive and needs no check.
    */
   public Mqtt(String host, int port, String clientId, String username, String password, String topic, String sendTopic) {
      super(0);
      Intrinsics.checkNotNullParameter(host, "host");
      Intrinsics.checkNotNullParameter(clientId, "clientId");
      Intrinsics.checkNotNullParameter(username, "username");
      Intrinsics.checkNotNullParameter(password, "password");
      Intrinsics.checkNotNullParameter(topic, "topic");
      Intrinsics.checkNotNullParameter(sendTopic, "sendTopic");
      this.host = host;
      this.port = port;
      this.clientId = clientId;
      this.username = username;
      this.password = password;
      this.topic = topic;
      this.sendTopic = sendTopic;
   }

   /**
    * Compares host, port, clientId, username, password, topic and sendTopic in that order and
    * returns false at the first difference. Intrinsics.areEqual compares the strings by content.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Mqtt)) {
         return false;
      } else {
         Mqtt mqtt = (Mqtt)other;
         if (!Intrinsics.areEqual(this.host, mqtt.host)) {
            return false;
         } else if (this.port != mqtt.port) {
            return false;
         } else if (!Intrinsics.areEqual(this.clientId, mqtt.clientId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.username, mqtt.username)) {
            return false;
         } else if (!Intrinsics.areEqual(this.password, mqtt.password)) {
            return false;
         } else if (!Intrinsics.areEqual(this.topic, mqtt.topic)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.sendTopic, mqtt.sendTopic);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds the same seven fields that equals uses, in the same order, multiplying by 31 at each
      // step, so equal instances hash alike. Intermediate values wrap around on int overflow, as
      // Java arithmetic does.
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
   public Mqtt(int seen1, String host, int port, String clientId, String username, String password, String topic, String sendTopic) {
      // Calls the base no-argument constructor. This path is reached from $serializer.deserialize,
      // which passes the seen mask it collected.
      super();
      // 63 covers bits 0 to 5, host through topic. For input lacking topic, seen1 is 31 (bits 0 to
      // 4); 31 & 63 is 31, not 63, so throwMissingFieldException reports the gap against the
      // descriptor. sendTopic's bit 64 lies outside the mask because that element is optional.
      if (63 != (seen1 & 63)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 63, $serializer.INSTANCE.getDescriptor());
      }

      this.host = host;
      this.port = port;
      this.clientId = clientId;
      this.username = username;
      this.password = password;
      this.topic = topic;
      // When bit 64 is clear, sendTopic becomes the empty string, the same value serialize omits.
      // An empty sendTopic written without defaults therefore comes back empty.
      if ((seen1 & 64) == 0) {
         this.sendTopic = "";
      } else {
         this.sendTopic = sendTopic;
      }

   }

   /**
    * Serializer singleton for Mqtt. The descriptor's element order, 0 to 6, is the index scheme
    * shared by serialize, deserialize and childSerializers.
    */
   public static final class $serializer implements GeneratedSerializer<Mqtt> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         // Declares seven elements. The second addElement argument marks an element optional, and
         // only sendTopic is optional, which is why the required mask is 63 rather than 127.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.InputConfig.Mqtt", INSTANCE, 7);
         serialDescriptor.addElement("host", false);
         serialDescriptor.addElement("port", false);
         serialDescriptor.addElement("clientId", false);
         serialDescriptor.addElement("username", false);
         serialDescriptor.addElement("password", false);
         serialDescriptor.addElement("topic", false);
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
      public Mqtt deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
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
         // When the decoder promises every element in index order, each one is read directly.
         // seen1 is set to 127 (bits 0 to 6), so the constructor keeps every decoded value,
         // sendTopic included.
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
            // These placeholders survive only for elements the input lacks. A null left for a
            // required string goes with a cleared bit, which makes the constructor throw; a null
            // sendTopic is replaced there by the empty string.
            host = null;
            clientId = null;
            username = null;
            password = null;
            topic = null;
            sendTopic = null;
            port = 0;
            seen1 = 0;
            boolean reading = true;
            // Elements may arrive in any order. decodeElementIndex names the next one, and each
            // case stores the value and sets bit 1 << index. A repeated element overwrites the
            // earlier value while its bit stays set.
            while (reading) {
               int index = input.decodeElementIndex(descriptor);
               switch (index) {
                  case CompositeDecoder.DECODE_DONE:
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
                     // Any index other than DECODE_DONE and 0 to 6 is rejected with
                     // UnknownFieldException.
                     throw new UnknownFieldException(index);
               }
            }
         }

         input.endStructure(descriptor);
         // The missing-field check runs inside this constructor, after endStructure, so the whole
         // structure has been consumed before a missing required element is reported.
         return new Mqtt(seen1, host, port, clientId, username, password, topic, sendTopic);
      }

      @Override
      public void serialize(Encoder encoder, Mqtt value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         // The required elements 0 to 5 are written unconditionally, in index order.
         output.encodeStringElement(descriptor, 0, value.host);
         output.encodeIntElement(descriptor, 1, value.port);
         output.encodeStringElement(descriptor, 2, value.clientId);
         output.encodeStringElement(descriptor, 3, value.username);
         output.encodeStringElement(descriptor, 4, value.password);
         output.encodeStringElement(descriptor, 5, value.topic);
         // the default value is skipped unless the format asks for defaults
         if (output.shouldEncodeElementDefault(descriptor, 6) || !Intrinsics.areEqual(value.sendTopic, "")) {
            output.encodeStringElement(descriptor, 6, value.sendTopic);
         }

         output.endStructure(descriptor);
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // One serializer per element in index order: String for host, Int for port, and String
         // for the other five. The length must equal the descriptor's seven elements.
         KSerializer[] serializers = new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
         return serializers;
      }
   }

   public static final class Companion {
      public final KSerializer<Mqtt> serializer() {
         return $serializer.INSTANCE;
      }
   }
}

/**
 * Holds a device name and four integer line settings. All five are required and none has a
 * default, so the serializer writes every field and rejects input lacking any of them.
 */
public static final class Serial extends InputConfig {
   public final String deviceName;
   public final int baudRate;
   public final int dataBits;
   public final int stopBits;
   public final int parity;
   public static final Companion Companion = new Companion();

   /**
    * Only deviceName needs a null check. The four settings are primitives and are stored as given,
    * with no range checks.
    */
   public Serial(String deviceName, int baudRate, int dataBits, int stopBits, int parity) {
      super(0);
      Intrinsics.checkNotNullParameter(deviceName, "deviceName");
      this.deviceName = deviceName;
      this.baudRate = baudRate;
      this.dataBits = dataBits;
      this.stopBits = stopBits;
      this.parity = parity;
   }

   /**
    * Compares deviceName by content and the four ints by value, in declaration order, stopping at
    * the first difference.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Serial)) {
         return false;
      } else {
         Serial serial = (Serial)other;
         if (!Intrinsics.areEqual(this.deviceName, serial.deviceName)) {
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

   @Override
   public final int hashCode() {
      // Uses the same 31-fold as the other variants. For a deviceName with hash h and settings b,
      // d, s, p, the result is (((h*31 + b)*31 + d)*31 + s)*31 + p, wrapped to int.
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
   public Serial(int seen1, String deviceName, int baudRate, int dataBits, int stopBits, int parity) {
      super();
      // 31 is bits 0 to 4, one bit per element. Input missing parity gives seen1 = 15, and since
      // 15 & 31 = 15 the constructor throws. With no optional elements, there are no defaults to
      // fill.
      if (31 != (seen1 & 31)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 31, $serializer.INSTANCE.getDescriptor());
      }

      this.deviceName = deviceName;
      this.baudRate = baudRate;
      this.dataBits = dataBits;
      this.stopBits = stopBits;
      this.parity = parity;
   }

   public static final class $serializer implements GeneratedSerializer<Serial> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         // Declares five required elements in the same order as the constructor parameters, so
         // indices 0 to 4 map straight onto deviceName, baudRate, dataBits, stopBits and parity.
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
      public Serial deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         String deviceName;
         int baudRate;
         int dataBits;
         int stopBits;
         int parity;
         int seen1;
         if (input.decodeSequentially()) {
            deviceName = input.decodeStringElement(descriptor, 0);
            baudRate = input.decodeIntElement(descriptor, 1);
            dataBits = input.decodeIntElement(descriptor, 2);
            stopBits = input.decodeIntElement(descriptor, 3);
            parity = input.decodeIntElement(descriptor, 4);
            // Sequential decoding reads all five elements and marks them seen with 31.
            seen1 = 31;
         } else {
            // A zero or null placeholder reaches the constructor only together with a cleared bit,
            // and that makes the constructor throw.
            deviceName = null;
            baudRate = 0;
            dataBits = 0;
            stopBits = 0;
            parity = 0;
            seen1 = 0;
            boolean reading = true;
            // Reads elements in whatever order the input lists them until DECODE_DONE, OR-ing 1 <<
            // index into seen1. A repeated element keeps its last value.
            while (reading) {
               int index = input.decodeElementIndex(descriptor);
               switch (index) {
                  case CompositeDecoder.DECODE_DONE:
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
         return new Serial(seen1, deviceName, baudRate, dataBits, stopBits, parity);
      }

      @Override
      public void serialize(Encoder encoder, Serial value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         // With no optional elements, serialize writes all five values, whatever the format's
         // default-encoding setting.
         output.encodeStringElement(descriptor, 0, value.deviceName);
         output.encodeIntElement(descriptor, 1, value.baudRate);
         output.encodeIntElement(descriptor, 2, value.dataBits);
         output.encodeIntElement(descriptor, 3, value.stopBits);
         output.encodeIntElement(descriptor, 4, value.parity);
         output.endStructure(descriptor);
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         KSerializer[] serializers = new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
         return serializers;
      }
   }

   public static final class Companion {
      public final KSerializer<Serial> serializer() {
         return $serializer.INSTANCE;
      }
   }
}

/**
 * Holds host, port, username, password and an autoReconnect flag. When absent from input, port
 * defaults to 22 and autoReconnect to true, and both are left out on output when they hold those
 * values.
 */
public static final class Ssh extends InputConfig {
   public final String host;
   public final int port;
   public final String username;
   public final String password;
   public final boolean autoReconnect;
   public static final Companion Companion = new Companion();

   /**
    * This constructor takes port before host, unlike the descriptor and equals, which list host
    * first. Positional callers must follow this order.
    */
   public Ssh(int port, String host, String username, String password, boolean autoReconnect) {
      super(0);
      Intrinsics.checkNotNullParameter(host, "host");
      Intrinsics.checkNotNullParameter(username, "username");
      Intrinsics.checkNotNullParameter(password, "password");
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
      } else if (!(other instanceof Ssh)) {
         return false;
      } else {
         Ssh ssh = (Ssh)other;
         if (!Intrinsics.areEqual(this.host, ssh.host)) {
            return false;
         } else if (this.port != ssh.port) {
            return false;
         } else if (!Intrinsics.areEqual(this.username, ssh.username)) {
            return false;
         } else if (!Intrinsics.areEqual(this.password, ssh.password)) {
            return false;
         } else {
            return this.autoReconnect == ssh.autoReconnect;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false. It is added at the last step, so
      // two Ssh values differing only in autoReconnect hash 6 apart.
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
   public Ssh(int seen1, int port, String host, String username, String password, boolean autoReconnect) {
      super();
      // 13 is bits 0, 2 and 3: host, username and password. Input with only those gives seen1 =
      // 13, which passes; port then becomes 22 and autoReconnect true. Input missing username
      // gives 9, and 9 & 13 = 9 fails.
      if (13 != (seen1 & 13)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 13, $serializer.INSTANCE.getDescriptor());
      }

      this.host = host;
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

   public static final class $serializer implements GeneratedSerializer<Ssh> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         // port (index 1) and autoReconnect (index 4) are optional, matching the bits 2 and 16
         // that the bitmask constructor tests before applying defaults.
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
      public Ssh deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         String host;
         String password;
         boolean autoReconnect;
         String username;
         int port;
         int seen1;
         if (input.decodeSequentially()) {
            host = input.decodeStringElement(descriptor, 0);
            port = input.decodeIntElement(descriptor, 1);
            username = input.decodeStringElement(descriptor, 2);
            password = input.decodeStringElement(descriptor, 3);
            autoReconnect = input.decodeBooleanElement(descriptor, 4);
            // All five elements are read in order, so seen1 = 31 and no defaults are applied.
            seen1 = 31;
         } else {
            // The placeholder false for autoReconnect is replaced by true in the constructor when
            // bit 16 stays clear, so an absent flag does not switch reconnecting off.
            host = null;
            password = null;
            username = null;
            autoReconnect = false;
            port = 0;
            seen1 = 0;
            boolean reading = true;
            while (reading) {
               int index = input.decodeElementIndex(descriptor);
               // The order of cases inside the switch does not matter. DECODE_DONE is matched by
               // value, just like the element indices.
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
                  case CompositeDecoder.DECODE_DONE:
                     reading = false;
                     break;
                  default:
                     throw new UnknownFieldException(index);
               }
            }
         }

         input.endStructure(descriptor);
         // Arguments follow the bitmask constructor's signature, with port before host, not the
         // descriptor order.
         return new Ssh(seen1, port, host, username, password, autoReconnect);
      }

      @Override
      public void serialize(Encoder encoder, Ssh value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         output.encodeStringElement(descriptor, 0, value.host);
         // default values are skipped unless the format asks for defaults
         if (output.shouldEncodeElementDefault(descriptor, 1) || value.port != 22) {
            output.encodeIntElement(descriptor, 1, value.port);
         }

         output.encodeStringElement(descriptor, 2, value.username);
         output.encodeStringElement(descriptor, 3, value.password);
         // autoReconnect is written only when it is false. An Ssh with port 2222 and autoReconnect
         // true emits host, port, username and password, and decoding restores true.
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
      public final KSerializer<Ssh> serializer() {
         return $serializer.INSTANCE;
      }
   }
}

/**
 * Holds host and port, an autoReconnect flag, and pre-send settings: a preSend string plus enabled
 * and hex flags. Host and port are required; the other four fall back to true, the empty string,
 * false and false.
 */
public static final class TcpClient extends InputConfig {
   public final String host;
   public final int port;
   public final boolean autoReconnect;
   public final String preSend;
   public final boolean preSendEnabled;
   public final boolean preSendHex;
   public static final Companion Companion = new Companion();

   /**
    * The parameter order is port, host, preSend, then the three flags. This differs from the
    * field, descriptor and bitmask-constructor order, so positional callers must follow this list.
    */
   public TcpClient(int port, String host, String preSend, boolean autoReconnect, boolean preSendEnabled, boolean preSendHex) {
      super(0);
      Intrinsics.checkNotNullParameter(host, "host");
      Intrinsics.checkNotNullParameter(preSend, "preSend");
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
      } else if (!(other instanceof TcpClient)) {
         return false;
      } else {
         TcpClient client = (TcpClient)other;
         if (!Intrinsics.areEqual(this.host, client.host)) {
            return false;
         } else if (this.port != client.port) {
            return false;
         } else if (this.autoReconnect != client.autoReconnect) {
            return false;
         } else if (!Intrinsics.areEqual(this.preSend, client.preSend)) {
            return false;
         } else if (this.preSendEnabled != client.preSendEnabled) {
            return false;
         } else {
            return this.preSendHex == client.preSendHex;
         }
      }
   }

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
   public TcpClient(int seen1, String host, int port, boolean autoReconnect, String preSend, boolean preSendEnabled, boolean preSendHex) {
      super();
      // 3 is bits 0 and 1, host and port; the four remaining elements are optional. Input with
      // just host and port gives seen1 = 3 and yields autoReconnect true, an empty preSend and
      // both pre-send flags false.
      if (3 != (seen1 & 3)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 3, $serializer.INSTANCE.getDescriptor());
      }

      this.host = host;
      this.port = port;
      if ((seen1 & 4) == 0) {
         this.autoReconnect = true;
      } else {
         this.autoReconnect = autoReconnect;
      }

      // The defaults filled here must equal the values serialize omits. Changing one side alone
      // would make an omitted value decode as something else.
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

   public static final class $serializer implements GeneratedSerializer<TcpClient> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         // Indices are host 0, port 1, autoReconnect 2, preSend 3, preSendEnabled 4 and preSendHex
         // 5. The four after port are optional.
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
      public TcpClient deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         String host;
         String preSend;
         boolean autoReconnect;
         boolean preSendHex;
         boolean preSendEnabled;
         int port;
         int seen1;
         if (input.decodeSequentially()) {
            host = input.decodeStringElement(descriptor, 0);
            port = input.decodeIntElement(descriptor, 1);
            autoReconnect = input.decodeBooleanElement(descriptor, 2);
            preSend = input.decodeStringElement(descriptor, 3);
            preSendEnabled = input.decodeBooleanElement(descriptor, 4);
            preSendHex = input.decodeBooleanElement(descriptor, 5);
            // seen1 = 63 marks all six elements as read.
            seen1 = 63;
         } else {
            host = null;
            preSend = null;
            autoReconnect = false;
            preSendHex = false;
            preSendEnabled = false;
            port = 0;
            seen1 = 0;
            boolean reading = true;
            while (reading) {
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
                  case CompositeDecoder.DECODE_DONE:
                     reading = false;
                     break;
                  default:
                     throw new UnknownFieldException(index);
               }
            }
         }

         input.endStructure(descriptor);
         // Unlike the public constructor, the bitmask constructor takes host before port, matching
         // the descriptor.
         return new TcpClient(seen1, host, port, autoReconnect, preSend, preSendEnabled, preSendHex);
      }

      @Override
      public void serialize(Encoder encoder, TcpClient value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         output.encodeStringElement(descriptor, 0, value.host);
         output.encodeIntElement(descriptor, 1, value.port);
         // default values are skipped unless the format asks for defaults
         if (output.shouldEncodeElementDefault(descriptor, 2) || !value.autoReconnect) {
            output.encodeBooleanElement(descriptor, 2, value.autoReconnect);
         }

         // preSend is written only when it is non-empty, unless defaults are requested.
         if (output.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(value.preSend, "")) {
            output.encodeStringElement(descriptor, 3, value.preSend);
         }

         // Both pre-send flags default to false, so each is written only when true. A value with
         // preSendEnabled true and preSendHex false emits index 4 but not index 5.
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
         KSerializer[] serializers = new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
         return serializers;
      }
   }

   public static final class Companion {
      public final KSerializer<TcpClient> serializer() {
         return $serializer.INSTANCE;
      }
   }
}

/**
 * Holds a single required port.
 */
public static final class TcpServer extends InputConfig {
   public final int port;
   public static final Companion Companion = new Companion();

   public TcpServer(int port) {
      super(0);
      this.port = port;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TcpServer)) {
         return false;
      } else {
         TcpServer server = (TcpServer)other;
         return this.port == server.port;
      }
   }

   @Override
   public final int hashCode() {
      // The hash is the port itself, so TcpServer(8080) hashes to 8080. This agrees with equals,
      // which compares only the port.
      return this.port;
   }

   @Override
   public final String toString() {
      return "TcpServer(port=" + this.port + ")";
   }

   // bit 0 of seen1 is set when the port was present in the input
   public TcpServer(int seen1, int port) {
      super();
      // Bit 0 is the only element. Without a port in the input, seen1 stays 0 and the constructor
      // throws.
      if (1 != (seen1 & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 1, $serializer.INSTANCE.getDescriptor());
      }

      this.port = port;
   }

   public static final class $serializer implements GeneratedSerializer<TcpServer> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.InputConfig.TcpServer", INSTANCE, 1);
         serialDescriptor.addElement("port", false);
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
      public TcpServer deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         // port and seen1 start at 0, so an empty structure reaches the constructor with seen1 =
         // 0.
         int port = 0;
         int seen1 = 0;
         if (input.decodeSequentially()) {
            port = input.decodeIntElement(descriptor, 0);
            seen1 = 1;
         } else {
            boolean reading = true;
            while (reading) {
               int index = input.decodeElementIndex(descriptor);
               switch (index) {
                  case 0:
                     port = input.decodeIntElement(descriptor, 0);
                     seen1 |= 1;
                     break;
                  case CompositeDecoder.DECODE_DONE:
                     reading = false;
                     break;
                  default:
                     throw new UnknownFieldException(index);
               }
            }
         }

         input.endStructure(descriptor);
         return new TcpServer(seen1, port);
      }

      @Override
      public void serialize(Encoder encoder, TcpServer value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         // port is required, so it is written unconditionally.
         output.encodeIntElement(descriptor, 0, value.port);
         output.endStructure(descriptor);
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         KSerializer[] serializers = new KSerializer[]{IntSerializer.INSTANCE};
         return serializers;
      }
   }

   public static final class Companion {
      public final KSerializer<TcpServer> serializer() {
         return $serializer.INSTANCE;
      }
   }
}

/**
 * Holds host, port and autoReconnect. Only host is required; port defaults to 23 and autoReconnect
 * to true.
 */
public static final class Telnet extends InputConfig {
   public final String host;
   public final int port;
   public final boolean autoReconnect;
   public static final Companion Companion = new Companion();

   public Telnet(String host, int port, boolean autoReconnect) {
      super(0);
      Intrinsics.checkNotNullParameter(host, "host");
      this.host = host;
      this.port = port;
      this.autoReconnect = autoReconnect;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Telnet)) {
         return false;
      } else {
         Telnet telnet = (Telnet)other;
         if (!Intrinsics.areEqual(this.host, telnet.host)) {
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
      // Starts from the host hash, then adds port, then the flag's 1231 or 1237, multiplying by 31
      // before each addition.
      int result = this.host.hashCode();
      result = result * 31 + this.port;
      return result * 31 + Boolean.hashCode(this.autoReconnect);
   }

   @Override
   public final String toString() {
      return "Telnet(host=" + this.host + ", port=" + this.port + ", autoReconnect=" + this.autoReconnect + ")";
   }

   // bit n of seen1 is set when element n was present in the input
   public Telnet(int seen1, String host, int port, boolean autoReconnect) {
      super();
      // 1 is bit 0, host. Input carrying just host gives seen1 = 1, so port becomes 23 and
      // autoReconnect true. Input with port 2323 gives seen1 = 3 and keeps 2323.
      if (1 != (seen1 & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 1, $serializer.INSTANCE.getDescriptor());
      }

      this.host = host;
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

   public static final class $serializer implements GeneratedSerializer<Telnet> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.InputConfig.Telnet", INSTANCE, 3);
         serialDescriptor.addElement("host", false);
         // port and autoReconnect are optional, matching bits 2 and 4 in the bitmask constructor.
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
      public Telnet deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         String host;
         boolean autoReconnect;
         int port;
         int seen1;
         if (input.decodeSequentially()) {
            host = input.decodeStringElement(descriptor, 0);
            port = input.decodeIntElement(descriptor, 1);
            autoReconnect = input.decodeBooleanElement(descriptor, 2);
            // seen1 = 7 marks all three elements as read.
            seen1 = 7;
         } else {
            host = null;
            autoReconnect = false;
            port = 0;
            seen1 = 0;
            boolean reading = true;
            while (reading) {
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
                  case CompositeDecoder.DECODE_DONE:
                     reading = false;
                     break;
                  default:
                     throw new UnknownFieldException(index);
               }
            }
         }

         input.endStructure(descriptor);
         return new Telnet(seen1, host, port, autoReconnect);
      }

      @Override
      public void serialize(Encoder encoder, Telnet value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         output.encodeStringElement(descriptor, 0, value.host);
         // default values are skipped unless the format asks for defaults
         if (output.shouldEncodeElementDefault(descriptor, 1) || value.port != 23) {
            output.encodeIntElement(descriptor, 1, value.port);
         }

         // autoReconnect is written only when false unless defaults are requested, mirroring the
         // true default filled in on decode.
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
      public final KSerializer<Telnet> serializer() {
         return $serializer.INSTANCE;
      }
   }
}

/**
 * Holds one required port, laid out like TcpServer. A Udp never equals a TcpServer, since equals
 * tests instanceof Udp, though equal ports give equal hash codes.
 */
public static final class Udp extends InputConfig {
   public final int port;
   public static final Companion Companion = new Companion();

   public Udp(int port) {
      super(0);
      this.port = port;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Udp)) {
         return false;
      } else {
         Udp udp = (Udp)other;
         return this.port == udp.port;
      }
   }

   @Override
   public final int hashCode() {
      return this.port;
   }

   @Override
   public final String toString() {
      return "Udp(port=" + this.port + ")";
   }

   // bit 0 of seen1 is set when the port was present in the input
   public Udp(int seen1, int port) {
      super();
      // Fails unless bit 0 is set, so an empty Udp structure cannot be decoded.
      if (1 != (seen1 & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 1, $serializer.INSTANCE.getDescriptor());
      }

      this.port = port;
   }

   public static final class $serializer implements GeneratedSerializer<Udp> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.InputConfig.Udp", INSTANCE, 1);
         serialDescriptor.addElement("port", false);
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
      public Udp deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         int port = 0;
         int seen1 = 0;
         if (input.decodeSequentially()) {
            port = input.decodeIntElement(descriptor, 0);
            seen1 = 1;
         } else {
            boolean reading = true;
            while (reading) {
               int index = input.decodeElementIndex(descriptor);
               switch (index) {
                  case 0:
                     port = input.decodeIntElement(descriptor, 0);
                     seen1 |= 1;
                     break;
                  case CompositeDecoder.DECODE_DONE:
                     reading = false;
                     break;
                  default:
                     throw new UnknownFieldException(index);
               }
            }
         }

         input.endStructure(descriptor);
         return new Udp(seen1, port);
      }

      @Override
      public void serialize(Encoder encoder, Udp value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         output.encodeIntElement(descriptor, 0, value.port);
         output.endStructure(descriptor);
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         KSerializer[] serializers = new KSerializer[]{IntSerializer.INSTANCE};
         return serializers;
      }
   }

   public static final class Companion {
      public final KSerializer<Udp> serializer() {
         return $serializer.INSTANCE;
      }
   }
}
}
