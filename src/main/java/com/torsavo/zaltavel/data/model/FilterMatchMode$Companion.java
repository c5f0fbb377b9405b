/*
 * Hands out the FilterMatchMode serializer, fetched from a cached delegate held as a static field
 * on FilterMatchMode.
 */
package com.torsavo.zaltavel.data.model;

import kotlinx.serialization.KSerializer;

import app.data.FilterMatchMode;

public final class FilterMatchMode$Companion {
    public final KSerializer<FilterMatchMode> serializer() {
        return (KSerializer) FilterMatchMode.$cachedSerializer$delegate.getValue();
    }
}
