package com.torsavo.zaltavel.data.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import z5.f_2;

/**
 * Carries no settings, so it is written as an empty structure and read back as a fresh instance.
 */
public final class InputConfig$Ble extends InputConfig {
   public static final Companion Companion = new Companion();

   public InputConfig$Ble() {
   }

   public InputConfig$Ble(int marker) {
      super(0);
   }

   public static final class $serializer implements GeneratedSerializer<InputConfig$Ble> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      /**
       * The element count is 0, so the structure has no fields and no element index is valid.
       */
      private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.torsavo.zaltavel.data.model.InputConfig.Ble", $serializer.INSTANCE, 0);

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
      public InputConfig$Ble deserialize(Decoder decoder) {
         f_2.p(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         // the object has no elements, so anything but the end marker is unknown
         if (!input.decodeSequentially()) {
            int index = input.decodeElementIndex(descriptor);
            if (index != -1) {
               throw new UnknownFieldException(index);
            }
         }

         input.endStructure(descriptor);
         return new InputConfig$Ble();
      }

      @Override
      public void serialize(Encoder encoder, InputConfig$Ble value) {
         f_2.p(encoder, "encoder");
         f_2.p(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         Companion companion = InputConfig$Ble.Companion;
         output.endStructure(descriptor);
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // Empty because there are no elements to read or write.
         KSerializer[] serializers = new KSerializer[0];
         return serializers;
      }
   }

   public static final class Companion {
      public final KSerializer<InputConfig$Ble> serializer() {
         return $serializer.INSTANCE;
      }
   }
}
