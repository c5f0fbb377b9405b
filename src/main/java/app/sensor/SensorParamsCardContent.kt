/*
 * Draws a Compose form for editing screen parameters: text fields for width, height, radius and
 * border width, a scale slider, a row of border colour swatches and a free colour text field.
 * Every control reads its current value from a MutableState passed in by the caller and writes
 * edits straight back, so Compose redraws the form whenever one of those states changes. The
 * swatches and the colour text field share the same colour state, while `params` is only read to
 * decide which swatch gets the highlighted border.
 */
package app.sensor

import app.ui.util.textField
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.ScreenParams

// Content of the card that edits the screen parameters.
class SensorParamsCardContent(
    private val width: androidx.compose.runtime.MutableState<Int>,
    private val color: androidx.compose.runtime.MutableState<String>,
    private val phonePixelsWidth: Int,
    private val phonePixelsHeight: Int,
    private val widthState: androidx.compose.runtime.MutableState<String>,
    private val heightState: androidx.compose.runtime.MutableState<String>,
    private val radiusState: androidx.compose.runtime.MutableState<String>,
    private val borderWidthState: androidx.compose.runtime.MutableState<String>,
    private val params: ScreenParams
) {
    /**
     * Must be called from a composable context. It holds no state of its own; everything it shows
     * comes from the constructor arguments.
     */
    @Composable
    operator fun invoke(
        scope: androidx.compose.foundation.layout.ColumnScope
    ) {
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier.padding(16.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp)
        ) {
            // SpaceBetween pushes the section title to the left edge and the phone pixel label to
            // the right edge of the full-width row.
            androidx.compose.foundation.layout.Row(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                app.ui.gateway.ResultUtils.sectionTitle(
                    androidx.compose.ui.res.stringResource(R.string.sensor_screen_params)
                )

                // The string resource gets the two pixel counts as format arguments, in
                // width-then-height order.
                androidx.compose.material3.Text(
                    text = androidx.compose.ui.res.stringResource(
                        R.string.sensor_screen_phone_pixels,
                        phonePixelsWidth,
                        phonePixelsHeight
                    ),
                    color = app.ui.content.AboutColors.textColor(),
                    style = androidx.compose.material3.MaterialTheme.typography.labelSmall
                )
            }

            // Each of the three fields has weight 1f, so each gets an equal third of the width
            // left after the two 10.dp gaps.
            androidx.compose.foundation.layout.Row(
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(
                    10.dp
                )
            ) {
                // The field stores the text exactly as typed into widthState; nothing here parses
                // or checks it, so empty or non-numeric text is kept as it is. The height, radius
                // and border width fields below work the same way.
                app.ui.gateway.ResultUtils.labeledField(
                    label = androidx.compose.ui.res.stringResource(R.string.sensor_screen_width),
                    value = widthState.value,
                    onValueChange = { widthState.value = it },
                    modifier = androidx.compose.ui.Modifier.weight(1f)
                )

                app.ui.gateway.ResultUtils.labeledField(
                    label = androidx.compose.ui.res.stringResource(R.string.sensor_screen_height),
                    value = heightState.value,
                    onValueChange = { heightState.value = it },
                    modifier = androidx.compose.ui.Modifier.weight(1f)
                )

                app.ui.gateway.ResultUtils.labeledField(
                    label = androidx.compose.ui.res.stringResource(R.string.sensor_screen_radius),
                    value = radiusState.value,
                    onValueChange = { radiusState.value = it },
                    modifier = androidx.compose.ui.Modifier.weight(1f)
                )
            }

            // The choices are the ten integers 1 through 10, shown through toString. Picking one
            // writes the Int into `width`, which is the value shown as selected on the next
            // recomposition.
            app.ui.gateway.ResultUtils.valueSlider(
                label = androidx.compose.ui.res.stringResource(R.string.sensor_screen_scale),
                range = (1..10).toList(),
                selected = width.value,
                sliderDefault = { it.toString() },
                onSelected = { width.value = it }
            )

            app.ui.gateway.ResultUtils.sectionTitle(
                androidx.compose.ui.res.stringResource(R.string.sensor_screen_border)
            )
            // The border width field takes 0.42 of the row and the colour column takes 0.58. The
            // weights add up to 1, so the whole row width is split between them.
            androidx.compose.foundation.layout.Row(
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(
                    10.dp
                )
            ) {
                app.ui.gateway.ResultUtils.labeledField(
                    label = androidx.compose.ui.res.stringResource(R.string.sensor_screen_border_width),
                    value = borderWidthState.value,
                    onValueChange = { borderWidthState.value = it },
                    modifier = androidx.compose.ui.Modifier.weight(0.42f)
                )
                androidx.compose.foundation.layout.Column(
                    modifier = androidx.compose.ui.Modifier.weight(0.58f)
                ) {
                    app.ui.gateway.ResultUtils.sectionTitle(
                        androidx.compose.ui.res.stringResource(R.string.sensor_screen_border_color)
                    )
                    androidx.compose.foundation.layout.Row(
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)
                    ) {
                        // These literals are too large for Int, so they are typed as Long. A value
                        // with a leading FF byte is above Int.MAX_VALUE.
                        val colors = listOf<Long>(0xFF00FF66, 0xFFFFFFFF, 0xFF000000, 0xFF33B5E5)
                        // A swatch counts as selected only when params.borderColor is exactly
                        // equal to its Long value. Clicking a swatch changes `color`, not
                        // `params`.
                        colors.forEach { c ->
                            val isSelected = params.borderColor == c
                            // toInt() keeps the low 32 bits, which Color(Int) reads as ARGB. The
                            // clip rounds the rectangular background, and the border is drawn with
                            // the same 8.dp rounded shape so the outline follows the clipped edge.
                            androidx.compose.foundation.layout.Box(
                                modifier = androidx.compose.ui.Modifier
                                    .size(30.dp)
                                    .clip(androidx.compose.foundation.shape.RoundedCornerShape(8.dp))
                                    .background(
                                        color = androidx.compose.ui.graphics.Color(c.toInt()),
                                        shape = androidx.compose.ui.graphics.RectangleShape
                                    )
                                    .border(
                                        width = 2.dp,
                                        color = if (isSelected) app.ui.content.AboutColors.selectedColor() else app.ui.content.AboutColors.plainColor(),
                                        shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp)
                                    )
                                    // Picking a swatch fills the color text field.
                                    .clickable { color.value = java.lang.Long.toHexString(c) }
                            )
                        }
                    }
                }
            }
            // Bound to the same state as the swatches. Typing here replaces the text, and a later
            // swatch click overwrites it with that swatch's toHexString form, for example
            // "ff000000" with no prefix. Whichever happens last wins.
            textField(
                value = color.value,
                onValueChange = { color.value = it },
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                label = androidx.compose.ui.res.stringResource(R.string.sensor_screen_color_hint)
            )
        }
    }
}
