/*
 * Callback that does nothing when invoked and keeps no state.
 */
package app.screens

private object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
