package app.sensor

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import app.data.FixRate
import host.Lowered

/** The sensor cards' pieces that the lowered cards call through the bag f0.b_2 (E0, I0, H0). */
object SensorBagCalls {
    /** The update rates, the chosen one marked. */
    @JvmStatic
    fun rates(rate: FixRate, onChange: (FixRate) -> Unit, modifier: Modifier?, composer: Composer) = Lowered.compose(composer) {
        ResultUtils.RateSelector(rate, onChange, modifier ?: Modifier)
    }

    /** A hint line under a card's settings. */
    @JvmStatic
    fun hint(text: String, composer: Composer) = Lowered.compose(composer) {
        Text(text, color = AboutColors.hintColor(), style = MaterialTheme.typography.bodySmall)
    }

    /** A reading's label over its value. */
    @JvmStatic
    fun field(label: String, value: String, modifier: Modifier?, composer: Composer) = Lowered.compose(composer) {
        Column(modifier = modifier ?: Modifier) {
            Text(label, color = AboutColors.hintColor(), style = MaterialTheme.typography.labelSmall)
            Text(value, color = AboutColors.textColor(), fontFamily = FontFamily.Monospace)
        }
    }
}
