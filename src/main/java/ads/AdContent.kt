package ads

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R

/** The ad page's top bar: the help button's label and the link button's icon. */
object AdContent {
    @JvmField
    val helpLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ad_slot_renting)) }

    @JvmField
    val linkIcon: @Composable () -> Unit = { Icon(app.animate.copyIcon, contentDescription = stringResource(R.string.ad_copy)) }
}
