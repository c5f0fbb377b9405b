// Stand-in (not the app's code): Compose UI's AndroidViewHolder under its obfuscated name: the view that
// holds an interop Android view (the copied AndroidViewsHandler code removes it).
package i2

import android.content.Context
import android.widget.FrameLayout

open class g_2(context: Context) : FrameLayout(context)
