// Stand-in (not the app's code): androidx.core's LocaleListInterface under the app's copied name: what
// app.bundle.LocaleListCompat wraps.
package app.bundle;

public interface LogFunction {
}
