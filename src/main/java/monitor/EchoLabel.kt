package monitor

import androidx.compose.runtime.Composable
import components.renderAlignedLabeledRow
import components.renderCompactLabeledRow
import components.renderFlatLabeledRow
import components.renderLabeledRow
import components.renderVAlignedLabeledRow

/**
 * A labeled display row.
 *
 * @param kind     selects the row layout: 0 to 3, any other value uses the compact layout
 */
class EchoLabel(val kind: Int) {

    @Composable
    fun render(label: String, value: String) {
        // Only 0 to 3 pick a specific layout. Negative or larger values, including unexpected
        // ones, quietly get the compact row instead of failing.
        when (kind) {
            0    -> renderFlatLabeledRow(label, value)
            1    -> renderVAlignedLabeledRow(label, value)
            2    -> renderAlignedLabeledRow(label, value)
            3    -> renderLabeledRow(label, value)
            else -> renderCompactLabeledRow(label, value)
        }
    }
}
