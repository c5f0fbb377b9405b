/*
 * Draws AdConfig.profile as one Text in textColor(). Mode 0, used by the card body, gives
 * titleMedium with a 12dp top gap. Any other mode gives bodyMedium clipped to two lines.
 */
package ad.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.data.model.AdConfig
import theme.textColor

/**
 * 广告文字内容。
 * mode 0：带上边距的正文；其他：最多两行，超出以省略号截断。
 */
class AdTextContent(
    private val config: AdConfig,
    private val mode: Int,
) {
    @Composable
    fun content() {
        when (mode) {
            0 -> {
        Text(
            text = config.profile,
            style = MaterialTheme.typography.titleMedium,
            color = textColor(),
            modifier = Modifier.padding(top = 12.dp),
        )
            }
            else -> {
        // Text past the second line is cut off and ends in an ellipsis; shorter text renders
        // unchanged.
        Text(
            text = config.profile,
            style = MaterialTheme.typography.bodyMedium,
            color = textColor(),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
            }
        }
    }
}
