package com.torsavo.zaltavel.data.model;

import v5.e_2;
import v5.f_2;

public abstract class OutputConfig {
    public static final OutputConfig$Companion Companion = new OutputConfig$Companion();
    public static final e_2 lazySerializer = f0.a_2.A1(f_2.PUBLICATION, OutputConfigSerializerFactory.INSTANCE);

    public OutputConfig() {
    }

    public OutputConfig(int marker) {
    }

    /**
     * Every subclass must supply the file path, the format and the enabled flag, since this base
     * class holds no state.
     */
    public abstract String getFilePath();

    public abstract String getFormat();

    public abstract boolean isEnabled();
}
