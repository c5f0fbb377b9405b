// Stand-in (not the app's code): runtime types under obfuscated names that are the real ones:
// t3_2 = ProvidableCompositionLocal (LocalTypography's type).
package app.compose

typealias t3_2 = androidx.compose.runtime.ProvidableCompositionLocal<*>
