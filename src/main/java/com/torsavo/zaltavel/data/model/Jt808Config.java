/*
 * Holds one set of JT/T 808 terminal settings in final fields and converts it to and from
 * kotlinx.serialization formats. The no-argument constructor supplies defaults, copy builds a
 * variant from per-field arguments and a bit mask, and normalized returns a cleaned copy with
 * trimmed strings and clamped numbers. The nested $serializer writes only the fields that differ
 * from their defaults, unless the encoder asks for defaults. On reading, it records each decoded
 * field as one bit of an int, and the mask constructor fills every missing field with the same
 * defaults. Field order, descriptor index and bit position line up across the class: element i
 * uses bit 1 << i, for 19 fields in all.
 */
package com.torsavo.zaltavel.data.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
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

/**
 * JT/T 808 terminal settings, serialized with kotlinx.serialization.
 */
public final class Jt808Config {

   /**
    * Singleton whose serializer() returns $serializer.INSTANCE, so every caller shares one
    * serializer object.
    */
   public static final Companion Companion = new Companion();

   /**
    * Static entry point that delegates to Companion; a caller passes the returned KSerializer to a
    * format's encode or decode call.
    */
   public static KSerializer<Jt808Config> serializer() {

       return Companion.serializer();

   }

   /**
    * Server host; defaults to the empty string, and normalized() only trims surrounding whitespace
    * from it, with no further checks.
    */
   public final String host;

   /**
    * Server port; defaults to 7513, and normalized() keeps it only when it lies in 1..65535,
    * otherwise it falls back to 7513.
    */
   public final int port;

   /** Terminal phone number; normalized() keeps only its digits. */
   public final String phoneNumber;

   /**
    * Either 2013 or 2019 after normalized(), because any value other than 2013 becomes 2019; the
    * default is 2019.
    */
   public final int protocolVersion;

   /**
    * Clamped to 0..65535 by normalized(); the default is 0, which the serializer then omits.
    */
   public final int provinceId;

   /**
    * Clamped to 0..65535 by normalized(), the same as provinceId; the default is 0.
    */
   public final int cityId;

   public final String manufacturerId;

   public final String model;

   public final String terminalId;

   /**
    * Clamped to 0..4 by normalized(); the default is 0.
    */
   public final int plateColor;

   public final String plate;

   /**
    * Defaults to empty and is trimmed by normalized(); it is also compared in equals and printed
    * by toString like every other field.
    */
   public final String authCode;

   /**
    * Defaults to true, so the serializer writes it only when it is false, unless the encoder asks
    * for defaults.
    */
   public final boolean autoRegister;

   public final boolean heartbeatEnabled;

   /**
    * Defaults to 30 and is clamped to 5..600 by normalized().
    */
   public final int heartbeatSec;

   /**
    * Defaults to empty; normalized() passes it through unchanged, without trimming, unlike the
    * other strings.
    */
   public final String content;

   /**
    * Kept as a string with the default "2304"; normalized() trims it but does not check its
    * format.
    */
   public final String customMsgId;

   public final String customBody;

   /**
    * Defaults to true, like autoRegister and heartbeatEnabled, and is written by the serializer
    * only when false.
    */
   public final boolean controlEnabled;

