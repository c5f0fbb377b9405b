/*
 * Builds the gateway screen as a Scaffold unless recomposition can be skipped. The filter callback
 * goes into one ComposableLambda. The filter, dialog and visibility states, the enabled flag, the
 * context and the view model go into a second ComposableLambda. Bar colors are taken from the
 * composer.
 */
package app.ui.stream

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel

class GatewayScreenContent(
    private val onFilter: () -> Unit,
    private val filterState: MutableState<Boolean>,
    private val enabled: Boolean,
    private val context: Context,
    private val dialogOpen: MutableState<Boolean>,
    private val viewModel: GatewayViewModel,
    private val isVisible: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The whole body is skipped when the change flags report no new inputs and the composer
        // allows skipping.
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Scaffold(
                GatewayScreenSingletons.content, null,
                ComposableLambda(composer, 1379245342, IconButtonContent(onFilter, 21)),
                ComposableLambda(
                    composer, 1320002005,
                    NetConfigLambda(filterState, enabled, context, dialogOpen, viewModel, isVisible, 4)
                ),
                null, BarDefaults.colors(AboutColors.barColor(composer), composer, 30),
                composer, 3462, 82
            )
        }
    }
}
