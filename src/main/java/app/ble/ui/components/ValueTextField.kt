package app.ble.ui.components

import androidx.compose.runtime.Composable

/** A labelled text field (app.sensor.ValueTextField). */
@Composable
fun ValueTextField(value: String, onValueChange: (String) -> Unit, label: String) =
    app.sensor.ValueTextField(value = value, onValueChange = onValueChange, label = label)
