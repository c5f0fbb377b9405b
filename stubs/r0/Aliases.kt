// Stand-in (not the app's code): runtime-saveable types under obfuscated names that are the real ones:
// c_2 = SaverScope, e_2 = SaveableStateHolder.
package r0

typealias c_2 = androidx.compose.runtime.saveable.SaverScope
typealias e_2 = androidx.compose.runtime.saveable.SaveableStateHolder
