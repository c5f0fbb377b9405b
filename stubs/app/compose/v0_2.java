// Stand-in (not the app's code): DisposableEffectScope under a second obfuscated name; one class chain
// with j0.v0_2 (the adapters make this, the most derived).
package app.compose;

public class v0_2 extends j0.v0_2 {
}
