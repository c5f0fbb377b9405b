package app.sensor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.gateway.AboutColors
import kotlin.math.roundToInt

/** The speaker's level meter: of [BARS] bars, as many are lit as [scale] (0 to 1) reaches while [active]. */
@Composable
internal fun AudioLevelBars(scale: Float, active: Boolean, modifier: Modifier) {
    val lit = if (active) (scale.coerceIn(0f, 1f) * BARS).roundToInt() else 0
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        for (i in 0 until BARS) {
            Box(
                modifier = Modifier.weight(1f).fillMaxHeight()
                    .background(if (i < lit) AboutColors.accent() else AboutColors.secondary())
            )
        }
    }
}

private const val BARS = 20
