/*
 * Gates an action on a license flag: it either runs onAllowed or shows a short toast with the
 * license_required_tip string. The kind chosen through the constructors decides which value of the
 * flag allows the action.
 */
package app.ui.gateway2

import android.content.Context
import android.widget.Toast
import com.torsavo.zaltavel.R

class LicenseTipAction private constructor(
    private val licensed: Boolean,
    private val context: Context,
    private val onAllowed: () -> Unit,
    private val kind: Int
) : () -> Unit {
    /**
     * The three-argument form always selects kind 0.
     */
    constructor(licensed: Boolean, context: Context, onAllowed: () -> Unit) : this(licensed, context, onAllowed, 0)

    /**
     * Here onAllowed comes before context, and the caller supplies the kind.
     */
    constructor(licensed: Boolean, onAllowed: () -> Unit, context: Context, kind: Int) : this(licensed, context, onAllowed, kind)

    override fun invoke() = when (kind) {
        0 -> showLicenseTip()
        // Kind 1, and every kind other than 0, runs onAllowed only when licensed is true and
        // otherwise shows the toast.
        1 -> if (licensed) onAllowed() else Toast.makeText(context, context.getString(R.string.license_required_tip), Toast.LENGTH_SHORT).show()
        else -> if (licensed) onAllowed() else Toast.makeText(context, context.getString(R.string.license_required_tip), Toast.LENGTH_SHORT).show()
    }

    // kind 0 的判断相反：标志为 true 时提示，否则执行
    private fun showLicenseTip() { if (licensed) Toast.makeText(context, context.getString(R.string.license_required_tip), Toast.LENGTH_SHORT).show() else onAllowed() }
}