   /** Used by the serializer; each bit of {@code seen} marks a decoded field, missing ones get defaults. */
   public Jt808Config(int seen, String host, int port, String phoneNumber, int protocolVersion, int provinceId, int cityId, String manufacturerId, String model, String terminalId, int plateColor, String plate, String authCode, boolean autoRegister, boolean heartbeatEnabled, int heartbeatSec, String content, String customMsgId, String customBody, boolean controlEnabled) {
      // A clear bit 0 means host was absent from the input, so the default applies; the following
      // lines test bits 2, 4, 8 and so on in descriptor order. For example, heartbeatSec at index
      // 14 checks 16384 = 1 << 14. Strings left null by the decoder are replaced here, so no null
      // reaches a field, although this constructor runs no null checks of its own.
      this.host = (seen & 1) == 0 ? "" : host;
      this.port = (seen & 2) == 0 ? 7513 : port;
      this.phoneNumber = (seen & 4) == 0 ? "01380000000000000000" : phoneNumber;
      this.protocolVersion = (seen & 8) == 0 ? 2019 : protocolVersion;
      this.provinceId = (seen & 16) == 0 ? 0 : provinceId;
      this.cityId = (seen & 32) == 0 ? 0 : cityId;
      this.manufacturerId = (seen & 64) == 0 ? "ACMEX" : manufacturerId;
      this.model = (seen & 128) == 0 ? "APPTESTER" : model;
      this.terminalId = (seen & 256) == 0 ? "TERM0001" : terminalId;
      this.plateColor = (seen & 512) == 0 ? 0 : plateColor;
      this.plate = (seen & 1024) == 0 ? "" : plate;
      this.authCode = (seen & 2048) == 0 ? "" : authCode;
      this.autoRegister = (seen & 4096) == 0 ? true : autoRegister;
      this.heartbeatEnabled = (seen & 8192) == 0 ? true : heartbeatEnabled;
      this.heartbeatSec = (seen & 16384) == 0 ? 30 : heartbeatSec;
      this.content = (seen & 32768) == 0 ? "" : content;
      this.customMsgId = (seen & 65536) == 0 ? "2304" : customMsgId;
      this.customBody = (seen & 131072) == 0 ? "" : customBody;
      this.controlEnabled = (seen & 262144) == 0 ? true : controlEnabled;
   }

   /**
    * Primary constructor: each string parameter is null-checked and the call throws, naming the
    * parameter, on null. Ints and booleans are stored with no range checks; callers that need
    * valid ranges call normalized() on the result.
    */
   public Jt808Config(String host, int port, String phoneNumber, int protocolVersion, int provinceId, int cityId, String manufacturerId, String model, String terminalId, int plateColor, String plate, String authCode, boolean autoRegister, boolean heartbeatEnabled, int heartbeatSec, String content, String customMsgId, String customBody, boolean controlEnabled) {
      Intrinsics.checkNotNullParameter(host, "host");
      Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
      Intrinsics.checkNotNullParameter(manufacturerId, "manufacturerId");
      Intrinsics.checkNotNullParameter(model, "model");
      Intrinsics.checkNotNullParameter(terminalId, "terminalId");
      Intrinsics.checkNotNullParameter(plate, "plate");
      Intrinsics.checkNotNullParameter(authCode, "authCode");
      Intrinsics.checkNotNullParameter(content, "content");
      Intrinsics.checkNotNullParameter(customMsgId, "customMsgId");
      Intrinsics.checkNotNullParameter(customBody, "customBody");
      this.host = host;
      this.port = port;
      this.phoneNumber = phoneNumber;
      this.protocolVersion = protocolVersion;
      this.provinceId = provinceId;
      this.cityId = cityId;
      this.manufacturerId = manufacturerId;
      this.model = model;
      this.terminalId = terminalId;
      this.plateColor = plateColor;
      this.plate = plate;
      this.authCode = authCode;
      this.autoRegister = autoRegister;
      this.heartbeatEnabled = heartbeatEnabled;
      this.heartbeatSec = heartbeatSec;
      this.content = content;
      this.customMsgId = customMsgId;
      this.customBody = customBody;
      this.controlEnabled = controlEnabled;
   }

   public Jt808Config() {
      // These default values also appear in the mask constructor, in the comparisons inside
      // serialize and in the fallbacks of normalized(), and all of them must change together.
      // Otherwise an omitted field would decode to a different value than the one that was
      // skipped.
      this("", 7513, "01380000000000000000", 2019, 0, 0, "ACMEX", "APPTESTER", "TERM0001", 0, "", "", true, true, 30, "", "2304", "", true);
   }

