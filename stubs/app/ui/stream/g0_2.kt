// Stand-in (not the app's code): an R8 bag of readers of delegated states: J = a State<Long>'s value.
package app.ui.stream

object g0_2 {
    @JvmStatic fun J(state: androidx.compose.runtime.State<*>): Long = (state.value as Number).toLong()
}
