package app.ui.components

import androidx.compose.runtime.Composable
import app.sensor.sectionTitle

/** A section's title (the sensor pages' sectionTitle). */
@Composable
fun SectionTitle(text: String) = sectionTitle(text)
