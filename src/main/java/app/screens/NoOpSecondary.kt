/*
 * Empty callback; invoking it has no effect and returns Unit.
 */
package app.screens

private object NoOpSecondary : () -> Unit {
    override fun invoke() {}
}
