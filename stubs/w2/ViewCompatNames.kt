// Stand-in (not the app's code): androidx.core.view under the obfuscated package w2. b0_2.s is
// ViewCompat.setImportantForAccessibility; q0_2.a is a static of ViewCompat's that the copied
// AndroidView code reads and does not use (a map of views; nothing is kept in it here).
package w2

import android.view.View
import java.util.WeakHashMap

object b0_2 {
    @JvmStatic
    fun s(view: View, mode: Int) {
        view.importantForAccessibility = mode
    }
}

object q0_2 {
    @JvmField
    val a = WeakHashMap<View, Any?>()
}
