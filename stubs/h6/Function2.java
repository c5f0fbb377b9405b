// Stand-in (not the app's code): the descriptive alias of h6.e_2 (kotlin Function2).
package h6;

public interface Function2<P1, P2, R> extends e_2<P1, P2, R> {
}
