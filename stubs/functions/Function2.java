// Stand-in (not the app's code): another alias of h6.e_2 (kotlin Function2).
package functions;

public interface Function2<P1, P2, R> extends h6.e_2<P1, P2, R> {
}
