/*
 * Shows one of two dialog strings: mode 0 gives the title in the title color, and every other mode
 * gives the body text in the body color.
 */
package app.home.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R
import app.ui.content.AboutColors

@Composable
fun BanDialogContent(mode: Int) {
    when (mode) {
        0 -> Text(
            text = stringResource(R.string.home_ban_dialog_title),
            color = AboutColors.titleColor()
        )
        
        else -> Text(
            text = stringResource(R.string.home_ban_dialog_text),
            color = AboutColors.bodyColor()
        )
    }
}
