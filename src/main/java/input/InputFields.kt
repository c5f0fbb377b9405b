package input

import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable

/** The input form's text field colours (the channel forms' shared ones). */
@Composable
fun inputFieldColors(): TextFieldColors = app.ui.gateway2.textFieldColors()
