// Stand-in (not the app's code): a material3 DisposableEffect's result under its obfuscated name, as
// ConfigSelectorLambda's variants 7 and 10 make it; the library's clean-up behind it has no
// counterpart in the stand-ins, so disposing it releases nothing.
package h0

class o6_2(@JvmField val kind: Int) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() = Unit
}
