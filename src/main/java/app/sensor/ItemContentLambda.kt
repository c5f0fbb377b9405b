/*
 * Defers one FixRate item to a composable chosen by a mode: 0 goes to ResultUtils.animateFloatTo,
 * any other value to GatewayScreens.GatewayDetails, both with the same item, callback, modifier
 * and stored masks.
 */
package app.sensor

import app.data.FixRate
import app.gnss.GatewayScreens
import app.ui.gateway.ResultUtils
import kotlin.jvm.internal.Lambda

class ItemContentLambda(
    val defineOptionAndResult: FixRate,
    val updateResultWithModeChange: Function1<FixRate, Unit>,
    val createDualContentForState: u0.p_2,
    val changed: Int,
    val changed1: Int,
    val enableInvokeWrapping: Int
) : Lambda<Unit>(2), Function2<androidx.compose.runtime.Composer?, Int, Unit> {
    /**
     * The changed argument passed in is ignored; both branches use the stored changed with its
     * lowest bit set, so a stored 6 reaches V as 7, while changed1 goes through untouched as
     * $dirty.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer?, changed: Int) {
        when (this.enableInvokeWrapping) {
            0 -> this.selectResultHolder(
                composer,
                c0.k1_2.V(this.changed or 1)
            )

            else -> this.registerAnimationInterceptor(
                composer,
                c0.k1_2.V(this.changed or 1)
            )
        }
    }

    fun selectResultHolder(composer: androidx.compose.runtime.Composer?, state: Int) {
        ResultUtils.animateFloatTo(
            item = this.defineOptionAndResult,
            onClick = this.updateResultWithModeChange,
            modifier = this.createDualContentForState,
            `$composer` = composer,
            `$changed` = state,
            `$dirty` = this.changed1
        )
    }

    fun registerAnimationInterceptor(composer: androidx.compose.runtime.Composer?, state: Int) {
        GatewayScreens.GatewayDetails(
            option = this.defineOptionAndResult,
            onSelected = this.updateResultWithModeChange,
            modifier = this.createDualContentForState,
            `$composer` = composer,
            `$changed` = state,
            `$dirty` = this.changed1
        )
    }
}
