package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.sensor.sectionTitle

/** A section's label (the sensor pages' sectionTitle). */
@Composable
fun SectionLabel(text: String) = sectionTitle(text)

/** A titled choice of options by index. */
@Composable
fun OptionSelector(title: String, options: List<String>, selectedIndex: Int, onSelect: (Int) -> Unit, modifier: Modifier = Modifier) {
    common.FieldLabel(title)
    app.components.SegmentedSelector(options.mapIndexed { index, label -> index to label }, selectedIndex, onSelect, modifier)
}
