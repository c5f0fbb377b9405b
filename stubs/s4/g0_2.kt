// Stand-in (not the app's code): an R8 bag of readers of delegated states: N = a State<Int>'s value.
package s4

object g0_2 {
    @JvmStatic fun N(state: androidx.compose.runtime.State<*>): Int = (state.value as Number).toInt()
}
