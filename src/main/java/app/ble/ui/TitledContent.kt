package app.ble.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.gateway.ResultUtils

/**
 * Keeps the arguments of a titled composable so that it can be drawn again.
 * [v] selects between a titled value row and a titled option selector.
 */
class TitledContent(
    private val v: Int,
    private val title: String,
    private val value: Any?,
    private val extra: Any?,
    private val content: @Composable ColumnScope.() -> Unit,
    private val callback: Function<Unit>,
) {

    /**
     * Composable content dispatcher.
     * Each case of v maps to a different rendering variant.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun renderContent() {
        // With v 0, value must be a String, extra a () -> Unit and callback a composable lambda.
        // Any other v needs value to be a List and callback to be an (Any?) -> Unit.
        when (v) {
            0 -> {
                TitledValueRow(
                    title,
                    value as String,
                    extra as () -> Unit,
                    content,
                    callback as @Composable () -> Unit,
                )
            }
            else -> {
                // extra is passed on untyped. Its meaning is left to optionSelector.
                ResultUtils.optionSelector(
                    title,
                    value as List<Any?>,
                    extra,
                    content,
                    callback as (Any?) -> Unit,
                )
            }
        }
    }
}
