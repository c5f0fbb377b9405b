// Stand-in (not the app's code): activity's OnBackPressedCallback under its obfuscated name, as the app's
// copy of BackHandler drives it: a = isEnabled, c = what runs when it changes.
package b

abstract class r_2(enabled: Boolean) : androidx.activity.OnBackPressedCallback(enabled) {
    var a: Boolean
        get() = isEnabled
        set(value) {
            isEnabled = value
        }

    @JvmField var c: (() -> Unit)? = null
}
