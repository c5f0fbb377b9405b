/*
 * Holds a list of EnvSensorParams with kotlinx.serialization support. Its default is six entries,
 * each made by the EnvSensorParams no-arg constructor. The nested $serializer reads the list with
 * an ArrayListSerializer over EnvSensorParams.$serializer, and the mask constructor puts a fresh
 * default list in place of a missing one. On writing, the list is compared with a newly built
 * default list and left out when equal, unless the format asks for defaults.
 */
package com.torsavo.zaltavel.data.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class EnvSensorsParams {
  public static final Companion Companion = new Companion();
  public static KSerializer<EnvSensorsParams> serializer() {
      return Companion.serializer();
  }
  /**
   * Each list element goes through EnvSensorParams.$serializer, so each sensor's own default
   * fields are skipped and restored there.
   */
  public static final KSerializer[] fieldSerializers = {new ArrayListSerializer<>(EnvSensorParams.$serializer.INSTANCE)};
  /**
   * Stored by reference as given. The constructors make no copy and check no size, so any number
   * of entries is kept.
   */
  public final List<EnvSensorParams> sensors;

  /** Used by the serializer; without bit 1 in seenMask the default sensors are used. */
  public EnvSensorsParams(int seenMask, List<EnvSensorParams> sensors) {
    // Example: input without a sensors element leaves seenMask 0, so a new list of six default
    // entries is built.
    if ((seenMask & 1) == 0) {
      this.sensors = defaultSensors();
    } else {
      this.sensors = sensors;
    }
  }
  public EnvSensorsParams(List<EnvSensorParams> sensors) {
    // A null list is rejected here. The mask constructor has no such check and relies on the
    // serializer to supply a list when the bit is set.
    Intrinsics.checkNotNullParameter(sensors, "sensors");
    this.sensors = sensors;
  }
  public EnvSensorsParams() {
    this(defaultSensors());
  }

  /** Six sensors, each with default settings. */
  private static List<EnvSensorParams> defaultSensors() {
    // Each call returns a new ArrayList of new instances, so callers never share it. Comparisons
    // against it work because EnvSensorParams.equals compares field values.
    ArrayList<EnvSensorParams> arrayList = new ArrayList<>(6);
    for (int i = 0; i < 6; i++) {
      arrayList.add(new EnvSensorParams());
    }
    return arrayList;
  }
  @Override
  public String toString() {
    return "EnvSensorsParams(sensors=" + this.sensors + ")";
  }
  @Override
  public int hashCode() {
    return this.sensors.hashCode();
  }
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof EnvSensorsParams)) {
      return false;
    }
    EnvSensorsParams that = (EnvSensorsParams) other;
    if (!Intrinsics.areEqual(this.sensors, that.sensors)) {
      return false;
    }
    return true;
  }

  public static final class $serializer implements GeneratedSerializer<EnvSensorsParams> {
    public static final int $stable = 0;
    public static final $serializer INSTANCE = new $serializer();
    private static final PluginGeneratedSerialDescriptor descriptor;
    static {
      PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.EnvSensorsParams", INSTANCE, 1);
      pluginGeneratedSerialDescriptor.addElement("sensors", true);
      descriptor = pluginGeneratedSerialDescriptor;
    }

    private $serializer() {}

    @Override
    public EnvSensorsParams deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor descriptor = getDescriptor();
      CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
      KSerializer[] serializers = EnvSensorsParams.fieldSerializers;
      // Starts at 1 because the sequential path always reads the list. The other path resets it to
      // 0 and sets the bit only if index 0 arrives.
      int seenMask = 1;
      List sensors = null;
      if (beginStructure.decodeSequentially()) {
        sensors = (List) beginStructure.decodeSerializableElement(descriptor, 0, serializers[0], null);
      } else {
        boolean reading = true;
        seenMask = 0;
        // Reads until DECODE_DONE. A repeated index 0 passes the list already read as the old
        // value, and any other index throws.
        while (reading) {
          int elementIndex = beginStructure.decodeElementIndex(descriptor);
          switch (elementIndex) {
            case CompositeDecoder.DECODE_DONE:
              reading = false;
              break;
            case 0:
              sensors = (List) beginStructure.decodeSerializableElement(descriptor, 0, serializers[0], sensors);
              seenMask |= 1;
              break;
            default:
              throw new UnknownFieldException(elementIndex);
          }
        }
      }
      beginStructure.endStructure(descriptor);
      // If index 0 never arrived, sensors is still null and seenMask is 0, so the mask constructor
      // uses defaultSensors instead.
      return new EnvSensorsParams(seenMask, sensors);
    }

    @Override
    public void serialize(Encoder encoder, EnvSensorsParams envSensorsParams) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(envSensorsParams, "value");
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
      List sensors = envSensorsParams.sensors;
      // The default sensor list is written only when the format asks for defaults.
      if (!beginStructure.shouldEncodeElementDefault(descriptor, 0)) {
        // Example: six sensors that all have default fields equal the fresh default list and are
        // skipped. Five or seven entries, or a changed rateMs in any entry, cause the list to be
        // written.
        if (!Intrinsics.areEqual(sensors, defaultSensors())) {
          beginStructure.encodeSerializableElement(descriptor, 0, EnvSensorsParams.fieldSerializers[0], sensors);
        }
      } else {
        beginStructure.encodeSerializableElement(descriptor, 0, EnvSensorsParams.fieldSerializers[0], sensors);
      }
      beginStructure.endStructure(descriptor);
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      // Returns a new one-element array holding the same list serializer that serialize and
      // deserialize use.
      return new KSerializer[] {EnvSensorsParams.fieldSerializers[0]};
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }
  }

  public static final class Companion {
    /**
     * Always returns the shared $serializer.INSTANCE, the same object as the static serializer().
     */
    public final KSerializer<EnvSensorsParams> serializer() {
      return $serializer.INSTANCE;
    }
  }
}
