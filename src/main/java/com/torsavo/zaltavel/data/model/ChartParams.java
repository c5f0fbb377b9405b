/*
 * Holds chart settings as an immutable value with kotlinx.serialization support: two lists of
 * nullable floats, two int limits and a list of non-null floats, each with a default. The nested
 * $serializer reads elements in any order and records each index it sees as a bit in a mask. It
 * then passes that mask to the mask constructor, which puts the default in every property whose
 * bit is missing. On writing, a property equal to its default is skipped unless the format's
 * shouldEncodeElementDefault asks for it, and reading fills the skipped property from the same
 * default expression. Companion.serializer and the static serializer() both return the single
 * $serializer instance.
 */
package com.torsavo.zaltavel.data.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ChartParams {
  public static final Companion Companion = new Companion();
  /**
   * Returns the same object as Companion.serializer(), which is $serializer.INSTANCE.
   */
  public static KSerializer<ChartParams> serializer() {
      return Companion.serializer();
  }

  /** Element serializers by index; the two int properties (2 and 3) have none here. */
  public static final KSerializer[] fieldSerializers;

  /**
   * Elements may be null because index 0 of fieldSerializers wraps FloatSerializer with
   * getNullable. Its default is built by f0.a_2.D1 from four nulls.
   */
  public final List<Float> yMin;
  /**
   * Same element rules and the same default expression as yMin, using the serializer at index 1.
   */
  public final List<Float> yMax;
  /**
   * Defaults to 100, whether the value is absent from input or the no-arg constructor is used. No
   * range check is made, so zero or negative values are kept.
   */
  public final int maxPoints;
  /**
   * Defaults to 8, with the same rules as maxPoints.
   */
  public final int maxSeries;

  /** Height of each chart row; defaults to 220 for four rows. */
  public final List<Float> chartHeights;

  static {
    // Array positions must follow the descriptor's element order, because deserialize and
    // serialize look serializers up by element index. chartHeights uses plain FloatSerializer, so
    // its elements are not nullable, unlike those of yMin and yMax.
    FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
    fieldSerializers = new KSerializer[] {new ArrayListSerializer<>(BuiltinSerializersKt.getNullable(floatSerializer)),
        new ArrayListSerializer<>(BuiltinSerializersKt.getNullable(floatSerializer)), null, null,
        new ArrayListSerializer<>(floatSerializer)};
  }

  /** Used by the serializer; properties whose bit is not set in seenMask take their default. */
  public ChartParams(int seenMask, List<Float> yMin, List<Float> yMax, int maxPoints, int maxSeries, List<Float> chartHeights) {
    // Bits follow descriptor order: 1 yMin, 2 yMax, 4 maxPoints, 8 maxSeries, 0x10 chartHeights.
    // Example: input carrying only maxPoints=50 gives seenMask 4, so maxPoints is 50 and the other
    // four take their defaults. The zero or null placeholders that deserialize passes for unseen
    // properties are never stored.
    if ((seenMask & 1) == 0) {
      this.yMin = f0.a_2.D1(new Float[] {null, null, null, null});
    } else {
      this.yMin = yMin;
    }
    if ((seenMask & 2) == 0) {
      this.yMax = f0.a_2.D1(new Float[] {null, null, null, null});
    } else {
      this.yMax = yMax;
    }
    if ((seenMask & 4) == 0) {
      this.maxPoints = 100;
    } else {
      this.maxPoints = maxPoints;
    }
    if ((seenMask & 8) == 0) {
      this.maxSeries = 8;
    } else {
      this.maxSeries = maxSeries;
    }
    if ((seenMask & 0x10) == 0) {
      this.chartHeights = f0.a_2.D1(new Float[] {220.0f, 220.0f, 220.0f, 220.0f});
    } else {
      this.chartHeights = chartHeights;
    }
  }

  /**
   * The three lists are null-checked and stored by reference as given; the ints are accepted
   * without checks.
   */
  public ChartParams(List<Float> yMin, List<Float> yMax, int maxPoints, int maxSeries, List<Float> chartHeights) {
    Intrinsics.checkNotNullParameter(yMin, "yMin");
    Intrinsics.checkNotNullParameter(yMax, "yMax");
    Intrinsics.checkNotNullParameter(chartHeights, "chartHeights");
    this.yMin = yMin;
    this.yMax = yMax;
    this.maxPoints = maxPoints;
    this.maxSeries = maxSeries;
    this.chartHeights = chartHeights;
  }

  public ChartParams() {
    // Uses the same default expressions as the mask constructor and serialize, so a default-built
    // instance has no elements written when defaults are off.
    this(f0.a_2.D1(new Float[] {null, null, null, null}), f0.a_2.D1(new Float[] {null, null, null, null}), 100, 8, f0.a_2.D1(new Float[] {Float.valueOf(220.0f), Float.valueOf(220.0f), Float.valueOf(220.0f), Float.valueOf(220.0f)}));
  }
  @Override
  public String toString() {
    return "ChartParams(yMin=" + this.yMin + ", yMax=" + this.yMax + ", maxPoints=" + this.maxPoints + ", maxSeries=" + this.maxSeries + ", chartHeights=" + this.chartHeights + ")";
  }
  @Override
  public int hashCode() {
    int result = this.yMin.hashCode();
    // Folds the five properties with multiplier 31 in declaration order, matching the properties
    // equals compares. The lists contribute their own hashCode, so element values, nulls included,
    // change the result.
    return ((((result * 31 + this.yMax.hashCode()) * 31 + Integer.valueOf(this.maxPoints).hashCode()) * 31 + Integer.valueOf(this.maxSeries).hashCode()) * 31 + this.chartHeights.hashCode());
  }
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ChartParams)) {
      return false;
    }
    ChartParams that = (ChartParams) other;
    // Intrinsics.areEqual falls back to List.equals, so the lists are compared by content and not
    // by identity.
    if (!Intrinsics.areEqual(this.yMin, that.yMin)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.yMax, that.yMax)) {
      return false;
    }
    if (this.maxPoints != that.maxPoints) {
      return false;
    }
    if (this.maxSeries != that.maxSeries) {
      return false;
    }
    if (!Intrinsics.areEqual(this.chartHeights, that.chartHeights)) {
      return false;
    }
    return true;
  }

  /**
   * Stateless singleton. Its descriptor's element indices are the same ones used by
   * fieldSerializers, the mask bits and the switch in deserialize.
   */
  public static final class $serializer implements GeneratedSerializer<ChartParams> {
    public static final int $stable = 0;
    public static final $serializer INSTANCE = new $serializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
      // The count 5 must match the number of addElement calls. The true flag marks every element
      // optional, in line with the mask constructor, which supplies a default for any absent
      // property.
      PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.ChartParams", INSTANCE, 5);
      pluginGeneratedSerialDescriptor.addElement("yMin", true);
      pluginGeneratedSerialDescriptor.addElement("yMax", true);
      pluginGeneratedSerialDescriptor.addElement("maxPoints", true);
      pluginGeneratedSerialDescriptor.addElement("maxSeries", true);
      pluginGeneratedSerialDescriptor.addElement("chartHeights", true);
      descriptor = pluginGeneratedSerialDescriptor;
    }

    private $serializer() {}

    @Override
    public ChartParams deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor descriptor = getDescriptor();
      CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
      KSerializer[] serializers = ChartParams.fieldSerializers;
      List yMin;
      List yMax;
      List chartHeights;
      int seenMask;
      int maxPoints;
      int maxSeries;
      // The decoder chooses sequential mode when it will supply every element in index order, so
      // all five are read directly and seenMask is 31 (bits 1 through 16 all set).
      if (beginStructure.decodeSequentially()) {
        yMin = (List) beginStructure.decodeSerializableElement(descriptor, 0, serializers[0], null);
        yMax = (List) beginStructure.decodeSerializableElement(descriptor, 1, serializers[1], null);
        maxPoints = beginStructure.decodeIntElement(descriptor, 2);
        maxSeries = beginStructure.decodeIntElement(descriptor, 3);
        chartHeights = (List) beginStructure.decodeSerializableElement(descriptor, 4, serializers[4], null);
        seenMask = 31;
      } else {
        boolean reading = true;
        seenMask = 0;
        maxSeries = 0;
        yMin = null;
        yMax = null;
        chartHeights = null;
        maxPoints = 0;
        // Indices may arrive in any order until DECODE_DONE, and each case sets its own bit. If an
        // index repeats, the later value wins; for lists the value already read is passed to
        // decodeSerializableElement as the old value.
        while (reading) {
          int elementIndex = beginStructure.decodeElementIndex(descriptor);
          switch (elementIndex) {
            case CompositeDecoder.DECODE_DONE:
              reading = false;
              break;
            case 0:
              yMin = (List) beginStructure.decodeSerializableElement(descriptor, 0, serializers[0], yMin);
              seenMask |= 1;
              break;
            case 1:
              yMax = (List) beginStructure.decodeSerializableElement(descriptor, 1, serializers[1], yMax);
              seenMask |= 2;
              break;
            case 2:
              maxPoints = beginStructure.decodeIntElement(descriptor, 2);
              seenMask |= 4;
              break;
            case 3:
              maxSeries = beginStructure.decodeIntElement(descriptor, 3);
              seenMask |= 8;
              break;
            case 4:
              chartHeights = (List) beginStructure.decodeSerializableElement(descriptor, 4, serializers[4], chartHeights);
              seenMask |= 16;
              break;
            default:
              // Any index other than 0 to 4 or DECODE_DONE is rejected, because it has no property
              // to go to.
              throw new UnknownFieldException(elementIndex);
          }
        }
      }
      // The structure is closed only after all elements are read. The mask constructor then
      // replaces the placeholders for unseen properties with defaults.
      beginStructure.endStructure(descriptor);
      return new ChartParams(seenMask, yMin, yMax, maxPoints, maxSeries, chartHeights);
    }

    @Override
    public void serialize(Encoder encoder, ChartParams chartParams) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(chartParams, "value");
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
      KSerializer[] serializers = ChartParams.fieldSerializers;
      // Properties still at their default are written only when the format asks for defaults.
      List yMin = chartParams.yMin;
      if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(yMin, f0.a_2.D1(new Float[] {null, null, null, null}))) {
        beginStructure.encodeSerializableElement(descriptor, 0, serializers[0], yMin);
      }
      List yMax = chartParams.yMax;
      if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(yMax, f0.a_2.D1(new Float[] {null, null, null, null}))) {
        beginStructure.encodeSerializableElement(descriptor, 1, serializers[1], yMax);
      }
      int maxPoints = chartParams.maxPoints;
      // Example: with defaults off, a maxPoints of 100 produces no element, while 50 is written.
      // Reading then restores 100 for the missing element.
      if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || maxPoints != 100) {
        beginStructure.encodeIntElement(descriptor, 2, maxPoints);
      }
      int maxSeries = chartParams.maxSeries;
      if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || maxSeries != 8) {
        beginStructure.encodeIntElement(descriptor, 3, maxSeries);
      }
      List chartHeights = chartParams.chartHeights;
      if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual(chartHeights, f0.a_2.D1(new Float[] {220.0f, 220.0f, 220.0f, 220.0f}))) {
        beginStructure.encodeSerializableElement(descriptor, 4, serializers[4], chartHeights);
      }
      beginStructure.endStructure(descriptor);
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      // Returns a new array on each call. It copies the list serializers from fieldSerializers and
      // puts IntSerializer at indices 2 and 3, where fieldSerializers has null.
      KSerializer[] y = ChartParams.fieldSerializers;
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      KSerializer[] kSerializerArr = new KSerializer[5];
      KSerializer kSerializer = y[0];
      KSerializer kSerializer2 = y[1];
      kSerializerArr[0] = kSerializer;
      kSerializerArr[1] = kSerializer2;
      kSerializerArr[2] = intSerializer;
      kSerializerArr[3] = intSerializer;
      KSerializer kSerializer3 = y[4];
      kSerializerArr[4] = kSerializer3;
      return kSerializerArr;
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      // ChartParams has no type parameters, so GeneratedSerializer's default implementation is
      // used.
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
  }

  public static final class Companion {
    /**
     * The only way Companion exposes serialization; it always returns the shared
     * $serializer.INSTANCE.
     */
    public final KSerializer<ChartParams> serializer() {
      return $serializer.INSTANCE;
    }
  }
}
