// Stand-in (not the app's code): runtime types under obfuscated names that are the real ones:
// o_2 = CompositionContext, e0_2 = the CompositionContext subtype the app passes as a parent
// (CompositionContextImpl is internal, so the real CompositionContext), k1_2 / l1_2 = MutableIntState /
// MutableLongState (only passed through).
package j0

typealias o_2 = androidx.compose.runtime.CompositionContext
typealias e0_2 = androidx.compose.runtime.CompositionContext
typealias k1_2 = androidx.compose.runtime.MutableIntState
typealias l1_2 = androidx.compose.runtime.MutableLongState
