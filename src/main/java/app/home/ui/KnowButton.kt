/*
 * Shows the common_i_know string in the button text color; the RowScope receiver allows calls only
 * inside row-scoped content, such as a button body.
 */
package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R
import app.ui.content.AboutColors

@Composable
fun RowScope.KnowButton() {
    Text(
        text = stringResource(R.string.common_i_know),
        color = AboutColors.buttonTextColor()
    )
}
