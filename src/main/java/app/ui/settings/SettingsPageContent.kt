/*
 * Supplies composable slot contents for the About, Feedback, License and Settings pages: titles,
 * back and action icons, placeholders and hint text. Each is a parameterless @Composable lambda
 * that callers pass as a slot. Strings are resolved with stringResource when the lambda composes,
 * and colors come from AboutColors. Shared vector icons come from app.animate, except the save
 * icon. That icon is built here on first use and stored in ResultUtils.saveAltIcon, so later
 * compositions reuse it.
 */
package app.ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animate.backIcon
import app.animate.checkUpdateIcon
import app.animate.copyIcon
import app.ui.about.AboutColors
import app.ui.gateway.ResultUtils
import com.torsavo.zaltavel.R

/**
 * Every member is a val set once with the object, but the lambdas run on each composition. That is
 * why the save icon checks the ResultUtils cache before building, rather than rebuilding its
 * vector every time.
 */
object SettingsPageContent {
    // About

    /** 关于页标题，使用 AboutColors.mainUsed */
    val about_title: @Composable () -> Unit = {
        Text(text = stringResource(R.string.about_title),
            color = AboutColors.mainUsed
        )
    }

    /** 关于页返回图标，使用 AboutColors.mainUsed */
    val about_back: @Composable () -> Unit = {
        Icon(imageVector = backIcon,
            contentDescription = stringResource(R.string.common_back),
            tint = AboutColors.mainUsed
        )
    }

    /** 检测更新图标，使用 AboutColors.mainUsed */
    val about_check_update: @Composable () -> Unit = {
        Icon(imageVector = checkUpdateIcon,
            contentDescription = stringResource(R.string.about_check_update),
            tint = AboutColors.mainUsed
        )
    }

    /** 微信复制图标，尺寸 18dp */
    val about_wechat_copy: @Composable () -> Unit = {
        Icon(modifier = Modifier.size(18.dp),
            imageVector = copyIcon,
            contentDescription = stringResource(R.string.about_wechat_copy),
            tint = AboutColors.secondary
        )
    }

    /** 微信下载图标 (Filled.SaveAlt)，尺寸 18dp；图标只构建一次并缓存 */
    val about_wechat_download: @Composable () -> Unit = {
        Icon(modifier = Modifier.size(18.dp),
            imageVector = ResultUtils.saveAltIcon ?: ImageVector.Builder("Filled.SaveAlt",
                24.dp,
                24.dp,
                24f,
                24f
            ).apply {
                // The builder declares a 24 by 24 viewport at a 24dp default size, and the Icon
                // draws it at 18dp, so every coordinate below is scaled by 0.75. The black fill is
                // replaced by the tint given to Icon. The path has two closed subpaths: an
                // open-topped tray and a down arrow.
                addPath(pathData = PathBuilder().apply {
                    // Tray: starts at the inner top of the right wall, (19, 12), runs down to y
                    // 19, across to (5, 19) and back up to y 12, which leaves a hollow 14 wide and
                    // 7 deep.
                    moveTo(19f, 12f)
                    verticalLineToRelative(7f)
                    lineTo(5f, 19f)
                    verticalLineToRelative(-7f)
                    // Steps 2 units left to the outer edge of the left wall and goes down its
                    // outside to (3, 19).
                    lineTo(3f, 12f)
                    verticalLineToRelative(7f)
                    // A relative curve from (3, 19) to (5, 21) gives a rounded bottom-left corner
                    // of radius about 2.
                    curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                    // The bottom edge runs to (19, 21), then the mirrored corner curves to (21,
                    // 19).
                    horizontalLineToRelative(14f)
                    curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    // Goes up the outer right edge to (21, 12), then 2 units left back to the
                    // start, so both walls are 2 units thick.
                    verticalLineToRelative(-7f)
                    horizontalLineToRelative(-2f)
                    close()
                    // Arrow: starts on the right side of the shaft at (13, 12.67), where the shaft
                    // meets the head.
                    moveTo(13f, 12.67f)
                    // Goes out to (15.59, 10.09), then to (17, 11.5); the offsets 2.59 and 1.41
                    // make the right edge of the head a 45-degree band about 2 units wide.
                    lineToRelative(2.59f, -2.58f)
                    lineTo(17f, 11.5f)
                    // Two 5-unit diagonals meet at the tip (12, 16.5) and end at (7, 11.5), which
                    // mirrors (17, 11.5) about x = 12.
                    lineToRelative(-5f, 5f)
                    lineToRelative(-5f, -5f)
                    // Mirrors the right side: out to (8.41, 10.09), then back in to the shaft at
                    // (11, 12.67).
                    lineToRelative(1.41f, -1.41f)
                    lineTo(11f, 12.67f)
                    // The shaft runs up to y 3 and across 2 units to (13, 3); close returns to
                    // (13, 12.67), so the shaft spans x 11 to 13.
                    lineTo(11f, 3f)
                    horizontalLineToRelative(2f)
                    close()
                }
                    .nodes, pathFillType = PathFillType.NonZero, fill = SolidColor(Color.Black))
            }
                .build()
                .also { ResultUtils.saveAltIcon = it },
            contentDescription = stringResource(R.string.about_wechat_download),
            tint = AboutColors.secondary
        )
    }

