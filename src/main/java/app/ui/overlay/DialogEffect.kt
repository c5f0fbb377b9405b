package app.ui.overlay

import app.ui.overlay.q_2

/**
 * Callbacks bound to a dialog wrapper: [kind] 0 shows the dialog when it enters the composition,
 * any other kind forwards a back press to the dismiss request when the dialog allows it.
 */
class DialogEffect(private val dialog: q_2, private val kind: Int) : (Any?) -> Any {

    override fun invoke(receiver: Any?): Any {
        when (kind) {
            0 -> {
                dialog.show()
                return c.c_2(dialog, 11)
            }
            else -> {
                // The flag is read on every back press, so a change to it takes effect without
                // rebuilding this callback.
                if (dialog.k.a) {
                    dialog.j.invoke()
                }
                return Unit
            }
        }
    }
}
