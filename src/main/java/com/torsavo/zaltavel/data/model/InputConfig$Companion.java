package com.torsavo.zaltavel.data.model;

import kotlinx.serialization.KSerializer;

public final class InputConfig$Companion {
   /**
    * Returns the shared serializer for the base type, so every caller gets the one stored on
    * InputConfig.
    */
   public final KSerializer<InputConfig> serializer() {
      return (KSerializer)InputConfig.cachedSerializer.getValue();
   }
}
