/*
 * Builds one of four scaffolded screens, chosen by the tab index given at construction. Each
 * branch gives ScaffoldComposables.Scaffold a cached first slot, a composable wrapping the back
 * action, a composable running SettingsContentLambda over the shared navigation state and view
 * model, and content colors from AboutColors. Only the cached slot, the back wrapper and the
 * SettingsContentLambda id differ between tabs.
 */
package app.sensor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import app.gnss.ScaffoldComposables
import app.gnss.ContentHelpersKt
import app.ui.compose.ComposableLambdas
import ad.ui.ScreenContentLambda
import app.ui.gateway2.SettingsContentLambda

class GatewayScreenContent(
    private val onBack: () -> Unit,
    private val navState: MutableState<Any?>,
    private val viewModel: GatewayViewModel,
    private val tabIndex: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when the inputs are unchanged
        if ((changed and 11) == 2 && composer.skipping) {
            // skipToGroupEnd lets the composer advance past this group when nothing is emitted, so
            // the return must come after it.
            composer.skipToGroupEnd()
            return
        }
        // Index 0 wraps onBack in ScreenContentLambda, while 1 and 2 use ActionLambda; any other
        // value, including a negative one, takes the last branch with ActionLambda id 14 and
        // SettingsContentLambda id 9.
        when (tabIndex) {
            0 -> ScaffoldComposables.Scaffold(FirstTabComposableCache.cachedLambda0, null, ComposableLambdas.composableLambda(composer, 1769058994, ScreenContentLambda(onBack, 29)), ComposableLambdas.composableLambda(composer, 842038953, SettingsContentLambda(4, navState, viewModel).asBlock()), null, ContentHelpersKt.contentColors(AboutColors.colors(composer), composer, 30), composer, 3462, 82)
            1 -> ScaffoldComposables.Scaffold(SecondTabComposableCache.cachedLambda0, null, ComposableLambdas.composableLambda(composer, -885458108, ActionLambda(onBack, 0)), ComposableLambdas.composableLambda(composer, 1601480059, SettingsContentLambda(5, navState, viewModel).asBlock()), null, ContentHelpersKt.contentColors(AboutColors.colors(composer), composer, 30), composer, 3462, 82)
            2 -> ScaffoldComposables.Scaffold(ThirdTabComposableCache.cachedLambda0, null, ComposableLambdas.composableLambda(composer, 348724754, ActionLambda(onBack, 2)), ComposableLambdas.composableLambda(composer, 972339209, SettingsContentLambda(8, navState, viewModel).asBlock()), null, ContentHelpersKt.contentColors(AboutColors.colors(composer), composer, 30), composer, 3462, 82)
            else -> ScaffoldComposables.Scaffold(GatewayComposableCache.cachedLambda0, null, ComposableLambdas.composableLambda(composer, -759968197, ActionLambda(onBack, 14)), ComposableLambdas.composableLambda(composer, -819211534, SettingsContentLambda(9, navState, viewModel).asBlock()), null, ContentHelpersKt.contentColors(AboutColors.colors(composer), composer, 30), composer, 3462, 82)
        }
    }
}
