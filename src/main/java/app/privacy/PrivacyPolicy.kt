package app.privacy

import android.content.Context
import app.gateway.ui.AboutActionHandler

/** Opens the privacy policy (in a browser; its address is shown when none can open it). */
fun openPrivacyPolicy(context: Context) {
    AboutActionHandler(context, 3).perform()
}
