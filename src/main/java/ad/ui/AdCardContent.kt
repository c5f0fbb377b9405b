/*
 * Renders an ad card in Compose from an AdConfig. Mode 0 draws the body: a scrollable column with
 * the title, the optional profile text and an optional Base64-decoded image, above a row of
 * buttons. Any other mode finds the hosting dialog window, passes it to configureDialogWindow, and
 * wraps a new mode-0 instance in a rounded Surface. The copy button is a CopyAdContentAction built
 * from the same clipboard, config and context, and the second button calls onClick.
 */
package ad.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.AdConfig
import components.ContentContainer
import dialog.configureDialogWindow
import theme.surfaceColor
import theme.textColor
import widgets.PrimaryButton
import widgets.SecondaryButton

/**
 * 广告卡片。
 * mode 0：卡片主体（标题、文字、图片与按钮行）；其他：对话框窗口外壳，内部再放置 mode 0 的卡片主体。
 */
class AdCardContent(
    private val config: AdConfig,
    private val onClick: () -> Unit,
    private val eventSink: ClipboardManager,
    private val context: Context,
    private val mode: Int,
) {
    /**
     * The mode is checked on every composition. In mode 0 the outer Column fills its parent, and
     * the scroll area uses weight(1f) to take whatever height the button row leaves.
     */
    @Composable
    fun content() {
        when (mode) {
            0 -> {
        Column(modifier = Modifier.fillMaxSize().padding(20.dp)) {
            // 可滚动的内容区，占据按钮行以外的剩余高度
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            ) {
        // 标题
        Text(
            text = stringResource(R.string.ad_title),
            style = MaterialTheme.typography.headlineSmall,
            color = textColor(),
        )

        // 可选文字内容
        if (config.profile.isNotBlank()) {
            // Shown only when profile is non-blank, so an empty or whitespace-only profile skips
            // the container entirely.
            ContentContainer {
                AdTextContent(config, 0).content()
            }
        }

        // 可选图片：Base64 编码解码后以 Bitmap 形式展示
        val imageBitmap = remember(config.imgContent) {
            // A null, empty or blank imgContent gives no image. Because imgContent is the remember
            // key, decoding runs again only when that string changes.
            config.imgContent?.takeIf { it.isNotBlank() }?.let { base64 ->
                try {
                    // An invalid Base64 string throws IllegalArgumentException here, which the
                    // catch below absorbs.
                    val decoded = android.util.Base64.decode(base64, android.util.Base64.DEFAULT)
                    // Returns null when the bytes are not a decodable image, so the image is
                    // skipped in that case too.
                    android.graphics.BitmapFactory.decodeByteArray(decoded, 0, decoded.size)
                } catch (_: Exception) {
                    // A decode failure hides the image rather than failing composition.
                    null
                }
            }
        }
        // The aspect ratio keeps the bitmap's proportions at full width: a 1200×600 bitmap gives
        // 2.0, so at 300dp wide it is laid out 150dp tall.
        imageBitmap?.let { bmp ->
            Image(
                bitmap = bmp.asImageBitmap(),
                contentDescription = stringResource(R.string.ad_image_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .aspectRatio(bmp.width.toFloat() / bmp.height),
                contentScale = ContentScale.Fit,
            )
        }
            }

            // 按钮行：可复制内容非空时显示复制按钮，另一按钮触发 onClick
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // With a blank cpInfo only the second button appears, and its weight fills the
                // whole row. With both buttons, each gets half of the width left after the 8dp
                // gap.
                if (config.cpInfo.isNotBlank()) {
                    // A new action object, always in mode 0, is created on each recomposition.
                    PrimaryButton(
                        onClick = CopyAdContentAction(eventSink, config, context, 0),
                        modifier = Modifier.weight(1f),
                        content = AdButtonLabels.copyLabel,
                    )
                }
                SecondaryButton(
                    onClick = onClick,
                    modifier = Modifier.weight(1f),
                    content = AdButtonLabels.actionLabel,
                )
            }
        }
            }
            else -> {
        // Any nonzero mode lands here.
        val view = LocalView.current
        // 对话框所在的窗口：取自当前视图或其父视图
        val window = remember(view) {
            (view as? DialogWindowProvider)?.window
                ?: (view.parent as? DialogWindowProvider)?.window
        }
        // SideEffect runs after every successful composition of this branch, so the window setup
        // is applied again on each recomposition. If neither the view nor its parent provides a
        // dialog window, null is passed.
        SideEffect {
            configureDialogWindow(window)
        }
        // Takes 80% of the incoming maximum width and height.
        Surface(
            modifier = Modifier.fillMaxWidth(0.8f).fillMaxHeight(0.8f),
            shape = RoundedCornerShape(16.dp),
            color = surfaceColor(),
        ) {
            // Re-creates the card with the same arguments in mode 0, so the dialog shows the same
            // body as the plain card.
            AdCardContent(config, onClick, eventSink, context, 0).content()
        }
            }
        }
    }
}
