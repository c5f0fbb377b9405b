package app.sensor

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The string of this resource id (the toggle cards' labels). */
@Composable
internal fun Int.resStr(): String = stringResource(this)
