// Stand-in (not the app's code): BorderStroke as lowered callers make it, with the colour packed in a Long.
package androidx.compose.foundation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

fun BorderStroke(width: Dp, color: Long): BorderStroke = BorderStroke(width, Color(color.toULong()))
