/*
 * Immutable value holding two booleans and a long rate in milliseconds, with a
 * kotlinx.serialization serializer that reads and writes the three fields by name. Deserialization
 * records which fields arrived in a bitmask and passes it to the mask constructor. That
 * constructor fills absent fields with the defaults false, 1000 and false. Serialization leaves
 * out a field equal to that default unless the format asks for defaults, so both directions must
 * keep the same default values. The copy helper builds a new instance field by field, and equals
 * and hashCode compare all three fields.
 */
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import m3.ComposeLayoutKt;

import app.data.FixRate;
import app.data.FixRateLookup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Internal GPS source configuration: whether it is enabled, its update rate in milliseconds
 * and whether the protocol flag is set.
 */
public final class GnssParams {
   public static final Companion Companion = new Companion();
   /**
    * Static entry point that returns the shared generated serializer, so callers need no instance.
    */
   public static KSerializer<GnssParams> serializer() {
       return Companion.serializer();
   }
   public final boolean enabled;
   public final long rateMs;
   public final boolean protocolEnabled;

   /** Used by the serializer; each bit of {@code seen} marks a field that was present. */
   public GnssParams(int seen, boolean enabled, long rateMs, boolean protocolEnabled) {
      // Bit 1 is enabled, bit 2 is rateMs and bit 4 is protocolEnabled. For example, seen = 5
      // takes enabled and protocolEnabled from the arguments and sets rateMs to 1000, ignoring the
      // rateMs argument.
      if ((seen & 1) == 0) {
         this.enabled = false;
      } else {
         this.enabled = enabled;
      }
      if ((seen & 2) == 0) {
         FixRateLookup rateLookup = FixRate.Companion;
         // This default must equal the 1000 used by the no-argument constructor and by serialize,
         // or a round trip that omits the rate would change it.
         this.rateMs = 1000L;
      } else {
         this.rateMs = rateMs;
      }
      if ((seen & 4) == 0) {
         this.protocolEnabled = false;
      } else {
         this.protocolEnabled = protocolEnabled;
      }
   }

   public GnssParams(boolean enabled, long rateMs, boolean protocolEnabled) {
      this.enabled = enabled;
      this.rateMs = rateMs;
      this.protocolEnabled = protocolEnabled;
   }

   public GnssParams() {
      // Uses the same defaults the mask constructor gives to absent fields.
      this(false, 1000L, false);
      FixRateLookup rateLookup = FixRate.Companion;
   }

