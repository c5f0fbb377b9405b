/*
 * Picks the start screen: any kind other than 0 shows HomeScreen, while kind 0 shows it only after
 * privacy consent, else a TermsAgreementDialog.
 */
package app.ui.privacy

import app.ui.util.HomeScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.gateway.ui.AboutActionHandler
import app.ui2.SwitchTask
import app.ui.gateway.TermsAgreementDialog

class ConsentGateContent(private val kind: Int) {

    companion object {
        /**
         * ConsentGate is the only shown instance that takes the consent branch.
         */
        val ConsentGate = ConsentGateContent(0)
        val DefaultContent = ConsentGateContent(1)
    }

    @Composable
    fun Content() {
        if (kind != 0) {
            HomeScreen()
        } else {
            val context = LocalContext.current
            // The stored consent flag decides whether the terms dialog is shown first.
            val introduction: MutableState<Boolean> =
                remember { mutableStateOf(context.getSharedPreferences("privacy_consent", 0).getBoolean("privacy_agreed", false)) }
            // Because of remember, the preference is read once while this stays composed; later
            // changes arrive only through the state object.
            if (introduction.value) {
                HomeScreen()
            } else {
                // SwitchTask receives that same state object, so if it sets value to true,
                // recomposition shows HomeScreen.
                TermsAgreementDialog(SwitchTask(21, context, introduction), AboutActionHandler(context, 1))
            }
        }
    }
}
