// Stand-in (not the app's code): the decompiled letters of Compose's Alignment and Arrangement
// members that the sensor cards read (as in u0.a_2 and v.j_2): p = Top, q = CenterVertically,
// s = Start, g = SpaceBetween.
package app.sensor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

val Alignment.Companion.p: Alignment.Vertical get() = Alignment.Top
val Alignment.Companion.q: Alignment.Vertical get() = Alignment.CenterVertically
val Alignment.Companion.s: Alignment.Horizontal get() = Alignment.Start
val Arrangement.g: Arrangement.HorizontalOrVertical get() = Arrangement.SpaceBetween
