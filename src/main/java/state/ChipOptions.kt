package state

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.theme.AboutColors
import com.torsavo.zaltavel.R

/** The file output's size limits as chips: the limit in bytes (0 for none) and its label. */
object ChipOptions {
    @JvmField
    val items: List<Pair<Long, Int>> = listOf(
        0L to R.string.output_edit_file_size_unlimited, 2L shl 20 to R.string.output_edit_file_size_2m,
        10L shl 20 to R.string.output_edit_file_size_10m, 100L shl 20 to R.string.output_edit_file_size_100m,
        200L shl 20 to R.string.output_edit_file_size_200m, 500L shl 20 to R.string.output_edit_file_size_500m,
        1L shl 30 to R.string.output_edit_file_size_1g, 2L shl 30 to R.string.output_edit_file_size_2g,
    )
}

/** A chip's label (kind 6): its text, in the accent while the chip is selected. */
class LabelContent(private val labelRes: Int, private val kind: Int, private val selected: Boolean) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        host.Lowered.block {
            Text(stringResource(labelRes), color = if (selected) AboutColors.accent() else AboutColors.textPrimary(),
                style = MaterialTheme.typography.labelMedium)
        }.invoke(composer, changed)
    }
}
