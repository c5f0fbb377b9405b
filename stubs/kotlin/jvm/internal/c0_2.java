// Stand-in (not the app's code): kotlin.jvm.internal.Ref.ObjectRef under the obfuscated name
// kotlin.jvm.internal.c0_2 (field b = element). Ref.ObjectRef is final, so this is its own class.
package kotlin.jvm.internal;

public final class c0_2 {
    public Object b;
}
