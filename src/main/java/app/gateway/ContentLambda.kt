/*
 * Draws one fixed piece of UI chosen by kind. value matters only to kinds 1 and 5, and every other
 * kind ignores it.
 */
package app.gateway

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.gateway.*
import app.ui.util.HomeScreen
import com.torsavo.zaltavel.R

/** 按 kind 渲染的可组合内容，value 为捕获的整数。 */
class ContentLambda(
    private val value: Int,
    private val kind: Int // 0=Home / 1=BleClearMappingsText / 2=SettingsContent / 3=AppToolbar / 4=AppContent / 5=kHz 文本 / 6=AboutSection / 其他=SettingsErrorsSection
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = renderContent()

    @Composable
    fun renderContent() {
        when (kind) {
            0 -> HomeScreen()
            // Any value above 0 picks the formatted string, so 3 fills ble_clear_mappings_text
            // with 3. Both 0 and negative values show ble_clear_mappings_empty.
            1 -> Text(
                if (value > 0) {
                    stringResource(R.string.ble_clear_mappings_text, value)
                } else {
                    stringResource(R.string.ble_clear_mappings_empty)
                }
            )
            2 -> SettingsContent()
            3 -> AppToolbar()
            4 -> AppContent()
            // No resource or locale formatting is applied here, so value 48 renders as "48 kHz".
            5 -> Text("$value kHz")
            6 -> AboutSection()
            else -> SettingsErrorsSection()
        }
    }
}
