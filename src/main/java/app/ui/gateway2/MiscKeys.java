package app.ui.gateway2;

import q0.b_2;
import w5.a0_2;

public abstract class MiscKeys {
    /**
     * Two more shared keys, each with a distinct integer and its own lambda.
     */
    public static final b_2 primaryKey = a0_2.d0(
            false,
            262956986,
            FormFieldContent.primaryKeyLambda);
    public static final b_2 secondaryKey = a0_2.d0(
            false,
            319448455,
            ConfigSection.secondaryKeyLambda);
}
