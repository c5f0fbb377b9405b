/*
 * Holds the arguments of one of three composables and replays them when invoked with a composer.
 * The seven-argument constructor always sets mode 2 and feeds GatewayScreens.dualFieldRow; the
 * eight-argument one takes its mode from the caller, where 0 feeds ResultUtils.optionDropdown and
 * 1 feeds SampleRateDropdown. Fields are stored as Any or Function1<*, *> and cast back when read,
 * so each mode relies on the constructor that matches it.
 */
package app.sensor

import app.data.FixRate
import app.gnss.GatewayScreens
import app.ui.gateway.ResultUtils
import kotlin.jvm.internal.Lambda

class ListContentLambda : Lambda<Unit>, Function2<androidx.compose.runtime.Composer?, Int, Unit> {
    val injectStateIntoResultHolder: Int
    val wrapListWithModeToState: Any
    val selectionStateToMode: Int
    val applySelectionChangeToState: Function1<*, *>
    val selectItem: Any
    val markReadyOnActionComplete: Boolean
    val registerContextualOperation: Int
    val defineMaskToModeAction: Int

    constructor(
        label: String,
        value: Int,
        weight: Int,
        enabled: Boolean,
        onValueChange: Function1<*, *>,
        content: Function1<*, *>,
        changed: Int
    ) : super(2) {
        // Fixing the mode here is what routes this constructor's string label and String callbacks
        // to the mode-2 branch, the only one that casts them as such.
        this.injectStateIntoResultHolder = 2
        this.wrapListWithModeToState = label
        this.selectionStateToMode = value
        this.registerContextualOperation = weight
        this.markReadyOnActionComplete = enabled
        this.applySelectionChangeToState = onValueChange
        this.selectItem = content
        // Unlike in the other constructor, the changed mask lands in defineMaskToModeAction, which
        // is the field the mode-2 branch reads.
        this.defineMaskToModeAction = changed
    }

    constructor(
        options: List<*>,
        selected: Int,
        onSelected: Function1<*, *>,
        modifier: u0.p_2,
        enabled: Boolean,
        changed: Int,
        defaults: Int,
        mode: Int
    ) : super(2) {
        // Any mode other than 0 or 1 sends this constructor's list to mapResultToResultState,
        // whose cast to String then fails, so callers must pass 0 or 1.
        this.injectStateIntoResultHolder = mode
        this.wrapListWithModeToState = options
        this.selectionStateToMode = selected
        this.applySelectionChangeToState = onSelected
        this.selectItem = modifier
        this.markReadyOnActionComplete = enabled
        this.registerContextualOperation = changed
        this.defineMaskToModeAction = defaults
    }

    override fun invoke(`$applySelectionChangeToState`: androidx.compose.runtime.Composer?, `$changed`: Int) {
        // Modes 0 and 1 derive changed from registerContextualOperation and every other mode from
        // defineMaskToModeAction; in each case bit 0 is set before V, so 4 becomes 5.
        when (this.injectStateIntoResultHolder) {
            0 -> this.bindResultToState(
                `$applySelectionChangeToState`,
                c0.k1_2.V(this.registerContextualOperation or 1)
            )

            1 -> this.executeWithMode(
                `$applySelectionChangeToState`,
                c0.k1_2.V(this.registerContextualOperation or 1)
            )

            else -> this.mapResultToResultState(
                `$applySelectionChangeToState`,
                c0.k1_2.V(this.defineMaskToModeAction or 1)
            )
        }
    }

    fun bindResultToState(composer: androidx.compose.runtime.Composer?, state: Int) {
        // Casts to generic types are unchecked at run time, so a list holding other elements fails
        // only where an element is used as a FixRate.
        ResultUtils.optionDropdown(
            options = this.wrapListWithModeToState as List<FixRate>,
            selected = this.selectionStateToMode,
            onSelected = this.applySelectionChangeToState as Function1<FixRate, Unit>,
            modifier = this.selectItem as u0.p_2,
            enabled = this.markReadyOnActionComplete,
            `$composer` = composer,
            `$changed` = state,
            `$dirty` = this.defineMaskToModeAction
        )
    }

    fun executeWithMode(composer: androidx.compose.runtime.Composer?, state: Int) {
        SampleRateDropdown(
            options = this.wrapListWithModeToState as List<FixRate>,
            selected = this.selectionStateToMode,
            onSelected = this.applySelectionChangeToState as Function1<FixRate, Unit>,
            modifier = this.selectItem as u0.p_2,
            enabled = this.markReadyOnActionComplete,
            `$composer` = composer,
            `$changed` = state,
            `$dirty` = this.defineMaskToModeAction
        )
    }

    fun mapResultToResultState(composer: androidx.compose.runtime.Composer?, state: Int) {
        GatewayScreens.dualFieldRow(
            label1 = this.wrapListWithModeToState as String,
            value1 = this.selectionStateToMode,
            weight1 = this.registerContextualOperation,
            enabled = this.markReadyOnActionComplete,
            onValue1Change = this.applySelectionChangeToState as Function1<String, Unit>,
            content = this.selectItem as Function1<String, Unit>,
            `$composer` = composer,
            `$changed` = state
        )
    }
}
