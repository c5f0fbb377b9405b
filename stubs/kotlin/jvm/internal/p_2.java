// Stand-in (not the app's code): kotlin.jvm.internal.Lambda under the obfuscated name
// kotlin.jvm.internal.p_2 (Java, since Kotlin sources may not declare package kotlin.*).
package kotlin.jvm.internal;

public abstract class p_2<R> extends Lambda<R> {
    public p_2(int arity) {
        super(arity);
    }
}