   /** Copies {@code config}; fields whose bit is set in {@code mask} keep the value of {@code config}. */
   public static Jt808Config copy(Jt808Config config, String host, int port, String phoneNumber, int protocolVersion, int provinceId, int cityId, String manufacturerId, String model, String terminalId, int plateColor, String plate, String authCode, boolean autoRegister, boolean heartbeatEnabled, int heartbeatSec, String content, String customMsgId, String customBody, boolean controlEnabled, int mask) {
      // Example: mask = 2 | 16384 = 16386 keeps the port and heartbeatSec of config and takes
      // every other value from the arguments. Because the result goes through the checked
      // constructor, a string argument whose bit is clear must not be null, while one whose bit is
      // set is ignored and may be null.
      String newHost = (mask & 1) != 0 ? config.host : host;
      int newPort = (mask & 2) != 0 ? config.port : port;
      String newPhoneNumber = (mask & 4) != 0 ? config.phoneNumber : phoneNumber;
      int newProtocolVersion = (mask & 8) != 0 ? config.protocolVersion : protocolVersion;
      int newProvinceId = (mask & 16) != 0 ? config.provinceId : provinceId;
      int newCityId = (mask & 32) != 0 ? config.cityId : cityId;
      String newManufacturerId = (mask & 64) != 0 ? config.manufacturerId : manufacturerId;
      String newModel = (mask & 128) != 0 ? config.model : model;
      String newTerminalId = (mask & 256) != 0 ? config.terminalId : terminalId;
      int newPlateColor = (mask & 512) != 0 ? config.plateColor : plateColor;
      String newPlate = (mask & 1024) != 0 ? config.plate : plate;
      String newAuthCode = (mask & 2048) != 0 ? config.authCode : authCode;
      boolean newAutoRegister = (mask & 4096) != 0 ? config.autoRegister : autoRegister;
      boolean newHeartbeatEnabled = (mask & 8192) != 0 ? config.heartbeatEnabled : heartbeatEnabled;
      int newHeartbeatSec = (mask & 16384) != 0 ? config.heartbeatSec : heartbeatSec;
      String newContent = (mask & 32768) != 0 ? config.content : content;
      String newCustomMsgId = (mask & 65536) != 0 ? config.customMsgId : customMsgId;
      String newCustomBody = (mask & 131072) != 0 ? config.customBody : customBody;
      boolean newControlEnabled = (mask & 262144) != 0 ? config.controlEnabled : controlEnabled;
      return new Jt808Config(newHost, newPort, newPhoneNumber, newProtocolVersion, newProvinceId, newCityId, newManufacturerId, newModel, newTerminalId, newPlateColor, newPlate, newAuthCode, newAutoRegister, newHeartbeatEnabled, newHeartbeatSec, newContent, newCustomMsgId, newCustomBody, newControlEnabled);
   }

