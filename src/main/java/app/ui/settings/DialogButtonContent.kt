/*
 * Holds ready-made button labels for dialogs. Each property is a composable lambda with a RowScope
 * receiver, so it can be passed directly as the content slot of Button, OutlinedButton or
 * TextButton. Text is read from string resources when the lambda composes, so labels follow the
 * current locale. Some labels also take a fixed color from AboutColors.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.about.AboutColors
import com.torsavo.zaltavel.R

/**
 * The vals are created once with the object and shared by every caller; only the stringResource
 * lookup inside them runs again on each composition.
 */
object DialogButtonContent {
    // AboutPage

    /** OutlinedButton 的 "取消" 文字 */
    val about_update_cancel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.common_cancel))
    }

    /** Button 的更新按钮文字 */
    val about_update: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.about_update_button))
    }

    /** Button 的激活按钮文字，使用 AboutColors.onButton */
    val license_activation: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.license_activate_btn),
            color = AboutColors.onButton
        )
    }

    /** Button 的 "我知道了" 文字 */
    val license_back: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.common_i_know))
    }

    /** TextButton 的 "取消" 文字，使用 AboutColors.textButton */
    val feedback_cancel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.common_cancel),
            color = AboutColors.textButton
        )
    }

    /** TextButton 的 "取消" 文字，使用 AboutColors.textButton */
    val feedback_submit: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.common_cancel),
            color = AboutColors.textButton
        )
    }
}
