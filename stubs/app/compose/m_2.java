// Stand-in (not the app's code): the Composer under a second obfuscated name (= androidx.compose.runtime.Composer).
package app.compose;

public interface m_2 extends androidx.compose.runtime.Composer {
}
