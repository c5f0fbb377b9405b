package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** One choice of several in a row of segments (app.components.SegmentedSelector). */
@Composable
fun <T> SegmentedSelector(options: List<Pair<T, String>>, selected: T, onSelected: (T) -> Unit, modifier: Modifier = Modifier, spacing: Dp = 4.dp) =
    app.components.SegmentedSelector(options, selected, onSelected, modifier, spacing = spacing)