   /** Returns a copy with trimmed strings and values clamped to their valid ranges. */
   public final Jt808Config normalized() {
      // Trimming uses Kotlin's whitespace rules, so leading and trailing spaces, tabs and newlines
      // are removed, while inner characters stay as they are.
      String trimmedHost = StringsKt.trim(host).toString();
      // Example: port 0 or 70000 becomes 7513, while 8080 is kept; the upper bound 65536 is
      // exclusive.
      int validPort = 1 <= port && port < 65536 ? port : 7513;
      // Builds the phone number from its digits alone, so separators and signs are dropped; for
      // example, "(138) 0013-8000" becomes "13800138000".
      StringBuilder builder = new StringBuilder();
      CharSequence phone = phoneNumber;
      int length = phone.length();
      for (int index = 0; index < length; index++) {
         char ch = phone.charAt(index);
         // Character.isDigit also accepts non-ASCII Unicode digits, so those pass through
         // unchanged rather than being converted to ASCII.
         if (Character.isDigit(ch)) {
            builder.append(ch);
         }
      }
      String digits = builder.toString();
      Intrinsics.checkNotNullExpressionValue(digits, "toString(...)");
      // When the input has no digits at all, for example "n/a" or an empty string, the builder is
      // empty and the default number is used instead.
      String validPhone = StringsKt.isBlank(digits) ? "01380000000000000000" : digits;
      // Example: 2011 or 0 becomes 2019; only an exact 2013 survives.
      int validVersion = protocolVersion == 2013 ? 2013 : 2019;
      // coerceIn pins out-of-range values to the nearest bound, so -5 becomes 0 and 70000 becomes
      // 65535.
      int validProvinceId = RangesKt.coerceIn(provinceId, 0, 65535);
      int validCityId = RangesKt.coerceIn(cityId, 0, 65535);
      String trimmedManufacturerId = StringsKt.trim(manufacturerId).toString();
      String trimmedModel = StringsKt.trim(model).toString();
      String trimmedTerminalId = StringsKt.trim(terminalId).toString();
      // Example: 9 becomes 4 and -1 becomes 0.
      int validPlateColor = RangesKt.coerceIn(plateColor, 0, 4);
      String trimmedPlate = StringsKt.trim(plate).toString();
      String trimmedAuthCode = StringsKt.trim(authCode).toString();
      // Example: 2 becomes 5 and 900 becomes 600, so the heartbeat interval stays between five
      // seconds and ten minutes.
      int validHeartbeatSec = RangesKt.coerceIn(heartbeatSec, 5, 600);
      String trimmedCustomMsgId = StringsKt.trim(customMsgId).toString();
      String trimmedCustomBody = StringsKt.trim(customBody).toString();
      // Returns a new instance and leaves this one unchanged; content and the three booleans are
      // carried over as they are.
      return new Jt808Config(trimmedHost, validPort, validPhone, validVersion, validProvinceId, validCityId, trimmedManufacturerId, trimmedModel, trimmedTerminalId, validPlateColor, trimmedPlate, trimmedAuthCode, autoRegister, heartbeatEnabled, validHeartbeatSec, content, trimmedCustomMsgId, trimmedCustomBody, controlEnabled);
   }

