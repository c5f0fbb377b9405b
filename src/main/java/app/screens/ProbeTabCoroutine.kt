package app.screens

/**
 * Coroutine body for tab switch actions.
 */
suspend fun probeTabCoroutine(probe: y.i0_2) {
    // Always passes 1, whatever value the probe holds.
    y.i0_2.g(probe, 1)
}
