/*
 * Implements () -> Unit, so an instance can be passed directly as a button's onClick. Invoking it
 * writes config.cpInfo to the Compose ClipboardManager as an AnnotatedString. It then shows a
 * short Toast whose text is common_copy_content formatted with that same cpInfo.
 */
package ad.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.torsavo.zaltavel.R
import com.torsavo.zaltavel.data.model.AdConfig

/** 将广告的可复制内容写入剪贴板，并以 Toast 提示。 */
class CopyAdContentAction(
    private val eventSink: ClipboardManager,
    private val config: AdConfig,
    context: Context,
    mode: Int,
) : () -> Unit {
    private val context = context
    private val mode = mode

    override fun invoke() {
        copyToClipboard()
    }

    /**
     * The clipboard is written before the Toast is shown, and the message embeds the full copied
     * value.
     */
    private fun copyToClipboard() {
        when (mode) {
            0 -> {
        eventSink.setText(AnnotatedString(config.cpInfo))
        Toast.makeText(context, context.getString(R.string.common_copy_content, config.cpInfo), Toast.LENGTH_SHORT).show()
            }
            else -> {
        eventSink.setText(AnnotatedString(config.cpInfo))
        Toast.makeText(context, context.getString(R.string.common_copy_content, config.cpInfo), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