    /** QQ群复制图标，尺寸 18dp */
    val about_qq_group_copy: @Composable () -> Unit = {
        Icon(modifier = Modifier.size(18.dp),
            imageVector = copyIcon,
            contentDescription = stringResource(R.string.about_qq_group_copy),
            tint = AboutColors.secondary
        )
    }

    /** 强制更新提示文字，使用 AboutColors.warning */
    val about_update_force: @Composable () -> Unit = {
        Text(text = stringResource(R.string.about_update_force),
            modifier = Modifier.padding(horizontal = 6.dp,
                vertical = 2.dp
            ),
            style = MaterialTheme.typography.labelSmall,
            color = AboutColors.warning
        )
    }

    // Feedback

    /** 反馈页标题，使用 AboutColors.mainUsed */
    val feedback_title: @Composable () -> Unit = {
        Text(text = stringResource(R.string.feedback_title),
            color = AboutColors.mainUsed
        )
    }

    /** 反馈页返回图标，使用 AboutColors.mainUsed */
    val feedback_back: @Composable () -> Unit = {
        Icon(imageVector = backIcon,
            contentDescription = stringResource(R.string.common_back),
            tint = AboutColors.mainUsed
        )
    }

    /** 反馈输入框占位文字 */
    val feedback_input: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.feedback_input_placeholder),
            style = MaterialTheme.typography.bodyMedium,
            color = AboutColors.secondary
        )
    }

    // License

    /** 授权页标题，使用 AboutColors.mainUsed */
    val license_title: @Composable () -> Unit = {
        Text(text = stringResource(R.string.license_title),
            color = AboutColors.mainUsed
        )
    }

    /** 授权页返回图标，使用 AboutColors.mainUsed */
    val license_back: @Composable () -> Unit = {
        Icon(imageVector = backIcon,
            contentDescription = stringResource(R.string.common_back),
            tint = AboutColors.mainUsed
        )
    }

    /** 激活说明文字 */
    val license_activate_hint: @Composable () -> Unit = {
        Text(text = stringResource(R.string.license_activate_hint),
            style = MaterialTheme.typography.labelSmall
        )
    }

    /** 激活码输入框占位文字 */
    val license_activate_placeholder: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.license_activate_placeholder),
            style = MaterialTheme.typography.bodySmall,
            color = AboutColors.secondary
        )
    }

    /** 淘宝复制图标，尺寸 18dp */
    val license_taobao_copy: @Composable () -> Unit = {
        Icon(modifier = Modifier.size(18.dp),
            imageVector = copyIcon,
            contentDescription = stringResource(R.string.license_taobao_copy),
            tint = AboutColors.secondary
        )
    }

    /** 服务停止提示中的复制图标，尺寸 18dp */
    val service_stopped_wechat_copied: @Composable () -> Unit = {
        Icon(modifier = Modifier.size(18.dp),
            imageVector = copyIcon,
            contentDescription = stringResource(R.string.service_stopped_wechat_copied),
            tint = AboutColors.secondary
        )
    }

    // Settings

    /** 设置页标题，使用 AboutColors.mainUsed */
    val settings_title: @Composable () -> Unit = {
        Text(text = stringResource(R.string.settings_title),
            color = AboutColors.mainUsed
        )
    }

    /** 设置页返回图标，使用 AboutColors.mainUsed */
    val settings_back: @Composable () -> Unit = {
        Icon(imageVector = backIcon,
            contentDescription = stringResource(R.string.common_back),
            tint = AboutColors.mainUsed
        )
    }

    /** 语言选择弹窗标题，使用 AboutColors.mainUsed */
    val settings_language_dialog: @Composable () -> Unit = {
        Text(text = stringResource(R.string.settings_language_dialog_title),
            color = AboutColors.mainUsed
        )
    }

    /** 主题选择弹窗标题，使用 AboutColors.mainUsed */
    val settings_theme_dialog: @Composable () -> Unit = {
        Text(text = stringResource(R.string.settings_theme_dialog_title),
            color = AboutColors.mainUsed
        )
    }
}
