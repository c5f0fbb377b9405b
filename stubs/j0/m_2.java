// Stand-in (not the app's code): the Compose runtime's Composer under its obfuscated name. It is the
// real androidx.compose.runtime.Composer; the app's decompiled code casts it to j0.b0_2, the wrapper
// that every composer it receives is (see j0.b0_2.wrap).
package j0;

public interface m_2 extends androidx.compose.runtime.Composer {
}
