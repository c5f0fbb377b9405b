/*
 * Callable that ignores its changed argument and forwards the captured enabled flag, onChange and
 * defaultFlags to k1_2.c, always setting the lowest bit of changedFlags.
 */
package app.ui.actions

import app.settings.ui.k1_2
import app.compose.m_2

class ComponentLambda(
    val enabled: Boolean,
    val onChange: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : (m_2?, Int) -> Unit {
    override operator fun invoke(composer: m_2?, changed: Int) {
        k1_2.c(enabled, onChange, composer, changedFlags or 1, defaultFlags)
    }
}
