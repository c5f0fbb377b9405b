package com.torsavo.zaltavel.data.model;

import kotlinx.serialization.KSerializer;

public final class OutputConfig$Companion {
    /**
     * Returns the shared OutputConfig serializer, created on first use.
     */
    public final KSerializer<OutputConfig> serializer() {
        return (KSerializer) OutputConfig.lazySerializer.getValue();
    }
}
