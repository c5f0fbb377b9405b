// Stand-in (not the app's code): savedstate's SavedStateRegistryOwner under its obfuscated name.
package p3

typealias f_2 = androidx.savedstate.SavedStateRegistryOwner
