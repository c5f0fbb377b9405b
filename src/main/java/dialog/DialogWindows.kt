package dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

/** Lets a dialog's own surface draw its shape: the window behind it is transparent. */
fun configureDialogWindow(window: Window?) {
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}
