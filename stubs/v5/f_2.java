// Stand-in (not the app's code): kotlin.LazyThreadSafetyMode under the obfuscated name v5.f_2;
// f0.a_2.A1 maps each constant to the real mode of the same name.
package v5;

public enum f_2 {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
