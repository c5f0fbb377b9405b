/*
 * Supplies the confirm button's label as a RowScope extension, so it can serve as the content
 * lambda of a Button.
 */
package app.gateway

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

object ConfirmButtonContent {
    @Composable
    fun RowScope.Content() {
        Text(stringResource(R.string.common_confirm))
    }
}
