/*
 * Draws a card column with an RSSI chart over the current samples and a caption under it. The
 * caption shows either the fixed duration or a waiting message. The sample list is read from a
 * MutableState, so the card recomposes when that state changes. durationSeconds is set when the
 * card is built and is not worked out from the samples here.
 */
package app.ble.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import app.ui.gateway.ResultUtils
import theme.AboutColors

internal class RssiCard(
    private val durationSeconds: Float,
    private val samples: MutableState<Any?>
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Runs Content with the composer and change flags the caller passes in, and ignores the column
     * scope.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    fun Content() {
        Column {
            // samples.value must be a List, because the cast throws on any other value.
            ResultUtils.RssiChart(
                samples.value as List<*>,
                Modifier.fillMaxWidth().height(220.dp).padding(12.dp)
            )
            // A duration can only be shown once at least two samples exist.
            val elapsedText = if ((samples.value as List<*>).size >= 2) {
                // For example, with one sample the waiting text is shown; with three samples the
                // duration string is formatted from durationSeconds.
                stringResource(R.string.ble_rssi_duration, durationSeconds)
            } else {
                stringResource(R.string.ble_rssi_waiting_sample)
            }
            // The caption takes its colour from AboutColors, not from the Material theme.
            val appColor = AboutColors.color()
            Text(
                elapsedText,
                Modifier.fillMaxWidth().padding(16.dp, 0.dp, 16.dp, 10.dp),
                appColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
