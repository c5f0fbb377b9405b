// Stand-in (not the app's code): Compose UI's text-input internals under obfuscated names, as the app's
// copies of library code (the text field's cursor and IME handling, the text-input service plugin)
// name them. Compile-level: nothing here runs an input connection.
@file:Suppress("UNUSED_PARAMETER")
package b2

/** OffsetMapping: b = originalToTransformed */
interface p_2 {
    fun b(offset: Int): Int
}

/** ImeOptions: e = the IME action */
class m_2(@JvmField val e: Int)

/** ImeAction box */
class l_2(@JvmField val a: Int)

/** PlatformTextInput */
interface v_2

/** TextInputServiceAndroid(view, platformTextInput) */
class j0_2(@JvmField val view: Any?, @JvmField val platformTextInput: v_2)

/** TextInputService(platform service) */
class g0_2(@JvmField val platform: j0_2)

/** AndroidTextInputServicePlugin.Adapter(service, androidService) */
class a_2(@JvmField val service: g0_2, @JvmField val androidService: j0_2)
