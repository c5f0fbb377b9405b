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

import z5.f_2;

/**
 * Settings for a TCP server input. It holds only a port, which is required when decoding.
 */
public final class InputConfig$TcpServer extends InputConfig {
   public final int port;
   public static final Companion Companion = new Companion();

   /**
    * The port is stored as given; no range is enforced here.
    */
   public InputConfig$TcpServer(int port) {
      super(0);
      this.port = port;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InputConfig$TcpServer)) {
         return false;
      } else {
         InputConfig$TcpServer server = (InputConfig$TcpServer)other;
         return this.port == server.port;
      }
   }

   /**
    * Returns the port alone, since it is the only field equals compares.
    */
   @Override
   public final int hashCode() {
      return this.port;
   }

   @Override
   public final String toString() {
      return "TcpServer(port=" + this.port + ")";
   }

   // bit 0 of seen1 is set when the port was present in the input
   public InputConfig$TcpServer(int seen1, int port) {
      // Mask 1 is bit 0, the port. An input without it fails the read rather than taking 0.
      if (1 != (seen1 & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 1, $serializer.INSTANCE.getDescriptor());
      }

      super();
      this.port = port;
   }

   public static final class $serializer implements GeneratedSerializer<InputConfig$TcpServer> {
      public static final int $stable = 0;
      public static final $serializer INSTANCE = new $serializer();
      private static final PluginGeneratedSerialDescriptor descriptor;

      static {
         // There is one element, so the only indices the decoder may report are 0, and -1 for the
         // end.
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
      public InputConfig$TcpServer deserialize(Decoder decoder) {
         f_2.p(decoder, "decoder");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         // Starts at 0 with no bits set. The 0 never reaches an instance, because a missing port
         // throws in the constructor.
         int port = 0;
         int seen1 = 0;
         if (input.decodeSequentially()) {
            port = input.decodeIntElement(descriptor, 0);
            seen1 = 1;
         } else {
            boolean reading = true;
            while (reading) {
               // A repeated port overwrites the earlier value, and any other index fails the read.
               int index = input.decodeElementIndex(descriptor);
               switch (index) {
                  case 0:
                     port = input.decodeIntElement(descriptor, 0);
                     seen1 |= 1;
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
         return new InputConfig$TcpServer(seen1, port);
      }

      @Override
      public void serialize(Encoder encoder, InputConfig$TcpServer value) {
         f_2.p(encoder, "encoder");
         f_2.p(value, "value");
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         // Always written, since the port has no default.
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
      public final KSerializer<InputConfig$TcpServer> serializer() {
         return $serializer.INSTANCE;
      }
   }
}