   /**
    * Compares all 19 fields in declaration order and returns false at the first difference, with
    * strings compared by value through areEqual.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof Jt808Config)) {
         return false;
      }
      Jt808Config config = (Jt808Config) other;
      if (!Intrinsics.areEqual(host, config.host)) {
         return false;
      }
      if (port != config.port) {
         return false;
      }
      if (!Intrinsics.areEqual(phoneNumber, config.phoneNumber)) {
         return false;
      }
      if (protocolVersion != config.protocolVersion) {
         return false;
      }
      if (provinceId != config.provinceId) {
         return false;
      }
      if (cityId != config.cityId) {
         return false;
      }
      if (!Intrinsics.areEqual(manufacturerId, config.manufacturerId)) {
         return false;
      }
      if (!Intrinsics.areEqual(model, config.model)) {
         return false;
      }
      if (!Intrinsics.areEqual(terminalId, config.terminalId)) {
         return false;
      }
      if (plateColor != config.plateColor) {
         return false;
      }
      if (!Intrinsics.areEqual(plate, config.plate)) {
         return false;
      }
      if (!Intrinsics.areEqual(authCode, config.authCode)) {
         return false;
      }
      if (autoRegister != config.autoRegister) {
         return false;
      }
      if (heartbeatEnabled != config.heartbeatEnabled) {
         return false;
      }
      if (heartbeatSec != config.heartbeatSec) {
         return false;
      }
      if (!Intrinsics.areEqual(content, config.content)) {
         return false;
      }
      if (!Intrinsics.areEqual(customMsgId, config.customMsgId)) {
         return false;
      }
      if (!Intrinsics.areEqual(customBody, config.customBody)) {
         return false;
      }
      return controlEnabled == config.controlEnabled;
   }

   @Override
   public final int hashCode() {
      // Folds each field into the running value with a multiplier of 31, in the same order as
      // equals, so equal objects always hash alike; int overflow simply wraps around. Adding a
      // field means updating equals, hashCode, toString, copy, both constructors and the
      // serializer together.
      int result = host.hashCode() * 31;
      result = (Integer.hashCode(port) + result) * 31;
      result = (phoneNumber.hashCode() + result) * 31;
      result = (Integer.hashCode(protocolVersion) + result) * 31;
      result = (Integer.hashCode(provinceId) + result) * 31;
      result = (Integer.hashCode(cityId) + result) * 31;
      result = (manufacturerId.hashCode() + result) * 31;
      result = (model.hashCode() + result) * 31;
      result = (terminalId.hashCode() + result) * 31;
      result = (Integer.hashCode(plateColor) + result) * 31;
      result = (plate.hashCode() + result) * 31;
      result = (authCode.hashCode() + result) * 31;
      result = (Boolean.hashCode(autoRegister) + result) * 31;
      result = (Boolean.hashCode(heartbeatEnabled) + result) * 31;
      result = (Integer.hashCode(heartbeatSec) + result) * 31;
      result = (content.hashCode() + result) * 31;
      result = (customMsgId.hashCode() + result) * 31;
      result = (customBody.hashCode() + result) * 31;
      return Boolean.hashCode(controlEnabled) + result;
   }

   @Override
   public final String toString() {
      // Prints every field as name=value in declaration order, with strings shown raw and without
      // quotes.
      return "Jt808Config(host=" + host + ", port=" + port + ", phoneNumber=" + phoneNumber + ", protocolVersion=" + protocolVersion
              + ", provinceId=" + provinceId + ", cityId=" + cityId + ", manufacturerId=" + manufacturerId + ", model=" + model + ", terminalId=" + terminalId
              + ", plateColor=" + plateColor + ", plate=" + plate + ", authCode=" + authCode + ", autoRegister=" + autoRegister
              + ", heartbeatEnabled=" + heartbeatEnabled + ", heartbeatSec=" + heartbeatSec + ", content=" + content + ", customMsgId=" + customMsgId
              + ", customBody=" + customBody + ", controlEnabled=" + controlEnabled + ")";
   }

   /**
    * Hand-off point between this class and kotlinx.serialization: the descriptor names the 19
    * elements, childSerializers supplies one element serializer per index, and serialize and
    * deserialize walk the same indices.
    */
   public static final class $serializer implements GeneratedSerializer<Jt808Config> {
      /**
       * Shared instance created once in the static block; Companion.serializer() returns it.
       */
      public static final $serializer INSTANCE;
      public static final int $stable;
      /**
       * Built once in the static block and returned by getDescriptor(); element indices 0..18
       * follow the order of its addElement calls.
       */
      private static final PluginGeneratedSerialDescriptor descriptor;

      private $serializer() {
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // The array built below has one entry per descriptor index, and entry i must match the
         // element type at index i. For example, indices 12 and 13 are the boolean flags and index
         // 14 is the int heartbeatSec.
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         IntSerializer intSerializer = IntSerializer.INSTANCE;
         BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
         return new KSerializer[]{stringSerializer, intSerializer, stringSerializer, intSerializer, intSerializer, intSerializer, stringSerializer, stringSerializer, stringSerializer, intSerializer, stringSerializer, stringSerializer, booleanSerializer, booleanSerializer, intSerializer, stringSerializer, stringSerializer, stringSerializer, booleanSerializer};
      }