   /** Copies {@code params}; each set bit of {@code mask} keeps the original value of that field. */
   public static GnssParams copy(GnssParams params, boolean enabled, long rateMs, boolean protocolEnabled, int mask) {
      // For example, mask = 2 with rateMs = 500 keeps params.rateMs and drops the 500, while
      // enabled and protocolEnabled come from the arguments.
      boolean newEnabled = (mask & 1) != 0 ? params.enabled : enabled;
      long newRateMs = (mask & 2) != 0 ? params.rateMs : rateMs;
      boolean newProtocolEnabled = (mask & 4) != 0 ? params.protocolEnabled : protocolEnabled;
      return new GnssParams(newEnabled, newRateMs, newProtocolEnabled);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof GnssParams)) {
         return false;
      }
      GnssParams params = (GnssParams) other;
      if (this.enabled != params.enabled) {
         return false;
      }
      if (this.rateMs != params.rateMs) {
         return false;
      }
      return this.protocolEnabled == params.protocolEnabled;
   }

   @Override
   public final int hashCode() {
      // Fields are combined in declaration order with multiplier 31, rateMs is folded in through
      // ComposeLayoutKt.mixLongHash, and the last boolean is added unmultiplied.
      int result = Boolean.hashCode(this.enabled) * 31;
      int withRate = ComposeLayoutKt.mixLongHash(this.rateMs, result, 31);
      return Boolean.hashCode(this.protocolEnabled) + withRate;
   }

   @Override
   public final String toString() {
      return "GnssParams(enabled=" + this.enabled + ", rateMs=" + this.rateMs + ", protocolEnabled=" + this.protocolEnabled + ")";
   }

   public static final class $serializer implements GeneratedSerializer<GnssParams> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         // The element names are the keys written by the format, and indices 0 to 2 are what
         // deserialize and serialize use. The true flag marks each element optional, which lets
         // absent fields fall back to the constructor defaults.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.GnssParams",
               INSTANCE, 3);
         serialDescriptor.addElement("enabled", true);
         serialDescriptor.addElement("rateMs", true);
         serialDescriptor.addElement("protocolEnabled", true);
         descriptor = serialDescriptor;
      }

      @Override
      public GnssParams deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor serialDescriptor = getDescriptor();
         CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
         boolean enabled;
         boolean protocolEnabled;
         long rateMs;
         int seen;
         // Formats that decode sequentially deliver all three elements in index order, so every
         // bit is set (7 = 1 | 2 | 4).
         if (composite.decodeSequentially()) {
            enabled = composite.decodeBooleanElement(serialDescriptor, 0);
            rateMs = composite.decodeLongElement(serialDescriptor, 1);
            protocolEnabled = composite.decodeBooleanElement(serialDescriptor, 2);
            seen = 7;
         } else {
            int reading = 1;
            enabled = false;
            seen = 0;
            rateMs = 0L;
            protocolEnabled = false;
            // Otherwise indices arrive in any order until decodeElementIndex returns -1, which is
            // DECODE_DONE. Each index sets its bit, and any index other than 0, 1 or 2 throws
            // UnknownFieldException.
            while (reading != 0) {
               int index = composite.decodeElementIndex(serialDescriptor);
               if (index != -1) {
                  if (index != 0) {
                     if (index != 1) {
                        if (index != 2) {
                           throw new UnknownFieldException(index);
                        }
                        protocolEnabled = composite.decodeBooleanElement(serialDescriptor, 2);
                        seen |= 4;
                        continue;
                     }
                     rateMs = composite.decodeLongElement(serialDescriptor, 1);
                     seen |= 2;
                     continue;
                  }
                  enabled = composite.decodeBooleanElement(serialDescriptor, 0);
                  seen |= 1;
                  continue;
               }
               reading = 0;
            }
         }
         // endStructure follows the last element read and comes before the object is built from
         // the collected locals and mask.
         composite.endStructure(serialDescriptor);
         return new GnssParams(seen, enabled, rateMs, protocolEnabled);
      }

      @Override
      public void serialize(Encoder encoder, GnssParams value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor serialDescriptor = getDescriptor();
         CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
         boolean encodeEnabledDefault = composite.shouldEncodeElementDefault(serialDescriptor, 0);
         boolean enabled = value.enabled;
         // A field equal to its default is written only when the format requests defaults; on
         // reading, the mask constructor restores the omitted value.
         if (encodeEnabledDefault || enabled) {
            composite.encodeBooleanElement(serialDescriptor, 0, enabled);
         }
         boolean encodeRateDefault = composite.shouldEncodeElementDefault(serialDescriptor, 1);
         long rateMs = value.rateMs;
         // The rate follows the same rule, compared against the 1000 default.
         if (!encodeRateDefault) {
            FixRateLookup rateLookup = FixRate.Companion;
            if (rateMs != 1000L) {
               composite.encodeLongElement(serialDescriptor, 1, rateMs);
            }
         } else {
            composite.encodeLongElement(serialDescriptor, 1, rateMs);
         }
         boolean encodeProtocolDefault = composite.shouldEncodeElementDefault(serialDescriptor, 2);
         boolean protocolEnabled = value.protocolEnabled;
         if (encodeProtocolDefault || protocolEnabled) {
            composite.encodeBooleanElement(serialDescriptor, 2, protocolEnabled);
         }
         composite.endStructure(serialDescriptor);
      }

      private $serializer() {
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // Slot order matches the descriptor indices, and slot 2 reuses the BooleanSerializer
         // instance stored in slot 0.
         KSerializer[] serializers = new KSerializer[3];
         BooleanSerializer booleanSerializer = (BooleanSerializer) (serializers[0] = BooleanSerializer.INSTANCE);
         serializers[1] = LongSerializer.INSTANCE;
         serializers[2] = booleanSerializer;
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
      public final KSerializer<GnssParams> serializer() {
         return $serializer.INSTANCE;
      }
   }
}
