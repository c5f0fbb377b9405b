package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.R

/**
 * Shows the progress of a long step in [stage]: kind 4 is the file share's packing of several
 * files into one zip (the count packed, of how many, and the entry just packed).
 */
class ProgressReporter(
    private val kind: Int,
    private val context: Context,
    private val stage: MutableState<String>,
) {
    operator fun invoke(done: Int, total: Int, name: String) {
        stage.value = context.getString(R.string.fileshare_packing_n, total) + " $done/$total $name"
    }
}
