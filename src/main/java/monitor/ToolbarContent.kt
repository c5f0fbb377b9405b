/*
 * Supplies toolbar content that is either the localized monitor title or a back-arrow icon, chosen
 * by an integer variant. Both share the toolbar content color. The companion holds one ready
 * instance for each branch, and invoke just forwards to renderContent.
 */
package monitor

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsavo.zaltavel.R
import theme.AboutColors
import app.ui.gateway.ResultUtils

// variant 0 renders the toolbar title, any other value the back navigation icon
class ToolbarContent(private val variant: Int) {
    @Composable
    fun renderContent() {
        // Only exactly 0 picks the title: monitorTitleContent passes 0, and backButtonContent
        // passes 1, so it falls to the icon branch.
        if (variant == 0) {
            Text(
                text = stringResource(
                    R.string.monitor_title
                ),
                color = AboutColors.toolbarContentColor()
            )
        } else {
            // The localized back string becomes the icon's content description, giving it an
            // accessible label.
            Icon(
                imageVector = ResultUtils.backArrowIcon(),
                contentDescription = stringResource(
                    R.string.common_back
                ),
                tint = AboutColors.toolbarContentColor()
            )
        }
    }

    @Composable
    operator fun invoke() {
        renderContent()
    }

    companion object {
        val monitorTitleContent: ToolbarContent = ToolbarContent(0)
        val backButtonContent: ToolbarContent = ToolbarContent(1)
    }
}
