// Stand-in (not the app's code): the runtime's Applier under a project-style name (= j0.e_2).
package app.compose;

public interface Applier<N> extends j0.e_2<N> {
}
