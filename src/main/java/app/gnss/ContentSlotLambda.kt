/*
 * Emits a nullable leading slot and a trailing slot in one of three layouts picked by variant; the
 * three-argument constructor picks 2, which hands both slots to ContentSlot.
 */
package app.gnss

import androidx.compose.runtime.Composable

class ContentSlotLambda(
    val leadingSlot: (@Composable () -> Unit)?,
    val flags: Int,
    val trailingSlot: @Composable () -> Unit,
    val variant: Int
) {
    constructor(leadingSlot: (@Composable () -> Unit)?, trailingSlot: @Composable () -> Unit, flags: Int) :
        this(leadingSlot, flags, trailingSlot, 2)

    @Composable
    fun renderSlot() {
        when (variant) {
            0 -> {
                leadingSlot?.invoke()
                trailingSlot.invoke()
            }
            1 -> {
                // Lays out both slots in a row of buttons
                ButtonRow(ButtonSpacing, ButtonLineSpacing) {
                    // Builds a copy with variant 0 so the row gets both slots in sequence,
                    // skipping a null leading slot.
                    ContentSlotLambda(leadingSlot, flags, trailingSlot, 0).renderSlot()
                }
            }
            else -> {
                ContentSlot(leadingSlot, trailingSlot)
            }
        }
    }

    @Composable
    operator fun invoke() = renderSlot()
}
