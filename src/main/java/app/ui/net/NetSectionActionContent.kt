package app.ui.net

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.SettingsColors
import com.torsavo.zaltavel.R

/** The send action's label of a top bar. */
val NetSectionActionContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_send), color = SettingsColors.accent())
}
