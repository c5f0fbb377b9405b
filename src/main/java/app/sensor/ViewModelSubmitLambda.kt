/*
 * Forwards a string to ResultUtils.submitText together with a captured Context, GatewayViewModel
 * and State holder, so a callback that only takes text can reach the view model.
 */
package app.sensor

import android.content.Context
import app.ui.gateway.ResultUtils
import com.torsavo.zaltavel.ui.viewmodel.GatewayViewModel
import kotlin.jvm.internal.Lambda

class ViewModelSubmitLambda(
    val combineContextWithViewModel: Context,
    val viewModel: GatewayViewModel,
    val holder: androidx.compose.runtime.State<*>,
    val wrapAllLambdasInOverrideStates: Int
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(`$changed`: String) {
        // Both branches make the same call, so wrapAllLambdasInOverrideStates, 0 or anything else,
        // does not change the outcome; the parameter named $changed is the text itself.
        when (this.wrapAllLambdasInOverrideStates) {
            0 -> this.injectViewModelInvoker(`$changed`)
            else -> this.bindViewModelExecuteFromString(`$changed`)
        }
    }

    fun injectViewModelInvoker(viewMode: String) {
        ResultUtils.submitText(
            context = this.combineContextWithViewModel,
            viewModel = this.viewModel,
            stateHolder = this.holder,
            text = viewMode
        )
    }

    fun bindViewModelExecuteFromString(viewMode: String) {
        ResultUtils.submitText(
            context = this.combineContextWithViewModel,
            viewModel = this.viewModel,
            stateHolder = this.holder,
            text = viewMode
        )
    }
}
