/*
 * Renders the one-line label for a privacy dialog button. Kind 0 shows the reject text and every
 * other kind shows the agree text. The two companion instances let callers reuse fixed objects
 * instead of passing raw kinds.
 */
package app.privacy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.torsavo.zaltavel.R

class PrivacyButton(private val kind: Int) {
    @Composable
    fun renderButton(scope: RowScope) {
        // Any kind other than 0, not only 1, falls through to the agree label.
        when (kind) {
            0 -> Text(text = stringResource(R.string.privacy_dialog_reject), maxLines = 1)
            else -> Text(text = stringResource(R.string.privacy_dialog_agree), maxLines = 1)
        }
    }

    companion object {
        val rejectButton: PrivacyButton = PrivacyButton(0)
        val agreeButton: PrivacyButton = PrivacyButton(1)
    }
}
