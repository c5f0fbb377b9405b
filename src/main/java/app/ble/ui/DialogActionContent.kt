/*
 * Renders one dialog action element, either an icon or an NTRIP role label, chosen by an integer
 * mode, with isPrimary switching its tint or its text. Calling the instance inside a composition
 * runs invoke, which hands off to renderContent, where a single when on mode picks the branch.
 */
package app.ble.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torsavo.zaltavel.R
import app.ui.theme.AboutColors as ComposeLayoutKt
import app.ui.about.AboutColors
import app.ui.icons.AppIcons
import app.ui.vectors.VectorIcons

// mode selects the content: 0 filter icon, 1 edit icon, 2 delete icon, otherwise the NTRIP role label
internal class DialogActionContent(
    private val mode: Int,
    private val isPrimary: Boolean
) {
    @Composable
    operator fun invoke() {
        renderContent()
    }

    @Composable
    private fun renderContent() {
        when (mode) {
            // In mode 0, isPrimary selects the accent tint, the reverse of modes 1 and 2, and no
            // padding is applied.
            0 -> Icon(
                imageVector = AppIcons.BleFilter,
                contentDescription = stringResource(R.string.ble_filter),
                tint = if (isPrimary) ComposeLayoutKt.accentColor() else ComposeLayoutKt.contentColor()
            )
            1 -> Icon(
                imageVector = VectorIcons.Edit,
                contentDescription = stringResource(R.string.common_edit),
                modifier = Modifier.padding(20.dp),
                tint = if (isPrimary) ComposeLayoutKt.contentColor() else ComposeLayoutKt.accentColor()
            )
            // Non-primary delete icons take their tint from AboutColors.iconColor rather than from
            // ComposeLayoutKt, unlike the edit icon.
            2 -> Icon(
                imageVector = AppIcons.Delete,
                contentDescription = stringResource(R.string.common_delete),
                modifier = Modifier.padding(20.dp),
                tint = if (isPrimary) ComposeLayoutKt.contentColor() else AboutColors.iconColor()
            )
            else -> Text(
                text = if (isPrimary) {
                    // Any mode other than 0, 1 or 2, negatives included, lands here; for example,
                    // mode 3 with isPrimary true shows the master label.
                    stringResource(R.string.net_ntrip_master)
                } else {
                    stringResource(R.string.net_ntrip_client)
                },
                color = AboutColors.textColor()
            )
        }
    }
}