      @Override
      public Jt808Config deserialize(Decoder decoder) {
         // Reads one structure between beginStructure and endStructure, then builds the result
         // through the mask constructor so that absent fields get their defaults.
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = getDescriptor();
         CompositeDecoder composite = decoder.beginStructure(descriptor);
         // These starting values are placeholders only: a field whose bit stays clear in seen is
         // replaced by its default and never keeps null, 0 or false from here.
         String host = null;
         int port = 0;
         String phoneNumber = null;
         int protocolVersion = 0;
         int provinceId = 0;
         int cityId = 0;
         String manufacturerId = null;
         String model = null;
         String terminalId = null;
         int plateColor = 0;
         String plate = null;
         String authCode = null;
         boolean autoRegister = false;
         boolean heartbeatEnabled = false;
         int heartbeatSec = 0;
         String content = null;
         String customMsgId = null;
         String customBody = null;
         boolean controlEnabled = false;
         int seen;
         // A format that decodes sequentially promises every element in index order, so all 19 are
         // read directly and seen = 524287 = (1 << 19) - 1 marks every field as present.
         if (composite.decodeSequentially()) {
            host = composite.decodeStringElement(descriptor, 0);
            port = composite.decodeIntElement(descriptor, 1);
            phoneNumber = composite.decodeStringElement(descriptor, 2);
            protocolVersion = composite.decodeIntElement(descriptor, 3);
            provinceId = composite.decodeIntElement(descriptor, 4);
            cityId = composite.decodeIntElement(descriptor, 5);
            manufacturerId = composite.decodeStringElement(descriptor, 6);
            model = composite.decodeStringElement(descriptor, 7);
            terminalId = composite.decodeStringElement(descriptor, 8);
            plateColor = composite.decodeIntElement(descriptor, 9);
            plate = composite.decodeStringElement(descriptor, 10);
            authCode = composite.decodeStringElement(descriptor, 11);
            autoRegister = composite.decodeBooleanElement(descriptor, 12);
            heartbeatEnabled = composite.decodeBooleanElement(descriptor, 13);
            heartbeatSec = composite.decodeIntElement(descriptor, 14);
            content = composite.decodeStringElement(descriptor, 15);
            customMsgId = composite.decodeStringElement(descriptor, 16);
            customBody = composite.decodeStringElement(descriptor, 17);
            controlEnabled = composite.decodeBooleanElement(descriptor, 18);
            seen = 524287;
         } else {
            seen = 0;

            // Otherwise the format reports keys in any order and may leave some out, so the loop
            // asks for the next index until DECODE_DONE.
            boolean reading = true;
            while (reading) {
               // Returns the index of the next element present in the input, or DECODE_DONE once
               // the structure has no more elements.
               int index = composite.decodeElementIndex(descriptor);
               switch (index) {
                  case CompositeDecoder.DECODE_DONE:
                     reading = false;
                     break;
                  case 0:
                     host = composite.decodeStringElement(descriptor, 0);
                     // Setting the bit records that host was present; if a key appears twice, the
                     // later value wins and the bit stays set.
                     seen |= 1;
                     break;
                  case 1:
                     port = composite.decodeIntElement(descriptor, 1);
                     seen |= 2;
                     break;
                  case 2:
                     phoneNumber = composite.decodeStringElement(descriptor, 2);
                     seen |= 4;
                     break;
                  case 3:
                     protocolVersion = composite.decodeIntElement(descriptor, 3);
                     seen |= 8;
                     break;
                  case 4:
                     provinceId = composite.decodeIntElement(descriptor, 4);
                     seen |= 16;
                     break;
                  case 5:
                     cityId = composite.decodeIntElement(descriptor, 5);
                     seen |= 32;
                     break;
                  case 6:
                     manufacturerId = composite.decodeStringElement(descriptor, 6);
                     seen |= 64;
                     break;
                  case 7:
                     model = composite.decodeStringElement(descriptor, 7);
                     seen |= 128;
                     break;
                  case 8:
                     terminalId = composite.decodeStringElement(descriptor, 8);
                     seen |= 256;
                     break;
                  case 9:
                     plateColor = composite.decodeIntElement(descriptor, 9);
                     seen |= 512;
                     break;
                  case 10:
                     plate = composite.decodeStringElement(descriptor, 10);
                     seen |= 1024;
                     break;
                  case 11:
                     authCode = composite.decodeStringElement(descriptor, 11);
                     seen |= 2048;
                     break;
                  case 12:
                     autoRegister = composite.decodeBooleanElement(descriptor, 12);
                     seen |= 4096;
                     break;
                  case 13:
                     heartbeatEnabled = composite.decodeBooleanElement(descriptor, 13);
                     seen |= 8192;
                     break;
                  case 14:
                     heartbeatSec = composite.decodeIntElement(descriptor, 14);
                     seen |= 16384;
                     break;
                  case 15:
                     content = composite.decodeStringElement(descriptor, 15);
                     seen |= 32768;
                     break;
                  case 16:
                     customMsgId = composite.decodeStringElement(descriptor, 16);
                     seen |= 65536;
                     break;
                  case 17:
                     customBody = composite.decodeStringElement(descriptor, 17);
                     seen |= 131072;
                     break;
                  case 18:
                     controlEnabled = composite.decodeBooleanElement(descriptor, 18);
                     seen |= 262144;
                     break;
                  default:
                     // Any index that is neither DECODE_DONE nor 0..18 aborts decoding with
                     // UnknownFieldException.
                     throw new UnknownFieldException(index);
               }
            }
         }

         // Closes the structure before the object is built, which lets the format check or consume
         // any remaining input.
         composite.endStructure(descriptor);
         // Passes the collected values and the seen mask together; for example, seen = 3 keeps the
         // decoded host and port and uses defaults for the other 17 fields.
         return new Jt808Config(seen, host, port, phoneNumber, protocolVersion, provinceId, cityId, manufacturerId, model, terminalId, plateColor, plate, authCode, autoRegister, heartbeatEnabled, heartbeatSec, content, customMsgId, customBody, controlEnabled);
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public void serialize(Encoder encoder, Jt808Config value) {
         // Writes elements in index order and skips each one that equals its default, unless the
         // encoder asks for defaults. Decoding restores the same defaults, so an omitted field
         // still comes back with the right value.
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = getDescriptor();
         CompositeEncoder composite = encoder.beginStructure(descriptor);
         // shouldEncodeElementDefault lets the format force every element to be written; otherwise
         // host is written only when non-empty.
         if (composite.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(value.host, "")) {
            composite.encodeStringElement(descriptor, 0, value.host);
         }

         // Example: port 7513 is omitted from the output, while 8000 is written.
         if (composite.shouldEncodeElementDefault(descriptor, 1) || value.port != 7513) {
            composite.encodeIntElement(descriptor, 1, value.port);
         }

         if (composite.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(value.phoneNumber, "01380000000000000000")) {
            composite.encodeStringElement(descriptor, 2, value.phoneNumber);
         }

         if (composite.shouldEncodeElementDefault(descriptor, 3) || value.protocolVersion != 2019) {
            composite.encodeIntElement(descriptor, 3, value.protocolVersion);
         }

         if (composite.shouldEncodeElementDefault(descriptor, 4) || value.provinceId != 0) {
            composite.encodeIntElement(descriptor, 4, value.provinceId);
         }

         if (composite.shouldEncodeElementDefault(descriptor, 5) || value.cityId != 0) {
            composite.encodeIntElement(descriptor, 5, value.cityId);
         }

         if (composite.shouldEncodeElementDefault(descriptor, 6) || !Intrinsics.areEqual(value.manufacturerId, "ACMEX")) {
            composite.encodeStringElement(descriptor, 6, value.manufacturerId);
         }

         if (composite.shouldEncodeElementDefault(descriptor, 7) || !Intrinsics.areEqual(value.model, "APPTESTER")) {
            composite.encodeStringElement(descriptor, 7, value.model);
         }

         if (composite.shouldEncodeElementDefault(descriptor, 8) || !Intrinsics.areEqual(value.terminalId, "TERM0001")) {
            composite.encodeStringElement(descriptor, 8, value.terminalId);
         }

         if (composite.shouldEncodeElementDefault(descriptor, 9) || value.plateColor != 0) {
            composite.encodeIntElement(descriptor, 9, value.plateColor);
         }

         if (composite.shouldEncodeElementDefault(descriptor, 10) || !Intrinsics.areEqual(value.plate, "")) {
            composite.encodeStringElement(descriptor, 10, value.plate);
         }

         if (composite.shouldEncodeElementDefault(descriptor, 11) || !Intrinsics.areEqual(value.authCode, "")) {
            composite.encodeStringElement(descriptor, 11, value.authCode);
         }

         // Because the default is true, this flag reaches the output only when it is false or when
         // defaults are forced.
         if (composite.shouldEncodeElementDefault(descriptor, 12) || !value.autoRegister) {
            composite.encodeBooleanElement(descriptor, 12, value.autoRegister);
         }

         if (composite.shouldEncodeElementDefault(descriptor, 13) || !value.heartbeatEnabled) {
            composite.encodeBooleanElement(descriptor, 13, value.heartbeatEnabled);
         }

         if (composite.shouldEncodeElementDefault(descriptor, 14) || value.heartbeatSec != 30) {
            composite.encodeIntElement(descriptor, 14, value.heartbeatSec);
         }

         if (composite.shouldEncodeElementDefault(descriptor, 15) || !Intrinsics.areEqual(value.content, "")) {
            composite.encodeStringElement(descriptor, 15, value.content);
         }

         // Compares with the default as a string, so " 2304" with a leading space is treated as
         // different and gets written.
         if (composite.shouldEncodeElementDefault(descriptor, 16) || !Intrinsics.areEqual(value.customMsgId, "2304")) {
            composite.encodeStringElement(descriptor, 16, value.customMsgId);
         }

         if (composite.shouldEncodeElementDefault(descriptor, 17) || !Intrinsics.areEqual(value.customBody, "")) {
            composite.encodeStringElement(descriptor, 17, value.customBody);
         }

         if (composite.shouldEncodeElementDefault(descriptor, 18) || !value.controlEnabled) {
            composite.encodeBooleanElement(descriptor, 18, value.controlEnabled);
         }

         // Closes the structure so the format can write any closing delimiter it needs.
         composite.endStructure(descriptor);
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
         // Jt808Config has no type parameters, so the library's default implementation is used
         // here.
         return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
      }

      static {
         // Creates the singleton before the descriptor, because the descriptor constructor takes
         // the serializer as an argument.
         $serializer serializer = new $serializer();
         INSTANCE = serializer;
         $stable = 0;
         // Declares 19 elements under the fully qualified class name, and this count must equal
         // the number of addElement calls below.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.Jt808Config", (GeneratedSerializer)serializer, 19);
         // The second argument marks the element as optional, so input without this key still
         // decodes and the field falls back to its default.
         serialDescriptor.addElement("host", true);
         serialDescriptor.addElement("port", true);
         serialDescriptor.addElement("phoneNumber", true);
         serialDescriptor.addElement("protocolVersion", true);
         serialDescriptor.addElement("provinceId", true);
         serialDescriptor.addElement("cityId", true);
         serialDescriptor.addElement("manufacturerId", true);
         serialDescriptor.addElement("model", true);
         serialDescriptor.addElement("terminalId", true);
         serialDescriptor.addElement("plateColor", true);
         serialDescriptor.addElement("plate", true);
         serialDescriptor.addElement("authCode", true);
         serialDescriptor.addElement("autoRegister", true);
         serialDescriptor.addElement("heartbeatEnabled", true);
         serialDescriptor.addElement("heartbeatSec", true);
         serialDescriptor.addElement("content", true);
         serialDescriptor.addElement("customMsgId", true);
         serialDescriptor.addElement("customBody", true);
         serialDescriptor.addElement("controlEnabled", true);
         descriptor = serialDescriptor;
      }
   }

   public static final class Companion {
      public final KSerializer<Jt808Config> serializer() {
         return $serializer.INSTANCE;
      }
   }
}
