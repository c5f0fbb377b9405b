/*
 * Passes the given state object and zero on to a single static call.
 */
package app.screens

private suspend fun monitorCoroutine(state: y.i0_2) {
    y.i0_2.g(state, 0)
}
