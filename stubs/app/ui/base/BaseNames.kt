// Stand-in (not the app's code): the Modifier companion and alignments under the project-style package
// app.ui.base.
package app.ui.base

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object Modifiers {
    @JvmField val base: Modifier = Modifier
}

object Alignments {
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}
