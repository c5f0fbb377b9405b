// Stand-in (not the app's code): app.ui.gateway.a_2 is the same shrinker bag as f0.a_2 (coerceIn,
// coerceAtLeast ...); it inherits those members from f0.a_2.
package app.ui.gateway;

public class a_2 extends f0.a_2 {
}
