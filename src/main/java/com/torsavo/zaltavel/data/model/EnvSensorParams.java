/*
 * Holds two booleans and a millisecond rate as an immutable value with kotlinx.serialization
 * support, with defaults of false, 100 and false. The nested $serializer reads elements into
 * locals plus a bit mask, and the mask constructor puts defaults into the fields whose bits are
 * missing. serialize leaves out fields that equal those defaults unless the format asks for them.
 * copy makes a new instance, taking each field either from an existing instance or from an
 * argument according to a mask.
 */
package com.torsavo.zaltavel.data.model;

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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class EnvSensorParams {
  public static final Companion Companion = new Companion();
  public static KSerializer<EnvSensorParams> serializer() {
      return Companion.serializer();
  }
  /**
   * Defaults to false. Because of that, serialize writes it only when it is true or when the
   * format requests defaults.
   */
  public final boolean enabled;
  /**
   * Defaults to 100. No range check is made here, so zero or negative values are stored and
   * serialized as given.
   */
  public final long rateMs;
  /**
   * Defaults to false and is written under the same rule as enabled.
   */
  public final boolean protocolEnabled;

  /** Used by the serializer; properties whose bit is not set in seenMask take their default. */
  public EnvSensorParams(int seenMask, boolean enabled, long rateMs, boolean protocolEnabled) {
    // Bits follow descriptor order: 1 enabled, 2 rateMs, 4 protocolEnabled. Example: seenMask 2
    // with rateMs 250 gives enabled false, rateMs 250 and protocolEnabled false.
    if ((seenMask & 1) == 0) {
      this.enabled = false;
    } else {
      this.enabled = enabled;
    }
    if ((seenMask & 2) == 0) {
      this.rateMs = 100L;
    } else {
      this.rateMs = rateMs;
    }
    if ((seenMask & 4) == 0) {
      this.protocolEnabled = false;
    } else {
      this.protocolEnabled = protocolEnabled;
    }
  }
  /**
   * All three fields are primitives, so nothing needs a null check and the values are stored as
   * given.
   */
  public EnvSensorParams(boolean enabled, long rateMs, boolean protocolEnabled) {
    this.enabled = enabled;
    this.rateMs = rateMs;
    this.protocolEnabled = protocolEnabled;
  }
  public EnvSensorParams() {
    // Uses the same default values as the mask constructor and the checks in serialize.
    this(false, 100L, false);
  }
  @Override
  public String toString() {
    return "EnvSensorParams(enabled=" + this.enabled + ", rateMs=" + this.rateMs + ", protocolEnabled=" + this.protocolEnabled + ")";
  }
  @Override
  public int hashCode() {
    // Folds the three fields with multiplier 31 in declaration order, matching the fields equals
    // compares.
    return ((Boolean.hashCode(this.enabled) * 31 + Long.hashCode(this.rateMs)) * 31 + Boolean.hashCode(this.protocolEnabled));
  }
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof EnvSensorParams)) {
      return false;
    }
    EnvSensorParams that = (EnvSensorParams) other;
    if (this.enabled != that.enabled) {
      return false;
    }
    if (this.rateMs != that.rateMs) {
      return false;
    }
    if (this.protocolEnabled != that.protocolEnabled) {
      return false;
    }
    return true;
  }

  /** Copies params; each property whose bit is set in mask keeps the value of params. */
  public static EnvSensorParams copy(EnvSensorParams params, boolean enabled, long rateMs, boolean protocolEnabled, int mask) {
    // Example: mask 5 (bits 1 and 4) with rateMs 500 keeps enabled and protocolEnabled from params
    // and takes rateMs 500, so the enabled and protocolEnabled arguments are ignored.
    boolean newEnabled = (mask & 1) != 0 ? params.enabled : enabled;
    long newRateMs = (mask & 2) != 0 ? params.rateMs : rateMs;
    boolean newProtocolEnabled = (mask & 4) != 0 ? params.protocolEnabled : protocolEnabled;
    return new EnvSensorParams(newEnabled, newRateMs, newProtocolEnabled);
  }

  /**
   * Stateless singleton. Its three optional elements use the indices that the mask bits and the
   * switch in deserialize rely on.
   */
  public static final class $serializer implements GeneratedSerializer<EnvSensorParams> {
    public static final int $stable = 0;
    public static final $serializer INSTANCE = new $serializer();
    private static final PluginGeneratedSerialDescriptor descriptor;
    static {
      PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.EnvSensorParams", INSTANCE, 3);
      pluginGeneratedSerialDescriptor.addElement("enabled", true);
      pluginGeneratedSerialDescriptor.addElement("rateMs", true);
      pluginGeneratedSerialDescriptor.addElement("protocolEnabled", true);
      descriptor = pluginGeneratedSerialDescriptor;
    }

    private $serializer() {}

    @Override
    public EnvSensorParams deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor descriptor = getDescriptor();
      CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
      boolean enabled;
      boolean protocolEnabled;
      long rateMs;
      int seenMask;
      // In sequential mode the decoder supplies all three elements in order, so each one is read
      // directly and seenMask is 7.
      if (beginStructure.decodeSequentially()) {
        enabled = beginStructure.decodeBooleanElement(descriptor, 0);
        rateMs = beginStructure.decodeLongElement(descriptor, 1);
        protocolEnabled = beginStructure.decodeBooleanElement(descriptor, 2);
        seenMask = 7;
      } else {
        boolean reading = true;
        enabled = false;
        seenMask = 0;
        rateMs = 0L;
        protocolEnabled = false;
        // Otherwise elements arrive in any order until DECODE_DONE, and each case sets its bit. A
        // repeated index overwrites the earlier value, and an index the descriptor lacks throws.
        while (reading) {
          int elementIndex = beginStructure.decodeElementIndex(descriptor);
          switch (elementIndex) {
            case CompositeDecoder.DECODE_DONE:
              reading = false;
              break;
            case 0:
              enabled = beginStructure.decodeBooleanElement(descriptor, 0);
              seenMask |= 1;
              break;
            case 1:
              rateMs = beginStructure.decodeLongElement(descriptor, 1);
              seenMask |= 2;
              break;
            case 2:
              protocolEnabled = beginStructure.decodeBooleanElement(descriptor, 2);
              seenMask |= 4;
              break;
            default:
              throw new UnknownFieldException(elementIndex);
          }
        }
      }
      // The structure is closed after reading. The mask constructor then replaces the false and 0
      // placeholders of unseen fields with the real defaults.
      beginStructure.endStructure(descriptor);
      return new EnvSensorParams(seenMask, enabled, rateMs, protocolEnabled);
    }

    @Override
    public void serialize(Encoder encoder, EnvSensorParams envSensorParams) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(envSensorParams, "value");
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
      // Properties still at their default are written only when the format asks for defaults.
      boolean enabled = envSensorParams.enabled;
      // Example: with defaults off, enabled=false is skipped and true is written. Likewise
      // rateMs=100 is omitted and reading restores 100.
      if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || enabled) {
        beginStructure.encodeBooleanElement(descriptor, 0, enabled);
      }
      long rateMs = envSensorParams.rateMs;
      if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || rateMs != 100L) {
        beginStructure.encodeLongElement(descriptor, 1, rateMs);
      }
      boolean protocolEnabled = envSensorParams.protocolEnabled;
      if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || protocolEnabled) {
        beginStructure.encodeBooleanElement(descriptor, 2, protocolEnabled);
      }
      beginStructure.endStructure(descriptor);
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      // Entry order must match the descriptor: a boolean at 0 and 2, a long at 1.
      BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
      KSerializer[] kSerializerArr = new KSerializer[3];
      kSerializerArr[0] = booleanSerializer;
      kSerializerArr[1] = LongSerializer.INSTANCE;
      kSerializerArr[2] = booleanSerializer;
      return kSerializerArr;
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }
  }

  public static final class Companion {
    public final KSerializer<EnvSensorParams> serializer() {
      return $serializer.INSTANCE;
    }
  }
}
