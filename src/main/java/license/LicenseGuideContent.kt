/*
 * Holds one composable lambda that draws app.animate.copyIcon, labelled with the common copy
 * string.
 */
package license

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.animate.copyIcon
import com.torsavo.zaltavel.R

/** The licence guide's copy button: its icon. */
object LicenseGuideContent {
    @JvmField
    val copyIcon: @Composable () -> Unit = { Icon(app.animate.copyIcon, contentDescription = stringResource(R.string.common_copy)) }
}
