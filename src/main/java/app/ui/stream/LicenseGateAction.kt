/*
 * Opens a feature only for licensed users. When licensed, it sets the shared Boolean state to
 * true. Otherwise it shows the license_required_tip toast and leaves the state unchanged.
 */
package app.ui.stream

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.torsavo.zaltavel.R

class LicenseGateAction(
    private val licensed: Boolean,
    private val context: Context,
    private val state: MutableState<Boolean>,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        // All three branches carry the same logic, so the index does not change the behavior.
        when (index) {
            0 -> {
                if (licensed) {
                    state.value = true
                } else {
                    Toast.makeText(context, context.getString(R.string.license_required_tip), Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                if (licensed) state.value = true
                else Toast.makeText(context, context.getString(R.string.license_required_tip), Toast.LENGTH_SHORT).show()
            }
            else -> {
                if (licensed) {
                    state.value = true
                } else {
                    Toast.makeText(context, context.getString(R.string.license_required_tip), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
