// Stand-in (not the app's code): kotlin.jvm.functions.Function5 under the obfuscated name h6.h_2,
// whose method the app calls as G; G hands on to invoke, which the app's Function5 classes implement.
package h6;

public interface h_2<P1, P2, P3, P4, P5, R> extends kotlin.jvm.functions.Function5<P1, P2, P3, P4, P5, R> {
    default R G(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5) {
        return invoke(p1, p2, p3, p4, p5);
    }
}
