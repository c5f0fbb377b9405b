package app.ui2

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.gateway.AboutColors

/** The BLE bar's content (app.ble.ui.BleTitleContent): the text [state] holds, while [flag] is on. */
@Composable
@Suppress("UNUSED_PARAMETER")
fun BleModeContent(state: MutableState<String?>, flag: Boolean, context: Context) {
    if (flag) Text(state.value.orEmpty(), color = AboutColors.onTopBarColor(), maxLines = 1)
}
