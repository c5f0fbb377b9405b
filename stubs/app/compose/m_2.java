// Stand-in (not the app's code): the Composer under a second obfuscated name (= j0.m_2).
package app.compose;

public interface m_2 extends j0.m_2 {
}
