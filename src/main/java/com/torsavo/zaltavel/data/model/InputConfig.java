package com.torsavo.zaltavel.data.model;

import v5.e_2;
import v5.f_2;

public abstract class InputConfig {
    public static final InputConfig$Companion Companion = new InputConfig$Companion();
    /**
     * One static holder is shared by every InputConfig subtype and is set when the class loads.
     */
    public static final e_2 lazySerializer = f0.a_2.A1(f_2.PUBLICATION, InputConfigSerializerFactory.INSTANCE);

    public InputConfig() {
    }

    public InputConfig(int marker) {
    }
}
