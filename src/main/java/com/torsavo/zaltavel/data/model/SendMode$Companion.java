/*
 * Returns the SendMode serializer held in SendMode's cachedSerializer, obtained through getValue.
 */
package com.torsavo.zaltavel.data.model;

import kotlinx.serialization.KSerializer;

import app.data.SendMode;

public final class SendMode$Companion {
    public final KSerializer<SendMode> serializer() {
        return (KSerializer) SendMode.cachedSerializer.getValue();
    }
}
