/*
 * Wraps one ValueLabel call, with its title, weight and subtitle fixed at construction, as a
 * (Composer, Int) function that can be passed wherever composable content of that shape is
 * expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sensor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ButtonLabelContent(
    private val title: String,
    private val weight: Float,
    private val subtitle: String,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The caller's changed value is ignored; the stored flags, with bit 1 set, are what the
        // inner ValueLabel call receives.
        val newChanged = updateChangedFlags(changedFlags or 1)
        (@Composable { ValueLabel(title, weight, subtitle) } as (Composer, Int) -> Unit).invoke(composer, newChanged)
    }
}
