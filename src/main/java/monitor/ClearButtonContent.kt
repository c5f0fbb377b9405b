/*
 * Draws the localized clear label as small label-style text in the theme's clear button color. One
 * shared instance sits in the companion, and it is called with function syntax, passing a
 * RowScope.
 */
package monitor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R
import theme.AboutColors

// Label content of the clear TextButton
class ClearButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        // stringResource looks up the text during composition, so the label follows the current
        // locale.
        Text(
            text = stringResource(
                R.string.common_clear
            ),
            color = AboutColors.clearButtonColor(),
            style = MaterialTheme.typography.labelSmall
        )
    }

    companion object {
        val clearLabel: ClearButtonContent = ClearButtonContent()
    }
}
