/*
 * Fills a dropdown menu with one entry per FixRate, taken in FixRate.entries order, each labelled
 * by a ColoredTextComposable and given a DismissAction as its click handler. The mode picked at
 * construction chooses between two builders that differ only in their group keys and in the mode
 * number passed to those two classes.
 */
package app.sensor

import app.data.FixRate
import kotlin.jvm.internal.Lambda

/**
 * revertItemToColorChange and checkChangesForItemEquality go into every DismissAction, while
 * defineChangeEqualityToResult goes with each entry's rate into its ColoredTextComposable.
 */
class DropdownMenuLambda(
    val initializeSelectionToItem: Int,
    val revertItemToColorChange: j0.m1_2<FixRate?>,
    val defineChangeEqualityToResult: FixRate,
    val checkChangesForItemEquality: Function1<FixRate, Unit>
) : Lambda<Unit>(3), Function3<v.a0_2, androidx.compose.runtime.Composer?, Int, Unit> {
    override fun invoke(
        `$this$DropdownMenu`: v.a0_2,
        `$composer`: androidx.compose.runtime.Composer?,
        `$changed`: Int
    ) {
        // 0 selects executeMenuAction and every other value selects registerResultSelector, which
        // passes mode 1 downstream.
        when (this.initializeSelectionToItem) {
            0 -> {
                this.executeMenuAction(`$composer`, `$changed`)
            }

            else -> {
                this.registerResultSelector(`$composer`, `$changed`)
            }
        }
    }

    private fun executeMenuAction(composer: androidx.compose.runtime.Composer?, changed: Int) {
        val empty = j0.l_2.b
        // Nothing changed and the composer may skip this group
        if ((changed and 0x51) == 16) {
            // This cast throws for a null composer or one of another class, so the lambda must run
            // with a j0.b0_2.
            val composerImpl = composer as j0.b0_2
            if (composerImpl.H()) {
                composerImpl.b0()
                return
            }
        }
        for (rate in FixRate.entries) {
            val text = w5.a0_2.c0(
                composer,
                -240781119,
                ColoredTextComposable(rate, this.defineChangeEqualityToResult, 0)
            )
            val composerImpl = composer as j0.b0_2
            composerImpl.g0(-1380279909)
            // Plain or, unlike ||, evaluates h and both f calls on every pass, even after one of
            // them returns true.
            val invalid = composerImpl.h(this.checkChangesForItemEquality) or
                composerImpl.f(rate) or
                composerImpl.f(this.revertItemToColorChange)
            // Reuse the remembered click handler unless an input changed
            var onClick = composerImpl.K()
            // A value identical to j0.l_2.b, read at the top, also forces a new DismissAction,
            // which is passed to t0; g0 and u(false) bracket this block on every pass, whether or
            // not a new handler is built.
            if (invalid || onClick === empty) {
                onClick = DismissAction(
                    selectMode = 0,
                    selected = this.revertItemToColorChange,
                    selectionResultState = rate,
                    markCaptureReady = this.checkChangesForItemEquality
                )
                composerImpl.t0(onClick)
            }
            composerImpl.u(false)
            c0.k1_2.h(text, onClick as Function0<Unit>, null, null, null, false, null, null, null, composer, 6, 508)
        }
    }

    private fun registerResultSelector(composer: androidx.compose.runtime.Composer?, changed: Int) {
        val empty = j0.l_2.b
        // Nothing changed and the composer may skip this group
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as j0.b0_2
            if (composerImpl.H()) {
                composerImpl.b0()
                return
            }
        }
        // Same loop as in executeMenuAction, except for the group keys and the mode 1 given to
        // ColoredTextComposable and DismissAction.
        for (rate in FixRate.entries) {
            val text = w5.a0_2.c0(
                composer,
                -1235158804,
                ColoredTextComposable(rate, this.defineChangeEqualityToResult, 1)
            )
            val composerImpl = composer as j0.b0_2
            composerImpl.g0(-77090419)
            val invalid = composerImpl.h(this.checkChangesForItemEquality) or
                composerImpl.f(rate) or
                composerImpl.f(this.revertItemToColorChange)
            // Reuse the remembered click handler unless an input changed
            var onClick = composerImpl.K()
            if (invalid || onClick === empty) {
                onClick = DismissAction(
                    selectMode = 1,
                    selected = this.revertItemToColorChange,
                    selectionResultState = rate,
                    markCaptureReady = this.checkChangesForItemEquality
                )
                composerImpl.t0(onClick)
            }
            composerImpl.u(false)
            c0.k1_2.h(text, onClick as Function0<Unit>, null, null, null, false, null, null, null, composer, 6, 508)
        }
    }
}
