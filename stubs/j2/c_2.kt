// Stand-in (not the app's code): the content lambda of the copied Popup (variant 2): the popup's current
// content, held in a state, composed in place.
@file:Suppress("UNCHECKED_CAST")
package j2

class c_2(@JvmField val state: androidx.compose.runtime.State<*>, @JvmField val variant: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        when (variant) {
            2 -> (state.value as Function2<Any?, Any?, Any?>).invoke(composer, 0)
        }
    }
}
