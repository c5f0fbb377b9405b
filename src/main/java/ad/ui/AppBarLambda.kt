/*
 * Draws one of three top-bar pieces chosen by an integer index, and keeps a shared instance for
 * each index in the companion so callers can reuse them.
 */
package ad.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.backArrow
import com.torsavo.zaltavel.R
import app.theme.AboutColors
import app.common.AppIcons

class AppBarLambda(val index: Int) {
  @Composable
  fun Content() {
    // Any other index, negatives included, gives the copy icon, tinted with the accent color
    // rather than the top-bar color.
    when (index) {
      0 -> Text(text = stringResource(R.string.ad_title), color = AboutColors.onTopBarColor())
      1 -> Icon(backArrow(), stringResource(R.string.common_back), tint = AboutColors.onTopBarColor())
      else -> Icon(AppIcons.copyIcon(), stringResource(R.string.ad_copy), tint = AboutColors.accentColor())
    }
  }

  companion object {
    @JvmField
    val adTitleBar = AppBarLambda(0)
    @JvmField
    val backBar = AppBarLambda(1)
    @JvmField
    val copyBar = AppBarLambda(2)
  }
}
