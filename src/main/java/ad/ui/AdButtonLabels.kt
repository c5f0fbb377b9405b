package ad.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** The labels of the ad card's buttons: copy the ad's contact, and close. */
object AdButtonLabels {
    val copyLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ad_copy)) }
    val actionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_i_know)) }
}
