package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** One choice of several (value to label). */
@Composable
fun <T> OptionSelector(options: List<Pair<T, String>>, selected: T, onSelect: (T) -> Unit, modifier: Modifier = Modifier) =
    app.components.SegmentedSelector(options, selected, onSelect, modifier)
