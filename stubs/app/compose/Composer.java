// Stand-in (not the app's code): the Composer under a project-style name (= j0.m_2).
package app.compose;

public interface Composer extends m_2 {
}
